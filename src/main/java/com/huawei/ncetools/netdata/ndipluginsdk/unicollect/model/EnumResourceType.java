/*
 * Type tag for a TaskNeResource: board resources or log-file resources.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

/**
 * 任务资源类型
 *
 */
public enum EnumResourceType {
    BOARD,
    LOG_FILE

}
