/*
 * Shared constants: operation names, codes kept as strings, map and request keys,
 * collection-period and strategy values, paging limits, REST paths and parameter names,
 * operation-history key prefixes and task states. The failure-reason texts are resolved through
 * the i18n utility once, when the class is first initialized, and then stay fixed.
 * PROGRESS_TASK_TIMEOUT, 6000000 ms, is 100 minutes, or 2000 periods of SLEEP_PERIOD_MILLISECOND,
 * and PERIOD_5MIN_SECOND is 5 times 60 seconds. VALUE_TO_STRING_KEYS, read through
 * getValueToStringKeys, decides which map entries CommonUtils.transferMapList turns into strings.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.cloudsop.sys.util.i18n.I18nUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * * 常量
 */
public final class ConstantValue {


    /**
     * The four operation names here are lower case while ADD below is upper case, so exact-case
     * equals checks must use the right one.
     */
    public static final String CREATE = "create";

    public static final String START = "start";

    public static final String STOP = "stop";

    public static final String DELETE = "delete";
    
    public static final String ADD = "ADD";
    
    /** 网管侧资源类型定义 **/
    public static final String MONITOR_RESOURCE_TYPE = "MonitorResource"; 
    
    public static final String RES_TYPE_4KINTERFACE = "4KInterface";   
    
    public static final String RES_TYPE = "resType";
    
    public static final String INF_UUID = "infUuid";
    
    public static final String UUID_STR = "uuid";
    
    /**
     * INVALID_PERIOD is -2, while STRATEGY_TYPE_INVALID and SINGLE_TIME_PERIOD are both -1, so
     * these markers cannot be swapped for one another.
     */
    public static final int INVALID_PERIOD = -2;
    
    public static final String PERIOD_ID = "period_id";
    
    public static final String NE_ID = "ne_id";

    public static final String RESOURCE_RELATED_NE = "resourceRelatedNe";
    
    /**
     * Both status values are strings, so they must be compared with equals against string codes,
     * not as numbers.
     */
    public static final String TIMEOUT_STATUS = "408";
    
    public static final String SERVICE_BUSY_STATUS = "409";
    // 信息
    public static final String OPERATION_INFO = "info";
    
    /**
     * DSRC_RES_ID is the camelCase dsrcResID; its all-lower-case counterpart is
     * DSRC_RES_ID_LOW_CASE below.
     */
    public static final String DSRC_RES_ID  = "dsrcResID";
    
    public static final String IP_ADDRESS = "ipAddress";

    /**
     * The numeric codes from here on are held as String, except IG_PLINK and IG_PLINK_QUALITY,
     * which are int, so each must be compared in its own type.
     */
    public static final String INV_NE = "1010";

    public static final String IP_INTERFACE = "2080";

    public static final String CP = "1030";
    
    public static final int IG_PLINK = 2011;

    public static final int IG_PLINK_QUALITY = 4200;

    public static final String QOS = "2163";

    public static final String CBQOS = "2103";

    public static final String SR_POLICY_ID =  "4071";

    public static final String XQOS = "2181";

    public static final String NET_STREAM_RES_TYPE = "50000";

    public static final String SHOW_NAME_COLUMN = "1002";

    public static final String UUID_COLUMN = "1004";

    public static final String RES_INS_ID = "res_ins_id";

    public static final String XQOS_INTERFACE_UUID_COLUMN = "1009";

    public static final String QOS_PROFILE_DIRECTION_COLUMN = "1007";

    public static final String PREFIX_DIRECTION_OF_NE = "direction_";
    
    /**
     * ISMONITORED is the code "1005", while IS_MONITORED further down is the key "ismonitored";
     * the two names differ only by an underscore.
     */
    public static final String ISMONITORED = "1005";

    public static final String PRODUCT_NAME_COLUMN = "1017";

    public static final String OS_VERSION_COLUMN = "1018";

    public static final String PRODUCT_TRUE_VERSION_COLUMN = "1264";
    
    public static final String PRODUCT_VERSION_COLUMN = "1019";
    
    public static final String NE_IP_COLUMN = "1012";
    
    public static final String DSRC_RES_ID_LOW_CASE = "dsrcresid";
    
    public static final String DEV_ID = "devID";
    
    public static final String MONITORED = "monitored";
    
    public static final String PERIOD = "period";
    public static final int MONITORED_VALUE = 1;

    public static final String IS_MONITORED = "ismonitored";

    /**
     * MONITORED_FLAG and UNMONITORED_FLAG are boxed Integer values, MONITORED_VALUE above is the
     * same 1 as an int, and MONITORED_STR_FLAG holds it as the text "1".
     */
    public static final Integer MONITORED_FLAG = 1;
    public static final Integer UNMONITORED_FLAG = 0;

    public static final String MONITORED_STR_FLAG = String.valueOf(MONITORED_FLAG);

    public static final String ID = "id";

    public static final String DEVICE_MONITORED_STATUS_KEY = "status";

    public static final int MAX_PERIOD_TYPE_SIZE = 3;

    /**
     * 900 seconds, that is 15 minutes, three times PERIOD_5MIN_SECOND.
     */
    public static final int OPTICAL_IND_PERIOD_SEC = 900;

