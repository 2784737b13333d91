package com.huawei.nce.analyzer.common.model.constant;

/**
 * 厂商名称常量
 *
 */
public class VendorConstants {
    /**
     * 华为
     */
    public static final String HUAWEI = "HUAWEI";
}
