/*
 * String constants that classify resource types as default, simple legacy or complex legacy.
 */
package com.huawei.nce.pm.uni.model;

/**
 * 资源类型分类
 */
public interface ResTypeClassification {
    String DEFAULT = "default";

    /**
     * 传统的采集
     */
    String LEGACY_SIMPLE = "legacy.simple";

    /**
     * 传统的复杂采集
     */
    String LEGACY_COMPLEX = "legacy.complex";
}
