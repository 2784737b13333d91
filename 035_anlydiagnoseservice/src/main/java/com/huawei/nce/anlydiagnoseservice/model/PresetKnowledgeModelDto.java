package com.huawei.nce.anlydiagnoseservice.model;

public class PresetKnowledgeModelDto {
}
