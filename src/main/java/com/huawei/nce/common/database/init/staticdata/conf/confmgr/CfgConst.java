/*
 * Constants for configuration-item files and the table they are loaded into. They cover the column
 * and row separators of the text format, the zero-based positions of its seven columns, separators
 * for generated SQL, and the nested CfgTable with the table name, column names and allowed integer
 * codes. The static block fills two string sets from CfgTable's policy and edit codes.
 * getPolicySet and getEditSet expose those sets read-only, so a column value parsed from a file
 * can be checked as text.
 */
package com.huawei.nce.common.database.init.staticdata.conf.confmgr;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 配置项常量类
 */
public final class CfgConst {
    /**
     * GO is the T-SQL batch terminator; GO_SEPA below is the same keyword followed by a newline.
     */
    public static final String TSQL_STATEMENT_SPLIT = "GO";
    /**
     * The text of this tag equals CFGITEM_FILE_TYPE without its leading dot.
     */
    public static final String EXECTYPYE_CONF = "conf";

    /**
     * 配置项文件扩展名
     */
    public static final String CFGITEM_FILE_TYPE = ".conf";

    /**
     * 文件总共7个字段
     */
    public static final int FILE_COL_COUNT = 7;

    /**
     * 字段分隔符 \t#\$#\$#\$\t
     */
    public static final String FILE_COL_TAG = "\t#\\$#\\$#\\$\t";

    /**
     * 行分隔符 \t#$#$#$#$#$#$
     */
    public static final String FILE_ROW_TAG = "\t#$#$#$#$#$#$";

    /**
     * 注释标记 #
     */
    public static final String FILE_COMMENT = "#";

    /**
     * 配置项文件列名 配置项名称列
     */
    public static final int FILE_COL_NAME = 0;

    /**
     * 配置项文件列名 配置项值列
     */
    public static final int FILE_COL_VALUE = 1;

    /**
     * 配置项文件列名 升级策略
     */
    public static final int FILE_COL_UPGRADE_POLICY = 2;

    /**
     * 配置项文件列名 可编辑属性列
     */
    public static final int FILE_COL_EDITE_TYPE = 3;

    /**
     * 配置项文件列名 重启进程列
     */
    public static final int FILE_COL_RESTART_PRO = 4;

    /**
     * 配置项文件列名 中文描述列
     */
    public static final int FILE_COL_DES_CN = 5;

    /**
     * 配置项文件列名 英文描述列
     */
    public static final int FILE_COL_DES_US = 6;

    /**
     * The charset is given here by name, for APIs that take a string rather than a Charset object.
     */
    public static final String CHARSET_UTF_8 = "UTF-8";

    /**
     * 中文
     */
    public static final String LANGUAGE_CN = "zh_CN";

    /**
     * 英文
     */
    public static final String LANGUAGE_US = "en_US";

    /**
     * 文件行分隔符
     */
    public static final String LINE_SEPA = "\n";

    /**
     * GO分隔符
     */
    public static final String GO_SEPA = "GO\n";

    /**
     * Separator for generated SQL statements: a semicolon followed by a fixed marker sequence.
     */
    public static final String SQL_SEPA = ";/#$#/";

    /**
     * directory for the generated configuration item sql
     */
    public static final String SQL_FILE_DIR = "logs" + File.separator + "scriptLog"
            + File.separator + "GenerateCfgitemSql";

    /**
     * marker for a description that does not exist
     */
    public static final String UNEXIST_DES = "UNEXIST";

    /**
     * Holds the five policy codes as strings, for example "1" for POLICY_UPGRADE, so a column read
     * from a file can be tested without first parsing it as an integer.
     */
    private static final Set<String> POLICY_SET = new HashSet<>();
    /**
     * Holds the edit codes "0", "1" and "2" as strings.
     */
    private static final Set<String> EDIT_SET = new HashSet<>();

