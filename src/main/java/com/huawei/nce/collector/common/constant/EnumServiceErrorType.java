/*
 * Gives every service result an int code and converts connector error codes into these results.
 * fromCode searches the constants by value and falls back to UNKNOWN. Two static maps, filled once
 * when the class loads, send six EnumConnectorErrorCode codes to detailed enable or disable
 * failure constants. The two trans methods read these maps, and any connector code the maps don't
 * hold gives the generic TASK_ENABLENE_FAIL or TASK_DISABLE_FAIL.
 */
package com.huawei.nce.collector.common.constant;

import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码类型枚举
 */
public enum EnumServiceErrorType {
    /**
     * fromCode returns the first constant whose code matches, in declaration order. Every code
     * below must therefore stay unique, or the later duplicate can never be found by code.
     */
    COLLECTOR_MGR_NONE(200), // 没错误码


    COLLECTOR_MGR_DISPATCH_ERROR(400), // 任务调度结果未返回
    COLLECTOR_MGR_UNAVAILABLE_PORT(500), // 采集器管理器无可用端口
    COLLECTOR_MGR_SAME_TASK(501), // 采集器管理器已经存在同样的任务
    COLLECTOR_MGR_DISPATCH_ONLINE_AGENT_NOT_EXIST(401), // 采集管理器调度任务时在线agent不存在
    COLLECTOR_MGR_STOP_ALL_INSTANCE_ERROR(403), //关闭所有采集实例出现错误
    INVALID_PARAM(1001), // 参数不合法
    /* 任务分发错误码 4000~4999 */
    COLLECTITEM_MATCH_EXCEPTION_BEGIN(4000), // 多详细项方案错误码
    /**
     * The codes in this group run from 4001 up. The group marker above holds 4000 itself.
     */
    INVALID_METRIC(4001), //非法MO
    UNADAPTED_VENDOR(4002),  //不支持厂商
    UNADAPTED_VERSION(4003),  //不支持版本
    COLLECT_ITEM_MATCH_EXCEPTION(4004),  //采集项匹配错误
    NO_AVAILABLE_AGENT(4005),  //采集器不可用
    LACK_OF_AGENT_RESOURCE(4006),  //agent资源不足

    /* PULL TASK错误码 5000~5999 */
    NO_AVILABLE_TASK_PORT(5000),  // 无可用端口
    DB_ERROR(5001),  // 与DB操作有关的错误
    REGION_CONFLICT(5002),  // 允许执行任务的网络区域发生冲突
    COLLECTOR_MGR_DELETEINST_ERROR(5003), // 采集管理器删除采集实例出现错误
    COLLECTOR_MGR_CREATEINST_ERROR(5004), // 采集管理器创建采集实例出现错误
    COLLECTOR_MGR_UNSUBSCRIBE_ERROR(5005), // 采集管理器取消订阅的出现错误


    /* 采集任务错误码 */
    TASK_START_SUCCESS(201), // 启动采集任务操作成功
    TASK_ENABLENE_SUCCESS(202), // enableNe操作成功
    TASK_DISABLE_SUCCESS(203), // 终止采集任务操作成功
    TASK_CHECKPARAM_ERROR(402), // 请求参数错误
    TASK_EXEC_TASK_NEW_FAIL(502),  // 任务执行器创建失败
    TASK_FILE_PATH_NOTEXIST(503), // 配置文件未找到
    TASK_INIT_FAIL(504),  // 初始化插件执行器失败
    TASK_LOAD_CERT_FAIL(505),  // 证书加载失败
    TASK_NOPORT_FAIL(506),  // 没有可用端口
    TASK_IP_INVALID(507),  // IP地址不可达
    TASK_START_FAIL(508),  // 启动采集任务失败
    TASK_ENABLENE_FAIL(509),  // enableNE失败
    /**
     * Detailed enable failures are six-digit codes that begin with 509, the generic
     * TASK_ENABLENE_FAIL code. They end in the same three digits as the matching disable constant,
     * so 509104 pairs with 514104.
     */
    TASK_ENABLENE_FAIL_CONNECT_PARAM_EMPTY(509104), // 连接参数存在空值
    TASK_ENABLENE_FAIL_USERNAME_OR_PWD_ERROR(509105), // 用户名或密码错误
    TASK_ENABLENE_FAIL_SSL_HANDSHAKE_ERROR(509106), // SSL协议握手失败
    TASK_ENABLENE_FAIL_NSERR_SM_ACCOUNTS_DISABLED(509112), // 该用户账户被禁用
    TASK_ENABLENE_FAIL_FINGERPRINT_VERIFY_FAIL(509113), // 证书指纹校验不通过
    /**
     * This constant is declared last of its group but has the lowest code. Order has no effect on
     * lookup, because fromCode and the maps match by value.
     */
    TASK_ENABLENE_FAIL_CONNECT_FAIL(509103), // 连接网元失败

