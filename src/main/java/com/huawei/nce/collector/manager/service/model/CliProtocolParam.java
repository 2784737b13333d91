/*
 * Holds CLI login parameters layered on BaseProtocolParam: a required password held as a char
 * array, an optional port and SSL switch, and a required username. Jackson writes the fields
 * directly, since setter detection is off, and ignores unknown JSON keys; the constraints apply
 * only when a Bean Validation validator runs.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CliProtocolParam extends BaseProtocolParam {

    /**
     * 登录密码
     */
    @Size(max = 255, min = 0)
    @NotNull
    @Valid
    @JsonProperty("psKey")
    private char[] psKey = null;

    /**
     * cli设备端口号
     */
    @Min(1L)
    @Max(65535L)
    @Valid
    @JsonProperty("port")
    private Integer port = null;

    /**
     * 是否启用SSL安全登录 该字段是可选的
     */
    @Valid
    @JsonProperty("sslSwitch")
    private Boolean sslSwitch = null;

    /**
     * 登录用户名，取值范围：0~100个字符 例如：4000
     */
    @Size(max = 100, min = 0)
    @Pattern(regexp = "^[a-zA-Z0-9!@#$%^&.*()_+=/\\-;:\\\\{},\\[\\]]{1,100}$")
    @NotNull
    @Valid
    @JsonProperty("username")
    private String username = null;

    /**
     * 获取登录密码
     *
     * @return 登录密码
     */
    @JsonProperty("psKey")
    public char[] getPsKey() {
        // Returns the stored array itself, so clearing it, for example with Arrays.fill, also
        // clears the value held here; psKey must be non-null and at most 255 characters.
        return psKey;
    }

    /**
     * 设置登录密码
     *
     * @param psKey 登录密码
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey;
    }

    /**
     * 获取cli设备端口号
     *
     * @return cli设备端口号
     */
    @Override
    @JsonProperty("port")
    public Integer getPort() {
        // Overrides the parent accessor and reads this class's own port field, valid from 1 to
        // 65535 or null.
        return port;
    }

    /**
     * 设置cli设备端口号
     *
     * @param port cli设备端口号
     */
    @Override
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 获取是否启用SSL安全登录 该字段是可选的
     *
     * @return 是否启用SSL安全登录 该字段是可选的
     */
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        return sslSwitch;
    }

    /**
     * 设置是否启用SSL安全登录 该字段是可选的
     *
     * @param sslSwitch 是否启用SSL安全登录 该字段是可选的
     */
    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    /**
     * 获取登录用户名，取值范围：0~100个字符 例如：4000
     *
     * @return 登录用户名，取值范围：0~100个字符 例如：4000
     */
    @JsonProperty("username")
    public String getUsername() {
        // username must be non-null and, under the pattern, 1 to 100 characters of letters, digits
        // and the listed symbols: "admin_1" passes, while "" and "ops user" fail because empty
        // strings and spaces are not matched.
        return username;
    }

    /**
     * 设置登录用户名，取值范围：0~100个字符 例如：4000
     *
     * @param username 登录用户名，取值范围：0~100个字符 例如：4000
     */
    public void setUsername(String username) {
        this.username = username;
    }

}
