package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * One hop (a node and its in and out interfaces) of a flow path.
 */
@Data
public class HopRespDto {
    private String nodeId;

    private String nodeName;

    private String nodeManagementIp;

    private String nodeType;

    private String vendor;

    private String nodePathType;

    private String inIfIndex;

    private String inIfcId;

    private String inIfcName;

    private String inIfcIp;

    private String outIfIndex;

    private String outIfcId;

    private String outIfcName;

    private String outIfcIp;

    private String nextLinkId;

    private String nextLinkName;

    private String nextLinkType;

    private String nextLinkWorkType;
}
