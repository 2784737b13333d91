/*
 * Binds one text field of a parsed BCP row to a JDBC insert parameter, for either a MySQL or a
 * Zenith target. Each public method lowercases and normalises the column's declared type, then
 * looks it up in a static map of per-type transforms. With the transform found, it binds SQL NULL
 * for an empty field, rejects a whitespace-only field for non-string types, or hands the parsing
 * and binding to the transform. A false return means nothing was bound for that parameter.
 */
package com.huawei.nce.common.database.init.staticdata.bcp;

import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.Column;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * bcp
 */
public final class InsertStateHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(InsertStateHandler.class);

    /**
     * Removed from the type text so that unsigned variants resolve to the same entry as their
     * signed form, e.g. "bigint unsigned" becomes "bigint".
     */
    private static final String UNSIGNED = "unsigned";

    private static final String TIMESTAMP = "timestamp";

    /**
     * Both maps are keyed by normalised lower-case type names. They are filled once by the static
     * block and only read afterwards, so a lookup hits only when the normalised text matches a key
     * exactly.
     */
    private static final Map<String, MysqlTypeTransform> MYSQL_TYPE_MAP = new HashMap<>();

    private static final Map<String, ZenithTypeTransform> ZENITH_TYPE_MAP = new HashMap<>();

    static {
        // Zenith array columns use keys with a "[]" suffix, which matches the suffix
        // setInsertStateForZenith appends when Column.isArray() is true.
        ZENITH_TYPE_MAP.put("binary_bigint", ZenithTypeTransform.BINARY_BIGINT);
        ZENITH_TYPE_MAP.put("binary_uint32", ZenithTypeTransform.BINARY_UINT32);
        ZENITH_TYPE_MAP.put("binary_integer", ZenithTypeTransform.BINARY_INTEGER);
        ZENITH_TYPE_MAP.put("real", ZenithTypeTransform.REAL);
        ZENITH_TYPE_MAP.put("binary_double", ZenithTypeTransform.BINARY_DOUBLE);
        ZENITH_TYPE_MAP.put("number", ZenithTypeTransform.NUMBER);
        ZENITH_TYPE_MAP.put("char", ZenithTypeTransform.CHAR);
        ZENITH_TYPE_MAP.put("nchar", ZenithTypeTransform.NCHAR);
        ZENITH_TYPE_MAP.put("varchar", ZenithTypeTransform.VARCHAR);
        ZENITH_TYPE_MAP.put("nvarchar", ZenithTypeTransform.NVARCHAR);
        ZENITH_TYPE_MAP.put("varchar2", ZenithTypeTransform.VARCHAR2);
        ZENITH_TYPE_MAP.put("clob", ZenithTypeTransform.CLOB);
        ZENITH_TYPE_MAP.put("timestamp", ZenithTypeTransform.TIMESTAMP);
        ZENITH_TYPE_MAP.put("binary", ZenithTypeTransform.BINARY);
        ZENITH_TYPE_MAP.put("varbinary", ZenithTypeTransform.VARBINARY);
        ZENITH_TYPE_MAP.put("blob", ZenithTypeTransform.BLOB);
        ZENITH_TYPE_MAP.put("longblob", ZenithTypeTransform.LONGBLOB);
        ZENITH_TYPE_MAP.put("image", ZenithTypeTransform.IMAGE);
        ZENITH_TYPE_MAP.put("boolean", ZenithTypeTransform.BOOLEAN);
        ZENITH_TYPE_MAP.put("timestamp_tz", ZenithTypeTransform.TIMESTAMP_TZ);
        ZENITH_TYPE_MAP.put("date", ZenithTypeTransform.DATE);
        ZENITH_TYPE_MAP.put("binary_integer[]", ZenithTypeTransform.BINARY_INTEGERS);
        ZENITH_TYPE_MAP.put("varchar[]", ZenithTypeTransform.VARCHARS);

        // There is no timestamp key for MySQL; any type text containing "datetime" is folded to
        // "datetime" before the lookup.
        MYSQL_TYPE_MAP.put("int", MysqlTypeTransform.INT);
        MYSQL_TYPE_MAP.put("bigint", MysqlTypeTransform.BIGINT);
        MYSQL_TYPE_MAP.put("smallint", MysqlTypeTransform.SMALLINT);
        MYSQL_TYPE_MAP.put("tinyint", MysqlTypeTransform.TINYINT);
        MYSQL_TYPE_MAP.put("bit", MysqlTypeTransform.BIT);
        MYSQL_TYPE_MAP.put("float", MysqlTypeTransform.FLOAT);
        MYSQL_TYPE_MAP.put("double", MysqlTypeTransform.DOUBLE);
        MYSQL_TYPE_MAP.put("decimal", MysqlTypeTransform.DECIMAL);
        MYSQL_TYPE_MAP.put("numeric", MysqlTypeTransform.NUMERIC);
        MYSQL_TYPE_MAP.put("char", MysqlTypeTransform.CHAR);
        MYSQL_TYPE_MAP.put("nchar", MysqlTypeTransform.NCHAR);
        MYSQL_TYPE_MAP.put("varchar", MysqlTypeTransform.VARCHAR);
        MYSQL_TYPE_MAP.put("nvarchar", MysqlTypeTransform.NVARCHAR);
        MYSQL_TYPE_MAP.put("longtext", MysqlTypeTransform.LONGTEXT);
        MYSQL_TYPE_MAP.put("datetime", MysqlTypeTransform.DATETIME);
        MYSQL_TYPE_MAP.put("binary", MysqlTypeTransform.BINARY);
        MYSQL_TYPE_MAP.put("varbinary", MysqlTypeTransform.VARBINARY);
        MYSQL_TYPE_MAP.put("longblob", MysqlTypeTransform.LONGBLOB);
    }

    private InsertStateHandler() {

    }

    /**
     *  mysql
     * @param column column
     * @param pstInsertMysql pstInsertMysql
     * @param index index
     * @param bcpColumn bcpColumn
     * @param bcpFilePaths bcpFilePaths
     * @return boolean
     * @throws SQLException SQLException
     */
    public static boolean setInsertStateForMysql(final Column column, final PreparedStatement pstInsertMysql, final int index,
                                                 final String[] bcpColumn, final Set<String> bcpFilePaths) throws SQLException {
        // Normalisation example: "INT UNSIGNED" → "int unsigned" → "int " → "int". Any other text
        // is only trimmed, so a type with a length such as "varchar(64)" finds no map entry and
        // the method returns false without binding.
        String colType = column.getType().toLowerCase(Locale.ROOT);
        if (colType.contains(UNSIGNED)) {
            colType = colType.replace(UNSIGNED, "").trim();
        } else {
            // Only reached for types without "unsigned": "datetime(3)" collapses to "datetime".
            if (colType.contains("datetime")) {
                colType = "datetime";
            } else {
                colType = colType.trim();
            }
        }
        MysqlTypeTransform dataTypeTransform = MYSQL_TYPE_MAP.get(colType);
        // Unknown type: nothing is bound and no error is counted.
        if (null == dataTypeTransform) {
            return false;
        }
        // index is the 1-based JDBC parameter index, so the row field is bcpColumn[index - 1], and
        // the array must hold at least index fields. An exactly empty field becomes SQL NULL,
        // using the transform's type code.
        if ("".equals(bcpColumn[index - 1])) {
            pstInsertMysql.setNull(index, dataTypeTransform.getType());
            return true;
        }
        // A whitespace-only field such as "   " is accepted only when the transform's target is
        // String. For numeric, date or binary targets it is logged, counted through
        // ErrorCountHandler and rejected, since its trimmed text would be empty and fail to parse.
        if (!"String".equals(dataTypeTransform.getToTypeName()) && "".equals(bcpColumn[index - 1].trim())) {
            LOGGER.error(" {} type int data only contain space character in {}", dataTypeTransform.getTypeName(),
                    BcpUtils.getBcpFileLogStr(bcpFilePaths));
            ErrorCountHandler.addBcpErrorNum();
            return false;
        }
        // Parse errors thrown by the transform, such as a NumberFormatException for "12a" in an
        // int column, are unchecked and propagate out of this method.
        dataTypeTransform.setValue(pstInsertMysql, index, bcpColumn);
        return true;
    }

    /**
     * zenith
     * @param column column
     * @param preparedStatement preparedStatement
     * @param index index
     * @param bcpColumn bcpColumn
     * @param bcpFilePaths bcpFilePaths
     * @return boolean
     * @throws SQLException SQLException
     */
    public static boolean setInsertStateForZenith(final Column column, final PreparedStatement preparedStatement,
                                                  final int index, final String[] bcpColumn, final Set<String> bcpFilePaths) throws SQLException {
        // Examples: "TIMESTAMP(6) WITH TIME ZONE" → "timestamp_tz" and "timestamp(6)" →
        // "timestamp". For a Column whose isArray() is true, "binary_integer" becomes
        // "binary_integer[]"; without the array flag it stays a scalar key.
        String colType = column.getType().toLowerCase(Locale.ROOT);
        if (colType.contains(UNSIGNED)) {
            colType = colType.replace(UNSIGNED, "").trim();
        } else {
            // Both timestamp branches test the same substring, so only the presence of "with time
            // zone" decides between the plain entry and the zone-aware entry.
            if (colType.contains(TIMESTAMP) && !(colType.contains("with time zone"))) {
                colType = "timestamp";
            } else if (colType.contains(TIMESTAMP) && colType.contains("with time zone")) {
                colType = "timestamp_tz";
            } else if ((colType.contains("binary_integer") || colType.contains("varchar")) && column.isArray()) {
                colType = colType + "[]";
            } else {
                colType = colType.trim();
            }
        }
        ZenithTypeTransform dataTypeTransform = ZENITH_TYPE_MAP.get(colType);
        // From here on the rules match the MySQL path: an unknown type returns false, an empty
        // field binds NULL, and a whitespace-only field with a non-String target is logged,
        // counted and rejected. Any other field goes to the Zenith transform.
        if(null == dataTypeTransform){
            return false;
        }
        if ("".equals(bcpColumn[index - 1])) {
            preparedStatement.setNull(index, dataTypeTransform.getType());
            return true;
        }
        if (!"String".equals(dataTypeTransform.getToTypeName()) && "".equals(bcpColumn[index - 1].trim())) {
            LOGGER.error(" {} type int data only contain space character in {}", dataTypeTransform.getTypeName(),
                    BcpUtils.getBcpFileLogStr(bcpFilePaths));
            ErrorCountHandler.addBcpErrorNum();
            return false;
        }
        dataTypeTransform.setValue(preparedStatement, index, bcpColumn);
        return true;
    }
}
