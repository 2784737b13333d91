/*
 * Fixed catalogue of built-in northbound errors, each constant pairing a code string with an
 * ErrorTag and an HTTP status of 400, 403, 404, 405, 409 or 500. NBIExceptionInfoMgr seeds its
 * lookup map from every constant before reading extension files. NBIException reads the three
 * values directly when it is called with a constant. INTERNAL_ERR is the value NBIException falls
 * back to for a missing context, an unknown code or an empty batch.
 */
package com.huawei.nce.nbiapisdk.exception;

import com.huawei.boff.error.nbi.ErrorTag;

/**
 * ְ Description 异常类型枚举类
 */
public enum NBIExceptionTypeEnum {
    /**
     * 对象是无效的
     */
    OBJECT_INVALID("0x00c80019", ErrorTag.invalid_value, 400),
    /**
     * 指定的实例不存在!
     */
    SPECIFIED_INSTANCE_NOT_EXIST("0x00c80040", ErrorTag.data_missing, 409),
    /**
     * 指定的对象不存在!
     */
    SPECIFIED_OBJECT_NOT_EXIST("0x00c8003e", ErrorTag.data_missing, 409),
    /**
     * 系统内部处理失败
     */
    INTERNAL_ERR("0x00c80018", ErrorTag.operation_failed, 500),
    /**
     * 对象正在使用
     */
    OBJECT_IN_USE("0x00c8001a", ErrorTag.in_use, 409),
    /**
     * 系统写数据库失败
     */
    ACCESS_DB_FAILED("0x00c80001", ErrorTag.operation_failed, 500),
    /**
     * 当前设备已存在已配置的相同的BGP特性!
     */
    CONFIG_DUPLICATE("0x00c80055", ErrorTag.invalid_value, 400),
    /**
     * 设备故障
     */
    DEVICE_IS_FAULT("0x00c80049", ErrorTag.invalid_value, 400),
    /**
     * FP操作失败
     */
    FP_CONFIG_ERROR("0x00c80022", ErrorTag.operation_failed, 500),
    /**
     * 该功能未开通
     */
    FUC_NOT_ENABLE("0x00c80056", ErrorTag.access_denied, 403),
    /**
     * 输入的参数不存在！
     */
    INVALID_VALUE_NOT_FOUND("0x00c8002e", ErrorTag.invalid_value, 404),
    /**
     * 授权节点模式校验失败
     */
    LICENSE_CHECK_FAILED("0x00c80051", ErrorTag.invalid_value, 400),
    /**
     * Licnese不足!
     */
    LICENSE_IS_INSUFFICIENT("0x00c80048", ErrorTag.invalid_value, 400),
    /**
     * 查询设备时未创建连接
     */
    NETCONF_CLIENT_DEVICE_COMMUNICATION_ERROR("0x00c8004c", ErrorTag.operation_failed,
        500),
    /**
     * 网络通信异常
     */
    NETWORK_COMMUNICATION_ABNORMAL("0x00c80053", ErrorTag.operation_failed, 500),
    /**
     * 系统忙，请稍后再试!
     */
    NON_STATUS_ABNORMAL("0x00c8004d", ErrorTag.operation_failed, 500),
    /**
     * 请求超时
     */
    OPENFLOW_CONNECT_TIMEOUT("0x00c8004b", ErrorTag.operation_failed, 500),
    /**
     * 操作相互冲突
     */
    OPERATION_CONFLICT("0x00c80052", ErrorTag.operation_failed, 500),
    /**
     * 此光口服务无需关联交叉对象
     */
    PARA_IS_NOT_NULL("0x00c80046", ErrorTag.invalid_value, 400),
    /**
     * 非状态同步中的异常，通用提示：查询失败，连接设备异常!
     */
    QUERY_FROM_DEVICE_FAILED("0x00c8004a", ErrorTag.operation_failed, 500),
    /**
     * 查询设备时非状态同步中的异常，通用提示：系统忙，请稍后再试!
     */
    RETRY_OPERATION("0x00c8004e", ErrorTag.operation_failed, 500),
    /**
     * 请输入正确的邮箱地址!
     */
    VALIDATOR_EMAILSERVER_NOT_EXIST("0x00c80054", ErrorTag.invalid_value, 400),
    /**
     * 低权限用户无法修改高权限用户信息!
     */
    VALIDATOR_NOPERMISSION("0x00c80050", ErrorTag.invalid_value, 400),
    /**
     * 请输入正确的短信服务信息！
     */
    VALIDATOR_SMSSERVER_NOT_EXIST("0x00c80057", ErrorTag.invalid_value, 400),
    /**
     * 数据已存在！
     */
    OBJECT_EXIST("0x00c80005", ErrorTag.data_exists, 409),
    /**
     * 输入的参数无效！
     */
    INPUT_PARA_INVALID("0x00c80035", ErrorTag.invalid_value, 400),
    /**
     * 输入参数不能为空!
     */
    PARA_IS_NULL("0x00c8000d", ErrorTag.invalid_value, 400),
    /**
     * 设备不在线
     */
    DEVICE_IS_NOT_ONLINE("0x00c8003d", ErrorTag.operation_failed, 500),
    /**
     * 输入的参数超出范围！
     */
    PARA_RANGE_ERROR("0x00c80036", ErrorTag.invalid_value, 400),
    /**
     * 系统内部处理失败
     */
    OPERATION_FAILED("0x00c80029", ErrorTag.operation_failed, 500),
    /**
     * 操作不支持
     */
    UNSUPPORT_OPERATION("0x00c80037", ErrorTag.operation_not_supported, 405),
    /**
     * 无效的请求参数!
     */
    PARA_INVALID("0x00c8000c", ErrorTag.invalid_value, 400),
    /**
     * 通道超时
     */
    EXCEPTION_TIMEOUT("0x00c80025", ErrorTag.operation_failed, 500),
    /**
     * 数据不存在，请确认该记录是否已删除
     */
    DATA_NOT_EXIST("0x00c80014", ErrorTag.data_missing, 409),
    /**
     * 操作后超过最大设备数量限制
     */
    NUMBER_OF_OPERATING_OBJECTS_EXCEEDS_SPECIFICATION("0x00c80061", ErrorTag.bad_element,
            400),
    /**
     * 超过最大任务数
     */
    EXCEED_MAX_TASKS("0x00c80023", ErrorTag.resource_denied, 409);

