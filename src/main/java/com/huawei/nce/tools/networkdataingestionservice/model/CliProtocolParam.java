/*
 * Carries the CLI login details on top of the base protocol fields: a secret held as a char array,
 * a username, and a boolean switch that defaults to true. Validation requires the secret to hold 1
 * to 255 characters. The username must be 1 to 100 characters long, and none of them may fall in
 * the CJK range U+4E00 to U+9FA5. Jackson maps the fields directly under their JSON names and
 * skips unknown keys.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * cli协议详细信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class CliProtocolParam extends BaseProtocolParam {
    /**
     * 用户密码
     **/
    @Size(min = 1, max = 255)
    @NotNull
    @Valid
    @JsonProperty("psKey")
    private char[] psKey = null;

    /**
     * 设备登录密码复杂度开关
     **/
    @Valid
    @JsonProperty("sslSwitch")
    private Boolean sslSwitch = true;

    /**
     * 用户名(当前登录用户名用来鉴权和数据同步)
     **/
    @Size(min = 1, max = 100)
    @Pattern(regexp = "^[^\\u4e00-\\u9fa5]{1,100}$")
    @NotNull
    @Valid
    @JsonProperty("username")
    private String username = null;

    /**
     * 用户密码
     **/
    @JsonProperty("psKey")
    public char[] getPsKey() {
        return psKey;
    }

    /**
     * Stores the array reference itself, so the caller and this object share the same array.
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey;
    }

    /**
     * 设备登录密码复杂度开关
     **/
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        return sslSwitch;
    }

    /**
     * Passing null overrides the default of true, and no constraint requires a value here.
     */
    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    /**
     * 用户名(当前登录用户名用来鉴权和数据同步)
     **/
    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    /**
     * For example, "admin" passes the pattern, while a name longer than 100 characters, or one
     * containing a character between U+4E00 and U+9FA5, fails it.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
