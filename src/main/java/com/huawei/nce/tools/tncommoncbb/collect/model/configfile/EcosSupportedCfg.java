package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/EcosSupportedConfig.csv: the lowest version of a device type that supports
 * ECOS log collection.
 */
public class EcosSupportedCfg {
    private String deviceType;

    private String supportedVersion;

    public String getDeviceType() {
        return deviceType;
    }

    public String getSupportedVersion() {
        return supportedVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSupportedVersion(String supportedVersion) {
        this.supportedVersion = supportedVersion;
    }
}
