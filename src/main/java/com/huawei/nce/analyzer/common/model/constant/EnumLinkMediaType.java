package com.huawei.nce.analyzer.common.model.constant;

/**
 * 链路介质类型<br>
 * 分为物理介质链路和逻辑介质链路
 *
 */
public enum EnumLinkMediaType {
    /**
     * 物理介质链路
     */
    PHYSICAL_LINK,
    /**
     * 逻辑介质链路
     */
    LOGIC_LINK,
    /**
     * 微波介质链路
     */
    MICROWAVE_LINK,
    /**
     * 无线介质链路
     */
    WIRELESS_LINK;

}
