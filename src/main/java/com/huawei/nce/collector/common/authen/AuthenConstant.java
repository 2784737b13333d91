/*
 * String constants for connection authentication: a key name and a TLS protocol label.
 */
package com.huawei.nce.collector.common.authen;

/**
 * 连接认证相关常量
 */
public final class AuthenConstant {
    /**
     * 认证类型
     */
    public static final String AUTHEN_TYPE = "authenType";

    /**
     * TLSv1.2版本
     */
    public static final String TLS_V1_2 = "TLSv1.2";

    private AuthenConstant() {

    }
}
