package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params;

public class MECommuParam {
}
