package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

public class AlarmClusterChecker {
}
