/*
 * Holds shared constants for the issue service: configuration property keys with their defaults
 * written as strings, diagnosis and alarm codes, metric ids, event type names, flow directions and
 * operation message keys. As interface fields they are all implicitly public, static and final.
 * EventUtil checks metric ids, event types, directions and resource types against these values
 * with equals, so changing a value changes how events are classified there.
 */
package com.huawei.nce.analyzer.anlyissueservice.common.utils;

public interface IssueConstants {
    String MOCK_ENABLE = "mock.enable";

    String EVENTS_KEY = "events";

    String DEFAULT_ISSUE_TYPE = "issue";

    String UNDERLINE_SPLIT_SYMBOL = "_";

    String MIDDLE_SPLIT_SYMBOL = "-";

    String COMMA_SPLIT_SYMBOL = ",";

    // 告警方向
    String DIRECTION_SD = "SD";
    /**
     * EventUtil.copyPropertyFromEventData compares the trimmed flow direction with DIRECTION_SD.
     * Only "SD" selects the source region; "DS" falls through to the destination like any other
     * value.
     */
    String DIRECTION_DS = "DS";

    String FLOW_DIRECTION = "flowDirection";

    // event_cal_period part.
    String EVENT_CALC_PERIOD = "event.calc.period";

    String READ_EVENT_DELAY_PERIOD = "read.event.delay.period";

    String READ_EVENT_DELAY_PERIOD_5GAPP = "read.event.delay.period.5gapp";

    String IS_WRITE_DATACARRIER_FILE = "is.write.datacarrier.file";

    // how many events can create issue part
    String MAX_EVENTS_NUMBER_ONE_PERIOD = "max.events.number.one.period";

    /**
     * Written as a string to match the other defaults, which are kept in the same form as the
     * configuration values.
     */
    String DEFAULT_MAX_EVENTS_NUMBER_ONE_PERIOD = "500";

    // 默认数据采样周期
    String DEFAULT_EVENT_CAL_PERIOD = "1";

    String DEFAULT_READ_EVENT_DELAY_PERIOD = "1";

    // 业务异常events最多入库数量
    String SINGLE_SERVICE_EVENTS_TOPN = "single.service.top.n";

    // 基站异常events入库数量
    String DEFAULT_SINGLE_SERVICE_EVENTS_TOPN = "10";

    //切片业务异常events入库数量
    String MULTI_SERVICE_EVENTS_TOPN = "multi.service.top.n";

    String DEFAULT_MULTI_SERVICE_EVENTS_TOPN = "3";

    String ISSUE_EXPIRE_INTERVAL_CONFIGNAME = "task.clean.issue.interval";

    /**
     * The string and long forms hold the same default of 21; change both together.
     */
    String DEFAULT_EXPIRE_INTERVAL = "21";

    long DEFAULT_EXPIRE_INTERVAL_LONG = 21L;

    String EVENT_EXPIRE_INTERVAL_CONFIGNAME = "task.clean.issue.interval";

    /**
     * The int product 1000*60*60*24 is 86,400,000. It is computed as an int and fits below
     * 2,147,483,647 before it is widened to long.
     */
    long SECONDS_PER_DAY = 1000 * 60 * 60 * 24;

    /**
     * 60 * 1000 gives 60,000.
     */
    long MILL_SECONDS_PER_MINUTE = 60 * 1000;

    // 作业数据定期清除参数名
    String SUBTASK_DATA_EXPIRE_INTERVAL_CONFIGNAME = "task.clean.subtaskinfo.interval";

    String BASESTATION_TYPE = "NODEB";

    String EPC_TYPE = "EPC";

    // 问题诊断相关状态
    int ISSUE_STATUS_DIAGNOSE_FAILED = 0x2;

    /**
     * The four diagnosis statuses 0 to 3 must stay distinct, because a status is identified by its
     * value alone.
     */
    int ISSUE_STATUS_DIAGNOSE_FINISHED = 0x1;

    int ISSUE_STATUS_DIAGNOSE_WAITING = 0x0;

    int ISSUE_STATUS_DIAGNOSE_UNDIAGNOSED = 0x3;

    long ISSUE_DIAGNOSE_DEFAULT_TIMEOUT_LONG = 20;

    /**
     * The string twin of the long timeout above; both are 20.
     */
    String ISSUE_DIAGNOSE_DEFAULT_TIMEOUT_STR = "20";

