package com.huawei.nce.anlydiagnoseservice.common.model;

public class QuartzJobParam {
}
