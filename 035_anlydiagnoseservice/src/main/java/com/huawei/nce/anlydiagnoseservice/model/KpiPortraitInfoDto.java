package com.huawei.nce.anlydiagnoseservice.model;

public class KpiPortraitInfoDto {
}
