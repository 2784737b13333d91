package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

public class QueryRelatedIssueResult {
}
