/*
 * Models a request that enables or disables subscriptions, bound from JSON by Jackson: operation
 * handles, the operate action, the receiving address and protocols, and the devices to configure.
 * Each NetconfInputNeInfoCbb in devices nests NetconfInputResourceInfoCbb entries, and each of
 * those nests NcfInputSensorGroupCbb entries. One request thus reaches down to single sensor
 * groups per device. Unknown keys are ignored at each of these levels because every one of these
 * classes sets ignoreUnknown.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NetconfInputCbb {
    //操作id
    @JsonProperty("operHandle")
    private List<String> operHandles;

    //操作类型 ENABLE、DISABLE用于输入
    @JsonProperty(value = "operate")
    private OperateEnum operate;

    //接收数据的IP，一般为服务器IP
    @JsonProperty("dstIP")
    private String dstIP;

    //resource type id，即 服务器的uuid
    @JsonProperty("restypeid")
    private String restypeid;

    //采集协议
    @JsonProperty("colprotocol")
    private String colprotocol;

    //上报协议
    @JsonProperty("traprotocol")
    private String traprotocol;

    //SSL端口
    @JsonProperty("dstport")
    private String dstport;

    //设备信息，需要下发的设备总和（包括ip，端口等）
    @JsonProperty("devices")
    private List<NetconfInputNeInfoCbb> devices;

    //设备传入参数
    @JsonProperty("params")
    private List<NetconfInputParamCbb> params;

    public List<String> getOperHandles() {
        return operHandles;
    }

    public OperateEnum getOperate() {
        return operate;
    }

    public String getDstIP() {
        return dstIP;
    }

    public String getRestypeid() {
        return restypeid;
    }

    public String getColprotocol() {
        return colprotocol;
    }

    public String getTraprotocol() {
        return traprotocol;
    }

    /**
     * The port is kept as a string, so no numeric check is made when binding; callers parse it if
     * they need a number.
     */
    public String getDstport() {
        return dstport;
    }

    /**
     * No default is set, so the list is null when the JSON has no devices key; check it before
     * iterating.
     */
    public List<NetconfInputNeInfoCbb> getDevices() {
        return devices;
    }

    public List<NetconfInputParamCbb> getParams() {
        return params;
    }

    @JsonProperty("operHandle")
    public void setOperHandles(List<String> operHandles) {
        this.operHandles = operHandles;
    }

    @JsonProperty("operate")
    public void setOperate(OperateEnum operate) {
        this.operate = operate;
    }

    @JsonProperty("dstIP")
    public void setDstIP(String dstIP) {
        this.dstIP = dstIP;
    }

    @JsonProperty("restypeid")
    public void setRestypeid(String restypeid) {
        this.restypeid = restypeid;
    }

    @JsonProperty("colprotocol")
    public void setColprotocol(String colprotocol) {
        this.colprotocol = colprotocol;
    }

    @JsonProperty("traprotocol")
    public void setTraprotocol(String traprotocol) {
        this.traprotocol = traprotocol;
    }

    @JsonProperty("dstport")
    public void setDstport(String dstport) {
        this.dstport = dstport;
    }

    @JsonProperty("devices")
    public void setDevices(List<NetconfInputNeInfoCbb> devices) {
        this.devices = devices;
    }

    @JsonProperty("params")
    public void setParams(List<NetconfInputParamCbb> params) {
        this.params = params;
    }

    /**
     * Jackson maps only the strings ENABLE and DISABLE onto these constants. By default, any other
     * value for operate makes deserialization fail rather than being ignored.
     */
    public enum OperateEnum {
        @JsonProperty("ENABLE")
        ENABLE,
        @JsonProperty("DISABLE")
        DISABLE
    }
}
