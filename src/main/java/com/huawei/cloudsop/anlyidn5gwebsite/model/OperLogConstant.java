/*
 * Holds the string keys used for operation-log entries, plus one separator, as public constants in
 * a class that cannot be instantiated because its only constructor is private. Every key shares
 * the same dotted prefix, and the string value, not the constant name, is the key, so renaming a
 * constant keeps the key while editing a value changes it. Several keys extend others:
 * IFIT_START_SOURCE equals IFIT_START_MONITOR + "source", because IFIT_START_MONITOR alone ends in
 * a dot, and IFIT_SSH_ADDACL_SUCCESS equals IFIT_SSH_ADDACL + ".success".
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 操作日志常量类
 *
 */
public final class OperLogConstant
{
    /**
     * 故障分析健康评估
     */
    public static final String FAULT_ANALYSIS = "com.sqm.app.idn5g.faultAnlysisSummary";

    /**
     * 获取未清除故障
     */
    public static final String UNCLEARED_FAULT_ID = "com.sqm.app.idn5g.getUnclearedFaultID";

    /**
     * 获取已清除故障
     */
    public static final String CLEARED_FAULT_ID = "com.sqm.app.idn5g.getClearedFaultID";

    /**
     * 查询告警历史性能数据
     */
    public static final String QUERY_ALARM_HISTORY_PERF_DATA = "com.sqm.app.idn5g.queryAlarmHistoryPerfData";

    /**
     * 监控指标类型
     */
    public static final String RES_TYPE = "com.sqm.app.idn5g.resType";

    /**
     * 指标Key
     */
    public static final String INDICATOR = "com.sqm.app.idn5g.indicator";

    /**
     * 监控指标-指标周期
     */
    public static final String PERIOD = "com.sqm.app.idn5g.period";

    /**
     * 资源实例ID
     */
    public static final String RES_INS_ID = "com.sqm.app.idn5g.resInsId";

    /**
     * Unlike every other constant here it carries no prefix and names no log entry; it is a plain
     * separator, so joining "a" and "b" with it yields "a,b". A value that itself contains a comma
     * cannot be told apart from two values after such a join.
     */
    public static final String COMMA = ",";

    /**
     * 前端操作-卡口
     */
    public static final String BARRIER = "com.sqm.app.idn5g.barrier";

    /**
     * 通过卡口查询承载路径割接 页面操作日志
     */
    public static final String QUERY_BARRIER_FLOW_PATHS_BY_PTN = "com.sqm.app.idn5g.queryFlowPathsByPTN";

    /**
     * 查询指定流实例的性能列表 页面操作日志
     */
    public static final String IFIT_FLOW_PERF_DATA = "com.sqm.app.idn5g.ifitFlowPerfData";

    /**
     * 查询路径性能数据 页面操作日志
     */
    public static final String QUERY_PERF_DATA_BY_PTN = "com.sqm.app.idn5g.queryPerfDataByPTN";

    /**
     * 查询指定链路性能 页面操作日志
     */
    public static final String QUERY_IFIT_PERF_DATA = "com.sqm.app.idn5g.queryIfitFlowPerfData";

    /**
     * 查询接口性能 页面操作日志
     */
    public static final String QUERY_PORT_PERF_DATA = "com.sqm.app.idn5g.queryPortPerfData";

    /**
     * IFIT业务部署监控配置
     */
    public static final String IFIT_MONITOR_CONFIG = "com.sqm.app.idn5g.ifitMonitorConfig";

    /**
     * IFIT SSH 日志
     */
    public static final String IFIT_SSH_ADDACL = "com.sqm.app.idn5g.addacl";

    /**
     * addacl success
     */
    public static final String IFIT_SSH_ADDACL_SUCCESS = "com.sqm.app.idn5g.addacl.success";

    /**
     * addacl fail
     */
    public static final String IFIT_SSH_ADDACL_FAIL = "com.sqm.app.idn5g.addacl.fail";

    /**
     * addacl exist
     */
    public static final String IFIT_SSH_ADDACL_EXIST = "com.sqm.app.idn5g.addacl.exist";

    /**
     * 基站详情页 洞察 日志
     */
    public static final String BASESTATION_INSIGHT = "com.sqm.app.idn5g.basestation.insight";

    /**
     * 基站详情页 导出 日志
     */
    public static final String BASESTATION_EXPORT = "com.sqm.app.idn5g.basestation.export";


    /**
     * iFit监控 启动/停止 日志
     */
    public static final String IFIT_START_MONITOR = "com.sqm.app.idn5g.start.monitor.";

    /**
     * 检测到主备链路重叠, 启动iFit监控失败,iFit不支持启动两个相同,iFit监控源首端
     */
    public static final String IFIT_START_SOURCE = "com.sqm.app.idn5g.start.monitor.source";

    /**
     * 检测到主备链路重叠, 启动iFit监控失败,iFit不支持启动两个相同,iFit监控源尾端
     */
    public static final String IFIT_START_DESTINATION = "com.sqm.app.idn5g.start.monitor.destination";

    /**
     * 启动iFit监控失败,监控资源数量超限,请重新制定承载路径进行监控
     */
    public static final String IFIT_START_MONITOR_OVER_LIMIT = "com.sqm.app.idn5g.start.monitor.deploy.overLimit";

    /**
     * 启动iFit监控失败,监控源首端或尾端设备离线
     */
    public static final String IFIT_START_MONITOR_DEVICE_OFFLINE = "com.sqm.app.idn5g.start.monitor.device.offline";


    /**
     * 构造函数
     */
    private OperLogConstant()
    {

    }
}
