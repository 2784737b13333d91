/*
 * Shared string and number constants for the log prefix, path building and number formatting; the
 * private constructor prevents instances, so every member is used statically.
 */
package com.huawei.nce.tncollect.model;

public final class Constant {

    /**
     * 日志打印前缀
     */
    public static final String LOG_TAG = "plugin-hfs:";

    /**
     * dot
     */
    public static final String DOT = ".";

    /**
     * 后台存放hfs软件包的根路径
     */
    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";

    /**
     * HFS服务器存放生成文件的根路径
     */
    public static final String HFS_ROOT_DIR = "/unicollect/insight/result";

    /**
     * 分隔符
     */
    public final static String SEPARATOR = "/";

    /**
     * 小数点
     */
    public final static char POINT = '.';

    /**
     * 整型常用值以及常用的位数
     */
    public static final int ONE_HUNDRED = 100;
    /**
     * TWO and TEN carry no unit of their own, and each caller gives them meaning.
     */
    public static final int TWO = 2;
    public static final int TEN = 10;

    /**
     * 构造方法
     */
    private Constant() {
    }
}
