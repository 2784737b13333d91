/*
 * Holds the default initial capacity for the result containers that CfgFactory creates.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

/**
 * 常数.
 */
public final class Constants {
    /**
     * 构造Map类型缺省的容量.
     */
    public static final int DEFAULT_MAP_SIZE = 16;

    private Constants() {

    }
}
