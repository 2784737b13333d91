/*
 * Assembles the SQL text used by the SSH client settings migration. One query finds a table's
 * yang_path, and per-setting queries read a single field of the JSON column jsdoc under a fixed
 * key_name label. A final statement inserts key/value pairs into t_bp_sshclient_config. Each read
 * query has two forms, chosen by the isZenith flag: the ->> operator or json_value with a quoted
 * JSON path. Values are filled into {n} placeholders by plain text substitution in formatSQL.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

public final class SshSQLBuilder {

    /**
     * yang_schema 获取yang_path
     * parameter1, 表名
     */
    private static final String QUERY_YANG_PATH
            = "select yang_path from yang_schema where table_name = '{0}'";

    /**
     * 通用的 switch 查询
     * parameter1, key
     * parameter2, table name
     */
    private static final String QUERY_COMMON_SWITCH_CHECK
            = "select '{0}' as key_name, jsdoc->>'switch' as key_value from {1}";
    private static final String QUERY_COMMON_SWITCH_CHECK_ZENITH
            = "select '{0}' as key_name, json_value(jsdoc, '$.\"switch\"') as key_value from {1}";

    /**
     * weak-hmac 查询
     * parameter1, key
     * parameter2, table name
     */
    private static final String QUERY_WEAK_HMAC
            = "select '{0}' as key_name, jsdoc->>'weak-hmac' as key_value from {1}";
    private static final String QUERY_WEAK_HMAC_ZENITH
            = "select '{0}' as key_name, json_value(jsdoc, '$.\"weak-hmac\"') as key_value from {1}";

    /**
     * weak-key-exchange 查询
     * parameter1, key
     * parameter2, table name
     */
    private static final String QUERY_WEAK_KEX
            = "select '{0}' as key_name, jsdoc->>'weak-key-exchange' as key_value from {1}";
    private static final String QUERY_WEAK_KEX_ZENITH
            = "select '{0}' as key_name, json_value(jsdoc, '$.\"weak-key-exchange\"') as key_value from {1}";

    /**
     * t_bp_sshclient_config 插入配置
     * parameter1, key_name
     * parameter2, key_value
     */
    private static final String INSERT_CONFIG_DATA
            = "insert ignore into t_bp_sshclient_config(key_name, key_value) values(?, ?)";

    /**
     * The class holds only static builders, so it is not instantiated.
     */
    private SshSQLBuilder() {
    }

    /**
     * This statement uses positional ? parameters that the caller binds; it does not go through
     * formatSQL.
     */
    public static String getInsertConfigData() {
        return INSERT_CONFIG_DATA;
    }

    /**
     * The table name is placed inside single quotes and compared as a literal against
     * yang_schema.table_name.
     */
    public static String queryYangPathByTableName(String tableName) {
        return formatSQL(QUERY_YANG_PATH, tableName);
    }

    /**
     * The three switch settings share one template and differ only in the key_name they label the
     * "switch" field with.
     */
    public static String queryFingerPrintCheck(String tableName, boolean isZenith) {
        return formatSQL(isZenith ? QUERY_COMMON_SWITCH_CHECK_ZENITH : QUERY_COMMON_SWITCH_CHECK,
                "fingerprint_check", tableName);
    }

    public static String queryRiskSwitch(String tableName, boolean isZenith) {
        return formatSQL(isZenith ? QUERY_COMMON_SWITCH_CHECK_ZENITH : QUERY_COMMON_SWITCH_CHECK,
                "risk_switch", tableName);
    }

    public static String queryTrustSelfLearn(String tableName, boolean isZenith) {
        return formatSQL(isZenith ? QUERY_COMMON_SWITCH_CHECK_ZENITH : QUERY_COMMON_SWITCH_CHECK,
                "trust_self_learn_fingerprint", tableName);
    }

    /**
     * The weak-algorithm setting is read as two separate fields, each stored under its own key.
     */
    public static String queryWeakHmac(String tableName, boolean isZenith) {
        return formatSQL(isZenith ? QUERY_WEAK_HMAC_ZENITH : QUERY_WEAK_HMAC,
                "weak_algorithm_hmac", tableName);
    }

    public static String queryWeakKex(String tableName, boolean isZenith) {
        return formatSQL(isZenith ? QUERY_WEAK_KEX_ZENITH : QUERY_WEAK_KEX,
                "weak_algorithm_kex", tableName);
    }

    /**
     * Every occurrence of "{i}" is replaced by params[i] in index order. For example, template
     * "'{0}' ... from {1}" with "risk_switch" and "tb_7" becomes "'risk_switch' ... from tb_7". A
     * null or empty params leaves sql unchanged, placeholders without a matching param stay as
     * they are, and a null element makes String.replace throw NullPointerException.
     */
    public static String formatSQL(String sql, String... params) {
        if (params == null || params.length == 0) {
            return sql;
        }
        String trueSQL = sql;
        for (int i = 0; i < params.length; i++) {
            String replaceStr = "{" + i + "}";
            trueSQL = trueSQL.replace(replaceStr, params[i]);
        }
        return trueSQL;
    }
}
