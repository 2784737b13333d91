/*
 * Lifecycle states of a collection, each tied to a fixed integer code that does not follow
 * declaration order (FAILED is 1, RUNNING 2, WAITING 4).
 */
package com.huawei.nce.collector.common.model;

public enum CollectStatusEnum {

    /**
     * 排队等待中
     */
    WAITING(4),

    /**
     * 正在启动
     */
    STARTING(3),

    /**
     * 运行中
     */
    RUNNING(2),

    /**
     * 正在停止
     */
    STOPPING(5),

    /**
     * 已停止
     */
    STOPPED(6),

    /**
     * 已结束
     */
    FINISHED(7),

    /**
     * 失败
     */
    FAILED(1),

    /**
     * 故障
     */
    FAULT(8),

    ;

    CollectStatusEnum(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
