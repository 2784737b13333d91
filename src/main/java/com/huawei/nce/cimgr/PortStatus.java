/*
 * Enumerates port states, each carrying an integer code, and maps raw status values from devices
 * onto them. getPortStatus(Integer) scans the cached constants for a matching code and logs and
 * returns UNKNOWN on a miss. getPortStatus(String, String) instead looks the text code up in a
 * per-device table built once in the static block, falling back to the "common" table and then to
 * UNKNOWN. isPortActive counts five of the states as active.
 */
package com.huawei.nce.cimgr;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 端口状态枚举类型
 */
public enum PortStatus {
    /**
     * UNSUPPORT: 当前不支持
     */
    UNSUPPORT(-1048578),

    /**
     * EMPTY: 端口为空
     */
    EMPTY(-1048579),

    /**
     * NORMAL :可用
     */
    NORMAL(1),

    /**
     * FAULT :故障
     */
    FAULT(2),

    /**
     * LocalLoopback :本地环回
     */
    LOCALLOOPBACK(3),

    /**
     * FORBIDDEN :禁止
     */
    FORBIDDEN(4),

    /**
     * TEST :测试
     */
    TEST(5),

    /**
     * REMOTELOOPBACK :远端环回
     */
    REMOTELOOPBACK(6),

    /**
     * ACTIVING :激活中
     */
    ACTIVING(10),

    /**
     * DEACTIVE :去激活
     */
    DEACTIVE(11),

    /**
     * BLOCK : 阻塞
     */
    BLOCK(12),

    /**
     * NOLIGHT :收不到光
     */
    NOLIGHT(13),

    /**
     * INNERLOCALLOOPBACK : 设备内部本地环回
     */
    INNERLOCALLOOPBACK(14),

    /**
     * INNERREMOTELOOPBACK :远端环回
     */
    INNERREMOTELOOPBACK(15),

    /**
     * LOCKED : 锁定
     */
    LOCKED(16),

    /**
     * BUSY : BUSY
     */
    BUSY(17),

    /**
     * MAINTAIN : MAINTAIN
     */
    MAINTAIN(18),

    /**
     * STANDBYNORMAL: 备用正常
     */
    STANDBYNORMAL(19),

    /**
     * STANDBYFAULT : 备用故障
     */
    STANDBYFAULT(20),

    /**
     * ADSLLOOPBACKAFE : 硬件离线
     */
    ADSLLOOPBACKAFE(21),

    /**
     * ADSLLOOPBACKHYBRID :硬件离线
     */
    ADSLLOOPBACKHYBRID(22),

    /**
     * RTULOCALLOOPBACK :远程本地回环
     */
    RTULOCALLOOPBACK(23),

    /**
     * RTUREMOTELOOPBACK : 远程远端回环
     */
    RTUREMOTELOOPBACK(24),

    /**
     * Code 25; one of the five states isPortActive counts as active.
     */
    LINKUP(25),

    /**
     * Code 26; the common table's "7" resolves here.
     */
    LINKDOWN(26),

    /**
     * POWERDENIED: 电源未连接
     */
    POWERDENIED(50),

    /**
     * ACTIVATING :激活运行中
     */
    ACTIVATING(0x10000),

    /**
     * FAIL : 失败
     */
    FAIL(0x10002),

    /**
     * BLOCKED: 阻塞
     */
    BLOCKED(0x10001),

    /**
     * ONLINE: 在线
     */
    ONLINE(0),

    /**
     * OFFLINE: 离线
     */
    OFFLINE(-1),

    /**
     * UNKNOWN: 未知
     */
    UNKNOWN(-10),

    /**
     * OTHER :其他
     */
    OTHER(255);

    /**
     * Cached because values() returns a fresh array on each call; getPortStatus(Integer) scans
     * this array and returns the first constant whose code matches.
     */
    private static final PortStatus[] VALUES = values();