    String ISSUE_DIAGNODE_TIMEOUT_SET = "task.update.issue.diagnosetimeout.interval";

    //业务质量
    String MOBILECARRIER_SCTPFLOW_SHUTDOWN_COUNT = "MobileCarrier_SctpFlow_SHUTDOWN_COUNT";

    // iFIT自动监控
    String IFIT_MONITOR_STRATEGY = "IFIT_MONITOR_STRATEGY";

    String SRV6_MONITOR_STRATEGY = "SRV6_MONITOR_STRATEGY";

    String IFIT_AUTOMONITOR_ON = "true";

    String IFIT_AUTOMONITOR_OFF = "false";

    String FLOWRANGE_ALL = "all";
    String FLOWRANGE_TOPN = "topn";

    String RECOVER_STRATERY_HOPBYHOP = "hopbyhop";
    String RECOVER_STRATERY_E2E = "e2e";

    int DEFAULT_RECOVER_PERIOD = 3;
    double MAX_LOSS_RATE = 100.0;

    String ISSUE_OPERATION_SOURCE = "issue.operation.source";

    // 删除问题
    String ISSUE_OPERATION_DELETEISSUES = "issue.operation.deleteissues";

    // 重新诊断
    String ISSUE_OPERATION_REDIAGNOSEISSUE = "issue.operation.rediagnoseissue";

    // 导出
    String ISSUE_OPERATION_EXPORTISSUE = "issue.operation.exportissue";

    // 确认
    String ISSUE_OPERATION_CONFIRMISSUE = "issue.operation.confirmissue";

    // 确认带消息
    String ISSUE_OPERATION_CONFIRMISSUE_MSG = "issue.operation.confirmissue.msg";

    // 取消确认
    String ISSUE_OPERATION_UNCONFIRMISSUE = "issue.operation.unconfirmissue";

    // 取消确认带消息
    String ISSUE_OPERATION_UNCONFIRMISSUE_MSG = "issue.operation.unconfirmissue.msg";

    ///问题策略相关
    String ISSUE_STRATEGY_OPERATION_SOURCE = "issue.strategy.operation.source";

    //问题策略状态
    String ISSUE_SET_ISSUE_NORTHBOUND_OPE = "issue.operation.northboundstatus";

    //问题策略状态消息
    String ISSUE_SET_ISSUE_NORTHBOUND_MSG = "issue.operation.northboundstatus.msg";

    //流事件（开启/关闭）
    String ISSUE_FLOWEVENT_SOURCE = "issue.flowevent.source";

    //流事件状态(开启/关闭)
    String ISSUE_FLOWEVENT_OPE = "issue.flowevent.operation";

    //流事件状态(开启/关闭)成功
    String ISSUE_FLOWEVENT_SUCESS_MSG = "issue.flowevent.sucess.msg";

    //流事件状态(开启/关闭)失败
    String ISSUE_FLOWEVENT_FAILED_MSG = "issue.flowevent.failed.msg";

    //事件类型类名
    String SUSPENDLOSS_EVENT = "com.huawei.nce.anlymodellib.model.event.app.SuspendLossEvent";

    /**
     * SUSPENDLOSS_EVENT is a fully qualified class name, while RECOVER_EVENT and NO_FLOW_EVENT are
     * short names. Event type strings must arrive in the matching form for the equals checks to
     * succeed.
     */
    String BAD_QUALITY_LOSS_EVENT_TYPE = "com.huawei.nce.anlymodellib.model.event.app.BadQualityLossEvent";

    String BAD_QUALITY_DELAY_EVENT_TYPE = "com.huawei.nce.anlymodellib.model.event.app.BadQualityDelayEvent";

    String BADQUALITY_DELAY = "BadQualityDelay";
    String BADQUALITY_LOSS = "BadQualityLoss";
    String SUSPEND_LOSS = "SuspendLoss";

    String SRC_ACCESSID = "srcAccessId";
    String DST_ACCESSID = "dstAccessId";

    String THRESHOLD_RESULT_METRICID = "thresholdResultMetricId";

    /**
     * The metric that both loss-rate ids are rewritten to. A value of exactly 0 for it marks
     * suspend loss.
     */
    String AVG_TRAFFIC_RATE = "avg_traffic_rate";

    String AVG_RESTRAN_RADIO = "avg_restran_radio";

    String METRIC_VALUE = "metricValue";

