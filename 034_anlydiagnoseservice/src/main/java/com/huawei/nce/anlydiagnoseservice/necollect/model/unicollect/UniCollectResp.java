package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

public class UniCollectResp {
}
