/*
 * Holds an upload task's start and end times, its status and the dscvServices and colModels lists
 * as plain mutable properties.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.model;

import java.util.List;

/**
 * The result of an upload task of the upload scheduler, as the scheduler reports it.
 */
public class UploadResult {
    /**
     * The times are primitive longs, so an unset time reads as 0, not null.
     */
    private long startTime;

    private long endTime;

    /**
     * status is a free-form string, and nothing here checks its value.
     */
    private String status;

    /**
     * The getters hand out the stored list itself, so changes made through them alter this object.
     */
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
