/*
 * Mutable two-property bean whose status defaults to false and whose boolean getter is named
 * getStatus rather than isStatus.
 */
package com.huawei.nce.collector.sftp.entity;

/**
 * KPI 文件采集任务的启动结果：任务实例 ID，以及是否至少有一个网元的采集成功进行
 */
public class KpiFileTaskResponse {
    private String instanceId;

    private boolean status;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
