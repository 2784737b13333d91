package com.huawei.nce.analyzer.common.model.constant;

/**
 * 链路类型常量
 *
 */
public class LinkTypeConstants {
    /**
     * 点到点链路
     */
    public static final String POINT_TO_POINT_LINK = "POINT_TO_POINT_LINK";

    /**
     * 聚合链路
     */
    public static final String AGGREGATE_LINK = "AGGREGATE_LINK";

    /**
     * 子接口链路
     */
    public static final String SUB_INTERFACE_LINK = "SUB_INTERFACE_LINK";

    /**
     * WiFi链路
     */
    public static final String WIFI_LINK = "WIFI_LINK";

    /**
     * PON链路
     */
    public static final String PON_LINK = "PON_LINK";

    /**
     * ONT链路
     */
    public static final String ONT_LINK = "ONT_LINK";
}
