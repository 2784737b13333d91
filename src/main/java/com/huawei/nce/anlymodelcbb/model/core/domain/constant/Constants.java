package com.huawei.nce.anlymodelcbb.model.core.domain.constant;

/**
 * 常量类
 */
public final class Constants {
    /**
     * 默认长度
     */
    public static final int DEFAULT_MAP_SIZE = 16;

    /**
     * 空构造函数
     */
    private Constants() {
    }
}
