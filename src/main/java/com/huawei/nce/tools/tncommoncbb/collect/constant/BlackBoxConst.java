/*
 * Holds the fixed names used when collecting black-box data: an unmodifiable list of log file
 * names, a list of command strings in the same colon-prefixed form as those in CmdConst, and
 * directory paths written with no leading or trailing slash so that PATH_SPLITER can join them.
 * Both lists wrap Arrays.asList in Collections.unmodifiableList, so add, remove or set on them
 * throws UnsupportedOperationException, and a caller that needs a changed list must copy it first.
 * It also holds a pair of dash-separated version bounds and a subrack type name as plain text.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 黑匣子常量类
 *
 */
public final class BlackBoxConst {
    /**
     * 日志列表
     */
    public static final List<String> LOG_NAME_LIST = Collections.unmodifiableList(
            Arrays.asList("bb0.log", "bb1.log", "bb2.log", "bb3.log", "bb4.log", "bb5.log",
                    "bb6.log", "bb7.log", "bb9.log", "swdllog", "debugbuf.log"));

    /**
     * ocp_cmd 列表
     */
    public static final List<String> OCP_CMD_LIST = Collections.unmodifiableList(
            Arrays.asList(":cfg-gsp-test:\"printctrl mml\"", ":cfg-gsp-test:\"getmodinfo\"", ":cfg-gsp-test:\"prtmit 0\"",
                    ":cfg-gsp-test:\"printctrl none\"", ":errlog;"));

    /**
     * ofs1/cfg文件目录
     */
    public static final String OFS1_CFG = "ofs1/cfg";

    /**
     * /ofs2/ion
     */
    public static final String OFS2_ION = "ofs2/ion";

    /**
     * /mfs/ion
     */
    public static final String MFS_ION = "mfs/ion";

    /**
     * /ofs1/droplog
     */
    public static final String OFS1_DROP_LOG = "ofs1/droplog";

    /**
     * /ofs2/log
     */
    public static final String OFS2_LOG = "ofs2/log";

    /**
     * /ofs1/log
     */
    public static final String OFS1_LOG = "ofs1/log";

    /**
     * 1800II 起始版本号
     */
    public static final String BEGIN_VERSION_1800II = "5-67-05-20";
    /**
     * 1800II 结束版本号
     */
    public static final String END_VERSION_1800II = "5-67-08-13";
    /**
     * 1800II 子架类型
     */
    public static final String SUB_DEVICE_TYPE_1800II = "2UPacketSubrack";

    /**
     * mfs/log
     */
    public static final String MFS_LOG = "mfs/log";

    /**
     * ofs1/bda
     */
    public static final String OFS1_BDA = "ofs1/bda";

    /**
     * sfs3/log
     */
    public static final String SFS3_LOG = "sfs3/log";

    /**
     * sfs3/diaginfo/droplog
     */
    public static final String SFS3_DIAGINFO_DROPLOG = "sfs3/diaginfo/droplog";

    /**
     * ofs1/bios/log
     */
    public static final String OFS1_BIOS_LOG = "ofs1/bios/log";

    /**
     * 路径分割符
     */
    public static final String PATH_SPLITER = "/";

    /**
     * scc
     */
    public static final String SCC = "scc";

    /**
     * ofs2/ocp
     */
    public static final String OFS2_OCP = "ofs2/ocp";

    /**
     * Private so that no instance can be made; because the class is final and every member is
     * static, the values are reached only through the class name. The String fields are
     * compile-time constants, so classes that use them copy the values when they are compiled and
     * must be recompiled after a change here.
     */
    private BlackBoxConst() {
    }
}