    /**
     * The 5092xx constants are not in ENABLE_ERRORCODE_MAP. transEnableEnumFromConnectorError
     * never returns them, so they are reached only through fromCode or direct use.
     */
    TASK_ENABLENE_FAIL_NE_SYSTEM_BUSY(509201), // 网元系统繁忙
    TASK_ENABLENE_FAIL_NE_TELEMETRY_DISABLE(509202), // 网元遥测功能未打开
    TASK_ENABLENE_FAIL_NE_DESTINATION_UP_LIMIT(509203), // 网元目的组超过上限
    TASK_ENABLENE_FAIL_NE_SUBSCRIPTION_UP_LIMIT(509204), // 网元订阅超过上限
    TASK_ENABLENE_FAIL_NE_UNSUPPORT_XPATH(509205), // 网元不支持Xpath格式
    PULL_TASK_REQUEST_LIST_FULL(510),  // 请求存在任务列表为满，请稍后重试
    PULL_TASK_REQUEST_PARAM_ERROR(511),  // 请求参数错误
    PULL_TASK_ACTION_RUN_ERROR(512),  // 请求执行实际操作时出现错误
    TASK_DISABLE_FAIL(514),  // disableNE 失败
    TASK_DISABLE_FAIL_CONNECT_PARAM_EMPTY(514104), // 连接参数存在空值
    TASK_DISABLE_FAIL_USERNAME_OR_PWD_ERROR(514105), // 用户名或密码错误
    TASK_DISABLE_FAIL_SSL_HANDSHAKE_ERROR(514106), // SSL协议握手失败
    TASK_DISABLE_FAIL_NSERR_SM_ACCOUNTS_DISABLED(514112), // 该用户账户被禁用
    TASK_DISABLE_FAIL_FINGERPRINT_VERIFY_FAIL(514113), // 证书指纹校验不通过
    TASK_DISABLE_FAIL_CONNECT_FAIL(514103), // 连接网元失败

    /**
     * Like the 5092xx enable codes, these 5142xx constants are absent from DISABLE_ERRORCODE_MAP.
     * transDisableEnumFromConnectorError never returns them.
     */
    TASK_DISABLE_FAIL_NE_SYSTEM_BUSY(514201), // 网元系统繁忙
    TASK_DISABLE_FAIL_NE_TELEMETRY_DISABLE(514202), // 网元遥测功能未打开
    TASK_DISABLE_FAIL_NE_DESTINATION_UP_LIMIT(514203), // 网元目的组超过上限
    TASK_DISABLE_FAIL_NE_SUBSCRIPTION_UP_LIMIT(514204), // 网元订阅超过上限
    TASK_DISABLE_FAIL_NE_UNSUPPORT_XPATH(514205), // 网元不支持Xpath格式
    /**
     * UNKNOWN is the fallback that fromCode returns for any code no constant declares.
     */
    UNKNOWN(999);

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * enable错误码的map，错误码和错误枚举
     */
    private static final Map<Integer, EnumServiceErrorType> ENABLE_ERRORCODE_MAP = new HashMap<>();

    /**
     * disable错误码的map，错误码和错误枚举
     */
    private static final Map<Integer, EnumServiceErrorType> DISABLE_ERRORCODE_MAP = new HashMap<>();

