/*
 * Holds one non-gateway element's identifier, login user name, password and protocol variant as a
 * plain mutable bean.
 */
package com.huawei.nce.analyzer.app.impl;

public class NonGatewayNEConfig {
    private String neId; // 网元ID

    private String userName; // qx用户名

    private String password; // qx登录密码
    /**
     * Defaults to plain QX, so a config whose setter is never called reports QX rather than null.
     */
    private EnumQXProtocalType qxProtocalType = EnumQXProtocalType.QX;

    public String getNeId() {
        return neId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public EnumQXProtocalType getQxProtocalType() {
        return qxProtocalType;
    }

    public void setNeId(final String neId) {
        this.neId = neId;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setQxProtocalType(final EnumQXProtocalType qxProtocalType) {
        this.qxProtocalType = qxProtocalType;
    }

}
