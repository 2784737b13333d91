/*
 * Progress states a collector reports, each with a byte code: 0 while collecting, 1 when finished.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.util;

/**
 * 采集上报进度
 *
 */
public enum ColProgressEnum {
    //采集中
    PROCESS((byte)0),

    //采集完成
    FINISH((byte)1);

    private Byte value;


    ColProgressEnum(Byte value){
        this.value = value;
    }

    public Byte getValue() {
        return value;
    }
}
