/*
 * Holds one monitored resource as a mutable bean: its resource and type IDs, a collection period
 * in seconds, a map from indicator-group ID to indicator IDs, and module, device and
 * network-element attributes. It is filled either by the all-arguments constructor or by the
 * no-argument constructor followed by setters. Getters return the stored references as they are,
 * so the indicator map a caller gets is the same object the instance holds.
 */
package com.huawei.nce.pm.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 监控实例
 */
public class MonitorInstance {

    /**
     * 创建实例不传周期时，生产者默认周期值为15分钟（900秒）
     */
    private static final int DEFAULT_PERIOD = 900;
    /**
     * With the no-argument constructor resId and resTypeId start as empty strings, while moduleId
     * and the device and NE fields start as null.
     */
    private String resId = "";

    private String resTypeId = "";

    /**
     * Starts at 900 seconds unless the full constructor or setPeriod replaces it; neither checks
     * the range, so zero or negative values are kept.
     */
    private int period = DEFAULT_PERIOD;

    /**
     * Starts as an empty HashMap, but setIndicatorGroups and the full constructor store whatever
     * map they receive, including null.
     */
    private Map<String, Set<String>> indicatorGroups = new HashMap<>();

    public String getResId() {
        return resId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Returns the held map itself, so changes made by the caller change this instance.
     */
    public Map<String, Set<String>> getIndicatorGroups() {
        return indicatorGroups;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getDeviceIp() {
        return deviceIp;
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

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setIndicatorGroups(Map<String, Set<String>> indicatorGroups) {
        this.indicatorGroups = indicatorGroups;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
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

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    private String moduleId;

    /**
     * Assigns every argument verbatim, so the empty-string and 900-second defaults do not apply
     * here and a null argument leaves that field null.
     */
    public MonitorInstance(String resId, String resTypeId, int period, Map<String, Set<String>> indicatorGroups, String moduleId, String deviceIp, String neId, String neTypeId, String neVersion, String deviceTypeId) {
        this.resId = resId;
        this.resTypeId = resTypeId;
        this.period = period;
        this.indicatorGroups = indicatorGroups;
        this.moduleId = moduleId;
        this.deviceIp = deviceIp;
        this.neId = neId;
        this.neTypeId = neTypeId;
        this.neVersion = neVersion;
        this.deviceTypeId = deviceTypeId;
    }

    private String deviceIp;

    private String neId;

    private String neTypeId;

    private String neVersion;

    private String deviceTypeId;

    public MonitorInstance() {

    }
}
