package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe;

public class SubRequest {
}
