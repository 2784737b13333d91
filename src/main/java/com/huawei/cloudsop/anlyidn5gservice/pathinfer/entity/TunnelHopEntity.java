package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import lombok.Data;

/**
 * A row of the tunnel hop table: one hop (in and out interface on a node) of a tunnel path.
 */
@Data
public class TunnelHopEntity {
    private Long resInsId;

    private Long tunnelPathId;

    private String tunnelResId;

    private int hopIndex;

    private String nodeId;

    private String neResId;

    private String lsrId;

    private String inIfcId;

    private String inIfcResId;

    private String inIfcIp;

    private String outIfcId;

    private String outIfcResId;

    private String outIfcIp;

    private int status;

    private long beginTime;

    private long endTime;

    private long updateTime;

    private boolean newInBatch;

    private boolean inBatch;
}
