/*
 * Adds SNMP settings to the base protocol config and is chosen by Jackson when clazz is snmp: the
 * version, read and write communities, user name, encryption type and password, and authentication
 * algorithm and password. Communities and passwords are held as char arrays and copied on each get
 * and set, while the other fields are stored as given.
 */
package com.huawei.nce.collector.common.model.protocol;

import com.huawei.nce.collector.common.encrypt.EncryptAlgEnum;
import com.huawei.nce.collector.common.encrypt.EncryptTypeEnum;

public class NeSnmpProtocolConfig extends BaseNeProtocolConfig {
    @SuppressWarnings("checkstyle:MemberName")
    private SnmpVersionEnum version;
    /**
     * Each char-array setter clones a non-null array and keeps null as null. A caller can
     * therefore overwrite its own array afterwards without touching this object, and changing a
     * returned array never alters the stored one.
     */
    private char[] readCommunity;
    private char[] writeCommunity;
    private String username;
    private EncryptTypeEnum encryptType;
    private char[] encryptPwd;
    private EncryptAlgEnum authType;
    private char[] authPwd;
    public char[] getReadCommunity() {
        return readCommunity == null ? null : readCommunity.clone();
    }
    public char[] getWriteCommunity() {
        return writeCommunity == null ? null : writeCommunity.clone();
    }
    public char[] getEncryptPwd() {
        return encryptPwd == null ? null : encryptPwd.clone();
    }
    public char[] getAuthPwd() {
        return authPwd == null ? null : authPwd.clone();
    }
    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity == null ? null : readCommunity.clone();
    }
    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity == null ? null : writeCommunity.clone();
    }
    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd == null ? null : encryptPwd.clone();
    }
    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd == null ? null : authPwd.clone();
    }
    public SnmpVersionEnum getVersion() {
        return version;
    }
    public String getUsername() {
        return username;
    }
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }
    public EncryptAlgEnum getAuthType() {
        return authType;
    }
    public void setVersion(SnmpVersionEnum version) {
        this.version = version;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }
    public void setAuthType(EncryptAlgEnum authType) {
        this.authType = authType;
    }
}
