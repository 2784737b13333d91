/*
 * Builds the SQL text used by SQLExecutor by filling numbered placeholders in fixed templates with
 * a config key name and a table name.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

public final class SQLBuilder {

    private static final String QUERY_YANG_PATH = "select yang_path from yang_schema where table_name = '{0}'";

    /**
     * Yields the literal key name plus the document's switch member as text via the JSON ->>
     * operator, e.g. "select 'risk_switch' as key_name, jsdoc->>'switch' as key_value from TB_5".
     */
    private static final String QUERY_COMMON_SWITCH_CHECK =
            "select '{0}' as key_name, jsdoc->>'switch' as key_value from {1}";

    private static final String QUERY_WEAK_HMAC =
            "select '{0}' as key_name, jsdoc->>'weak-hmac' as key_value from {1}";

    private static final String QUERY_WEAK_KEX =
            "select '{0}' as key_name, jsdoc->>'weak-key-exchange' as key_value from {1}";

    /**
     * Bound by position in SQLExecutor.insertConfigData, 1 being key_name and 2 key_value; insert
     * ignore skips rows that would break a unique key instead of failing the batch.
     */
    private static final String INSERT_CONFIG_DATA =
            "insert ignore into t_bp_sshclient_config(key_name, key_value) values(?, ?)";

    private SQLBuilder() {}

    public static String getInsertConfigData() {
        return INSERT_CONFIG_DATA;
    }

    public static String queryYangPathByTableName(String tableName) {
        return formatSQL(QUERY_YANG_PATH, tableName);
    }

    public static String queryFingerPrintCheck(String tableName) {
        return formatSQL(QUERY_COMMON_SWITCH_CHECK, "fingerprint_check", tableName);
    }

    public static String queryRiskSwitch(String tableName) {
        return formatSQL(QUERY_COMMON_SWITCH_CHECK, "risk_switch", tableName);
    }

    public static String queryTrustSelfLearn(String tableName) {
        return formatSQL(QUERY_COMMON_SWITCH_CHECK, "trust_self_learn_fingerprint", tableName);
    }

    public static String queryWeakHmac(String tableName) {
        return formatSQL(QUERY_WEAK_HMAC, "weak_algorithm_hmac", tableName);
    }

    public static String queryWeakKex(String tableName) {
        return formatSQL(QUERY_WEAK_KEX, "weak_algorithm_kex", tableName);
    }

    /**
     * Each {i} is replaced everywhere by params[i], so ("x {0} {1} {0}", "a", "b") gives "x a b
     * a"; placeholders with no matching argument stay as written.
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
