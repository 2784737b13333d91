package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 采集信息类型
 *
 */
public enum EnumCollectType {
    /**
     * 巡检
     */
    INSPECT_COLLECT,
    /**
     * 故障
     */
    FAULT_COLLECT
}
