/*
 * Holds CLI login parameters that Jackson maps by the JSON names on the fields: password,
 * connection mode, port, user name and SSL switch. The password stays a char array and is copied
 * on both get and set, so callers never share the stored array. getPort and setPort override the
 * base class.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CliProtocolParam extends BaseProtocolParam {
    /**
     * 用途：密码
     **/
    @JsonProperty("psKey")
    private char[] psKey;

    /**
     * 用途：连接模式
     **/
    @JsonProperty("connectMode")
    private Boolean connectMode;

    /**
     * 用途：端口
     **/
    @JsonProperty("port")
    private Integer port;

    /**
     * 用途：用户名
     **/
    @JsonProperty("username")
    private String username;

    /**
     * 用途：SSL连接开关，true：安全连接；false：非安全连接
     **/
    @JsonProperty("sslSwitch")
    private boolean sslSwitch;

    /**
     * Returns a fresh copy, or an empty array when unset, so callers can read length without a
     * null check.
     */
    public char[] getPsKey() {
        if (psKey == null) {
            return new char[0];
        }
        return psKey.clone();
    }

    /**
     * 用途：psKey的Setter，防止认证信息泄露
     **/
    public void setPsKey(char[] psKey) {
        // Copying means later edits to the caller's array leave the stored password unchanged;
        // null stays null.
        this.psKey = psKey == null ? null : psKey.clone();
    }

    /**
     * 用途：connectMode的Getter
     **/
    public Boolean getConnectMode() {
        return connectMode;
    }

    /**
     * 用途：connectMode的Setter
     **/
    public void setConnectMode(Boolean connectMode) {
        this.connectMode = connectMode;
    }

    /**
     * 用途：port的Getter
     **/
    @Override
    public Integer getPort() {
        return port;
    }

    /**
     * 用途：port的Setter
     **/
    @Override
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 用途：username的Getter
     **/
    public String getUsername() {
        return username;
    }

    /**
     * 用途：username的Setter
     **/
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * A primitive, so it reads false when never set or absent from the JSON.
     */
    public boolean isSslSwitch() {
        return sslSwitch;
    }

    public void setSslSwitch(boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

}