    /**
     * The outer key is a device type string and the inner key is a raw status code as text. Only
     * "MA5100" and "common" are filled, in the static block, and no shown code changes them
     * afterwards.
     */
    private static final Map<String, Map<String, PortStatus>> STATUS_MAP = new HashMap<>();

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PortStatus.class);

    static {
        // Table keys are device-reported codes and differ from the constants' own values: "0" here
        // means NORMAL (value 1), and both "1" and "4" mean DEACTIVE.
        HashMap<String, PortStatus> ma51Map = new HashMap<>();
        ma51Map.put("0", NORMAL);
        ma51Map.put("1", DEACTIVE);
        ma51Map.put("2", FAULT);
        ma51Map.put("3", ACTIVATING);
        ma51Map.put("4", DEACTIVE);
        ma51Map.put("5", BLOCK);
        ma51Map.put("6", OTHER);
        ma51Map.put("7", TEST);
        ma51Map.put("255", OTHER);
        STATUS_MAP.put("MA5100", ma51Map);

        // Fallback table for any device type without its own entry; e.g. "2" resolves to DEACTIVE,
        // whose own code is 11, and "65537" resolves to BLOCK rather than to BLOCKED, which has
        // 65537 as its code.
        HashMap<String, PortStatus> ifOperStatusMap = new HashMap<>();
        ifOperStatusMap.put("1", NORMAL);
        ifOperStatusMap.put("2", DEACTIVE);
        ifOperStatusMap.put("3", TEST);
        ifOperStatusMap.put("4", UNKNOWN);
        ifOperStatusMap.put("5", ACTIVING);
        ifOperStatusMap.put("6", OFFLINE);
        ifOperStatusMap.put("7", LINKDOWN);
        // 0x10001
        ifOperStatusMap.put("65537", BLOCK);
        // 0x10002
        ifOperStatusMap.put("65538", OTHER);
        // 0x10003
        ifOperStatusMap.put("65539", LOCALLOOPBACK);
        // 0x10004
        ifOperStatusMap.put("65540", LOCALLOOPBACK);
        // 0x10005
        ifOperStatusMap.put("65541", LOCALLOOPBACK);
        // 0x10006
        ifOperStatusMap.put("65542", LOCALLOOPBACK);
        // 0x10007
        ifOperStatusMap.put("65543", LOCALLOOPBACK);
        // 0x10008
        ifOperStatusMap.put("65544", LOCALLOOPBACK);
        // 0x10009
        ifOperStatusMap.put("65545", BLOCK);
        // 0x1000A
        ifOperStatusMap.put("65546", BLOCK);
        // 0x1000B
        ifOperStatusMap.put("65547", BLOCK);
        // 0x1000C
        ifOperStatusMap.put("65548", FAULT);
        // 0x1000D
        ifOperStatusMap.put("65549", OTHER);
        // 0x1000E
        ifOperStatusMap.put("65550", OTHER);
        // 0x1000F
        ifOperStatusMap.put("65551", LOCALLOOPBACK);
        // 0x10010
        ifOperStatusMap.put("65552", LOCALLOOPBACK);
        STATUS_MAP.put("common", ifOperStatusMap);
    }

    /**
     * Set by the constructor for every constant, so the 0 initializer never survives; getValue
     * returns it as an Integer, and lookups compare it with equals.
     */
    private Integer statusNumber = 0;

    PortStatus(Integer statusIndex) {
        statusNumber = statusIndex;
    }

    public Integer getValue() {
        return statusNumber;
    }

    /**
     * 根据给出的端口线路类型值获得EnumPortStatus
     *
     * @param statusNumber 线路类型值
     * @return 获得枚举
     */
    public static PortStatus getPortStatus(Integer statusNumber) {
        for (PortStatus lineType : VALUES) {
            if (lineType.getValue().equals(statusNumber)) {
                return lineType;
            }
        }
        // Reached when no constant matches, including for a null code; the miss is logged and
        // UNKNOWN is returned.
        LOGGER.error(String.format(Locale.ROOT, "PortStatus: %s is not in enum", statusNumber));
        return UNKNOWN;
    }

    /**
     * 根据给出的设备类型和端口线路类型值获得EnumPortStatus获取端口状态
     *
     * @param deviceType   设备类型
     * @param statusNumber 线路类型值
     * @return 获得枚举
     */
    public static PortStatus getPortStatus(String deviceType, String statusNumber) {
        // A device type with no table of its own, including null, falls back to the common table;
        // a code missing from the chosen table returns UNKNOWN without logging, unlike the Integer
        // overload.
        Map<String, PortStatus> suitMap = STATUS_MAP.get(deviceType);
        if (suitMap == null) {
            suitMap = STATUS_MAP.get("common");
        }

        PortStatus status = suitMap.get(statusNumber);
        if (status == null) {
            return UNKNOWN;
        }
        return status;
    }

    /**
     * 判断端口当前状态是否active
     *
     * @param portStatus 当前状态
     * @return 判断结果
     */
    public static boolean isPortActive(PortStatus portStatus) {
        // Only NORMAL, MAINTAIN, STANDBYNORMAL, LINKUP and ONLINE count as active; null and every
        // other state give false.
        boolean falg = portStatus == NORMAL
                || portStatus == MAINTAIN
                || portStatus == STANDBYNORMAL;
        return falg
                || portStatus == LINKUP
                || portStatus == ONLINE;
    }
}
