package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

public class KnowledgeModelParam {
}
