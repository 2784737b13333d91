package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import lombok.Data;

/**
 * A row of the tunnel path table: one path (primary or backup) of a tunnel over its lifetime.
 * Status 0 is a live path, 2 an aged one; a live path's end time is Long.MAX_VALUE.
 */
@Data
public class TunnelPathEntity {
    private Long resInsId;

    private String tunnelId;

    private String tunnelResId;

    private String role;

    private int status;

    private long beginTime;

    private long endTime;

    private long updateTime;

    private boolean newInBatch;

    private boolean inBatch;
}
