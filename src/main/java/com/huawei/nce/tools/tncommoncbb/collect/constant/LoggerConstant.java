/*
 * Holds status words such as "start" and "failed" and a log message template whose single {}
 * placeholder takes a file name.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

/**
 * LoggerConstant.java
 */
public final class LoggerConstant {
    /**
     * 开始
     */
    public static final String START = "start";

    /**
     * 结束
     */
    public static final String END = "end";

    /**
     * 准备ok
     */
    public static final String PREPARED = "prepared";

    /**
     * 成功
     */
    public static final String SUCCESS = "success";

    /**
     * 失败
     */
    public static final String FAILED = "failed";

    /**
     * 黑名单日志文件被忽略的提示：{}为文件名
     */
    public static final String BLACK_LIST_LOG = "file {} is black list log file, ignore it";

    /**
     * Private so this holder of static constants is never instantiated.
     */
    private LoggerConstant() {

    }
}
