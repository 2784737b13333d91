package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

public enum ConfigNodeType {
}
