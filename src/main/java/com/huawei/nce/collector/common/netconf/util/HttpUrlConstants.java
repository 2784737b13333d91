/*
 * Holds the REST path used to report results of persistent telemetry collection tasks.
 */
package com.huawei.nce.collector.common.netconf.util;

/**
 * http接口URL定义
 */
public final class HttpUrlConstants {
    /**
     * 常驻网元任务执行结果上报URI
     */
    public static final String TASK_NETCONF_OPER_RESULT = "/rest/unicollectmanagerservice/v1"
            + "/collect/telemetry/persistent/instance";


    private HttpUrlConstants() {
    }
}
