/*
 * The two release states of a dataset version. toString and getType both return the lower-case
 * label, for example "prepare".
 */
package com.huawei.nce.analyzer.pipeline.model.common;

/**
 * 数据集版本类型
 *
 */
public enum EnumDatasetVersionType {
    /**
     * 准发布状态
     */
    PREPARE("prepare"),

    /**
     * 发布状态
     */
    RELEASE("release");

    private String type;

    @Override
    public String toString() {
        return type;
    }

    EnumDatasetVersionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
