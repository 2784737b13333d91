package com.huawei.nce.analyzer.common.model.constant;

/**
 * 业务类型
 *
 */
public class ServiceTypeConstants {
    /**
     * 业务
     */
    public static final String SERVICE = "SERVICE";
    /**
     * L3VPN业务
     */
    public static final String L3VPN = "L3VPN";
}
