/*
 * Holds result codes for failures outside the collector itself: 0 for success, and 4100001 to
 * 4100007 for channel access, parameters, buffered and database storage, version checks, user
 * limits and message-queue calls.
 */
package com.huawei.nce.anly.collector.run.inf;

/**
 * 错误码
 */
public final class ExternalErrCode {
    /**
     * 正确
     */
    public static final int SUCCESS = 0;

    /**
     * MR/读取文件通道不通
     */
    public static final int ACCESS_OBJECT_UNRECEIVE = 4100001;

    /**
     * MAP采集参数错误
     */
    public static final int COMMPARAM_IS_ERROR = 4100002;

    /**
     * 入库上报失败
     */
    public static final int DATA_SAVE_BUFFER_FAIL = 4100003;

    /**
     * 产品当前版本不支持此操作（版本检查失败）
     */
    public static final int COL_VERSION_MISMATCHING= 4100004;

    /**
     * 并发用户数量超标
     */
    public static final int TOO_MANY_USERS= 4100005;

    /**
     * kafka接口调用失败
     */
    public static final int RECIEVE_KAFKA_FAIL= 4100006;

    /**
     * 数据入库失败
     */
    public static final int DATA_SAVE_DATABASE_FAIL = 4100007;

    /**
     * Private, so the class is never instantiated.
     */
    private ExternalErrCode() {
        // do nothing
    }
}
