package com.huawei.nce.analyzer.common.model.constant;

/**
 * 宽带用户类型常量
 *
 */
public class SubscriberTypeConstants {
    /**
     * 宽带用户
     */
    public static final String SUBSCRIBER = "SUBSCRIBER";
}
