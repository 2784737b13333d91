/*
 * Collects shared constants for monitoring instances: two message keys, a period size limit,
 * success and error flags, and String result codes grouped by number range. The int flags
 * (SUCCESS, SC_OK, EXCEPTION, FINISH_WITH_ERROR) and the String codes are separate sets, so a
 * check must compare against a constant of the matching type.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

public class MonitorInstanceConstants {
    
    public static final String RESKEY_BATCHINSERROR = "app.monitorinstance.BatchInsError";
    
    public static final String RESKEY_CREATEINSERROR = "app.monitorinstance.CreateInsError";

    public static final int MAX_PERIOD_TYPE_SIZE = 3;

    /**
     * The String form of success, separate from the int SUCCESS; an equals check between a code
     * string and SUCCESS never matches.
     */
    public static final String ERROR_SUCCESS = "0";
    /**
     * 调用成功标志
     */
    public static final int SUCCESS = 0;
    public static final int SC_OK = 200;
    public static final int EXCEPTION = -1;
    /**
     * 调用完成但存在错误的标志
     */
    public static final int FINISH_WITH_ERROR = 1;
    /**
     * 入参为空或null
     */
    public static final String COLLECTOR_MGR_NONE="200";

    public static final String TASK_START_SUCCESS="201";

    public static final String TASK_ENABLENE_SUCCESS="202";
    /**
     * 下发错误
     */
    public static final String COLLECTOR_MGR_DISPATCH_ERROR="400";
    
    /**
     * 无可用采集端口
     */
    public static final String COLLECTOR_MGR_UNAVAILABLE_PORT="500";

    /**
     *  同一节点下创建相同实例
     */
    public static final String COLLECTOR_MGR_SAME_TASK="501";

    /**
     * Belongs to the "4xx" dispatch group, next to COLLECTOR_MGR_DISPATCH_ERROR.
     */
    public static final String COLLECTOR_MGR_DISPATCH_ONLINE_AGENT_NOT_EXIST="401";
    /**
     * 无效请求参数
     */
    public static final String INVALID_PARAM="1001";
    
    /**
     * 匹配采集项异常
     */
    public static final String COLLECTITEM_MATCH_EXCEPTION_BEGIN = "4000";
    
    /**
     * 未适配的性能指标
     */
    public static final String INVALID_METRIC = "4001";
    
    /**
     * 未适配的厂商
     */
    public static final String UNADAPTED_VENDOR = "4002";
    
    /**
     * 未适配的版本或网元类型
     */
    public static final String UNADAPTED_VERSION = "4003";
    
    /**
     * 采集项匹配异常
     */
    public static final String COLLECT_ITEM_MATCH_EXCEPTION = "4004";
    
    /**
     * Agent不可用
     */
    public static final String NO_AVAILABLE_AGENT = "4005";
    
    /**
     * 闲置的Agent资源不足
     */
    public static final String LACK_OF_AGENT_RESOURCE = "4006";


    /**
     * 无可用采集端口
     */
    public static final String NO_AVILABLE_TASK_PORT="5000";

    /**
     * Holds the same text "200" as COLLECTOR_MGR_NONE, so a received "200" cannot tell the two
     * apart.
     */
    public static final String CONFIG_COLLECTOR_MGR_NONE="200";

    public static final String COMMAND_DEVICE_ERROR="300";
}
