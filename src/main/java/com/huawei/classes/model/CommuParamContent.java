/*
 * Mutable holder for the settings used to reach a network element: authentication mode, user name
 * and password, private key with its password, port, and login and response timeouts. Every field
 * is a wrapper or String type behind a plain getter and setter, so any value may be null when
 * unset, and no setter checks or converts its argument.
 */
package com.huawei.classes.model;

public class CommuParamContent {
    /**
     * 通信类型
     */
    private String authMode;
    /**
     * 用户私钥
     */
    private String userPrivateKey;
    /**
     * 通信端口
     */
    private Integer port;
    /**
     * 证书私钥密码
     */
    private String userPrivateKeyPwd;
    /**
     * 登录超时时间
     */
    private Long loginTimeout;
    /**
     * 通信密码
     */
    private String pwd;
    /**
     * 通信用户名
     */
    private String userName;
    /**
     * 接收响应超时时间
     */
    private Long responseTimeout;

    public String getAuthMode() {
        return authMode;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public Integer getPort() {
        return port;
    }

    public String getUserPrivateKeyPwd() {
        return userPrivateKeyPwd;
    }

    public Long getLoginTimeout() {
        return loginTimeout;
    }

    /**
     * Returns the stored password unchanged; the holder keeps credentials in plain String fields
     * for as long as the object lives.
     */
    public String getPwd() {
        return pwd;
    }

    public String getUserName() {
        return userName;
    }

    public Long getResponseTimeout() {
        return responseTimeout;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    /**
     * The port and both timeouts are boxed, so a caller that unboxes them must handle null for a
     * value that was never set.
     */
    public void setPort(Integer port) {
        this.port = port;
    }

    public void setUserPrivateKeyPwd(String userPrivateKeyPwd) {
        this.userPrivateKeyPwd = userPrivateKeyPwd;
    }

    public void setLoginTimeout(Long loginTimeout) {
        this.loginTimeout = loginTimeout;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setResponseTimeout(Long responseTimeout) {
        this.responseTimeout = responseTimeout;
    }
}
