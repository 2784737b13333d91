/*
 * Stand-in for the collector building block's SnmpProtocolPara (outside code): the SNMP parameters
 * of a device (or the default set): version, port, communities, v3 user, protocols and passwords,
 * retries and timeout (seconds). Property names match the REST model of the same name.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public class SnmpProtocolPara implements Cloneable {
    private String id;

    private String neId;

    private String ip;

    private boolean effected = true;

    private int port = 161;

    private EnumSnmpVersion versionID;

    private String getCommunity;

    private String setCommunity;

    private String secureUserName;

    private EnumSnmpSecLevel securityLevel;

    private EnumSnmpAuthProtocal authProtocal;

    private String authPassword;

    private EnumSnmpPrivProtocol encryptProtocal;

    private String encryptPassword;

    private int retryTimes = 3;

    private int timeOut = 5;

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

    public boolean isEffected() {
        return effected;
    }

    public void setEffected(boolean effected) {
        this.effected = effected;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public EnumSnmpVersion getVersionID() {
        return versionID;
    }

    public void setVersionID(EnumSnmpVersion versionID) {
        this.versionID = versionID;
    }

    public String getGetCommunity() {
        return getCommunity;
    }

    public void setGetCommunity(String getCommunity) {
        this.getCommunity = getCommunity;
    }

    public String getSetCommunity() {
        return setCommunity;
    }

    public void setSetCommunity(String setCommunity) {
        this.setCommunity = setCommunity;
    }

    public String getSecureUserName() {
        return secureUserName;
    }

    public void setSecureUserName(String secureUserName) {
        this.secureUserName = secureUserName;
    }

    public EnumSnmpSecLevel getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(EnumSnmpSecLevel securityLevel) {
        this.securityLevel = securityLevel;
    }

    public EnumSnmpAuthProtocal getAuthProtocal() {
        return authProtocal;
    }

    public void setAuthProtocal(EnumSnmpAuthProtocal authProtocal) {
        this.authProtocal = authProtocal;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public EnumSnmpPrivProtocol getEncryptProtocal() {
        return encryptProtocal;
    }

    public void setEncryptProtocal(EnumSnmpPrivProtocol encryptProtocal) {
        this.encryptProtocal = encryptProtocal;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public SnmpProtocolPara clone() throws CloneNotSupportedException {
        return (SnmpProtocolPara) super.clone();
    }
}
