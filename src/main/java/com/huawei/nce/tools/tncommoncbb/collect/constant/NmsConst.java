/*
 * Holds the strings for the network management REST services. These are URL paths for resource
 * queries, fault data, and script and performance export tasks, plus JSON field names, HTTP method
 * names, keys, archive names and file paths. The resource paths share a prefix: NE_QUERY_URL is
 * TRAIL_URL followed by "/FixedNetworkElement" and then ACTIONS_QUERY. EVENTS_FIELDS and
 * ALARMS_FIELDS are comma-separated lists of quoted field names with no brackets around them.
 * ROUTE_TITLE and TRAIL_TITLE are comma-separated header rows.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

/**
 * NmsConst.java
 */
public final class NmsConst {
    /**
     * RESTFUL查询轨迹URL
     */
    public static final String TRAIL_URL = "/rest/resource/v3/instances/objects";

    /**
     * NE_QUERY_URL
     */
    public static final String NE_QUERY_URL = "/rest/resource/v3/instances/objects/FixedNetworkElement/actions/query";

    /**
     * NECARD_QUERY_URL
     */
    public static final String NECARD_QUERY_URL = "/rest/resource/v3/instances/objects/FixedNetworkCard/actions/query";

    /**
     * ALARM_EVENTS_URL
     */
    public static final String ALARM_EVENTS_URL = "/rest/fault/v1/";

    /**
     * nms配置脚本产生压缩包信息
     */
    public static final String NMS_GETLATESTSCRIPTPATH_URL = "/rest/emlpubservice/v1/collect/getLatestScriptPath";

    /**
     * nms配置脚本导出信息
     */
    public static final String NMS_STARTSCRIPTEXPORTTASK_URL = "/rest/emlpubservice/v1/collect/startScriptExportTask";

    /**
     * nms配置脚本导出信息
     */
    public static final String NMS_GETSCRIPTTASKPROGRESS_URL =
            "/rest/emlpubservice/v1/collect/getScriptTaskProgress";

    /**
     * nms性能文件导出信息
     */
    public static final String NMS_QUERYHISDATA_URL = "/rest/emlperfservice/v1/collect/queryhisdata";

    /**
     * nms性能文件导出信息
     */
    public static final String NMS_GETPERFTASKPROGRESS_URL = "/rest/emlperfservice/v1/collect/getPerfTaskProgress";

    /**
     * 操作or
     */
    public static final String LOGOP_OR = "or";

    /**
     * 操作and
     */
    public static final String LOGOP_AND = "and";

    /**
     * REST请求中的轨迹id字段
     */
    public static final String PARAM_TRAILID = "trailId";

    /**
     * nativeId
     */
    public static final String PARAM_NATIVEID = "nativeId";

    /**
     * neNativeId
     */
    public static final String PARAM_NENATIVEID = "neNativeId";

    /**
     * slotNativeId
     */
    public static final String PARAM_SLOTNATIVEID = "slotNativeId";

    /**
     * objList
     */
    public static final String PARAM_OBJLIST = "objList";

    /**
     * REST请求中的name字段
     */
    public static final String PARAM_NAME = "name";

    /**
     * REST请求中的resId字段
     */
    public static final String PARAM_RES_ID = "resId";

    /**
     * REST请求中的taskID字段
     */
    public static final String PARAM_TASKID = "taskID";

    /**
     * REST请求中的misID字段
     */
    public static final String PARAM_MISID = "misID";

    /**
     * 微波网管存放弱光电信息neid字段,由‘Qx.’开始
     */
    public static final String PARAM_PHYNEID = "Qx.strPhyNeId";

    /**
     * 微波网管存放端口的physicalId信息,由‘Qx.’开始
     */
    public static final String PARAM_PHYSICALID = "Qx.physicalId";

    /**
     * 判断是否分页
     */
    public static final String PARAM_ISTRUNCATED = "isTruncated";

    /**
     * 标记搜索的起始位置
     */
    public static final String PARAM_MARKER = "marker";

    /**
     * 单板类型
     */
    public static final String PARAM_CARDTYPE = "cardType";

    /**
     * 是否处于传送中标记
     */
    public static final String PARAM_RETCODE = "retCode";

    /**
     * 百分比
     */
    public static final String PARAM_PERCENT = "percent";

    /**
     * 上传标记
     */
    public static final String PARAM_PFMFILEEXIST = "pfmFileExist";

    /**
     * 结果代码
     */
    public static final String PARAM_RESCODE = "resCode";

    /**
     * 装载结果
     */
    public static final String PARAM_HITS = "hits";

    /**
     * 迭代器
     */
    public static final String PARAM_ITERATOR = "iterator";

    /**
     * 方法：post
     */
    public static final String METHOD_POST = "POST";

    /**
     * 方法: get
     */
    public static final String METHOD_GET = "GET";
    /**
     * clientNativeId,serviceLinkNativeId,serverLinkLayer,routeType
     */
    public static final String ROUTE_TITLE = "clientNativeId,serviceLinkNativeId,serverLinkLayer,routeType";

    /**
     * trailId,nativeId,name,serviceTypeName,refServerTrailNativeIdList,direction,srcLtpInfo,snkLtpInfo
     */
    public static final String TRAIL_TITLE =
                "trailId,nativeId,name,serviceTypeName,refServerTrailNativeIdList,direction,srcLtpInfo,snkLtpInfo";

