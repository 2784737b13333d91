package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.util.List;

/**
 * 发现结果: when the task started and last changed (epoch ms), its final status and the discovery
 * services that finished.
 */
public class DiscoveryResult {
    private long startTime;

    private long endTime;

    private String status;

    private List<String> dscvServices;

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
}
