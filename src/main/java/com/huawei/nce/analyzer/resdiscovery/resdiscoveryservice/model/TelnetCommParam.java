/*
 * Maps the user, port and password keys of a JSON telnet login to fields, ignoring any other key
 * when reading.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Telnet login of an NE: user, port and password, kept as received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelnetCommParam {
    @JsonProperty("user")
    private String user;

    /**
     * The port is kept as a string, so it is neither checked nor converted to a number here.
     */
    @JsonProperty("port")
    private String port;

    @JsonProperty("password")
    private String password;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
