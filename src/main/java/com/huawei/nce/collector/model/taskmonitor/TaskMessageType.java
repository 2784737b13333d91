/*
 * Lists the kinds of task message. Under Jackson's default enum handling, the constant names are
 * the JSON values, so renaming a constant changes the wire format.
 */
package com.huawei.nce.collector.model.taskmonitor;

public enum TaskMessageType {
    HEARTBEAT,
    TASK_DESCRIPTION,
    TASK_METRIC,
    TASK_RESOURCE,
    WHITE_LIST,
    TASK_NOTICE,
    SNMP_INSTANCE_DELEVER,
    NETCONF_INSTANCE_DELEVER,
    MAINT_SWITCH,
    NE_RESOURCE,
    TASK_NE_ADD,
    TASK_NE_DEL,
    PACKET_STATISTIC,
    TRAFFIC_LIMIT_POLICY,
    REQUEST_STATUS_REPORT,
    DYNAMIC_PLUGIN_INSTANCE_DELIVERY,
    CLOUDRRM_WLAN_OPTIMIZATION,
    KPIFILE_INSTANCE_DELIVERY
}
