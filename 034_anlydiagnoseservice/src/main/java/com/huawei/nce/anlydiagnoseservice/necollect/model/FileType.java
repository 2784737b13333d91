package com.huawei.nce.anlydiagnoseservice.necollect.model;

public enum FileType {
}
