/*
 * Holds one telemetry match rule: a vendor, an NE type, a version, and how the version is
 * compared. AccessInsightTelemetrySupport builds these from service match records with the
 * three-argument constructor and accepts a rule only when its match type is MATCH_TYPE_START_WITH.
 * The rule's version then acts as a case-insensitive prefix of the resource version.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.support;

/**
 * 厂家及设备版本
 */
public class MonitorSupportDo {
    /**
     * Defaults to start-with. Only the four-argument constructor or setMatchType changes it, and
     * any other value makes match skip the rule.
     */
    private String matchType = MonitorSupportConst.MATCH_TYPE_START_WITH;
    private String neVendor;
    private String neType;
    private String neVersion;

    public MonitorSupportDo(String neVendor, String neType, String neVersion) {
        this.neVendor = neVendor;
        this.neType = neType;
        this.neVersion = neVersion;
    }

    public MonitorSupportDo(String matchType, String neVendor, String neType, String neVersion) {
        this.matchType = matchType;
        this.neVendor = neVendor;
        this.neType = neType;
        this.neVersion = neVersion;
    }

    public MonitorSupportDo() {
    }

    public String getMatchType() {
        return matchType;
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

    public void setMatchType(String matchType) {
        this.matchType = matchType;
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
