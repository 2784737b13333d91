/*
 * Query object for the tunnel path mappers, carrying a tunnel id, a time and whether standby paths
 * are wanted.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class QueryTunnelPathParam {
    private String tunnelId;


    /**
     * Primitive long, so an unset time is 0 rather than null.
     */
    private long time;

    /**
     * Defaults to false until set.
     */
    private boolean needStandby;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getTunnelId() {
        return tunnelId;
    }

    public long getTime() {
        return time;
    }

    public boolean isNeedStandby() {
        return needStandby;
    }

    public void setTunnelId(String tunnelId) {
        this.tunnelId = tunnelId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNeedStandby(boolean needStandby) {
        this.needStandby = needStandby;
    }
}
