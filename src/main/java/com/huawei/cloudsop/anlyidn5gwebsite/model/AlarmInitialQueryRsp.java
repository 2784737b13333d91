/*
 * Carries the job id and count returned by an initial alarm query; jobId is null and count is 0
 * until they are set.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 告警初始查询返回值
 *
 */
public class AlarmInitialQueryRsp {

    private String jobId;

    private int count;

    public String getJobId() {
        return jobId;
    }

    public int getCount() {
        return count;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
