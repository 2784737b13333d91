/*
 * Shared constants: rule slot indices, import prefixes and limits, value type names, HTTP header
 * names, separators, language codes, download resource types, log keys and query option values.
 * The class has no behavior, and each member is a public static final value that other classes
 * read.
 */
package com.huawei.nce.analyzer.app.util;

public class CommonConstant {

    /**
     * RULE_IS_REQUIRE through RULE_RULE are the consecutive indices 0 to 4. MAX_INDEX (5) is one
     * past the last of them, so it equals their count.
     */
    public final static int RULE_IS_REQUIRE = 0;
    public final static int RULE_TYPE = 1;
    public final static int RULE_RANGE = 2;
    public final static int RULE_REG = 3;
    public final static int RULE_RULE = 4;

    public final static int MAX_INDEX = 5;

    public final static String REQUIRE = "require";
    public final static String ETC_TEMPLATE = "/etc/template";
    /**
     * The nine import prefixes are the digits 1 to 9, each followed by a dot.
     */
    public final static String IMPORT_PREFIX_ONE = "1.";
    public final static String IMPORT_PREFIX_TWO = "2.";
    public final static String IMPORT_PREFIX_THREE = "3.";
    public final static String IMPORT_PREFIX_FOUR = "4.";
    public final static String IMPORT_PREFIX_FIVE = "5.";
    public final static String IMPORT_PREFIX_SIX = "6.";
    public final static String IMPORT_PREFIX_SEVEN = "7.";
    public final static String IMPORT_PREFIX_EIGHT = "8.";
    public final static String IMPORT_PREFIX_NINE = "9.";
    public static final int IMPORT_MIN_LIMIT = 2;
    public static final int IMPORT_MAX_LIMIT = 101;

    /**
     * These type names are plain strings. TYPE_IPADDRESS is mixed case ("ipAddress") while
     * TYPE_IPMASK is all lower case, so an exact comparison must keep each spelling as written.
     */
    public final static String TYPE_STRING = "string";
    public final static String TYPE_INTEGER = "integer";
    public final static String TYPE_IPADDRESS = "ipAddress";
    public final static String TYPE_BIGDECIMAL = "bigdecimal";
    public final static String TYPE_IPMASK = "ipmask";
    public final static String TYPE_REG = "reg";
    public final static String TYPE_ENUM = "enum";
    public final static String TYPE_LIST = "list";

    /** 租户ID */
    public static final String X_TENANT_ID = "X-Tenant-Id";

    /** bearer token */
    public static final String X_AUTH_TOKEN = "X-Auth-Token";

    /**
     * HTTP header names are case-insensitive, so the lower-case X_CLIENT_ADDR and the mixed-case
     * names around it differ only in how they are written.
     */
    public static final String X_USER_TOKEN = "X-User-Token";

    /** 访问token */
    public static final String X_SUBJECT_TOKEN = "X-Subject-Token";

    /** 登录用户ID */
    public static final String X_USER_ID = "X-User-Id";

    /** 登录用户名 */
    public static final String X_USER_NAME = "X-User-Name";

    /** NBI X-REAL-CLIENT-ADDR **/
    public final static String X_CLIENT_ADDR = "x-real-client-addr";

    /** NBI X-Forwarded-For **/
    public final static String X_FORWARD_ADDR = "X-Forwarded-For";

    /** 域名 */
    public static final String X_DOMAIN_NAME = "X-Domain-Name";

    public static final int BATCH_QUERY_ID_SIZE = 30;

    /**
     * COMMA, SIMICOLON, EQUAL_SIGN and COLON are single characters with no special meaning in a
     * regular expression, so they split literally with String.split.
     */
    public final static String COMMA = ",";

    public final static String SIMICOLON = ";";

    public final static String EQUAL_SIGN = "=";

    public static final String LANG_EN = "en-us";

    public static final String LANG_ZH = "zh-cn";

    public static final String KEY_LOCALE = "locale";

    /**
     * The five DOWNLOAD_ values name resource types, all in lower case.
     */
    public static final String DOWNLOAD_LINK = "topologylink";

    public static final String DOWNLOAD_NCD = "ncd";

    public static final String DOWNLOAD_ME = "me";

    public static final String DOWNLOAD_PORT = "terminationpoint";

    public static final String DOWNLOAD_SITE = "site";

    // 日志相关常量
    public static final String LOG_TARGET_OBJ_TEMPLATE_MANAGE = "basereswebsite_template_management";

    /**
     * This holds the same string as LOG_TARGET_OBJ_TEMPLATE_MANAGE, so the two cannot be told
     * apart by value.
     */
    public static final String LOG_SOURCE_TEMPLATE_MANAGE = "basereswebsite_template_management";

    public static final String LOG_OPERATION_TEMPLATE_DOWNLOAD = "basereswebsite_template_download";

    public static final String INCLUDE = "include";

    /**
     * RECYELEBIN_INCLUDE equals INCLUDE. The three RECYELEBIN_ values are the options include,
     * exclude and only.
     */
    public static final String RECYELEBIN_INCLUDE = "include";

    public static final String RECYELEBIN_EXCLUDE = "exclude";

    public static final String RECYELEBIN_NOLY = "only";

    public static final String FILEDS_ALL = "all";

    public static final String FILEDS_EXT = "ext";

    public static final String FILEDS_BASE = "base";

    /**
     * RELATIONS_ALL and RELATIONS_BASE repeat the strings of FILEDS_ALL and FILEDS_BASE, so the
     * value alone does not show which option set it belongs to.
     */
    public static final String RELATIONS_ALL = "all";

    public static final String RELATIONS_BASE = "base";

    public static final String COLON = ":";

    public static final String LOG_NULL = "logdetail_null";

    /**
     * Used as a full-match regular expression, this accepts exactly "name" or "-name".
     */
    public static final String REGEXP_CHECK_SORT = "-?name";

    public static final String IS_DEPLOY_CLOUD_VPN = "IS_DEPLOY_CLOUD_VPN";

    /**
     * 默认策略
     */
    public static final String DEFAULT_POLICY = "default_policy";
}
