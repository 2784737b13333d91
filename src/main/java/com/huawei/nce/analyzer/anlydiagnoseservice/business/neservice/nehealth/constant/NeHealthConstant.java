/*
 * Shared string keys, names and numeric values used across the NE health feature: JSON and map
 * field names for KPI records, domain type values, a message topic, event names and time and
 * query-period numbers. The class holds only static constants and cannot be instantiated.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.constant;

public final class NeHealthConstant {
    /**
     * REST path of the query engine's SQL endpoint.
     */
    public static final String ODAE_DRUID_PATH = "/rest/odae/v1/queryengine/query/sql";

    /**
     * Domain type values; "IP" is the default one.
     */
    public static final String DEFAULT_DOMAIN_TYPE = "IP";

    public static final String PTN_DOMAIN_TYPE = "PTN";

    /**
     * Topic name for NE health fault KPI data.
     */
    public static final String TOPIC_NE_HEALTH_FAULT_KPI = "topic_data_res_nehealth_fault_kpi";

    public static final String NE_HEALTH_ALARM_ID = "2616176";

    public static final String STATE_ABNORMAL = "State_ABNORMAL";

    public static final String STATE_ABNORMAL_DURATION = "State_ABNORMALX_DURATION";

    public static final String STATE_NORMAL_DURATION = "State_NORMALX_DURATION";

    public static final int OBJECT_RULE_NAME_LEN = 2;

    public static final long INVALID_TIME = -1879048191L;

    public static final String EQUAL_SIGN = "=";

    /**
     * Property keys in English and Chinese, each with a leading space and a trailing "=" so a
     * value can follow directly.
     */
    public static final String PROPERTY_CLASS_KEY_EN = " ForwardingChipInfo=";

    public static final String PROPERTY_CLASS_KEY_CN = " 转发芯片信息=";

    public static final String DEFAULT_INTERFACE_NUM = "0";

    public static final String EMPTY_CONNECTOR = " ";

    /**
     * Chassis and slot labels end in a space so a number can be appended, e.g. "Slot " + 3 gives
     * "Slot 3".
     */
    public static final String DEVICE_CHASSIS = "Chassis ";

    public static final String DEVICE_SLOT = "Slot ";

    public static final String UNDERLINE = "_";

    /**
     * Field names used as keys in KPI records and maps.
     */
    public static final String MODULE_ID_KEY = "moduleId";

    public static final String KPI_ID_KEY = "kpiId";

    public static final String KPI_OBJECT_ID_KEY = "kpiObjectId";

    public static final String INDICATOR_ID = "indicatorId";

    public static final String INDICATOR_VALUE = "indicatorValue";

    public static final String SLOT_ID = "slotId";

    public static final String PERIOD = "period";

    public static final String KPI_CHASSIS_KEY = "chassis";

    public static final String KPI_SLOT_KEY = "slot";

    public static final String KPI_MONITOR_ITEM = "monitorItem";

    public static final String KPI_MONITOR_FAMILY = "monitorFamily";

    public static final String KPI_SUB_MONITOR_ITEM = "subMonitorItem";

    public static final String KPI_OCCUR_TIME = "occurTime";

    public static final String KPI_CLEAR_TIME = "clearTime";

    public static final String KPI_REGION_NAME1 = "regionName1";

    public static final String KPI_REGION_NAME2 = "regionName2";

    public static final String KPI_REGION_NAME3 = "regionName3";

    /**
     * KPI_DEVICE_ID and DEVICE_ID hold the same key "deviceId".
     */
    public static final String KPI_DEVICE_ID = "deviceId";

    public static final String KPI_DEVICE_IP = "deviceIp";

    public static final String KPI_OBJECT_NAME = "kpiObjectName";

    public static final String KPI_STATUS = "status";

    public static final String KPI_NAME = "kpiName";

    public static final String KPI_FAULT_OBJECT = "faultObject";

    public static final String KPI_DETAIL_INFO = "detailInfo";

    public static final String DEVICE_NAME = "deviceName";

    public static final String DEVICE_ID = "deviceId";

    public static final String COUNT = "count";

    /**
     * 24 * 60 * 60 is 86,400 as an int, and multiplying by 1000L makes the product a long:
     * 86,400,000.
     */
    public static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Query period counts of one, eight and seven.
     */
    public static final int QUERY_PERIOD_ONE = 1;

    public static final int QUERY_PERIOD_EIGHT = 8;

    public static final int QUERY_PERIOD_SEVEN = 7;

    public static final String FOURTH_CLASSES = "fourthClasses";

    /**
     * 事件id
     */
    public static final String ID = "id";

    /**
     * csn事件id
     */
    public static final String EVENT_ID = "eventId";

    /**
     * 优先级
     */
    public static final String PRIORITY = "priority";

    // nehealth 告警csn name
    public static final String KPI_CSN_NAME = "NeHealthKpi";

    public static final String RISK_PREDICT_CSN_NAME = "RiskPredict";

    public static final String NE5000E = "NE5000E";

    /**
     * Only constants, so instances are not allowed.
     */
    private NeHealthConstant() {
    }
}
