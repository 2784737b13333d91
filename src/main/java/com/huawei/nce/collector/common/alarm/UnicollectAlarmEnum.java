/*
 * Catalogues the northbound alarms the collector can raise, binding each constant to a fixed
 * display name, an AlarmSeverityEnum level and the AffectedServiceEnum module it concerns. The
 * constructor sets the three values once, and they are only read through getters, so a constant's
 * attributes do not change at runtime. getAlarmByAlarmEnumName turns an external string back into
 * a constant by matching the constant's Java name, not its display name. It reports no match as an
 * empty Optional instead of throwing, as valueOf would.
 */
package com.huawei.nce.collector.common.alarm;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * 北向告警列表
 */
public enum UnicollectAlarmEnum {
    /**
     * 设备证书即将过期
     */
    CERT_WILL_BE_OVERDUE_ALARM("Device Certificate Is About to Expire", AlarmSeverityEnum.MINOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 自动任务启动失败
     */
    CREATE_TASK_FAILED_ALARM("Automatic Task Startup Failed ", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 采集项不支持
     */
    COLLECT_ITEM_MATCH_EXCEPTION_ALARM("Unsupported Collection Item", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 设备版本不支持
     */
    UNADAPTED_VERSION_ALARM("Unsupported Device Version", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 无可用采集服务器
     */
    NO_AVAILABLE_AGENT_ALARM("No Collection Agent Is Available", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 创建采集实例失败
     */
    COLLECTOR_MGR_CREATEINST_ERROR_ALARM("Failed to Create the Collection Instance", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 采集服务器过载
     */
    LACK_OF_AGENT_RESOURCE_ALARM("Overloaded Agent Server", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 无可用采集任务服务端口
     */
    NO_AVILABLE_TASK_PORT_ALARM("No Collection Task Service Port Is Available", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 数据库操作失败
     */
    DB_ERROR_ALARM("Operations on the Database Failed", AlarmSeverityEnum.CRITICAL,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 区域冲突
     */
    REGION_CONFLICT_ALARM("Area Conflict", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 任务分发失败
     */
    COLLECTOR_MGR_DISPATCH_ERROR_ALARM("Failed to Distribute a Task", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * 删除采集实例失败
     */
    COLLECTOR_MGR_DELETEINST_ERROR_ALARM("Failed to Delete a Collection Instance", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_MANAGER_SERVICE),

    /**
     * Bulk请求被中断
     */
    EXECUTE_BULK_REQUEST_INTERRUPTED_ALARM("Interrupted Bulk Request", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 执行Bulk请求失败
     */
    EXECUTE_BULK_REQUEST_FAILED_ALARM("Failed to Execute the Bulk Request", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * SNMP采集参数无效
     */
    INVALID_SNMP_PARAM_ALARM("Invalid SNMP Collection Parameters", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 撤销订阅参数无效
     */
    INVALID_CANCEL_SUBSCRIPTION_PARAM_ALARM("Invalid Subscription Cancellation Parameters", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 订阅参数无效
     */
    INVALID_SUBSCRIPTION_PARAM_ALARM("Invalid Subscription Parameters", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * NetConf请求超时
     */
    NETCONF_REQUEST_TIMEOUT_ALARM("NetConf Request Timeout", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * NetConf订阅失败
     */
    NETCONF_SUBSCRIPTION_FAILED_ALARM("NetConf Subscription Failed", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 停止采集任务失败
     */
    STOP_TASK_FAILED_ALARM("Failed to Stop a Collection Task", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 创建采集任务失败
     */
    START_TASK_FAILED_ALARM("Failed to Create a Collection Task", AlarmSeverityEnum.CRITICAL,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * ping参数无效
     */
    INVALID_PING_PARAM_ALARM("Invalid Ping Parameters", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * LVS注册IP和端口失败
     */
    FAILED_TO_REGISTER_LVS_IP_AND_PORT_ALARM("Failed to Register with the LVS IP Port", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE),

    /**
     * 与设备断开连接
     */
    DISCONNECT_FROM_DEVICE_ALARM("Disconnected from the Device", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_PLUGIN_INSTANCE_CBB),

    /**
     * 发送给ODAE失败
     */
    FAILED_TO_SEND_DATA_TO_ODAE_ALARM("Failed to Send Data to the ODAE", AlarmSeverityEnum.MAJOR,
        AffectedServiceEnum.UNI_COLLECT_PLUGIN_INSTANCE_CBB),

    /**
     * 接收的数据与采集任务不匹配
     */
    RECEIVED_DATA_DOES_NOT_MATCH_TASK_ALARM("Mismatching Between the Received Data and Collection Task",
        AlarmSeverityEnum.MAJOR, AffectedServiceEnum.UNI_COLLECT_PLUGIN_INSTANCE_CBB),

    /**
     * UDP接收插件启动失败
     */
    START_UDP_RECEIVER_FAILED_ALARM("Failed to Start the UDP Receiving Plug-in", AlarmSeverityEnum.CRITICAL,
        AffectedServiceEnum.UNI_COLLECT_PLUGIN_INSTANCE_CBB),

    /**
     * 数据解析错误
     */
    DATA_PARSING_ERROR_ALARM("Data Parsing Error", AlarmSeverityEnum.CRITICAL,
        AffectedServiceEnum.UNI_COLLECT_PLUGIN_FRAMEWORK_CBB),

    /**
     * 通道已满
     */
    CHANNEL_FULL_ALARM("Channel Is Full", AlarmSeverityEnum.CRITICAL,
        AffectedServiceEnum.UNI_COLLECT_PLUGIN_FRAMEWORK_CBB),

    /**
     * 任务参数错误
     */
    INVALID_TASK_PARAM_ALARM("Invalid Task Parameters", AlarmSeverityEnum.CRITICAL,
        AffectedServiceEnum.UNI_COLLECT_AGENT_SERVICE);

    /**
     * 告警对应的业务服务
     */
    private AffectedServiceEnum affectedService;

    /**
     * 告警等级
     */
    private AlarmSeverityEnum severity;

    /**
     * English display name of the alarm, for example "Channel Is Full" for CHANNEL_FULL_ALARM; it
     * is separate from name(), which lookups use.
     */
    private String alarmName;

    /**
     * Called once per constant at class load; the argument order is display name, severity, then
     * affected service, matching each constant's declaration.
     */
    UnicollectAlarmEnum(String alarmName, AlarmSeverityEnum severity, AffectedServiceEnum affectedService) {
        this.alarmName = alarmName;
        this.severity = severity;
        this.affectedService = affectedService;
    }

    /**
     * 根据告警枚举名称，获取对应告警的枚举
     *
     * @param alarmEnumName 告警枚举名称
     * @return 对应的告警枚举
     */
    public static Optional<UnicollectAlarmEnum> getAlarmByAlarmEnumName(String alarmEnumName) {
        // Linear scan over the 30 constants; values() returns a fresh array copy on each call.
        for (UnicollectAlarmEnum alarmEnum : values()) {
            // StringUtils.equals is null-safe and case-sensitive: "DB_ERROR_ALARM" returns
            // DB_ERROR_ALARM, while null, "db_error_alarm" or the display name "Operations on the
            // Database Failed" never match.
            if (StringUtils.equals(alarmEnum.name(), alarmEnumName)) {
                return Optional.of(alarmEnum);
            }
        }

        // Reached for null, blank or unknown names; callers must check the Optional rather than
        // expect an exception.
        return Optional.empty();
    }

    /**
     * Module the alarm is attributed to; for example DB_ERROR_ALARM reports
     * UNI_COLLECT_MANAGER_SERVICE.
     */
    public AffectedServiceEnum getAffectedService() {
        return affectedService;
    }

    /**
     * Fixed severity per alarm; for example CHANNEL_FULL_ALARM is CRITICAL and
     * NETCONF_REQUEST_TIMEOUT_ALARM is MAJOR.
     */
    public AlarmSeverityEnum getSeverity() {
        return severity;
    }

    /**
     * Returns the display text, which differs from name(), so it cannot be passed back into
     * getAlarmByAlarmEnumName.
     */
    public String getAlarmName() {
        return alarmName;
    }
}
