package com.huawei.nce.anlydiagnoseservice.knowledge.management.model.export;

public class KnowledgeModelExportReq {
}
