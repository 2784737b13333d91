package com.huawei.nce.analyzer.app.upload.pojo;

/**
 * Who started an upload task: the user name and the address the user logged in from.
 */
public class UserInfo {
    private String userName;

    private String ipAddress;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
