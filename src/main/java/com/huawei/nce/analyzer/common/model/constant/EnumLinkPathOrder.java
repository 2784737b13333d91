package com.huawei.nce.analyzer.common.model.constant;

/**
 * 链路路径的顺序,并联/串联
 *
 */
public enum EnumLinkPathOrder {
    /**
     * 串联
     */
    SERIES,
    /**
     * 并联
     */
    PARALLEL;

}
