/*
 * Holds the config key, the file-name parts and the per-file line limit used to name, place and
 * roll the netflow log files.
 */
package com.huawei.nce.collector.output.hfs.util;

/**
 * 常用公共字段
 */
public final class Constant {
    /**
     * 下划线符号
     */
    public static final String UNDER_LINE = "_";
    /**
     * HFS输出路径配置键
     */
    public static final String HFS_OUTPUT_DIR_KEY = "hfsOutputPath";
    /**
     * 扩展名
     */
    public static final String LOG_FILE_FORMAT = ".log";
    /**
     * 单个文件行数上限，达到后新建文件
     */
    public static final int FILE_SEPERATOR_LINE_COUNTS = 5000;
    /**
     * netflow包文件名称
     */
    public static final String NET_FLOW = "netflow";
    /**
     * 时间转换格式
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd";

    /**
     * A private constructor, so this class of constants cannot be instantiated.
     */
    private Constant() {
    }
}
