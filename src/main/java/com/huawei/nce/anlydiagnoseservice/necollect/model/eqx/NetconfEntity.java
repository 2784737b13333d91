/*
 * Carries login settings bound from JSON: authentication mode, user name, password, private key
 * with its key password, port, and login and response timeouts. The password is held as a char
 * array and copied on every read and write, while the other fields are plain values.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

public class NetconfEntity {
    @JsonProperty("authMode")
    private String authMode;

    @JsonProperty("userPrivateKey")
    private String userPrivateKey;

    @JsonProperty("port")
    private int port;

    /**
     * Bound to "userPrivateKeyPwd" and kept as a plain String, unlike the char[] password.
     */
    @JsonProperty("userPrivateKeyPwd")
    private String userPrivateKeyPsk;

    /**
     * The timeouts are primitive longs that read 0 when absent, and the class sets no unit for
     * them.
     */
    @JsonProperty("loginTimeout")
    private long loginTimeout;

    /**
     * The JSON key "pwd" maps to psKey, so the field name does not appear in the payload.
     */
    @JsonProperty("pwd")
    private char[] psKey;

    @JsonProperty("userName")
    private String username;

    @JsonProperty("responseTimeout")
    private long responseTimeout;

    /**
     * getPsKey
     *
     * @return char[]
     */
    public char[] getPsKey() {
        // An unset password returns an empty array rather than null.
        if (psKey == null) {
            return new char[0];
        }
        // Returns a copy, so changes made by the caller do not reach the stored array.
        return Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * setPsKey
     *
     * @param psKey char[]
     */
    public void setPsKey(char[] psKey) {
        // Copies the argument; passing null throws NullPointerException from Arrays.copyOf.
        this.psKey = Arrays.copyOf(psKey, psKey.length);
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public int getPort() {
        return port;
    }

    public String getUserPrivateKeyPsk() {
        return userPrivateKeyPsk;
    }

    public long getLoginTimeout() {
        return loginTimeout;
    }

    public String getUsername() {
        return username;
    }

    public long getResponseTimeout() {
        return responseTimeout;
    }

    @JsonProperty("authMode")
    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    @JsonProperty("userPrivateKey")
    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    @JsonProperty("port")
    public void setPort(int port) {
        this.port = port;
    }

    @JsonProperty("userPrivateKeyPwd")
    public void setUserPrivateKeyPsk(String userPrivateKeyPsk) {
        this.userPrivateKeyPsk = userPrivateKeyPsk;
    }

    @JsonProperty("loginTimeout")
    public void setLoginTimeout(long loginTimeout) {
        this.loginTimeout = loginTimeout;
    }

    @JsonProperty("userName")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty("responseTimeout")
    public void setResponseTimeout(long responseTimeout) {
        this.responseTimeout = responseTimeout;
    }
}
