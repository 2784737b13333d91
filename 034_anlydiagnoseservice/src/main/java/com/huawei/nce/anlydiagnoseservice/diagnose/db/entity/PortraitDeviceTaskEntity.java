package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

public class PortraitDeviceTaskEntity {
}
