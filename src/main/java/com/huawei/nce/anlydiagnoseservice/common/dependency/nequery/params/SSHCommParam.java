/*
 * Holds SSH login data read by Jackson from JSON, ignoring unknown properties; the JSON property
 * password maps to psk as a char array. getPsk and setPsk copy the array, so callers never share
 * this object's buffer, and an unset psk reads back as an empty array.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * SSHCommParam对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SSHCommParam {
    /**
     * 用户名
     */
    @JsonProperty("user")
    private String user;

    /**
     * Port stays a string here; NeInfoUtil parses it and rejects non-numeric or non-positive
     * values.
     */
    @JsonProperty("port")
    private String port;

    @JsonProperty("password")
    private char[] psk;

    /**
     * 获取psk，访问者需要注意是否清零
     *
     * @return psk
     */
    public char[] getPsk() {
        if (psk == null) {
            return new char[0];
        }
        return psk.clone();
    }

    public void setPsk(char[] psk) {
        // A null argument is ignored, so any earlier value stays in place.
        if (psk != null) {
            this.psk = psk.clone();
        }
    }

    public String getUser() {
        return user;
    }

    public String getPort() {
        return port;
    }

    @JsonProperty("user")
    public void setUser(String user) {
        this.user = user;
    }

    @JsonProperty("port")
    public void setPort(String port) {
        this.port = port;
    }

}
