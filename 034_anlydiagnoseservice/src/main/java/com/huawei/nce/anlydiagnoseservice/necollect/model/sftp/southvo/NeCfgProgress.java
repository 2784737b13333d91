package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo;

public class NeCfgProgress {
}
