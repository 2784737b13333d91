/*
 * Shared key names for the task start time and end time fields.
 */
package com.huawei.nce.util;

public interface XMLConstant {
    String START_TIME = "taskStartTime";

    String END_TIME = "time";
}