    static {
        // A static block in an enum runs after all constants are built, so the values put here are
        // never null. If two connector codes were equal, the later put would overwrite the earlier
        // one.
        ENABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.CONNECT_FAIL.getCode(), TASK_ENABLENE_FAIL_CONNECT_FAIL);
        ENABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode(),
                TASK_ENABLENE_FAIL_CONNECT_PARAM_EMPTY);
        ENABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR.getCode(),
                TASK_ENABLENE_FAIL_USERNAME_OR_PWD_ERROR);
        ENABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.NSERR_SM_ACCOUNTS_DISABLED.getCode(),
                TASK_ENABLENE_FAIL_NSERR_SM_ACCOUNTS_DISABLED);
        ENABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.SSL_HANDSHAKE_ERROR.getCode(),
                TASK_ENABLENE_FAIL_SSL_HANDSHAKE_ERROR);
        ENABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.FINGERPRINT_VERIFY_FAIL.getCode(),
                TASK_ENABLENE_FAIL_FINGERPRINT_VERIFY_FAIL);

        // The disable map uses the same six connector codes as the enable map. Each code points to
        // the TASK_DISABLE_FAIL_ counterpart.
        DISABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.CONNECT_FAIL.getCode(), TASK_DISABLE_FAIL_CONNECT_FAIL);
        DISABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode(),
                TASK_DISABLE_FAIL_CONNECT_PARAM_EMPTY);
        DISABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR.getCode(),
                TASK_DISABLE_FAIL_USERNAME_OR_PWD_ERROR);
        DISABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.NSERR_SM_ACCOUNTS_DISABLED.getCode(),
                TASK_DISABLE_FAIL_NSERR_SM_ACCOUNTS_DISABLED);
        DISABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.SSL_HANDSHAKE_ERROR.getCode(),
                TASK_DISABLE_FAIL_SSL_HANDSHAKE_ERROR);
        DISABLE_ERRORCODE_MAP.put(EnumConnectorErrorCode.FINGERPRINT_VERIFY_FAIL.getCode(),
                TASK_DISABLE_FAIL_FINGERPRINT_VERIFY_FAIL);
    }

    /**
     * 根据code确定自己的错误枚举
     *
     * @param code int code
     * @return 自己的枚举
     */
    public static EnumServiceErrorType fromCode(int code) {
        // The search is linear over the constants and stops at the first match. For example,
        // 509105 gives TASK_ENABLENE_FAIL_USERNAME_OR_PWD_ERROR and 514113 gives
        // TASK_DISABLE_FAIL_FINGERPRINT_VERIFY_FAIL.
        for (EnumServiceErrorType errorCode : EnumServiceErrorType.values()) {
            if (errorCode.getErrorCode() == code) {
                return errorCode;
            }
        }
        // Any code no constant declares ends here, for example 12345 or 0.
        return UNKNOWN;
    }

    /**
     * 实现enable采集任务错误码从采集器到本服务的转换
     *
     * @param connectorErrorCode 采集器错误码
     * @return 本服务的错误码
     */
    public static EnumServiceErrorType transEnableEnumFromConnectorError(int connectorErrorCode) {
        // This is the default for any connector code outside the six map keys. A code the map
        // doesn't hold returns TASK_ENABLENE_FAIL, whose code is 509.
        EnumServiceErrorType errorEnum = TASK_ENABLENE_FAIL;
        // The maps are written only in the static block. Every value put there is non-null, so get
        // after containsKey never yields null.
        if (ENABLE_ERRORCODE_MAP.containsKey(connectorErrorCode)) {
            errorEnum = ENABLE_ERRORCODE_MAP.get(connectorErrorCode);
        }
        return errorEnum;
    }

    /**
     * 实现disable采集任务错误码从采集器到本服务的转换
     *
     * @param connectorErrorCode 采集器错误码
     * @return 本服务的错误码
     */
    public static EnumServiceErrorType transDisableEnumFromConnectorError(int connectorErrorCode) {
        // This is the default for any connector code outside the six keys of
        // DISABLE_ERRORCODE_MAP. Such a code returns TASK_DISABLE_FAIL, whose code is 514.
        EnumServiceErrorType errorEnum = TASK_DISABLE_FAIL;
        if (DISABLE_ERRORCODE_MAP.containsKey(connectorErrorCode)) {
            errorEnum = DISABLE_ERRORCODE_MAP.get(connectorErrorCode);
        }
        return errorEnum;
    }

    /**
     * The code is set only here and has no setter, so it is fixed for each constant.
     */
    EnumServiceErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * This is the value fromCode compares against.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
