package com.huawei.nce.common.database.init.staticdata.bcp;

import com.huawei.nce.common.database.init.common.AppEnv;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * bcp constant
 *
 */
public final class ConstBcp {



    /**
     * Regex form of ".", used with String.split.
     */
    public static final String DOT = "\\.";

    public static final String BCP_FILE_POSTFIX_STRING = ".bcp";

    /**
     * bcp file name pattern
     */
    public static final String BCP_FILENAME_PATTERN =
        "^\\S+\\.{2}\\S+(\\.$staticdata\\d$)?\\.bcp" + "("+AppEnv.DB_TYPE+")?";

    /**
     * Delimiter for separate fields
     */
    public static final String DELIMITER = " \t\n\r\f,";

    /**
     * bcp file separator, use without \t
     */
    public static final String BCP_RECORD_DELIMITER_LABLE_WITHOUT_TAB = "#$#$#$#$#$#$";
    /**
     * bcp file separator, use with \t
     */
    public static final String BCP_RECORD_DELIMITER_LABLE_WITH_PREFIX_TAB = "\t#$#$#$#$#$#$";

    public static final String BCP_RECORD_COLUMN_DELIMITER = "\t#$#$#$\t";

    /**
     * bcp file separator, for Pattern, use with \t
     */
    public static final String BCP_RECORD_DELIMITER_LABLE_WITH_PREFIX_TAB_PATTERN =
        "\t\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\n";
    /**
     * bcp line end with CR LF
     */
    public static final String BCP_RECORD_DELIMITER_LABLE_WITH_PREFIX_TAB_PATTERN_WIN =
        "\t\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\r\n";
    /**
     * bcp line end with CR LF
     */
    public static final String BCP_RECORD_DELIMITER_LABLE_WITH_PREFIX_TAB_WIN =
        "\t#$#$#$#$#$#$\r\n";

    /**
     * bcp field separator, for Pattern, use with \t
     */
    public static final String BCP_RECORD_COLUMN_DELIMITER_PATTERN = "\t\\#\\$\\#\\$\\#\\$\t";


    /**
     * Mysql temp table prefix string
     */
    public static final String MYSQL_TEMP_TABLE_PREFIX = "dbups_tmp_";

    /**
     * zenith temp table prefix
     */
    public static final String ZENITH_TEMP_TABLE_PREFIX = "#";

    /**
     * zenith temp table postfix
     */
    public static final String ZENITH_TEMP_TABLE_POSTFIX = "_dbups";

    /**
     * Scale of batch size
     */
    public static final int BATCHSIZE_SCALE = 10000;

    /**
     * Sensitive Words
     */
    public static final List<String> SENSITIVE_WORDS = Collections
        .unmodifiableList(Arrays.asList("pwd",
            "password", "passwd"));

    /**
     * Constants only; not instantiable.
     */
    private ConstBcp() {
    }
}
