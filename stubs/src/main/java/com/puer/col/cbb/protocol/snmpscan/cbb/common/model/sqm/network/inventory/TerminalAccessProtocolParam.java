/*
 * Stand-in for the collector building block's TerminalAccessProtocolParam (outside code): how to log
 * in to a device's CLI (SSH, Telnet, NETCONF): address, port, user, password, the super-user
 * settings and the common parameter template. Property names match the REST model of the same
 * name.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TerminalAccessProtocolParam implements Cloneable {
    private String id;

    private String neId;

    private String ip;

    private int port;

    private boolean effected;

    private String userName;

    private String password;

    private String superPassword;

    private int superLevel;

    private EnumSuperSwitch enableSuper = EnumSuperSwitch.DISABLED;

    private EnumSuperOperate superOperate = EnumSuperOperate.NO_OPERATE;

    private EnumLoginType loginType;

    private String commonParaTemplateid;

    @JsonProperty("isEmptyPassword")
    private boolean emptyPassword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isEffected() {
        return effected;
    }

    public void setEffected(boolean effected) {
        this.effected = effected;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSuperPassword() {
        return superPassword;
    }

    public void setSuperPassword(String superPassword) {
        this.superPassword = superPassword;
    }

    public int getSuperLevel() {
        return superLevel;
    }

    public void setSuperLevel(int superLevel) {
        this.superLevel = superLevel;
    }

    public EnumSuperSwitch getEnableSuper() {
        return enableSuper;
    }

    public void setEnableSuper(EnumSuperSwitch enableSuper) {
        this.enableSuper = enableSuper;
    }

    public EnumSuperOperate getSuperOperate() {
        return superOperate;
    }

    public void setSuperOperate(EnumSuperOperate superOperate) {
        this.superOperate = superOperate;
    }

    public EnumLoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(EnumLoginType loginType) {
        this.loginType = loginType;
    }

    public String getCommonParaTemplateid() {
        return commonParaTemplateid;
    }

    public void setCommonParaTemplateid(String commonParaTemplateid) {
        this.commonParaTemplateid = commonParaTemplateid;
    }

    @JsonProperty("isEmptyPassword")
    public boolean isEmptyPassword() {
        return emptyPassword;
    }

    @JsonProperty("isEmptyPassword")
    public void setEmptyPassword(boolean emptyPassword) {
        this.emptyPassword = emptyPassword;
    }

    @Override
    public TerminalAccessProtocolParam clone() {
        try {
            return (TerminalAccessProtocolParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
