/*
 * Mutable holder for a network element's vendor, type and version. TelemetryMonitorService returns
 * lists of these as read from a JSON response.
 */
package com.huawei.nce.proxy;

public class NeMatchRecord {
    private String neVendor;

    private String neType;

    private String neVersion;

    public NeMatchRecord(String neVendor, String neType, String neVersion) {
        this.neVendor = neVendor;
        this.neType = neType;
        this.neVersion = neVersion;
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public NeMatchRecord() {

    }

    public String getNeVendor() {
        return neVendor;
    }

    public String getNeType() {
        return neType;
    }

    public String getNeVersion() {
        return neVersion;
    }

    public void setNeVendor(String neVendor) {
        this.neVendor = neVendor;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }

}
