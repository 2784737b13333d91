/*
 * Mutable holder that maps a device type to a VRP version string. The version is neither parsed
 * nor compared here, and either field reads as null until it is set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/vrpDeviceVersion.csv: the VRP version of a device type.
 */
public class VrpDeviceVersionCfg {
    private String deviceType;

    private String vrpDeviceVersion;

    public String getDeviceType() {
        return deviceType;
    }

    public String getVrpDeviceVersion() {
        return vrpDeviceVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setVrpDeviceVersion(String vrpDeviceVersion) {
        this.vrpDeviceVersion = vrpDeviceVersion;
    }
}
