package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.util.List;

/**
 * 上载结果: when the task started and last changed (epoch ms), its final status, the discovery
 * services run after the collection and the models collected.
 */
public class UploadResult {
    private long startTime;

    private long endTime;

    private String status;

    private List<String> dscvServices;

    private List<String> colModels;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getDscvServices() {
        return dscvServices;
    }

    public void setDscvServices(List<String> dscvServices) {
        this.dscvServices = dscvServices;
    }

    public List<String> getColModels() {
        return colModels;
    }

    public void setColModels(List<String> colModels) {
        this.colModels = colModels;
    }
}
