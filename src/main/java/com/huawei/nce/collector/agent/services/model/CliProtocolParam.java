/*
 * Carries login parameters on top of BaseProtocolParam: a required password as a char array, a
 * port, an SSL flag and a required username. Values are bound from JSON through the private
 * fields, with unknown keys ignored. The port accessors override the inherited ones, so reads and
 * writes go to this class's own range-checked field.
 */
package com.huawei.nce.collector.agent.services.model;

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

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CliProtocolParam extends BaseProtocolParam  {
    /**
     * Required, but 0 to 255 elements are allowed, so an empty array passes while null fails.
     */
    @JsonProperty("psKey")
    @Size(max = 255, min = 0)
    @NotNull
    @Valid
    private char[] psKey = null;

    @JsonProperty("port")
    @Min(1L)
    @Max(65535L)
    @Valid
    private Integer port = null;

    /**
     * Unlike BaseNeProtocolConfig, there is no default, so a missing key leaves it null.
     */
    @JsonProperty("sslSwitch")
    @Valid
    private Boolean sslSwitch = null;

    /**
     * Required. The pattern allows 1 to 100 letters, digits and the listed punctuation, with no
     * spaces, so "admin_01" passes while "" or "ad min" fail; the size minimum of 0 is looser than
     * the pattern.
     */
    @JsonProperty("username")
    @Size(max = 100, min = 0)
    @Pattern(regexp = "^[a-zA-Z0-9!@#$%^&.*()_+=/\\-;:\\\\{},\\[\\]]{1,100}$")
    @NotNull
    @Valid
    private String username = null;

    /**
     * User password
     *
     * @return The psKey
     **/
    @JsonProperty("psKey")
    public char[] getPsKey() {
        return psKey;
    }

    public void setPsKey(char[] psKey) {
        this.psKey = psKey;
    }

    /**
     * Protocol Port
     *
     * @return The port
     **/
    @Override
    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }

    /**
     * Writes only this class's field and does not call the inherited setter.
     */
    @Override
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * SSL Switch
     *
     * @return The sslSwitch
     **/
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        return sslSwitch;
    }

    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    /**
     * User Name
     *
     * @return The username
     **/
    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
