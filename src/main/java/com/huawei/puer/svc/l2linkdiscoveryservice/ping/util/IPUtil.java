/*
 * Gathers shared numeric constants and three static helpers: IPv4 string and long conversion,
 * delegated to AddressConvertUtils, and the current wall-clock time. The hex constants read in
 * decimal as 0, 1, 4, 1000, 120000, 500 and 20000. FIRST_CHECK_INTERVAL is therefore its stated 20
 * seconds expressed in milliseconds, and DELAY_TIME holds the same value as DEV_IDLE_TIME.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.util;

import com.huawei.baize.web.base.ipaddress.AddressConvertUtils;

import java.util.Date;

/**
 * ip 帮助类
 *
 */
public final class IPUtil {

    /**
     * 无ping包发送
     */
    public static final int NONE_PING_REQUEST = 0x0;

    /**
     * 核心的线程数
     */
    public static final int CORE_THREAD_COUNT = 0x1;

    /**
     * 最大的线程数
     */
    public static final int MAX_THREAD_COUNT = 0x04;

    /**
     * 最大的队列中数
     */
    public static final int QUEUE_SIZE = 0x3E8;

    /**
     * 重连的延时
     */
    public static final int DELAY_TIME = 0x1D4C0;

    /**
     * ip ping状态修改的临界点
     */
    public static final int MAX_WORKLOAD = 0x1F4;

    /**
     * 第一次检查的间隔时间(20s)
     */
    public static final int FIRST_CHECK_INTERVAL = 0x4E20;

    /** 初始化状态 */
    public static final long INIT_STATUS = -1L;

    /** ip在线的状态间隔 */
    public static final long IDLE_ALIVE_TIME = 120L;

    /** 检查的间隔时间 */
    public static final long DEV_IDLE_TIME = 120000L;

    private IPUtil() {

    }

    /**
     * 把ip转成long
     *
     * @param strIp String
     * @return long
     */
    public static long ipToLong(String strIp) {

        return AddressConvertUtils.ipv4ToLong(strIp);
    }

    /**
     * 把long转成ip
     *
     * @param longIp long
     * @return String
     */
    public static String longToIP(long longIp) {

        return AddressConvertUtils.longToIpv4(longIp);
    }

    /**
     * 获取当前系统时间流逝的毫秒
     *
     * @return long
     */
    public static long getNowTime() {

        // Milliseconds since the epoch from the system clock, the same value
        // System.currentTimeMillis gives, so it can jump if the clock is reset.
        return new Date().getTime();
    }
}