    /**
     * GET_NETWORK_INFOS_KEY
     */
    public static final String GET_NETWORK_INFOS_KEY = "GET_NETWORK_INFOS_KEY";

    /**
     * NE_CARD
     */
    public static final String NECARD_KEY = "NE_CARD";

    /**
     * TRAIL_KEY
     */
    public static final String TRAIL_KEY = "NMS_TRAIL";

    /**
     * gremlin_key
     */
    public static final String GREMLIN_KEY = "GREMLIN_KEY";

    /**
     * query_Hisdata
     */
    public static final String QUERY_HISDATA_KEY = "QUERY_HISDATA";

    /**
     * task_start
     */
    public static final String TASK_START_KEY = "TASK_START";

    /**
     * taskprogress
     */
    public static final String TASK_PROGRESS_KEY = "TASK_PROGRESS";

    /**
     * 文件流长度
     */
    public static final int BUFFER = 8192;

    /**
     * 文件后缀
     */
    public static final String FILE_TYPE_ZIP = ".zip";

    /**
     * events
     */
    public static final String EVENTS = "events";

    /**
     * current-alarms
     */
    public static final String CURRENT_ALARMS = "current-alarms";

    /**
     * alarm-logs
     */
    public static final String ALARM_LOGS = "alarm-logs";

    /**
     * history-alarms
     */
    public static final String HISTORY_ALARMS = "history-alarms";

    /**
     * NMS配置脚本压缩包名
     */
    public static final String NMS_CONFIGURATION_NAME = "NMSConfigurationScripts";

    /**
     * NMS性能包压缩包名
     */
    public static final String NMS_PERFORMANCE_NAME = "NMSPerformanceScript";

    /**
     * 告警和事件
     */
    public static final String NMS_ALARM_AND_EVENTS = "WDM_NE_ALARM";

    /**
     * NMS轨迹管理信息
     */
    public static final String NMS_TRAIL = "WDM_NMS_TRAIL";

    /**
     * EVENTS查询对象的返回字段
     */
    public static final String EVENTS_FIELDS = "\"moi\",\"occurTime\",\"firstOccurDst\",\"productName\","
                + "\"eventType\",\"subCsn\",\"occurUtc\",\"address\",\"latestOccurTime\",\"occurDst\","
                + "\"nativeMoDn\",\"firstOccurTime\",\"additionalInformation\",\"alarmName\",\"latestOccurUtc\","
                + "\"nativeMoName\",\"severity\",\"latestOccurDst\",\"firstOccurUtc\",\"nativeMeDn\",\"category\","
                + "\"csn\",\"meName\"";

    /**
     * ALARMS查询对象的返回字段全部
     */
    public static final String ALARMS_FIELDS = "\"csn\",\"category\",\"count\",\"mergeGroupId\",\"merged\",\"cleared\","
                + "\"clearUser\",\"clearUtc\",\"clearTime\",\"clearDst\",\"clearCategory\",\"acked\",\"ackUser\","
                + "\"ackUtc\",\"firstOccurUtc\",\"firstOccurTime\",\"firstOccurDst\",\"occurUtc\",\"occurTime\","
                + "\"occurDst\",\"arriveUtc\",\"latestOccurUtc\",\"latestOccurTime\",\"latestOccurDst\",\"nativeMeDn\","
                + "\"nativeMoDn\",\"meName\",\"productName\",\"address\",\"moi\",\"subCsn\",\"eventType\",\"alarmId\","
                + "\"alarmName\",\"severity\",\"probableCause\",\"serviceAffectedType\",\"affectedService\","
                + "\"additionalInformation\",\"specialAlarmStatus\",\"clearType\",\"ackDst\",\"extParams\"";

    /**
     * 引号
     */
    public static final String QUOTE_STR = "\",\"";

    /**
     * ACTIONS_QUERY
     */
    public static final String ACTIONS_QUERY = "/actions/query";

    /**
     * true
     */
    public static final String TRUE_STR = "true";

    /**
     * FILE_PERFLOG_PATH
     */
    public static final String FILE_PERFLOG_PATH = "hfs_public/trans/perf/dump/PerfLog/Custom";

    /**
     * FILE_PERFLOG_ROOTPATH
     */
    public static final String FILE_PERFLOG_ROOTPATH = "/opt/backup/ftpboot";

    /**
     * 文件后缀
     */
    public static final String FILE_TYPE_TXT = "txt";

    /**
     * Private so the class is never instantiated. The multi-line EVENTS_FIELDS and ALARMS_FIELDS
     * are constant expressions, folded at compile time into single strings and copied into each
     * reading class, so classes that read them must be recompiled after an edit. ALARM_EVENTS_URL
     * ends in "/", so appending EVENTS gives "/rest/fault/v1/events". FILE_PERFLOG_PATH has no
     * leading slash, so joining it to FILE_PERFLOG_ROOTPATH takes a separator between them.
     * FILE_TYPE_TXT is "txt" without a dot, unlike FILE_TYPE_ZIP ".zip". QUOTE_STR is the
     * quote-comma-quote sequence found between names in the field lists.
     */
    private NmsConst() {

    }
}
