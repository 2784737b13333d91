package com.huawei.nce.collector.protocol.eqx;

import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.OptixSBSParam;

import java.util.Arrays;

public class EQXParam extends OptixSBSParam {
    /**
     * 用户名.
     */
    private String username;

    /**
     * 密码.
     */
    private char[] psKey;

    /**
     * 是否强制登录（即踢用户登录）.
     */
    private boolean isForceLogin;

    /**
     * 是否使用SSL.
     *
     * @param isUseSSL 是否使用SSL
     */
    public void setSslEnable(boolean isUseSSL) {
        // 使用SSL时模式为0x20，否则为0x1f
        super.setMode(isUseSSL ? 0x20 : 0x1f);
    }

    /**
     * 设置密码.
     *
     * @param psKey 密码
     */
    public void setPsKey(char[] psKey) {
        // Stores a copy so later changes to the caller's array do not reach this object; a null
        // argument throws NullPointerException.
        this.psKey = Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * 获取密码.
     *
     * @return 密码
     */
    public char[] getPsKey() {
        // Returns a fresh copy each time, and an empty array rather than null when no password was
        // set.
        char[] result = new char[0];
        if (psKey != null) {
            result = Arrays.copyOf(psKey, psKey.length);
        }
        return result;
    }

    /**
     * 获取用户名.
     *
     * @return 用户名
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * 是否强制登录.
     *
     * @return 是否强制登录
     */
    public boolean isForceLogin() {
        return isForceLogin;
    }

    /**
     * 设置用户名.
     *
     * @param username 用户名
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 设置是否强制登录.
     *
     * @param forceLogin 是否强制登录
     */
    public void setForceLogin(boolean forceLogin) {
        isForceLogin = forceLogin;
    }
}
