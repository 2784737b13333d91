/*
 * Lists outcomes of collector-manager and task operations, each carrying a numeric code that
 * getErrorCode returns. Success values sit at 200 to 203, request and dispatch errors in the 400s,
 * instance and task failures in the 500s, invalid parameters at 1001, collect-item matching at
 * 4000 to 4006, and internal failures from 5000 to 5005. Each number belongs to exactly one
 * constant, so a code identifies one outcome, but the constant order does not follow code order.
 */
package com.huawei.nce.tools.networkdataingestionservice.constant;

/**
 * 采集任务错误码
 *
 */
public enum EnumServiceErrorType {
    /**
     * 请求成功
     */
    COLLECTOR_MGR_NONE(200),
    /**
     * 调度失败
     */
    COLLECTOR_MGR_DISPATCH_ERROR(400),
    /**
     * 没有可用的端口
     */
    COLLECTOR_MGR_UNAVAILABLE_PORT(500),
    /**
     * 已存在相同的采集实例
     */
    COLLECTOR_MGR_SAME_TASK(501),
    /**
     * 没有在线的Agent可用
     */
    COLLECTOR_MGR_DISPATCH_ONLINE_AGENT_NOT_EXIST(401),
    /**
     * 停止全部采集任务失败
     */
    COLLECTOR_MGR_STOP_ALL_INSTANCE_ERROR(403),
    /**
     * 参数非法
     */
    INVALID_PARAM(1001),
    /**
     * 采集项匹配异常错误码起始
     */
    COLLECTITEM_MATCH_EXCEPTION_BEGIN(4000),
    /**
     * 不合法的指标
     */
    INVALID_METRIC(4001),
    /**
     * 不适配的厂商
     */
    UNADAPTED_VENDOR(4002),
    /**
     * 不适配的厂商版本
     */
    UNADAPTED_VERSION(4003),
    /**
     * 采集项匹配异常
     */
    COLLECT_ITEM_MATCH_EXCEPTION(4004),
    /**
     * 没有可用的Agent,需要重新调度
     */
    NO_AVAILABLE_AGENT(4005),
    /**
     * 缺乏可用的重新调度资源
     */
    LACK_OF_AGENT_RESOURCE(4006),
    /**
     * 没有可用的端口
     */
    NO_AVILABLE_TASK_PORT(5000),
    /**
     * 数据库异常
     */
    DB_ERROR(5001),
    /**
     * 区域冲突
     */
    REGION_CONFLICT(5002),
    /**
     * 停止实例异常
     */
    COLLECTOR_MGR_DELETEINST_ERROR(5003),
    /**
     * 创建实例异常
     */
    COLLECTOR_MGR_CREATEINST_ERROR(5004),
    /**
     * 取消订阅异常
     */
    COLLECTOR_MGR_UNSUBSCRIBE_ERROR(5005),

    //////////////
    //// task ////
    //////////////

    /**
     * 启动任务成功
     */
    TASK_START_SUCCESS(201),
    /**
     * 网元重新部署成功
     */
    TASK_ENABLENE_SUCCESS(202),
    /**
     * 网元禁用成功
     */
    TASK_DISABLE_SUCCESS(203),
    /**
     * 参数检查错误
     */
    TASK_CHECKPARAM_ERROR(402),
    /**
     * 执行采集任务失败
     */
    TASK_EXEC_TASK_NEW_FAIL(502),
    /**
     * 证书文件路径不存在
     */
    TASK_FILE_PATH_NOTEXIST(503),
    /**
     * 初始化采集任务失败
     */
    TASK_INIT_FAIL(504),
    /**
     * 加载证书失败
     */
    TASK_LOAD_CERT_FAIL(505),
    /**
     * 没有可分配端口
     */
    TASK_NOPORT_FAIL(506),
    /**
     * ip不可用
     */
    TASK_IP_INVALID(507),
    /**
     * 启动任务失败
     */
    TASK_START_FAIL(508),
    /**
     * 网元重新部署失败
     */
    TASK_ENABLENE_FAIL(509),

    /**
     * 重新调度任务正在执行
     */
    PULL_TASK_REQUEST_LIST_FULL(510),
    /**
     * 重新调度参数错误
     */
    PULL_TASK_REQUEST_PARAM_ERROR(511),
    /**
     * 重新调度Action执行报错
     */
    PULL_TASK_ACTION_RUN_ERROR(512),
    /**
     * 关闭网元失败
     */
    TASK_DISABLE_FAIL(514),

    /**
     * This lone semicolon ends the constant list so the field and constructor can follow; Java
     * accepts the trailing comma before it.
     */
    ;

    /**
     * 错误码
     */

    private int errorCode;

    /**
     * Enum constructors are implicitly private; each constant passes its code here exactly once
     * during class initialization.
     */
    EnumServiceErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored code unchanged, for example DB_ERROR gives 5001 and TASK_START_SUCCESS
     * gives 201.
     */
    public int getErrorCode() {
        return this.errorCode;
    }

}
