/*
 * Holds NETCONF login settings for one network element, bound from JSON. Port, timeout, auth and
 * secretKey have defaults that hold when their keys are absent.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 网元netconf信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetconfParamCbb {
    /**
     * The field initialisers use these constants, so a JSON object without proto_port or timeout
     * keeps them. An explicit JSON null goes through the setter and leaves null instead.
     */
    private static final Integer DEFAULT_PROTO_PORT = Integer.valueOf(830);
    private static final Integer DEFAULT_TIMEOUT = Integer.valueOf(60);

    //网元dn
    @JsonProperty("ne_dn")
    private String neDn;

    //网元用户名
    @JsonProperty("user_name")
    private String userName;

    //网元密码
    @JsonProperty("ps_key")
    private char[] psKey;

    //网元端口
    @JsonProperty("proto_port")
    private Integer protoPort = NetconfParamCbb.DEFAULT_PROTO_PORT;

    //netconf连接超时时间
    @JsonProperty("timeout")
    private Integer timeout = NetconfParamCbb.DEFAULT_TIMEOUT;

    //认证选项
    @JsonProperty("auth")
    private Integer auth = Integer.valueOf(1);

    //密钥字段
    @JsonProperty("secretKey")
    private Integer secretKey = Integer.valueOf(1);

    /**
     * Returns a copy each time; callers can zero the returned array after use without touching the
     * stored password.
     */
    public char[] getPsKey() {
        return psKey == null ? null : psKey.clone();
    }

    /**
     * Keeps its own copy of the input, so the stored value does not change if the caller later
     * clears its array.
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey == null ? null : psKey.clone();
    }

    public String getNeDn() {
        return neDn;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getProtoPort() {
        return protoPort;
    }

    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Defaults to 1, as does secretKey, when the key is missing from the JSON.
     */
    public Integer getAuth() {
        return auth;
    }

    public Integer getSecretKey() {
        return secretKey;
    }

    @JsonProperty("ne_dn")
    public void setNeDn(String neDn) {
        this.neDn = neDn;
    }

    @JsonProperty("user_name")
    public void setUserName(String userName) {
        this.userName = userName;
    }


    @JsonProperty("proto_port")
    public void setProtoPort(Integer protoPort) {
        this.protoPort = protoPort;
    }


    @JsonProperty("timeout")
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }


    @JsonProperty("auth")
    public void setAuth(Integer auth) {
        this.auth = auth;
    }


    @JsonProperty("secretKey")
    public void setSecretKey(Integer secretKey) {
        this.secretKey = secretKey;
    }
}
