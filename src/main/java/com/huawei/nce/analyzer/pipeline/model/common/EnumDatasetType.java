package com.huawei.nce.analyzer.pipeline.model.common;

/**
 * enum to represent dataset storage type
 */
public enum EnumDatasetType {
    /**
     * 流表
     */
    STREAM("stream"),

    /**
     * gauss
     */
    OLAP("olap"),

    /**
     * rdb
     */
    RDB("rdb"),

    /**
     * file system
     */
    FILE("file");


    private final String type;


    /**
     * OLAP prints as "olap". name() still returns the upper-case constant.
     */
    @Override
    public String toString() {
        return type;
    }

    EnumDatasetType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
