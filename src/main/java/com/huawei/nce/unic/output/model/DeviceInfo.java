/*
 * Plain bean describing a network element, with no logic of its own. CrystalFileInterceptor reads
 * its IP, UUID and system name to build output paths.
 */
package com.huawei.nce.unic.output.model;

/**
 * 设备信息类
 *
 */
public class DeviceInfo {

    /**
     * Used as the device folder by saveSpeCrystalFile.
     */
    private String neIp;
	private String neVendor;
    /**
     * Used as the file base name in every Crystal output path.
     */
    private String sysName;
    /**
     * Used as the device folder by buildInterceptorFileName.
     */
    private String neUuid;
    private String neType;
    private String neVersion;

    public String getNeIp() {
        return neIp;
    }

    public void setNeIp(String neIp) {
        this.neIp = neIp;
    }

    public String getNeVendor() {
        return neVendor;
    }

    public void setNeVendor(String neVendor) {
        this.neVendor = neVendor;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public String getNeType() {
        return neType;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getNeVersion() {
        return neVersion;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }
}
