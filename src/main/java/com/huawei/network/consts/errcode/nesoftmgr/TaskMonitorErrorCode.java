package com.huawei.network.consts.errcode.nesoftmgr;

/**
 * 任务监控对外提供的错误码
 */
public interface TaskMonitorErrorCode {
    /**
     * 服务器异常
     */
    int SERVER_EXCEPTION = 989860875;

    /**
     * 查询进度顶层任务失败
     */
    int QUERY_DCTASK_FAILED = 989860876;

    /**
     * 请求参数错误
     */
    int REQUEST_MESSAGE_ERROR = 989860877;

    /**
     * 轮询任务失败
     */
    int POLLING_FAILURE_ERROR = 989860878;

    /**
     * 没有权限查询任务
     */
    int NO_TASKMONITOR_RIGHT = 989860879;

    /**
     * 轮询解析校验信息
     */
    int GET_PROCESSINFO_ERROR = 989860894;
}