    static {
        // Insertion order does not matter because HashSet keeps no order; note that POLICY_OF_R is
        // 3 while POLICY_UP_FIRST and POLICY_OV_FIRST are 4 and 5.
        POLICY_SET.add(String.valueOf(CfgTable.POLICY_UPGRADE));
        POLICY_SET.add(String.valueOf(CfgTable.POLICY_OVERWRITE));
        POLICY_SET.add(String.valueOf(CfgTable.POLICY_UP_FIRST));
        POLICY_SET.add(String.valueOf(CfgTable.POLICY_OV_FIRST));
        POLICY_SET.add(String.valueOf(CfgTable.POLICY_OF_R));

        EDIT_SET.add(String.valueOf(CfgTable.EDIT_HIDE));
        EDIT_SET.add(String.valueOf(CfgTable.EDIT_READONLY));
        EDIT_SET.add(String.valueOf(CfgTable.EDIT_MODIFIABLE));
    }

    /**
     * Private constructor, since the class only holds constants.
     */
    private CfgConst() {
    }

    /**
     * 获取升级策略的合理范围
     *
     * @return Set<String>
     */
    public static Set<String> getPolicySet() {
        // Each call wraps the same backing set in a read-only view, so callers cannot add codes;
        // for example contains("6") is false.
        return Collections.unmodifiableSet(POLICY_SET);
    }

    /**
     * 获取可编辑属性合理范围
     *
     * @return Set<String>
     */
    public static Set<String> getEditSet() {
        // This is the same kind of view over the edit codes; a value such as "3", or " 1" with a
        // leading space, is not contained.
        return Collections.unmodifiableSet(EDIT_SET);
    }

    /**
     * 配置项表结构
     */
    public static class CfgTable {
        /**
         * 表名
         */
        public static final String TABLE_NAME = "tbl_usercfg_param";

        /**
         * 所属子系统列
         */
        public static final String SUBSYSTEM = "strSubSystemName";

        /**
         * 所属配置文件列
         */
        public static final String FILE_NAME = "strFileName";

        /**
         * 配置项名称列
         */
        public static final String ITEM_NAME = "strItemName";

        /**
         * 配置项值列名
         */
        public static final String ITEM_VALUE = "strItemValue";

        /**
         * 配置项默认值
         */
        public static final String DEFAULT_VALUE = "strDefaultValue";

        /**
         * 配置项升级策略列
         */
        public static final String UPGRADE_POLICY = "intUpgradePolicy";

        /**
         * 配置项可编辑属性列
         */
        public static final String EDITE_TYPE = "intEditType";

        /**
         * 配置项描述列
         */
        public static final String DESCRIPTION = "strDescription";

        /**
         * 配置项重启进程列
         */
        public static final String RESTRAT_PROCESS = "strReStartupProcessList";

        /**
         * 配置升级策略
         */
        public static final int POLICY_UPGRADE = 1;
        /**
         * 用户定制策略
         */
        public static final int POLICY_OVERWRITE = 2;
        /**
         * 只读策略
         */
        public static final int POLICY_OF_R = 3;

        /**
         * 用户优先策略
         */
        public static final int POLICY_UP_FIRST = 4;

        /**
         * 配置优先策略
         */
        public static final int POLICY_OV_FIRST = 5;

        /**
         * 不可见
         */
        public static final int EDIT_HIDE = 0;

        /**
         * 可修改
         */
        public static final int EDIT_MODIFIABLE = 1;

        /**
         * 只读
         */
        public static final int EDIT_READONLY = 2;

        /**
         * 配置表中的列
         */
        public static final String ALL_COL_NAMES = SUBSYSTEM + "," + FILE_NAME + "," + ITEM_NAME + "," + ITEM_VALUE + ","
                + DEFAULT_VALUE + "," + UPGRADE_POLICY + "," + EDITE_TYPE + "," + DESCRIPTION + "," + RESTRAT_PROCESS;
    }
}
