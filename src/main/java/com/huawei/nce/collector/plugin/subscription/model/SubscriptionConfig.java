/*
 * Mutable settings for one telemetry subscription: where data is sent (destination name, ip and
 * port), which sensor group and paths are sampled and how often, plus template, naming, source and
 * protocol options. ProductConfigMgr reads the port, the names, the sample interval and the sensor
 * paths, and takes the upload address from its caller instead of the destination ip.
 * SubscriptionOcScriptMgr also reads the destination ip, the heartbeat interval and the
 * suppress-redundant flag. Setters store every value as given, without checks.
 */
package com.huawei.nce.collector.plugin.subscription.model;

import java.util.List;

/**
 * 通道配置
 */
public class SubscriptionConfig {
    private String destinationName;

    private String destinationIp;

    /**
     * A primitive int, so an unset port reads as 0 and the script builders write it as the text
     * "0".
     */
    private int destinationPort;

    private String sensorGroupName;

    /**
     * A primitive int, so an unset interval reads as 0; the builders turn it into text with
     * String.valueOf or StringBuilder.append, so 30 becomes "30".
     */
    private int sampleInterval;

    /**
     * Boxed so it can stay null when unset; SubscriptionOcScriptMgr appends it as an object, which
     * writes the word null in that case.
     */
    private Integer heartbeatInterval;

    /**
     * Boxed like heartbeatInterval, so it has three states: true, false or null when unset, and
     * each is written as its text form.
     */
    private Boolean suppressRedundant;

    /**
     * Each entry is one sensor path. Both script builders iterate this list without a null check,
     * so it must be set before they run; an empty list yields a group with no path entries.
     */
    private List<String> sensorPaths;

    private String subscriptionTemplate;

    private String subscriptionName;

    private String originIp;

    private String neProtocol;

    private boolean specifyLocalSrcIp;

    private String reportProtocolType;

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationIp() {
        return destinationIp;
    }

    public int getDestinationPort() {
        return destinationPort;
    }

    public String getSensorGroupName() {
        return sensorGroupName;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public Integer getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public Boolean getSuppressRedundant() {
        return suppressRedundant;
    }

    public List<String> getSensorPaths() {
        return sensorPaths;
    }

    public String getSubscriptionTemplate() {
        return subscriptionTemplate;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public String getOriginIp() {
        return originIp;
    }

    public String getNeProtocol() {
        return neProtocol;
    }

    public boolean isSpecifyLocalSrcIp() {
        return specifyLocalSrcIp;
    }

    public String getReportProtocolType() {
        return reportProtocolType;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDestinationIp(String destinationIp) {
        this.destinationIp = destinationIp;
    }

    public void setDestinationPort(int destinationPort) {
        this.destinationPort = destinationPort;
    }

    public void setSensorGroupName(String sensorGroupName) {
        this.sensorGroupName = sensorGroupName;
    }

    public void setSampleInterval(int sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public void setHeartbeatInterval(Integer heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setSuppressRedundant(Boolean suppressRedundant) {
        this.suppressRedundant = suppressRedundant;
    }

    public void setSensorPaths(List<String> sensorPaths) {
        this.sensorPaths = sensorPaths;
    }

    public void setSubscriptionTemplate(String subscriptionTemplate) {
        this.subscriptionTemplate = subscriptionTemplate;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public void setOriginIp(String originIp) {
        this.originIp = originIp;
    }

    public void setNeProtocol(String neProtocol) {
        this.neProtocol = neProtocol;
    }

    public void setSpecifyLocalSrcIp(boolean specifyLocalSrcIp) {
        this.specifyLocalSrcIp = specifyLocalSrcIp;
    }

    public void setReportProtocolType(String reportProtocolType) {
        this.reportProtocolType = reportProtocolType;
    }

}
