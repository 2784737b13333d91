/*
 * Holds shared constants for the HFS directory layout, the inventory CSV item names and an
 * inventory count limit; it defines values only.
 */
package com.huawei.nce.util;

/**
 * 插件变量
 *
 */
public final class WebnicConstant {

    /**
     * 日志标记
     */
    public static final String LOG_TAG = "plugin-hfs:";

    public static final String DOT = ".";

    /**
     * 平台HFS根目录
     */
    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";

    //HFS Inventory文件转存路径
    public static final String HFS_ROOT_DIR = "/unicollect/insight/result";

    public static final String SEPARATOR = "/";

    public static final char POINT = '.';

    /**
     * 设备HFS路径
     */
    public static final String HFS_DEVICE_TARGET_DIR = "Router_and_Switch_Device_Data/collectdata";

    /**
     * 告警HFS路径
     */
    public static final String HFS_ALARM_TARGET_DIR = "/Router_and_Switch_Device_Alarm_Data";

    /**
     * 资产文件HFS路径
     */
    public static final String HFS_INVENTORY_ROOT_DIR = "/Router_and_Switch_NE_Report";

    /**
     * NE对象收集到HFS路径
     */
    public static final String HFS_INVENTORY_NE_DIR = "/Router_and_Switch_NE_Report/NE";

    /**
     * Card对象收集到HFS路径
     */
    public static final String HFS_INVENTORY_CARD_DIR = "/Router_and_Switch_NE_Report/Card";

    /**
     * Board对象收集到HFS路径
     */
    public static final String HFS_INVENTORY_BOARD_DIR = "/Router_and_Switch_NE_Report/Board";

    /**
     * NE对应的csv文件名
     */
    public static final String INVENTORY_NE_ITEM = "IP_INVENTORY_NE";
    /**
     * Board对应的csv文件名
     */
    public static final String INVENTORY_BOARD_ITEM = "IP_INVENTORY_BOARD";
    /**
     * Card对应的csv文件名
     */
    public static final String INVENTORY_SUB_CARD_ITEM = "IP_INVENTORY_CARD";

    /**
     * inventory限制数量
     */
    public static final int INVENTORY_LIMIT = 500;

    /**
     * Private so the class cannot be instantiated; every member is a static constant.
     */
    private WebnicConstant() {

    }
}
