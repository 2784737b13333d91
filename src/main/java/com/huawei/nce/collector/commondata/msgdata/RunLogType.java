/*
 * Categories for a collection run's log entry: normal completion or one of several failure kinds.
 */
package com.huawei.nce.collector.commondata.msgdata;

/**
 * 日志错误类型
 */
public enum RunLogType {
    NORMAL,
    NET_CONNECT_ERROR,
    USER_AUTHENTICATED_ERROR,
    COMMAND_SEND_ERROR,
    DATA_SAVED_ERROR,
    SCRIPT_RUN_ERROR,
    UNSUPPORT_PRODUCT_VERSION_ERROR,
    FETCH_PRE_ACTIONS_FAILED
}
