/*
 * Names a service that a capability depends on, with a flag for whether that service's failure is
 * tolerated.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

public class ServiceDep {
    String name;
    /**
     * Defaults to true when never set.
     */
    boolean allowFail = true;

    public String getName() {
        return name;
    }

    public boolean isAllowFail() {
        return allowFail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAllowFail(boolean allowFail) {
        this.allowFail = allowFail;
    }
}
