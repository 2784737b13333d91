/*
 * Enum singleton that holds four static, mutable collections for export templates: header maps
 * from string to Integer and row lists of string arrays, one pair for VRRP and one for IP pools.
 * They start empty.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导出模板数据管理
 */
public enum InvModelMgr {
    INSTANCE;

    /**
     * VRRP头信息
     */
    public static final Map<String, Integer> VRRP_HEADER = new HashMap<>();

    /**
     * VRRP数据
     */
    public static final List<String[]> VRRP = new ArrayList<>();

    /**
     * IP地址池头
     */
    public static final Map<String, Integer> IP_POOL_HEADER = new HashMap<>();

    /**
     * IP地址池
     */
    public static final List<String[]> IP_POOL = new ArrayList<>();
}
