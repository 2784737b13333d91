/*
 * Names the strings taskStartTime, time, neID and deviceIP.
 */
package com.huawei.nce.util;

public interface XMLConstant {
    String START_TIME="taskStartTime";
    String END_TIME="time";
    String NEID="neID";
    String NEIP="deviceIP";
}
