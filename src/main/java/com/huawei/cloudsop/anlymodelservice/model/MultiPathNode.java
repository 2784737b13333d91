package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A node at one hop index of a hop-by-hop path.
 */
@Data
public class MultiPathNode {
    private String nodeId;

    private String nodeName;

    private String nodeType;

    private String nodeManagementIp;

    private String vendor;

    private Boolean isInterrupted = false;
}
