/*
 * Holds the NETCONF connection settings sent when a device is taken under management: device name,
 * login name, credential text, port, timeout and two integer options. Jackson binds snake_case
 * keys such as ne_dn and proto_port to the fields and skips unknown keys. Numeric keys that are
 * left unset keep their defaults: port 830, timeout 60, and 1 for both auth and secretKey.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 纳管，添加网元时传入的netconf协议配置参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetconfParam {
    /**
     * 设备域名,作为设备唯一标识
     */
    @Size(max = 256, min = 0) @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("ne_dn")
    private String neDn = null;

    /**
     * 用户名称
     */
    @Size(max = 256, min = 0) @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("user_name")
    private String userName = null;

    /**
     * 用户密码
     */
    @Size(max = 4096) @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("ps_key")
    private String psKey = null;

    /**
     * netconf协议端口号
     */
    @JsonProperty("proto_port")
    @Valid
    private Integer protoPort = 830;

    /**
     * 超时时间，最小为0 最大为60 秒
     */
    @Min(0) @Max(60L)
    @Valid
    @JsonProperty("timeout")
    private Integer timeout = 60;

    /**
     * 鉴权类型
     */
    @JsonProperty("auth")
    @Valid
    private Integer auth = 1;

    /**
     * 加密密钥
     */
    @JsonProperty("secretKey")
    @Valid
    private Integer secretKey = 1;

    @JsonProperty("ne_dn")
    public String getNeDn() {
        return neDn;
    }

    public void setNeDn(String neDn) {
        this.neDn = neDn;
    }

    @JsonProperty("user_name")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Allows up to 4096 characters, far more than the 256-character limit on the name fields.
     */
    @JsonProperty("ps_key")
    public String getPsKey() {
        return psKey;
    }

    public void setPsKey(String psKey) {
        this.psKey = psKey;
    }

    /**
     * Has no range constraint, so any Integer passes validation, including null.
     */
    @JsonProperty("proto_port")
    public Integer getProtoPort() {
        return protoPort;
    }

    public void setProtoPort(Integer protoPort) {
        this.protoPort = protoPort;
    }

    @JsonProperty("timeout")
    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    @JsonProperty("auth")
    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    @JsonProperty("secretKey")
    public Integer getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(Integer secretKey) {
        this.secretKey = secretKey;
    }

}
