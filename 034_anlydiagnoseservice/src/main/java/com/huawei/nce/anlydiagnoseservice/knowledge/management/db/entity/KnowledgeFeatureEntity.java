package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity;

public class KnowledgeFeatureEntity {
}
