/*
 * Task lifecycle states; unlike CollectStatusEnum, these carry no numeric code.
 */
package com.huawei.nce.collector.common.model;

public enum EnumTaskStatus {
    WAITTING_AGENT_RUNNNING,

    RUNNING,

    STOPPED,

    FAILED,

    STARTING,
    FAULT
}
