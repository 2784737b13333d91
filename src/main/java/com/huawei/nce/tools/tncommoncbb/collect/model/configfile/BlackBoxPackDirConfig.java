package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

import java.util.List;

/**
 * One entry of config/blackbox/DeviceAndBoardPackPath.json: where a device type (and version,
 * "ALL" for any) packs the board logs, and which folders SCC boards (board type matching sccBoardType)
 * and other boards unpack them from.
 */
public class BlackBoxPackDirConfig {
    private String deviceType;

    private String deviceVersion;

    private String packDir;

    private String sccBoardType;

    private List<String> sccUnpackDirs;

    private List<String> nonSccUnpackDirs;

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getPackDir() {
        return packDir;
    }

    public String getSccBoardType() {
        return sccBoardType;
    }

    public List<String> getSccUnpackDirs() {
        return sccUnpackDirs;
    }

    public List<String> getNonSccUnpackDirs() {
        return nonSccUnpackDirs;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setPackDir(String packDir) {
        this.packDir = packDir;
    }

    public void setSccBoardType(String sccBoardType) {
        this.sccBoardType = sccBoardType;
    }

    public void setSccUnpackDirs(List<String> sccUnpackDirs) {
        this.sccUnpackDirs = sccUnpackDirs;
    }

    public void setNonSccUnpackDirs(List<String> nonSccUnpackDirs) {
        this.nonSccUnpackDirs = nonSccUnpackDirs;
    }
}
