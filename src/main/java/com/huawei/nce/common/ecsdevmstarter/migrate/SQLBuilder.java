/*
 * Holds the SQL text used to create, index, seed, clear and register the JSON document tables.
 * Templates with {0} or {1} are filled in by `formatSQL` using text substitution. `checkTable` and
 * `getUpdateYangSchema` return statements with JDBC `?` markers unchanged, for the caller to bind.
 */
package com.huawei.nce.common.ecsdevmstarter.migrate;

public final class SQLBuilder {

    private static final String INITRANSSIZE = "10";

    /**
     * The `IS JSON` check on jsdoc means every string BatchMigrator inserts must be valid JSON.
     */
    private static final String RDB_JSON_TABLE = "CREATE TABLE if not exists {0} ("
            + System.lineSeparator()
            + " id BIGINT AUTO_INCREMENT PRIMARY KEY,"
            + System.lineSeparator()
            + " jsdoc Clob check(jsdoc IS JSON),"
            + System.lineSeparator()
            + " datasource Clob check(datasource IS JSON) default '{}',"
            + System.lineSeparator()
            + " neid varchar(128) default '',"
            + System.lineSeparator()
            + " position varchar(128) default '',"
            + System.lineSeparator()
            + " createtime timestamp default current_timestamp(),"
            + System.lineSeparator()
            + " updatetime timestamp default current_timestamp()"
            + System.lineSeparator()
            + " ) INITRANS " + INITRANSSIZE;

    private static final String TRUNCATE_TABLE = "truncate table {0}";

    private static final String CHECK_TABLE = "select table_name from yang_schema where yang_path = ?";

    private static final String UPDATE_YANG_SCHEMA = "insert ignore into yang_schema(yang_path, table_name, "
            + "parent_table, pkey, status, domain_id) values(?, ?, ?, ?, ?, ?)";

    private static final String CREATE_UNIQUE_INDEX = "create unique index if not exists unique_index_{0} on {0} {1}";

    /**
     * Indexes neid together with the parentPath that both the seed row and migrated documents
     * carry.
     */
    private static final String CREATE_EP_INDEX =
            "create index if not exists inx_p_{0} on {0} (NEID, json_value(jsdoc, '$.\"parentPath\"'))";

    /**
     * Seeds the parent table with one document whose parentPath is empty; `replace into` avoids a
     * duplicate row when a unique index matches.
     */
    private static final String INSERT_DATA = "replace into {0} (jsdoc) values('{\"parentPath\": \"\"}')";

    private SQLBuilder() {
    }

    static String checkTable() {
        return CHECK_TABLE;
    }

    static String buildCreateTableSQL(String tableName) {
        return formatSQL(RDB_JSON_TABLE, tableName);
    }

    static String createUniqueIndex(String tableName, String indexContent) {
        return formatSQL(CREATE_UNIQUE_INDEX, tableName, indexContent);
    }

    static String createInxPIndex(String tableName) {
        return formatSQL(CREATE_EP_INDEX, tableName);
    }

    static String insertData(String tableName) {
        return formatSQL(INSERT_DATA, tableName);
    }

    static String truncateTable(String tableName) {
        return formatSQL(TRUNCATE_TABLE, tableName);
    }

    static String getUpdateYangSchema() {
        return UPDATE_YANG_SCHEMA;
    }

    /**
     * Replaces every "{i}" with params[i] in turn, e.g. CREATE_UNIQUE_INDEX with ("tb_a", "(x)")
     * gives "create unique index if not exists unique_index_tb_a on tb_a (x)". JSON braces such as
     * those in INSERT_DATA are left as they are, because only brace-digit-brace is matched. Null
     * or no params return the template unchanged.
     */
    static String formatSQL(String template, String... params) {
        if (params == null || params.length == 0) {
            return template;
        }
        String trueSQL = template;
        for (int i = 0; i < params.length; i++) {
            String replaceStr = "{" + i + "}";
            trueSQL = trueSQL.replace(replaceStr, params[i]);
        }
        return trueSQL;
    }

}
