package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Flow data of a base station by flow type: the NodeB, GTP or SCTP part that the type fills.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowDataInfo {
    private String flowType;
    private NodeBBasicInfoQueryResult nodeBBasicInfo;
    private GtpBasicInfoQueryResult gtpBasicInfo;
    private SctpBasicInfoQueryResult sctpBasicInfo;
}
