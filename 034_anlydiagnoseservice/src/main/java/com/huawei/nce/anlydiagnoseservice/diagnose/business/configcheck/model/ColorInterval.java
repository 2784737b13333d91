package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

public class ColorInterval {
}
