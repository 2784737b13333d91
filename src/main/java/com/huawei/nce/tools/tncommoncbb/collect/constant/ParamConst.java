package com.huawei.nce.tools.tncommoncbb.collect.constant;

/**
 * 采集流程中参数化字段常量定义
 */
public final class ParamConst {
    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE = "deviceType";

    /**
     * 采集原子ID
     */
    public static final String COLLECT_ATOM_ID = "collectAtomId";

    /**
     * 单板类型
     */
    public static final String BOARD_TYPE = "boardType";

    /**
     * 采集日志使用的BID
     */
    public static final String F_COLLECT_LOG_BID = "fCollectLogBid";

    /**
     * 采集日志使用的文件名
     */
    public static final String F_COLLECT_LOG_FILE_NAME = "fCollectLogFileName";

    /**
     * MML命令名
     */
    public static final String CMD_NAME = "mmlCmd";

    /**
     * 板卡别名
     */
    public static final String BOARD_ALIAS = "boardAlias";

    /**
     * 槽位Bid
     */
    public static final String X_BID = "xBid";

    /**
     * bid
     */
    public static final String BID = "bid";

    /**
     * 动态参数前缀
     */
    public static final String DYNAMIC_PARAM_SIGN = "$";

    /**
     * 判断条件参数前缀
     */
    public static final String PARAM_PREFIX = "theParam_";

    /**
     * 判断条件
     */
    public static final String CHECK_CONDITION = "condition";

    /**
     * 构造方法
     */
    private ParamConst() {

    }
}