    /**
     * 错误码的值，该值全局唯一
     */
    private String errorCode;

    /**
     * HTTP请求返回码
     */
    private int statusCode;

    /**
     * 错误码的描述
     */
    private String errorTag;

    /**
     * 构造函数
     *
     * @param theErrorCode String
     * @param theErrorTag ErrorTag
     * @param theStatusCode int
     */
    NBIExceptionTypeEnum(String theErrorCode, ErrorTag theErrorTag, int theStatusCode) {
        // The code is the key of the NBIExceptionInfoMgr map. An extension file entry with the
        // same code replaces this constant's info in that map, but the overloads that take the
        // constant directly still use the values stored here.
        this.errorCode = theErrorCode;
        // The ErrorTag is turned into a string once here, because NBIExceptionInfo and the builder
        // calls in NBIException carry the tag as a String.
        this.errorTag = theErrorTag.toString();
        // Stored as a primitive int; NBIExceptionInfoMgr boxes it into the Integer field of
        // NBIExceptionInfo, and NBIException unboxes it again with intValue.
        this.statusCode = theStatusCode;
    }

    /**
     * 获取 errorCode
     *
     * @return errorCode
     */
    public String getErrorCode() {
        // Used both as the map key and as the error code placed in the built exception.
        return errorCode;
    }

    /**
     * 获取 statusCode
     *
     * @return statusCode
     */
    public int getStatusCode() {
        // Sent as the HTTP status of the response unless a batch with mixed codes forces it to
        // 400.
        return statusCode;
    }

    /**
     * 获取 errorTag
     *
     * @return errorTag
     */
    public String getErrorTag() {
        // Returns the tag in its string form, as produced by the ErrorTag's toString.
        return errorTag;
    }

}
