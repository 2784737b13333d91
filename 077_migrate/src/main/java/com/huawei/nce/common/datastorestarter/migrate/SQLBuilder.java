/*
 * Builds the SQL text for the JSON storage table, its indexes, and the yang_schema lookup and
 * insert by substituting {n} placeholders into fixed templates. The create-table template embeds
 * the iniTrans value read from DataStorePropertiesUtil when this class is initialized, so that
 * value stays fixed for the life of the class.
 */
package com.huawei.nce.common.datastorestarter.migrate;

public final class SQLBuilder {
    /**
     * Must stay declared above RDB_JSON_TABLE. Static fields initialize in order, so moving it
     * below would concatenate null into the INITRANS clause.
     */
    private static String iniTransSize = DataStorePropertiesUtil.getInstance().getIniTrans();

    /**
     * 建表sql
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
            + " ) INITRANS " + iniTransSize;

    /**
     * 更新yang_schema
     */
    private static final String UPDATE_YANG_SCHEMA = "insert ignore into yang_schema"
            + "(yang_path, table_name, parent_table, pkey, status, domain_id)"
            + " values(?, ?, ?, ?, ?, ?)";

    /**
     * 按表名查找yangPath
     */
    private static final String QUERY_YANG_PATH =
            "select yang_path, parent_table, pkey, status from yang_schema where "
                    + "table_name = '{0}'";

    // 创建索引
    private static final String CREATE_UNIQUE_INDEX = "create unique index "
            + "if not exists {0} on {1} ({2})";

    private static final String CREATE_INDEX = "create index if not exists {0} on {1}"
            + " ({2})";

    private SQLBuilder() {
    }

    /**
     * 获取更新的yang_schema sql
     *
     * @return sql
     */
    public static String getUpdateYangSchema() {
        return UPDATE_YANG_SCHEMA;
    }

    /**
     * 查询yangPath
     *
     * @param tableName 表名
     * @return 查询的sql
     */
    public static String queryYangPathByTableName(String tableName) {
        // 表名作为字符串字面量拼接，需转义单引号
        String escapedTableName = tableName == null ? null : tableName.replace("'", "''");
        // For example, a'b becomes a''b before it is placed inside the quoted table_name literal.
        return formatSQL(QUERY_YANG_PATH, escapedTableName);
    }

    /**
     * 拼接建表sql
     *
     * @param newTableName 新表名
     * @return sql
     */
    public static String buildCreateTableSQL(String newTableName) {
        return formatSQL(RDB_JSON_TABLE, newTableName);
    }

    /**
     * 拼接唯一索引sql
     *
     * @param indexName  新建的index名
     * @param tableName  表名
     * @param strColumns 索引列名
     * @return 拼接结果
     */
    public static String createUniqueIndex(String tableName, String indexName, String strColumns) {
        // Arguments arrive as table, index, columns, but the template expects the index name as
        // {0}, so they are reordered here; createIndex does the same.
        return formatSQL(CREATE_UNIQUE_INDEX, indexName, tableName, strColumns);
    }

    /**
     * 拼接非唯一索引sql
     *
     * @param indexName  新建的index名
     * @param tableName  表名
     * @param strColumns 索引列名
     * @return 拼接结果
     */
    public static String createIndex(String tableName, String indexName, String strColumns) {
        return formatSQL(CREATE_INDEX, indexName, tableName, strColumns);
    }

    // 依次用参数替换sql中的{0}、{1}...占位符
    public static String formatSQL(String sql, String... params) {
        // With no params, the template is returned unchanged with its placeholders still in it.
        if (params == null || params.length == 0) {
            return sql;
        }
        String trueSQL = sql;
        for (int i = 0; i < params.length; i++) {
            String replaceStr = "{" + i + "}";
            // Replaces every occurrence of the placeholder. For example, "create index if not
            // exists {0} on {1} ({2})" with idx, t, neid gives "create index if not exists idx on
            // t (neid)". A null param makes String.replace throw NullPointerException. Text
            // inserted earlier that contains a later placeholder is replaced as well.
            trueSQL = trueSQL.replace(replaceStr, params[i]);
        }
        return trueSQL;
    }
}
