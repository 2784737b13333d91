/*
 * Shared constants for the SNMP collector. Response codes 0x01 to 0x05 are held as ints, while
 * codes "6" to "8" are held as strings, so each must be compared in its own type. Thread names
 * cover task, read and write threads for the SNMP, blocking SNMP, alarm and callback channels,
 * plus a heartbeat thread. Bracketed registration message prefixes, pool figures (core 4, maximum
 * 8, queue 1024), a wait time, a check cycle, the heartbeat message, the UTF-8 charset name and
 * map key names such as resID, feature and sessionID complete the set.
 */
package com.huawei.nce.collector.snmp.util;

/**
 * 该类包含常量
 */
public final class Constants {

    /**
     * RESPONES_ERROR_CODE
     */
    public static final int RESPONES_ERROR_CODE = 0x01;

    /**
     * RESPONES_ERR_ALREADY_EXIST
     */
    public static final int RESPONES_ERR_ALREADY_EXIST = 0x02;

    /**
     * RESPONES_ERR_NOT_EXIST
     */
    public static final int RESPONES_ERR_NOT_EXIST = 0x03;

    /**
     * RESPONES_ERR_CONTION
     */
    public static final int RESPONES_ERR_CONTION = 0x04;

    /**
     * RESPONES_ERR_NOT_PERMMIT
     */
    public static final int RESPONES_ERR_NOT_PERMMIT = 0x05;

    /**
     * RESPONES_ERR_INVALID_PARAM
     */
    public static final String RESPONES_ERR_INVALID_PARAM = "6";

    /**
     * RESPONES_EXECUTION_FAILED
     */
    public static final String RESPONES_EXECUTION_FAILED = "7";

    /**
     * RESPONSE_TIMEOUT
     */
    public static final String RESPONSE_TIMEOUT = "8";

    /**
     * SNMP_TASK_THREAD_NAME
     */
    public static final String SNMP_TASK_THREAD_NAME = "Net-Socket-Snmp-Task-Thread";

    /**
     * SNMP_READ_THREAD_NAME
     */
    public static final String SNMP_READ_THREAD_NAME = "Net-Socket-Snmp-Read-Thread";

    /**
     * SNMP_WRITE_THREAD_NAME
     */
    public static final String SNMP_WRITE_THREAD_NAME = "Net-Socket-Snmp-Write-Thread";

    /**
     * SNMP_BLOCK_TASK_THREAD_NAME
     */
    public static final String SNMP_BLOCK_TASK_THREAD_NAME = "Net-Socket-Snmp-Block-Task-Thread";

    /**
     * SNMP_BLOCK_READ_THREAD_NAME
     */
    public static final String SNMP_BLOCK_READ_THREAD_NAME = "Net-Socket-Snmp-Block-Read-Thread";

    /**
     * SNMP_BLOCK_WRITE_THREAD_NAME
     */
    public static final String SNMP_BLOCK_WRITE_THREAD_NAME = "Net-Socket-Snmp-Block-Write-Thread";

    /**
     * ALARM_TASK_THREAD_NAME
     */
    public static final String ALARM_TASK_THREAD_NAME = "Net-Socket-Alarm-Task-Thread";

    /**
     * ALARM_READ_THREAD_NAME
     */
    public static final String ALARM_READ_THREAD_NAME = "Net-Socket-Alarm-Read-Thread";

    /**
     * ALARM_WRITE_THREAD_NAME
     */
    public static final String ALARM_WRITE_THREAD_NAME = "Net-Socket-Alarm-Write-Thread";

    /**
     * SNMP_CALLBACK_TASK_THREAD_NAME
     */
    public static final String SNMP_CALLBACK_TASK_THREAD_NAME = "Net-Socket-Snmp-Callback-Task-Thread";

    /**
     * SNMP_CALLBACK_READ_THREAD_NAME
     */
    public static final String SNMP_CALLBACK_READ_THREAD_NAME = "Net-Socket-Snmp-Callback-Read-Thread";

    /**
     * SNMP_CALLBACK_WRITE_THREAD_NAME
     */
    public static final String SNMP_CALLBACK_WRITE_THREAD_NAME = "Net-Socket-Snmp-Callback-Write-Thread";

    /**
     * INIT_SNMP_REGISTER_MSG
     */
    public static final String INIT_SNMP_REGISTER_MSG = "[init][snmp]";

    /**
     * INIT_SNMP_BLOCK_REGISTER_MSG
     */
    public static final String INIT_SNMP_BLOCK_REGISTER_MSG = "[init][snmp][block]";

    /**
     * INIT_PING_REGISTER_MSG
     */
    public static final String INIT_PING_REGISTER_MSG = "[init][ping]";

    /**
     * INIT_RESPONSE_PRIFIX
     */
    public static final String INIT_RESPONSE_PRIFIX = "[init]";

    /**
     * ALARM_MSG
     */
    public static final String ALARM_MSG = "[init][alarm]";

    /**
     * ASYNCRESULT_MSG
     */
    public static final String ASYNCRESULT_MSG = "[init][asyncresult]";

    /**
     * THREAD_CORE_POOL_SIZE
     */
    public static final int THREAD_CORE_POOL_SIZE = 4;

    /**
     * THREAD_MAX_POOL_SIZE
     */
    public static final int THREAD_MAX_POOL_SIZE = 8;

    /**
     * THREAD_KEEP_ALIVE_TIME
     */
    public static final int THREAD_KEEP_ALIVE_TIME = 2000;

    /**
     * THREAD_BLOCK_QUEUE_SIZE
     */
    public static final int THREAD_BLOCK_QUEUE_SIZE = 1024;

    /**
     * WAIT_TIME
     */
    public static final long WAIT_TIME = 2000;

    /**
     * CHECK_CYCLE
     */
    public static final int CHECK_CYCLE = 30;

    /**
     * HEART_BEAT_MSG
     */
    public static final String HEART_BEAT_MSG = "heart_beat";

    /**
     * HEART_BEAT_THREAD
     */
    public static final String HEART_BEAT_THREAD = "heart-beat-thread";

    /**
     * CHARSET_UTF
     */
    public static final String CHARSET_UTF = "UTF-8";

    /**
     * SNMP_FEATURE
     */
    public static final String SNMP_FEATURE = "base";

    /**
     * RES_ID
     */
    public static final String RES_ID = "resID";

    /**
     * FEATURE
     */
    public static final String FEATURE = "feature";

    /**
     * SESSION_ID
     */
    public static final String SESSION_ID = "sessionID";

    /**
     * AGENT_DEPLOY_TYPE
     */
    public static final String AGENT_DEPLOY_TYPE = "agentDeployType";

    /**
     * AGENT_TYPE_REMOTE
     */
    public static final String AGENT_TYPE_REMOTE = "remote";

    /**
     * SINGLE_SNMP_COLLECT_INSTANCEID
     */
    public static final String SINGLE_SNMP_COLLECT_INSTANCEID = "singleSnmpCollectInstanceId";

    /**
     * The private constructor keeps the class a holder of static values that is never
     * instantiated.
     */
    private Constants() {
    }
}
