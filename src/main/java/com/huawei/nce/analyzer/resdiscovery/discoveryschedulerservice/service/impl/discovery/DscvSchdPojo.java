/*
 * Adds a step marker and a root URL to the query task data. The step starts at START, and
 * DiscoveryJob.runStep compares it with START and QUERY to decide whether to start a service or
 * poll it.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.QueryTaskPojo;

public class DscvSchdPojo extends QueryTaskPojo {
    public static final int START = 0;

    public static final int QUERY = 1;

    public static final int FINISHED = 2;

    private int step = 0;

    private String rootUrl;

    public int getStep() {
        return step;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }
}
