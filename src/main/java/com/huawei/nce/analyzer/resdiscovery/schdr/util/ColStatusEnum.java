/*
 * Lifecycle states of a collection task as byte codes: 0 created and unassigned, 1 assigned, 2
 * finished.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.util;

/**
 * 采集任务状态
 *
 */
public enum ColStatusEnum {
    //资源采集任务创建
    UNDISTRIBUTED((byte) 0),

    //资源采集任务已分配
    ASSIGNED((byte) 1),

    //资源采集结束
    FINISH((byte) 2);

    private Byte value;


    ColStatusEnum(Byte value) {
        this.value = value;
    }

    public Byte getValue() {
        return value;
    }
}
