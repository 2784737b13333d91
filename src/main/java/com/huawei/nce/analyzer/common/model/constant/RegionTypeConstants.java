package com.huawei.nce.analyzer.common.model.constant;

/**
 * 区域类型常量
 *
 */
public class RegionTypeConstants {
    /**
     * 区域
     */
    public static final String REGION = "REGION";
}
