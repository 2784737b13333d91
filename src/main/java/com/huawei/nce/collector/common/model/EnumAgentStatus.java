package com.huawei.nce.collector.common.model;

/**
 * Agent liveness. A state that is neither ONLINE nor OFFLINE is UNKOWN.
 */
public enum EnumAgentStatus {


    /**
     * Agent在线
     */
    ONLINE,

    /**
     * Agent下线
     */
    OFFLINE,

    /**
     * Agent 状态未知
     */
    UNKOWN
}
