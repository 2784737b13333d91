/*
 * Holds traffic statistics for one device: IP, MAC, protocol, owning agent and task, a timestamp
 * and a received package count. Every field starts as null or 0 and changes only through its
 * setter.
 */
package com.huawei.nce.collector;

/**
 * 设备流量统计信息
 *
 */
public class NeFlowInfo {
    /**
     * 设备IP
     */
    private String ip;
    /**
     * 设备MAC
     */
    private String mac;
    /**
     * 设备协议类型
     */
    private String protocol;
    /**
     * 设备所属采集节点ID
     */
    private String agentId;
    /**
     * 设备所属采集任务ID
     */
    private String taskId;
    /**
     * 当前时间戳
     */
    private String timestamp;
    /**
     * 收包量
     */
    private long packageSize;

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * The timestamp is kept as a String, unlike the long timestamps on BasicEvent, so any format
     * or conversion is left to the code that sets and reads it.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }
}
