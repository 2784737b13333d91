package com.huawei.nce.anlydiagnoseservice.necollect.db.entity;

public class CollectParamEntity {
}
