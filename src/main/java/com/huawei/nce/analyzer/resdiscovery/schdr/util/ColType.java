package com.huawei.nce.analyzer.resdiscovery.schdr.util;

/**
 * 采集器类型: NEC collects network elements, CON collects controllers. The value is stored in the
 * type column of the collector and task assignment rows.
 */
public enum ColType {
    // 网元采集器
    NEC(0),

    // 控制器采集器
    CON(1);

    private final int value;

    ColType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name();
    }
}
