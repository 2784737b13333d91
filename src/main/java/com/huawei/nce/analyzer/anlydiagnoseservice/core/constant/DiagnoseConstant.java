/*
 * Holds the shared constants of the diagnosis service: collection sizes, diagnosis status codes,
 * network domain and fault type labels, time units and defaults, root-cause coefficient bounds,
 * fault reason and appearance keys, and rule names. The class is final and has a private
 * constructor, so it is only used through its static fields.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.constant;

/**
 * 诊断服务常量类
 */
public final class DiagnoseConstant {
    // 集合默认容量
    public static final int MAP_DEFAULT_CAPACITY = 1 << 4;

    /**
     * This matches the default initial capacity of java.util.ArrayList, and the map capacity
     * above, 1 << 4, is 16, which is the java.util.HashMap default.
     */
    public static final int LIST_DEFAULT_CAPACITY = 10;

    // 根因诊断状态
    public static final int DIAGNOSE_STATUS_DIAGNOSING = 0;
    /**
     * The three status codes 0, 1 and 2 are distinct, so a status compared against them tells
     * diagnosing, success and failed apart.
     */
    public static final int DIAGNOSE_STATUS_SUCCESS = 1;
    public static final int DIAGNOSE_STATUS_FAILED = 2;

    // ipran网络
    public static final String IPRAN_DOMIAN_TYPE = "IP";
    // ptn网络
    public static final String PTN_DOMAIN_TYPE = "PTN";

    // 网络故障到期默认时长
    public static final long DEFAULT_EXPIRE_INTERVAL_LONG = 7;

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000. It is computed in int arithmetic and then widened to
     * long, and it fits because it is below Integer.MAX_VALUE.
     */
    public static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;

    // iFit默认时长
    public static final long DEFAULT_IFIT_INTERVAL_LONG = 5;

    /**
     * Multiplying a count of seconds by this gives milliseconds, so 5 seconds becomes 5000.
     */
    public static final long SECOND_TO_MILLI = 1000;

    /**
     * This equals 60 * SECOND_TO_MILLI, so 5 minutes times this is 300,000 milliseconds.
     */
    public static final long MILLISECONDS_PER_MIN = 60000;
    public static final String HYPHEN = "-";
    public static final String NETWORK_FAULT_TYPE = "NETWORK";
    public static final String FAULT_DEFAULT_TYPE = "default";
    public static final String FAULT_TYPE_PING = "Ping";
    public static final String FAULT_SUB_TYPE_NODE = "NODE";
    public static final String FAULT_SUB_TYPE_IFC = "IFC";
    public static final String FAULT_SUB_TYPE_LINK = "LINK";
    /**
     * These subtype labels are plain strings, so equality checks on them are case-sensitive.
     */
    public static final String FAULT_SUB_TYPE_LOSS_RATE_0 = "LOSS_RATE_0";
    public static final String FAULT_SUB_TYPE_PKT_LOSS = "PKT_LOSS";
    public static final String FAULT_SUB_TYPE_ERROR = "ERROR";

    // 网络事件默认时长
    public static final long DEFAULT_NETWORK_INCIDENT_INTERVAL_LONG = 5;
    // 默认ping间隔
    public static final long DEFAULT_PING_INTERVAL = 20;
    // 发生丢包的错误码
    public static final int ERROR_CODE_PKT_LOSS = 555798761;
    public static final String UNDERLINE = "_";

    // 根因定位相关常量
    public static final String BASESTATION_TYPE = "NODEB";
    public static final String EPC_TYPE = "EPC";

    // 相关程度上下限
    public static final double ROOT_CAUSE_COEFFICIENT_MAX = 1.0;
    /**
     * The coefficient these two constants bound runs from 0.0 to 1.0.
     */
    public static final double ROOT_CAUSE_COEFFICIENT_MIN = 0.0;

    // iFit相关常量
    public static final String IFIT_CONFIG_SYSTEM_EXCEPTION_DESC = "send Request error.";
    /**
     * The Fault.Reason.* values are dotted keys, not display text, while the *_DESC strings beside
     * them hold raw message text.
     */
    public static final String FAULT_REASON_SYSTEM_EXCEPTION_CODE = "Fault.Reason.Ifit.Fail.System.Error";
    public static final String FAULT_REASON_EXCEED_SYSTEM_EXCEPTION_CODE = "Fault.Reason.Ifit.Fail.ExceedAndError";
    public static final String FAULT_REASON_IFIT_NO_EXCEPTION_CODE = "Fault.Reason.Ifit.No.Exception";
    public static final String IFIT_EXCEED_MAX_NUM_DESC = "Command count is max";
    public static final String FAULT_REASON_EXCEED_HOP_MAX_CODE = "Fault.Reason.exceedHopMax";

    // ping故障现象及原因常量
    public static final String FAULT_APPEARANCE_PING = "Fault.Appearance.Ping";
    public static final String FAULT_REASON_CARRIER_PKT_LOSS = "Fault.Reason.Carrier.Pkt.Loss";
    public static final String FAULT_REASON_NODEB_PKT_LOSS = "Fault.Reason.Nodeb.Pkt.Loss";
    public static final String FAULT_REASON_PING_FAIL = "Fault.Reason.Ping.Fail";
    public static final String FAULT_REASON_LOSS_RATE_0 = "Fault.Reason.LossRate0";

    /**
     * This has the same value as FAULT_TYPE_PING, "Ping", but it is a separate constant, so each
     * one can change on its own.
     */
    public static final String DIAGNOSE_SOURCE_PING = "Ping";
    public static final String DIAGNOSE_SOURCE_IFIT_PREFIX = "Diagnose.Source";

    // iFit规则
    public static final String RULE_NAME_IFIT = "ServiceIssue.Num";
    //网络事件
    public static final String RULE_NAME_NETWORK_INCIDENT = "ISSUE.ENHANCE.Num.001";
    // ping
    public static final String RULE_NAME_PING = "ISSUE.ENHANCE.PING";

    // 私有构造函数
    private DiagnoseConstant() {}
}
