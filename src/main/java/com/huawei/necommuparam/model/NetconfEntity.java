/*
 * Carries the login settings for a device session as bound from JSON by Jackson: authentication
 * mode, user name, password, private key and its passphrase, port and two timeouts. The password
 * arrives under the key "pwd" and the key passphrase under "userPrivateKeyPwd"; the other fields
 * use keys that match their names. The password is held as a char array and copied both on the way
 * in and on the way out.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

public class NetconfEntity {
    @JsonProperty("authMode")
    private String authMode;

    @JsonProperty("userPrivateKey")
    private String userPrivateKey;

    @JsonProperty("port")
    private Integer port;

    /**
     * The Java name differs from the JSON key, and code reads this value through
     * getUserPrivateKeyPsk.
     */
    @JsonProperty("userPrivateKeyPwd")
    private String userPrivateKeyPsk;

    @JsonProperty("loginTimeout")
    private Long loginTimeout;

    @JsonProperty("pwd")
    private char[] psKey;

    @JsonProperty("userName")
    private String username;

    @JsonProperty("responseTimeout")
    private Long responseTimeout;

    /**
     * Returns an empty array rather than null when no password was set, and otherwise a fresh
     * copy, so changing the result leaves this object's value untouched.
     */
    public char[] getPsKey() {
        if (psKey == null) {
            return new char[0];
        }
        return Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * A null argument makes Arrays.copyOf throw NullPointerException. The copy means later edits
     * to the caller's array do not reach this object.
     */
    public void setPsKey(final char[] psKey) {
        this.psKey = Arrays.copyOf(psKey, psKey.length);
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public Integer getPort() {
        return port;
    }

    public String getUserPrivateKeyPsk() {
        return userPrivateKeyPsk;
    }

    public Long getLoginTimeout() {
        return loginTimeout;
    }

    public String getUsername() {
        return username;
    }

    public Long getResponseTimeout() {
        return responseTimeout;
    }

    @JsonProperty("authMode")
    public void setAuthMode(final String authMode) {
        this.authMode = authMode;
    }

    @JsonProperty("userPrivateKey")
    public void setUserPrivateKey(final String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    @JsonProperty("port")
    public void setPort(final Integer port) {
        this.port = port;
    }

    @JsonProperty("userPrivateKeyPwd")
    public void setUserPrivateKeyPsk(final String userPrivateKeyPsk) {
        this.userPrivateKeyPsk = userPrivateKeyPsk;
    }

    @JsonProperty("loginTimeout")
    public void setLoginTimeout(final Long loginTimeout) {
        this.loginTimeout = loginTimeout;
    }

    @JsonProperty("userName")
    public void setUsername(final String username) {
        this.username = username;
    }

    @JsonProperty("responseTimeout")
    public void setResponseTimeout(final Long responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

}
