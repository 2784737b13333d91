package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

public class BaseProtocolParam {
}
