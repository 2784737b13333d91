/*
 * Holds the stored login of one NE as JSON. Parsing fills the three string fields directly, and
 * output reads them through the annotated getters.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * The stored QX login of a non-gateway NE: its id, user name and (encrypted) password.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NonGatewayNEConfig {
    /**
     * Unlike NonGatewayNEConfigVo, this type has no neName, so neId alone identifies the NE.
     */
    @JsonProperty("neId")
    @Valid
    private String neId = null;

    @JsonProperty("userName")
    @Valid
    private String userName = null;

    /**
     * The getter is annotated, so the password is included in any JSON produced from this object,
     * in whatever form the caller set it.
     */
    @JsonProperty("password")
    @Valid
    private String password = null;

    @JsonProperty("neId")
    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("userName")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
