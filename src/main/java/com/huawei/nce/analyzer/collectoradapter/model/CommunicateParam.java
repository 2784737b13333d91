/*
 * Holds a gateway device's connection parameters: port, user name, key, protocol type and SSL
 * switch. The key is a char array copied on every set and get, so no caller shares the stored
 * array, and toString masks both port and key.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

/**
 * 网关设备对象
 */
public class CommunicateParam {
    /**
     * 网关设备端口号
     */
    private long port = 0;

    /**
     * 用户名
     */
    private String username;

    /**
     * 密钥
     */
    private char[] psKey;

    /**
     * 网络协议search_key
     */
    private String type;

    /**
     * 是否开启SSL开关
     */
    private boolean sslSwitch = false;

    /**
     * 获取网关设备密钥
     *
     * @return 网关设备密钥
     **/
    public char[] getPsKey() {
        // A key that was never set comes back as an empty array, never null.
        if (null == psKey) {
            return new char[0];
        }
        // Returns a fresh copy, so a caller wiping the result leaves the stored key intact.
        char[] tmpPkKey = new char[this.psKey.length];
        System.arraycopy(this.psKey, 0, tmpPkKey, 0, this.psKey.length);
        return tmpPkKey;
    }

    /**
     * 设置网关设备密钥
     *
     * @param psKey 网关设备密钥
     **/
    public void setPsKey(char[] psKey) {
        // A null argument is ignored: an existing key stays, so this setter cannot clear it.
        if (null == psKey) {
            return;
        }
        // Copies the argument, so later changes to the caller's array do not reach the stored key.
        this.psKey = new char[psKey.length];
        System.arraycopy(psKey, 0, this.psKey, 0, psKey.length);
    }

    @Override
    public String toString() {
        // Port and key print as "***", while username, type and sslSwitch print in clear.
        return "CommunicateParam{" + "port=" + "***" + ", username='" + username + '\'' + ", psKey=" + "***"
                + ", type='" + type + '\'' + ", sslSwitch=" + sslSwitch + '}';
    }

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSslSwitch() {
        return sslSwitch;
    }

    public void setSslSwitch(boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }
}
