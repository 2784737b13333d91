/*
 * Holds a shared Integer-keyed map and picks the address to bind SNMP to, using the configured
 * bind address unless it is unset, then the agent's business address.
 */
package com.huawei.nce.collector.snmp.core;

import com.huawei.nce.collector.snmp.util.AgentConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;

/**
 * common utils for ent mode.
 *
 */
public final class EntCommonUtils {
    public static final String ALL_IP = "0.0.0.0";

    /**
     * Thread-safe and handed out by reference from getPortMap, so a change made by one caller is
     * visible to every other.
     */
    private static final ConcurrentMap<Integer, Integer> PORT_MAP = new ConcurrentHashMap<>();

    private EntCommonUtils() {}

    public static ConcurrentMap<Integer, Integer> getPortMap() {
        return PORT_MAP;
    }

    /**
     * 获取SNMP绑定地址
     *
     * @return 返回绑定的ip地址
     */
    public static String resolveBindIp() {
        String bindIp = SnmpConfigInfo.getInstance().getSnmpBindIp();
        if (StringUtils.isEmpty(bindIp) || "null".equals(bindIp) || ALL_IP.equals(bindIp)) {
            bindIp = AgentConfig.getInstance().getBusinessIp();
        }
        return bindIp;
    }
}
