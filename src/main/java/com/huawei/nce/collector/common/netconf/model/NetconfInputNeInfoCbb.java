/*
 * Holds one target device of a subscription request: address, port, login, source IP and the
 * resources to subscribe, read from JSON with unknown keys ignored.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NetconfInputNeInfoCbb {

    //设备ip
    @JsonProperty("ip")
    private String ip;

    //设备端口
    @JsonProperty("port")
    private Integer port;

    //设备账号
    @JsonProperty("username")
    private String username;

    //设备密码
    @JsonProperty("ps_key")
    private char[] psKey;

    //源ip
    @JsonProperty("source_ip")
    private String sourceIp;

    //resource信息
    @JsonProperty("resource")
    private List<NetconfInputResourceInfoCbb> resource = new ArrayList<>();

    /**
     * Returns a fresh copy of the secret, or null, so a caller that clears or edits the array
     * cannot change the stored value.
     */
    public char[] getPsKey() {
        return psKey == null ? null : psKey.clone();
    }

    /**
     * Stores a copy, so the caller may wipe its own array after the call without affecting this
     * object; null stays null.
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey == null ? null : psKey.clone();
    }

    public String getIp() {
        return ip;
    }

    public Integer getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    /**
     * Defaults to an empty list and returns the live list, so additions by a caller become part of
     * this device's resources.
     */
    public List<NetconfInputResourceInfoCbb> getResource() {
        return resource;
    }

    @JsonProperty("ip")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JsonProperty("port")
    public void setPort(Integer port) {
        this.port = port;
    }

    @JsonProperty("username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty("source_ip")
    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    @JsonProperty("resource")
    public void setResource(List<NetconfInputResourceInfoCbb> resource) {
        this.resource = resource;
    }
}
