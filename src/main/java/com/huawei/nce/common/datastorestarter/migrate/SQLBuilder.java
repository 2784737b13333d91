/*
 * Builds SQL statement text for the migration from fixed templates whose {0}, {1} placeholders are
 * filled by formatSQL. Templates cover creating the five table kinds, their indexes, truncation,
 * yang_schema lookup and registration, a row count and a sequence reset. The create-table choice
 * is keyed by the table-type codes of RdbJsonTableCreator. INITRANS and PCTFREE values are read
 * from DataStorePropertiesUtil once, at class initialization, and concatenated into the static
 * templates. Index column lists written as JSDOC ->> 'k'::TEXT expressions are rewritten into
 * json_value(jsdoc, '$."k"') form.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SQLBuilder {
    /**
     * Static fields initialize in textual order, so these two must stay above the templates that
     * concatenate them; moved below, the templates would embed "null" and 0 instead of the
     * configured values.
     */
    private static String iniTransSize = DataStorePropertiesUtil.getInstance().getIniTrans();

    private static int pctFree = DataStorePropertiesUtil.getInstance().getpctFree();

    /**
     * jsdoc and datasource carry IS JSON checks, so a row whose content is not JSON is rejected by
     * the database.
     */
    private static final String RDB_JSON_TABLE =
            "CREATE TABLE if not exists {0} ("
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
                    + " )"
                    + " INITRANS "
                    + iniTransSize
                    + " pctfree  "
                    + pctFree;

    private static final String LINK_TABLE_BASE_SQL =
            "CREATE TABLE if not exists {0}  ("
                    + "id BIGINT AUTO_INCREMENT PRIMARY KEY, "
                    + "source varchar(900) default '{}', "
                    + "path varchar(3072) default '{}', "
                    + "createtime timestamp default current_timestamp(),"
                    + "updatetime timestamp default current_timestamp()) "
                    + "INITRANS "
                    + iniTransSize
                    + " pctfree  "
                    + pctFree;

    /**
     * Unlike the JSON, link and source templates, the version and attribute templates append no
     * pctfree clause.
     */
    private static final String VERSION_ENTITY_TABLE_BASE_SQL =
            "CREATE TABLE if not exists {0} (path varchar(3072) primary key, "
                    + "version character varying(512),"
                    + "createtime timestamp default current_timestamp(),"
                    + "updatetime timestamp default current_timestamp())"
                    + " INITRANS "
                    + iniTransSize;

    /**
     * The composite key (path, key) allows one value per attribute name per path.
     */
    private static final String ATTR_TABLE_BASE_SQL =
            "CREATE TABLE if not exists {0} (path varchar(3072), "
                    + "key varchar(50), "
                    + "value text, "
                    + "PRIMARY KEY(path, key),"
                    + " createtime timestamp default current_timestamp(),"
                    + "updatetime timestamp default current_timestamp())"
                    + " INITRANS "
                    + iniTransSize;

    private static final String SOURCE_TABLE_BASE_SQL =
            "CREATE TABLE if not exists {0}  (path varchar(3072), "
                    + "key varchar(50), "
                    + "value varchar(900), "
                    + "PRIMARY KEY(path, value), "
                    + "createtime timestamp default current_timestamp(),"
                    + "updatetime timestamp default current_timestamp())"
                    + " INITRANS "
                    + iniTransSize
                    + " pctfree "
                    + pctFree;

    /**
     * Matches a full parenthesised expression, e.g. "(JSDOC ->> 'name'::TEXT)", including its
     * outer brackets, which later rewrites keep.
     */
    private static final String PATTERN_JSDOC_INDEX = "(JSDOC ->> '[a-zA-Z0-9-_]+'::TEXT)";

    /**
     * {0} appears twice, and String.replace substitutes every occurrence, so the index name is
     * unique_index_ followed by the table name.
     */
    private static final String CREATE_UNIQUE_INDEX =
            "create unique index if not exists unique_index_{0} on {0} {1}"
                    + " INITRANS "
                    + iniTransSize
                    + "  pctfree "
                    + pctFree;

    private static final String CREATE_NONLIST_UNIQUE_INDEX =
            "create unique index if not exists unique_index_{0} on {0} "
                    + "(json_value(jsdoc, '$.\"parentPath\"'), NEID) "
                    + "INITRANS "
                    + iniTransSize
                    + "  pctfree "
                    + pctFree;

    private static final String CREATE_EP_INDEX =
            "create index if not exists inx_p_{0} on "
                    + "{0} (NEID, json_value(jsdoc, '$.\"parentPath\"'))";

    private static final String CREATE_EXT_INDEX = "create index if not exists inx_ext_{0} on {0} {1}";

    private static final String LINK_UNI_INDEX =
            "create unique index if not exists {0}_source_and_path on {0}(source, path)";

    private static final String LINK_INDEX = "create index if not exists {0}_idx_path on {0} (path)";

    private static final String SOURCE_INDEX = "create index if not exists {0}_idx_value on {0} (value)";

    private static final String SOURCE_PATH_INDEX = "create index if not exists {0}_idx_path on {0} (path)";

    /**
     * Returns the row count, not the largest id.
     */
    private static final String QUERY_TOP_ID = "select count(1) from {0}";

    /**
     * Raises the increment to {1}, draws one nextval so the sequence jumps by that amount, then
     * restores an increment of 1. For example, with {1} = 500 the next generated value lands 500
     * past the previous one.
     */
    private static final String SET_SEQUENCE_START_ID =
            "begin execute immediate 'alter sequence {0} increment by {1}';"
                    + " execute immediate 'select {0}.nextval'; execute immediate 'alter sequence {0} increment by 1';"
                    + "end;/";

    private static final String QUERY_YANG_PATH =
            "select yang_path, parent_table, pkey, status from yang_schema where table_name = '{0}'";

    /**
     * Reads the jsdoc of one arbitrary row (limit 1 without ordering) and applies the ? key-test
     * operator with {1}.
     */
    private static final String JSON_CONTAINS = "select (select jsdoc from {0} limit 1)  ? '{1}'";

    private static final String TRUNCATE_TABLE = "truncate table {0}";

    /**
     * Uses JDBC ? markers, not {i} placeholders, so the caller binds the five values itself; it is
     * returned as-is rather than passed through formatSQL.
     */
    private static final String UPDATE_YANG_SCHEMA =
            "insert ignore into yang_schema(yang_path, table_name, parent_table, pkey, status) values(?, ?, ?, ?, ?)";

    private SQLBuilder() {
    }

    public static String getUpdateYangSchema() {
        return UPDATE_YANG_SCHEMA;
    }

    public static String truncateTable(String tableName) {
        return formatSQL(TRUNCATE_TABLE, tableName);
    }

    public static String queryJsonContainsKey(String tableName, String key) {
        return formatSQL(JSON_CONTAINS, tableName, key);
    }

    public static String queryYangPathByTableName(String tableName) {
        return formatSQL(QUERY_YANG_PATH, tableName);
    }

    /**
     * An unknown tableType finds no template, so formatSQL calls replace on null and throws
     * NullPointerException. The int key is boxed to Integer and so equals the boxed constants used
     * when filling the map.
     */
    public static String buildCreateTableSQL(String vtable, int tableType) {
        Map<Integer, String> sqlMap = new HashMap<>();
        sqlMap.put(RdbJsonTableCreator.PATTERN_JSON, RDB_JSON_TABLE);
        sqlMap.put(RdbJsonTableCreator.PATTERN_ATTR, ATTR_TABLE_BASE_SQL);
        sqlMap.put(RdbJsonTableCreator.PATTERN_VERSION, VERSION_ENTITY_TABLE_BASE_SQL);
        sqlMap.put(RdbJsonTableCreator.PATTERN_SOURCE, SOURCE_TABLE_BASE_SQL);
        sqlMap.put(RdbJsonTableCreator.PATTERN_LINK, LINK_TABLE_BASE_SQL);
        return formatSQL(sqlMap.get(tableType), vtable);
    }

    public static String queryTableTopId(String vtable) {
        return formatSQL(QUERY_TOP_ID, vtable);
    }

    /**
     * topId is turned into text and placed at every {1}, and the sequence name at every {0}.
     */
    public static String setSequenceStartId(String vtable, int topId) {
        return formatSQL(SET_SEQUENCE_START_ID, vtable, String.valueOf(topId));
    }

    public static String createLinkUniIndex(String vtable) {
        return formatSQL(LINK_UNI_INDEX, vtable);
    }

    public static String createLinkIndex(String vtable) {
        return formatSQL(LINK_INDEX, vtable);
    }

    public static String createSourceIndex(String vtable) {
        return formatSQL(SOURCE_INDEX, vtable);
    }

    public static String createSourcePathIndex(String vtable) {
        return formatSQL(SOURCE_PATH_INDEX, vtable);
    }

    public static String createUniqueIndex(String vtable, String indexContent) {
        return formatSQL(CREATE_UNIQUE_INDEX, vtable, indexContent);
    }

    public static String createNonListUniqueIndex(String vtable) {
        return formatSQL(CREATE_NONLIST_UNIQUE_INDEX, vtable);
    }

    public static String createInxPIndex(String vtable) {
        return formatSQL(CREATE_EP_INDEX, vtable);
    }

    /**
     * The PostgreSQL-style index definition is reduced to its JSDOC key expressions before
     * substitution; any other columns in indexContent are dropped.
     */
    public static String createExtIndex(String vtable, String indexContent) {
        String extIndex = processExtIndexContent(indexContent);
        return formatSQL(CREATE_EXT_INDEX, vtable, extIndex);
    }

    public static String createIndexForNoKeyList(String vtable, List<String> keyList) {
        String indexContent = processIndexContentWithKeys(keyList);
        return formatSQL(CREATE_UNIQUE_INDEX, vtable, indexContent);
    }

    /**
     * Orders columns as parentPath, the given keys, then neid. For keys ["a","b"] it gives
     * (json_value(jsdoc, '$."parentPath"'),json_value(jsdoc, '$."a"'),json_value(jsdoc,
     * '$."b"'),neid); an empty list leaves only parentPath and neid.
     */
    private static String processIndexContentWithKeys(List<String> keyList) {
        StringJoiner stringJoiner = new StringJoiner(",", "(", ")");
        stringJoiner.add("json_value(jsdoc, '$.\"parentPath\"')");
        for (String key : keyList) {
            String indexKey = "json_value(jsdoc, '$.\"" + key + "\"')";
            stringJoiner.add(indexKey);
        }
        stringJoiner.add("neid");
        return stringJoiner.toString();
    }

    /**
     * Tracing "(JSDOC ->> 'name'::TEXT)": the first replace gives "(json_value(jsdoc,
     * '$."name'::TEXT)", the second gives "(json_value(jsdoc, '$."name"'))", and the joiner wraps
     * it as "((json_value(jsdoc, '$."name"')))". With no match the StringJoiner yields just "()".
     */
    private static String processExtIndexContent(String indexContent) {
        Matcher matcher = Pattern.compile(PATTERN_JSDOC_INDEX).matcher(indexContent);
        StringJoiner stringJoiner = new StringJoiner(",", "(", ")");
        while (matcher.find()) {
            String jsc =
                    indexContent
                            .substring(matcher.start(), matcher.end())
                            .replace("JSDOC ->> '", "json_value(jsdoc, '$.\"")
                            .replace("'::TEXT", "\"')");
            stringJoiner.add(jsc);
        }
        return stringJoiner.toString();
    }

    /**
     * 用params[i]替换sql中的{i}占位符
     */
    public static String formatSQL(String sql, String... params) {
        // A null or empty params array returns the template untouched, with its placeholders still
        // in place.
        if (params == null || params.length == 0) {
            return sql;
        }
        String trueSQL = sql;
        // Placeholders are filled in index order, so a value passed for {0} that itself contains
        // "{1}" is replaced again in the next pass; a null element makes replace throw
        // NullPointerException.
        for (int i = 0; i < params.length; i++) {
            String replaceStr = "{" + i + "}";
            trueSQL = trueSQL.replace(replaceStr, params[i]);
        }
        return trueSQL;
    }

    /**
     * Applies the same JSDOC-to-json_value rewrite as processExtIndexContent and then appends
     * neid. As a side effect it appends to the caller's keys list the text left after stripping
     * the operator parts from each match, skipping it only when that text equals "parentPath".
     */
    public static String processUniqueIndexContent(String indexContent, List<String> keys) {
        Matcher matcher = Pattern.compile(PATTERN_JSDOC_INDEX).matcher(indexContent);
        StringJoiner stringJoiner = new StringJoiner(",", "(", ")");
        while (matcher.find()) {
            String oriStr = indexContent.substring(matcher.start(), matcher.end());
            String jsc = oriStr.replace("JSDOC ->> '", "json_value(jsdoc, '$.\"").replace("'::TEXT",
                    "\"')");
            stringJoiner.add(jsc);
            String key = oriStr.replace("JSDOC ->> '", "")
                    .replace("'::TEXT", "")
                    .trim();
            if (!"parentPath".equals(key)) {
                keys.add(key);
            }
        }
        stringJoiner.add("neid");
        return stringJoiner.toString();
    }

}