    /** 无效采集周期标识 */
    public static final int STRATEGY_TYPE_INVALID = -1;
    /**  30秒采集周期 */
    public static final int STRATEGY_TYPE_30S = 1;
    /** 5分钟采集周期 */
    public static final int STRATEGY_TYPE_5MIN = 2;
    /** 30s/5分钟采集周期 */
    public static final int STRATEGY_TYPE_30S_AND_5MIN = 3;
    
    /** 30s采集周期时间, 单位S */
    public static final int PERIOD_30S_SECOND = 30;
    /** 5分钟采集周期时间, 单位S */
    public static final int PERIOD_5MIN_SECOND = 300;

    /** Topn实例周期的后缀标识 */    
    public static final String TOPN_MONITORED_FLAG = "(TOPN)";
    
    /** 每页最大容量 */
    public static final int EACH_PAGE_MAX_SIZE = 5000;

    /** 单次查询实例上限 */
    public static final int QUERY_INSTANCE_MAX_SIZE = 100;

    /** 重启实例的结果信息 */
    public static final String RESKEY_RESTART_INSTANCE_DETAIL = "monitorinstance.restartins.resultmsg";

    /**
     * RES_SOURCE_CREATE (1) and RES_SOURCE_IMPORT (2) are the only two source codes defined here.
     */
    public static final int RES_SOURCE_CREATE = 1;

    public static final int RES_SOURCE_IMPORT = 2;

    public static final String EMPTY = "";

    public static final String RES_TYPE_ROUTER = "Router";
    public static final String RES_TYPE_SWITCH = "Switch";
    
    /** 国际化-日志记录审计*/
    public static final String RESKEY_CONVERTOPERATE = "useroperate.log.convert";

    /** app name */
    public static final String APP_NAME = "misaRa";
    
    /** plugin id */
    public static final String SINK_PLUGIN_ID = "ODAE";

    /** hostPort */
    public static final String HOST_PORT = "hostPort";

    /** 发送ip属性 */
    public static final String SENDER_IP = "senderIp";

    /** 获取网元外部uuid的url */
    public static final String NE_RELATION_URL = "/rest/resdiscoveryservice/v1/resources/login-info";
    /** 获取网元外部uuid的url入参名字 */
    public static final String DST_TYPE_PARAM = "dst-type";
    /** 固定传CommonPara */
    public static final String COMMONPARA = "CommonPara";

    /** 获取网元外部uuid的url入参名字 */
    public static final String SRC_UUID_PARAM = "src-ids";

    /**  get network element protocol */
    public static final String PROTOCOL_KEY = "protocol";
    /**  get network element port number */
    public static final String PORT_NUM_KEY = "port_number";
    /**  get network element user name */
    public static final String USER_KEY = "user_name";
    /**  get network element password */
    public static final String VERIFY_KEY = "password";

    /**
     * Held as the string "3", not as an int.
     */
    public static final String PROTOCOL_NETCONF_KEY = "3";

    /**
     * Equals the leading part shared by the UNI_COLLECT_ERROR_ message keys resolved below, such
     * as UNI_COLLECT_ERROR_CONNECT_FAILED.
     */
    public static final String UNI_COLLECT_ERROR_CODE_PREFIX = "UNI_COLLECT_ERROR_";

    public static final String INSTANCE_ID_NOT_EXIST_ERROR = "1001";

    /**
     * Each text from here on is looked up once while ConstantValue initializes and is fixed from
     * then on, not fetched again per request; an exception thrown by any of these lookups stops
     * the whole class from initializing.
     */
    public static final String FAILED_REASON_NO_COMMU_PARAM = I18nUtil.getMessage("FAILED_REASON_NO_COMMU_PARAM");

    public static final String FAILED_REASON_NO_RESOURCE = I18nUtil.getMessage("FAILED_REASON_NO_RESOURCE");

    public static final String FAILED_REASON_SAME_LEVEL_OTHER_PERIOD_INSTANCE_EXISTED = I18nUtil.getMessage(
            "FAILED_REASON_SAME_LEVEL_OTHER_PERIOD_INSTANCE_EXISTED");

    public static final String FAILED_REASON_NO_SAME_PERIOD = I18nUtil.getMessage("FAILED_REASON_NO_SAME_PERIOD");

    public static final String FAILED_REASON_NO_INDICATOR = I18nUtil.getMessage("FAILED_REASON_NO_INDICATOR");

    public static final String FAILED_REASON_NO_INSTANCE = I18nUtil.getMessage("FAILED_REASON_NO_INSTANCE");

    public static final String FAILED_REASON_REQUEST_EXCEPTION = I18nUtil.getMessage("FAILED_REASON_REQUEST_EXCEPTION");

    public static final String UNI_COLLECT_ERROR = I18nUtil.getMessage("UNI_COLLECT_ERROR");

    public static final String UNI_COLLECT_ERROR_CONNECT_FAILED = I18nUtil.getMessage("UNI_COLLECT_ERROR_CONNECT_FAILED");

    public static final String SUBSCRIBE_FAILE = I18nUtil.getMessage("SUBSCRIBE_FAILE");

