package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig;

public class AlarmDefinitionQueryResult {
}
