/*
 * Carries the details of one support check, passed to CollectSupportService.isSupport and combined
 * across lists by the support actions. It is a mutable holder, built either all at once through
 * the eight-argument constructor or field by field through setters.
 */
package com.huawei.nce.pm.support.model;

import java.util.List;

public class SupportParam {

    private String resId;

    private String resTypeId;

    private String deviceTypeId;

    /**
     * Primitive int, so an object built with the no-argument constructor has period 0 while every
     * string field and groups are null.
     */
    private int period;

    private String neId;

    private String neTypeId;

    private String neVersion;

    private List<String> groups;

    /**
     * Arguments are stored as given, with no null or range checks; the groups list is kept by
     * reference, so later changes to it by the caller are visible here.
     */
    public SupportParam(String resId, String resTypeId, String deviceTypeId, int period, String neId, String neTypeId, String neVersion, List<String> groups) {
        this.resId = resId;
        this.resTypeId = resTypeId;
        this.deviceTypeId = deviceTypeId;
        this.period = period;
        this.neId = neId;
        this.neTypeId = neTypeId;
        this.neVersion = neVersion;
        this.groups = groups;
    }

    public SupportParam() {
    }

    public String getResId() {
        return resId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public int getPeriod() {
        return period;
    }

    public String getNeId() {
        return neId;
    }

    public String getNeTypeId() {
        return neTypeId;
    }

    public String getNeVersion() {
        return neVersion;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getGroups() {
        return groups;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setNeTypeId(String neTypeId) {
        this.neTypeId = neTypeId;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }
}
