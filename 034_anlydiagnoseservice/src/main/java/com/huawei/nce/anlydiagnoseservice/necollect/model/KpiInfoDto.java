package com.huawei.nce.anlydiagnoseservice.necollect.model;

public class KpiInfoDto {
}