    String MOBILECARRIER_GTPFLOW_MAX_PKT_LOSS_RATE = "MobileCarrier_GtpFlow_MAX_PKT_LOSS_RATE";

    String MOBILECARRIER_SCTPFLOW_MAX_PKT_LOSS_RATE = "MobileCarrier_SctpFlow_MAX_PKT_LOSS_RATE";

    /**
     * Rewritten only by convertMetricId, not by setMetricValue.
     */
    String MOBILECARRIER_SCTPFLOW_MAX_RESTRAN_RADIO = "MobileCarrier_SctpFlow_MAX_RESTRAN_RADIO";

    String RESOURCE_TYPE = "resourceType";

    String GTP_FLOW = "GtpFlow";

    String SCTP_FLOW = "SctpFlow";

    String GTP_SRC_IP_ADDRMASK = "gtp_src_ip_addrmask";

    String GTP_DST_IP_ADDRMASK = "gtp_dst_ip_addrmask";

    String SCTP_SRC_IP_ADDRMASK = "sctp_src_ip_addrmask";

    String SCTP_DST_IP_ADDRMASK = "sctp_dst_ip_addrmask";

    /**
     * A boxed Double, so == against another Double compares references, not values.
     */
    Double IP_ADDRMASK = 32.0;

    // 问题上报配置
    String IS_REPORT_DIAGNOSE_ALARM = "IS_REPORT_DIAGNOSE_ALARM";

    String REPORT_DIAGNOSE_ALARM = "1";

    String DEFAULT_IS_REPORT_DIAGNOSE_ALARM_VAL = "0";

    int SEND_ALARM_THREAD_COUNT = 10;

    int SEND_ALARM_THREAD_ALIVE_TIME = 300;

    int BLOCK_QUEUE_CAPACITY = 10;

    // 告警事件类型 QOS
    int ALARM_EVENT_TYPE_SERVICE_QUALITY = 4;

    // 告警等级 轻微
    int ALARM_SEVERITY_MINOR = 2;

    // 告警类别 清除
    int ALARM_CATEGORY_CLEAR = 2;

    // 告警类别 产生
    int ALARM_CATEGORY_PRODUCE = 1;

    // 告警已清除
    int ALARM_IS_CLEARED = 1;

    // 默认单次数据库读取条目数
    int DEFAULT_PAGE_SIZE = 500;

    String ISSUE_RELATION_FLAG = "issueRelationConvergence";

    // 节点类型 0 edgeNode 最底层节点
    int LOWEST_NODE_ROLE_ORDER = 0;

    // 无效deviceRole值 -1
    int INVALID_DEVICE_ROLE_ORDER = -1;

    // 未知设备类型deviceRole值 -2
    int UNKNOWN_DEVICE_ROLE_ORDER = -2;

    String ISSUE_CONVERGENCE_DBSCAN_RADIUS = "issue.convergence.dbscan.radius";

    String ISSUE_CONVERGENCE_DBSCAN_RADIUS_MINPTS = "issue.convergence.dbscan.minpts";

    // 诊断结果配置相关
    String IFIT_DIAGNOSE_FAULT_APPEARANCE = "Fault.Appearance";

    String FAULT_REASON_EXCEED_HOP_MAX = "Fault.Reason.exceedHopMax";

    String ISSUE_REDIAGNOSIS_RET_NOT_DIAGBOSE = "issue.rediagnosis.ret.001";

    //告警未确认
    int UNCONFIRMED_STATUS = 0;

    String DOMAIN_TYPE_IP = "IP";
    String DOMAIN_TYPE_PTN = "PTN";

    String DOT = ".";

    String CSG_TO_NODEB = "CSG2NODEB";
    String RSG_TO_CSG = "RSG2CSG";
    String STATUS = "status";

    /**
     * setMetricValue gives recover and no-flow events a value of 0 when their metricValue is not
     * parsable.
     */
    String RECOVER_EVENT = "RecoverEvent";
    String NO_FLOW_EVENT = "NoFlowEvent";

    int SAMPLE_SIZE = 3;

    /**
     * A stored resource type equal to this generic Flow name is treated as a placeholder and
     * replaced with the payload's type.
     */
    String IFIT_OBJECT_TYPE = "com.huawei.nce.anlymodellib.model.base.Flow";

    String DIAGNOSE_EMPTY_VALUE = "--";

    String STATIC_FLOW_DEPLOY_URL = "/rest/sqmipranservice/v1/staticflow/ifitMonitor/deploy";


}
