/*
 * Carries the settings for one device session: the element's name, login name, key, port, timeout
 * and two integer switches. Jackson fills the private fields directly on input and writes output
 * through the getters that carry @JsonProperty. Bean Validation limits on the fields apply only
 * when a caller validates the object, and null passes every size, pattern and bound check here.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Unknown JSON keys are skipped instead of failing the read. Setters are hidden from Jackson, so
 * incoming values go straight into the fields, and any logic added to a setter would not run
 * during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetconfParam {
    /**
     * The pattern must match the whole value, so a single form feed, newline, carriage return, tab
     * or vertical whitespace rejects it. For example "ne1\n" fails, while "" passes.
     */
    @JsonProperty("ne_dn")
    @Size(max = 256, min = 0)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String neDn = null;

    /**
     * Same rules as neDn: at most 256 characters, no control whitespace, and null accepted.
     */
    @JsonProperty("user_name")
    @Size(max = 256, min = 0)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String userName = null;

    /**
     * Up to 4096 characters with the same whitespace ban. There is no lower bound, so an empty key
     * passes.
     */
    @JsonProperty("ps_key")
    @Size(max = 4096)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String psKey = null;

    /**
     * Defaults to 830 only when the key is absent. No range is enforced.
     */
    @JsonProperty("proto_port")
    @Valid
    private Integer protoPort = 830;

    /**
     * An explicit value outside 0..60 fails validation: 90 is rejected, while 0 and 60 are
     * accepted. A JSON null replaces the default of 60 and still passes, because the bounds ignore
     * null.
     */
    @JsonProperty("timeout")
    @Min(0L)
    @Max(60L)
    @Valid
    private Integer timeout = 60;

    /**
     * Integer-coded switch with no range check. It stays at 1 only when the key is absent.
     */
    @JsonProperty("auth")
    @Valid
    private Integer auth = 1;

    /**
     * Its JSON key is camelCase, unlike the snake_case keys above. A client that sends
     * "secret_key" has that key ignored and keeps the default of 1.
     */
    @JsonProperty("secretKey")
    @Valid
    private Integer secretKey = 1;

    /**
     * 设备网元的dn
     * 
     * @return
     */
    @JsonProperty("ne_dn")
    public String getNeDn() {
        return neDn;
    }

    public void setNeDn(String neDn) {
        this.neDn = neDn;
    }

    /**
     *设备用户名
     * 
     * @return
     */
    @JsonProperty("user_name")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     *设备秘钥
     * 
     * @return
     */
    @JsonProperty("ps_key")
    public String getPsKey() {
        return psKey;
    }

    public void setPsKey(String psKey) {
        this.psKey = psKey;
    }

    /**
     *设备协议通信端口号
     * 
     * @return
     */
    @JsonProperty("proto_port")
    public Integer getProtoPort() {
        return protoPort;
    }

    public void setProtoPort(Integer protoPort) {
        this.protoPort = protoPort;
    }

    /**
     *超时时间(不配置则默认为60s)
     * 
     * @return
     */
    @JsonProperty("timeout")
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * A value set here is not checked against 0..60 until the object is validated again.
     */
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
