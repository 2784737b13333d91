package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph;

public class RelationGraphLinkJson {
}
