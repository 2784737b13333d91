/*
 * Receives the outcome of an auto-monitor deploy, keyed by its operation status.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.Map;

/**
 * 自动监控任务结果通知的接口
 *
 */
public interface AutoMonitorCallBack {

    void getResult(Map<EnumOperStatus, AutoMonitorInstance> flowsMap);
}
