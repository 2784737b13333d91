/*
 * Holds the integer result codes of collection work as public constants: 0 for success and fixed
 * failure codes for mapping, device communication, reply parsing, data and relation storage, task
 * outcome, comparison, key setup, model update and an empty ONT index. Callers compare results
 * against these values, so each code must stay unique and unchanged once in use. None of the shown
 * values repeats, and none falls in the 4100001 to 4100007 span used by ExternalErrCode.
 */
package com.huawei.nce.anly.collector.run.inf;

/**
 * 错误码
 */
public final class ErrorCode {
    /**
     * 正确
     */
    public static final int SUCCESS = 0;

    /**
     * 模型映射表出错
     */
    public static final int MAPPING_CFG_ERROR = 4000008;

    /**
     * 作为采集任务参数的周边资源对象不存在
     */
    public static final int COMMPARAM_NOT_EXIST = 4000009;

    /**
     * 厂商产品不支持实时采集
     */
    public static final int PRODUCT_NOT_SUPPORT = 4000010;

    /**
     * 厂商产品不支持此厂商型号实时采集
     */
    public static final int INVMODEL_NOT_SUPPORT = 4000011;

    /**
     * 实时采集下载数据出错
     */
    public static final int COLLECT_DATA_FAIL = 4000012;

    /**
     * 厂商网管不通
     */
    public static final int DEV_COMM_FAIL = 4000013;

    /**
     * 厂商网管请求应答数据解析失败
     */
    public static final int PARSE_REPLY_FAIL = 4000014;

    /**
     * 存储网管应答返回的原始数据出错
     */
    public static final int SAVE_REPLY_FAIL = 4000015;

    /**
     * 解析数据明细文件出错
     */
    public static final int INV_DATAFILE_FAIL = 4000016;

    /**
     * 解析数据关系文件出错
     */
    public static final int INV_RELATIONFILE_FAIL = 4000017;

    /**
     * 清单数据保存失败
     */
    public static final int SAVE_INVDATA_FAIL = 4000018;

    /**
     * 清单关系保存失败
     */
    public static final int SAVE_INVRELATION_FAIL = 4000019;

    /**
     * 执行采集任务失败
     */
    public static final int EXECUTE_COLTASK_FAIL = 4000020;

    /**
     * 更新清单数据失败
     */
    public static final int UPDATE_INVDATA_FAIL = 4000021;

    /**
     * 一次采集任务处理，部份采集项失败
     */
    public static final int COLTASK_PARTIAL_SUCCESS = 4000022;

    /**
     * 一次采集任务处理，全部采集项失败
     */
    public static final int COLTASK_FAILED = 4000023;

    /**
     * 实时校验失败
     */
    public static final int COMPARE_FAILDE = 4100024;

    /**
     * ssh key主备配置有误
     */
    public static final int SSHKEY_VALID_FAILED = 5000112;

    /**
     * 型号信息更新失败
     */
    public static final int UPDATE_MODEL_FAILED = 5000114;

    /**
     * ont index为空
     */
    public static final int EMPTY_ONT_INDEX = 5000115;

    /**
     * The private constructor means the class has no instances and only serves as a holder for the
     * static codes.
     */
    private ErrorCode() {
        // do nothing
    }
}
