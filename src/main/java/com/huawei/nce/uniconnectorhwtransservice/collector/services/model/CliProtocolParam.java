/*
 * Holds the password, username, port and SSL flag for a command-line protocol connection. Jackson
 * fills these from JSON through the fields, and Bean Validation checks them when a validator runs.
 * The class overrides the port accessors of BaseProtocolParam, so the port lives in this class's
 * own field. psKey and username must be present, while port and sslSwitch may stay null.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.snmpconnector.service.model.BaseProtocolParam;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * cli协议参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CliProtocolParam extends BaseProtocolParam {
    /**
     * 用户密码
     */
    @Size(min = 0, max = 255)
    @NotNull
    @Valid
    @JsonProperty("psKey")
    private char[] psKey = null;

    /**
     * port
     */
    @Min(1)
    @Max(65535)
    @Valid
    @JsonProperty("port")
    private Integer port = null;

    /**
     * 局数据专用，是否SSL加密
     * 标识协议是否加密, 如果是true, 表示该北向协议已加密, 北向需使用其对应的安全协议(例如SFTP), 不能使用非安全协议(例如FTP)
     */
    @Valid
    @JsonProperty("sslSwitch")
    private Boolean sslSwitch = null;

    /**
     * 用户名
     */
    @Size(min = 0, max = 100)
    @Pattern(regexp = "^[a-zA-Z0-9!@#$%^&.*()_+=/\\-;:\\\\{},\\[\\]]{1,100}$")
    @NotNull
    @Valid
    @JsonProperty("username")
    private String username = null;

    /**
     * 获取 psKey
     *
     * @return psKey
     */
    @JsonProperty("psKey")
    public char[] getPsKey() {
        // Returns the stored array itself, not a copy, so a caller that clears it also clears this
        // object's password.
        return psKey;
    }

    /**
     * 设置 psKey
     *
     * @param psKey psKey
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey;
    }

    /**
     * Overrides the base accessor so the port is read from this class's own field, which carries
     * the 1 to 65535 range; a null port passes that range check.
     */
    @Override
    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }

    @Override
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 获取 sslSwitch
     *
     * @return sslSwitch
     */
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        // Null by default, so callers must treat null as its own case, distinct from true or
        // false.
        return sslSwitch;
    }

    /**
     * 设置 sslSwitch
     *
     * @param sslSwitch sslSwitch
     */
    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    /**
     * 获取 username
     *
     * @return username
     */
    @JsonProperty("username")
    public String getUsername() {
        // When validated, the pattern needs 1 to 100 of the listed characters, so an empty
        // username fails even though the size check allows zero.
        return username;
    }

    /**
     * 设置 username
     *
     * @param username username
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
