/*
 * Holds one byte-mode row as four text fields set through setters and read through getters.
 * Nothing is checked, so an unset field stays null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/DeviceAndBoardByteMode.csv: the byte mode of a device type and version with an
 * SCC board type.
 */
public class ByteModeCfg {
    private String deviceType;

    private String deviceVersion;

    private String sccType;

    /**
     * The byte mode is kept as the row's text; this class enforces no set of allowed values.
     */
    private String byteMode;

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getSccType() {
        return sccType;
    }

    public String getByteMode() {
        return byteMode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setSccType(String sccType) {
        this.sccType = sccType;
    }

    public void setByteMode(String byteMode) {
        this.byteMode = byteMode;
    }
}
