/*
 * Request body listing issue ids; the package-private field gets Lombok accessors.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.model;

import lombok.Data;

import java.util.List;

@Data
public class IssueIdsReq {
    List<String> issueIds;
}
