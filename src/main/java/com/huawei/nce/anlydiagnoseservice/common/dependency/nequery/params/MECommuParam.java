/*
 * Jackson reads one element of the communication parameter response into this class and skips any
 * JSON field not mapped here.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 一个网元资源的通信参数，诊断服务只读取其中的SSH参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MECommuParam {
    /**
     * NeInfoUtil returns an entry only when this id equals the requested one exactly and
     * sshCommParam is non-null.
     */
    @JsonProperty("resourceId")
    private String resourceId;

    @JsonProperty("sshCommParam")
    private SSHCommParam sshCommParam;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public SSHCommParam getSshCommParam() {
        return sshCommParam;
    }

    public void setSshCommParam(SSHCommParam sshCommParam) {
        this.sshCommParam = sshCommParam;
    }
}
