/*
 * Fixed address strings: the IPv4 all-zero address used as the task host, the IPv4 loopback and
 * the IPv6 loopback; the class cannot be instantiated.
 */
package com.huawei.nce.collector.common.constant;

/**
 * 一些默认的IP地址
 */
public final class DefaultIPConstants {
    /**
     * 任务所在主机地址
     */
    public static final String TASK_HOST_IP = "0.0.0.0";

    /**
     * 本地回环地址
     */
    public static final String LOOPBACK_IP = "127.0.0.1";

    public static final String LOOPBACK_IP_IPV6 = "::1";


    private DefaultIPConstants() {
    }
}
