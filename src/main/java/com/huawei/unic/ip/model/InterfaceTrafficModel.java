package com.huawei.unic.ip.model;

/**
 * Traffic entry of one interface of one NE, matched by TaskInterfaceFilterMemory against the
 * interfaces a task collects.
 */
public class InterfaceTrafficModel {
    private String deviceId;

    private String ifName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getIfName() {
        return ifName;
    }
}