    public static final String UNI_COLLECT_ERROR_FAILED_TO_CONNECT = I18nUtil.getMessage("UNI_COLLECT_ERROR_FAILED_TO_CONNECT");

    public static final String UNI_COLLECT_ERROR_DESTINATION_GROUPS_UPPER_LIMIT = I18nUtil.getMessage(
            "UNI_COLLECT_ERROR_DESTINATION_GROUPS_UPPER_LIMIT");

    public static final String UNI_COLLECT_ERROR_DESTINATION_LICENSE_NOT_AUTHORIZED = I18nUtil.getMessage(
            "UNI_COLLECT_ERROR_DESTINATION_LICENSE_NOT_AUTHORIZED");

    public static final String UNI_COLLECT_ERROR_VERSION_UNADAPTED = I18nUtil.getMessage(
            "UNI_COLLECT_ERROR_VERSION_UNADAPTED");
    
    /**
     * Unlike the other texts here, its message key does not equal the constant's name.
     */
    public static final String UNI_COLLECT_TIME_OUT = I18nUtil.getMessage("monitorinstance.telemetry.log.detail.operation.timeout");

    public static final String FAILED_REASON_DEPLOY_CONFIG = I18nUtil.getMessage("FAILED_REASON_DEPLOY_CONFIG");

    public static final String FAILED_REASON_INVALID_SENDER_IP = I18nUtil.getMessage("FAILED_REASON_INVALID_SENDER_IP");

    public static final String FAILED_REASON_SENDER_IP_USED = I18nUtil.getMessage("FAILED_REASON_SENDER_IP_USED");

    public static final String FAILED_REASON_INVALID_HOST_PORT = I18nUtil.getMessage("FAILED_REASON_INVALID_HOST_PORT");

    public static final String FAILED_REASON_HOST_PORT_OUT_OF_RANGE = I18nUtil.getMessage("FAILED_REASON_HOST_PORT_OUT_OF_RANGE");

    public static final String FAILED_REASON_HOST_PORT_NOT_UNIQUE = I18nUtil.getMessage("FAILED_REASON_HOST_PORT_NOT_UNIQUE");

    public static final String FAILED_REASON_HOST_PORT_NOT_SAME_TO_DB = I18nUtil.getMessage("FAILED_REASON_HOST_PORT_NOT_SAME_TO_DB");

    /** 单次采集周期 */
    public static final long SINGLE_TIME_PERIOD = -1L;

    /** 单资源级 */
    public static final int SINGLE_RES_LEVEL = 1;

    /** 批量资源级 */
    public static final int BATCH_RES_LEVEL = 2;

    /** 网元程序级 */
    public static final int NE_PROCESS_LEVEL = 3;

    /** 成功标识 */
    public static final String SUCCESS_FLAG = "0";

    /** 接口流量监控开关状态 */
    public static final String FLOW_ENABLE = "FLOW_ENABLE";

    /** IFIT检测 */
    public static final String IFIT_ENABLE = "IFIT_ENABLE";

    /** IFIT端口开启 */
    public static final String IFIT_PORT_ENABLE = "IFIT_PORT_ENABLE";

    /** 操作历史表 记录序列化前缀 */
    public static final String OPER_NODE_NAME_PREFIX = "OPER_HIST_NODE_NAME_";
    /**
     * Together with OPER_NODE_NAME_PREFIX above, all five prefixes start with OPER_HIST_ and end
     * with an underscore.
     */
    public static final String OPER_TYPE_PREFIX = "OPER_HIST_OPER_TYPE_";
    public static final String OPER_STATE_PREFIX = "OPER_HIST_OPER_STATE_";
    public static final String OPER_MONITOR_STATE_PREFIX = "OPER_HIST_MONITOR_STATE_";
    public static final String OPER_ERR_MSG_PREFIX = "OPER_HIST_ERRMSG_";

    /** 操作结果失败状态 */
    public static final String FAILED_STATE = "FAILED";
    /** 操作结果完成状态 */
    public static final String FINISH_STATE = "FINISH";
    /** 操作结果进行中状态 */
    public static final String RUNNING_STATE = "RUNNING";
    /** 指标监控类型 */
    public static final String METRIC_MONITOR_TYPE = "METRIC";

    /** 线程睡眠时间设置为3s */
    public static final long SLEEP_PERIOD_MILLISECOND = 3000L;
    /** 线程任务执行所能等待的总时间, 单位毫秒 */
    public static final long PROGRESS_TASK_TIMEOUT = 6000000L;

    /**
     * Holds upper-case key names only, because CommonUtils.transferMapList upper-cases each map
     * key before testing membership; a lower-case entry here would never match.
     */
    private static final Set<String> VALUE_TO_STRING_KEYS =
            new HashSet<>(Arrays.asList("RES_INS_ID"));

    private ConstantValue(){}

    /**
     * 获取valueToString的Key
     * @return valueToString的Key
     */
    public static Set<String> getValueToStringKeys() {
        // Returns the set itself rather than a copy, so any change made through it alters what
        // transferMapList converts for every caller.
        return VALUE_TO_STRING_KEYS;
    }
}
