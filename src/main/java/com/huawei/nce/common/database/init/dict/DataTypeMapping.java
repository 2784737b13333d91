/*
 * Maps the abstract column types used in init_database.xml to the concrete type names of four
 * database dialects, and supplies per-dialect SQL for current and UTC timestamps. The static table
 * holds one array per abstract type whose positions follow the DATATYPE_INDEX constants;
 * getSpecificDataType looks up the array and picks the position for the dialect name. An unknown
 * abstract type is counted as a table error before the handler's exit routine is called. The
 * timestamp helpers return null with a warning for gauss and for any unrecognised dialect name.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.common.ErrorCountHandler;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class for DataTypeMapping.
 *
 */
public final class DataTypeMapping {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataTypeMapping.class);
    /**
     * Keys are case-sensitive abstract type names; each value array must have four entries ordered
     * sybase, mysql, zenith, gauss, matching the index constants below.
     */
    private static final Map<String, String[]> DATATYPE_MAP = new HashMap<String, String[]>();
    private static final int DATATYPE_INDEX_SYBASE = 0;
    private static final int DATATYPE_INDEX_MYSQL = 1;
    private static final int DATATYPE_INDEX_ZENITH = 2;
    private static final int DATATYPE_INDEX_GAUSS = 3;

    // abstract data type
    private static final String BIG_INT = "bigint";
    private static final String INT = "int";
    /**
     * Shared by several zenith entries: int, smallint, tinyint, unsigned tinyint and unsigned
     * smallint all map to this one type there.
     */
    private static final String BINARY_INTEGER = "BINARY_INTEGER";
    private static final String SMALL_INT = "smallint";
    private static final String TINYINT = "tinyint";
    private static final String NUMERIC = "numeric";
    private static final String DECIMAL = "decimal";
    private static final String CHAR = "char";
    private static final String VARCHAR = "varchar";

    static {
        // Integer
        DATATYPE_MAP.put(BIG_INT, new String[] {"bigint", "bigint", "BINARY_BIGINT", "bigint"});
        DATATYPE_MAP.put(INT, new String[] {"int", "int", BINARY_INTEGER, "int"});
        DATATYPE_MAP.put(SMALL_INT, new String[] {"smallint", "smallint", BINARY_INTEGER, "smallint"});
        // The abstract name does not always carry over: tinyint becomes smallint in the sybase
        // position while staying tinyint for mysql and gauss.
        DATATYPE_MAP.put(TINYINT, new String[] {"smallint", "tinyint", BINARY_INTEGER, "tinyint"});
        DATATYPE_MAP.put("unsigned tinyint", new String[] {"tinyint", "tinyint unsigned", BINARY_INTEGER, "tinyint"});
        DATATYPE_MAP
                .put("unsigned bigint", new String[] {"unsigned bigint", "bigint unsigned", "BINARY_BIGINT", "bigint unsigned"});
        DATATYPE_MAP
                .put("unsigned int", new String[] {"unsigned int", "int unsigned", "BINARY_UINT32", "int unsigned"});
        DATATYPE_MAP
                .put("unsigned smallint", new String[] {"unsigned smallint", "smallint unsigned", BINARY_INTEGER, "smallint unsigned"});

        // numeric and decimal, both NUMBER for Zenith
        DATATYPE_MAP.put(NUMERIC, new String[] {NUMERIC, DECIMAL, "NUMBER", "numeric"});
        // Decimal matches the numeric row in every position except sybase, so the two abstract
        // types differ only there.
        DATATYPE_MAP.put(DECIMAL, new String[] {DECIMAL, DECIMAL, "NUMBER", "numeric"});
        // float
        DATATYPE_MAP.put("float", new String[] {"float(8)", "float", "BINARY_DOUBLE", "float"});
        DATATYPE_MAP.put("double", new String[] {"float(16)", "double", "BINARY_DOUBLE", "double precision"});
        // datetime
        DATATYPE_MAP
                .put("smalldatetime", new String[] {"smalldatetime", "datetime(3)", "TIMESTAMP(3)", "timestamp(3)"});
        // smalldatetime and datetime share every position except the first, both getting precision
        // 3 outside sybase, while bigdatetime gets 6.
        DATATYPE_MAP.put("datetime", new String[] {"datetime", "datetime(3)", "TIMESTAMP(3)", "timestamp(3)"});
        DATATYPE_MAP.put("bigdatetime", new String[] {"bigdatetime", "datetime(6)", "TIMESTAMP(6)", "timestamp(6)"});
        // String
        DATATYPE_MAP.put(CHAR, new String[] {CHAR, CHAR, "CHAR", "char"});
        DATATYPE_MAP.put(VARCHAR, new String[] {VARCHAR, VARCHAR, "VARCHAR", "varchar"});
        DATATYPE_MAP.put("nchar", new String[] {"nchar", CHAR, "NCHAR", "nchar"});
        DATATYPE_MAP.put("nvarchar", new String[] {"nvarchar", VARCHAR, "NVARCHAR", "nvarchar"});
        DATATYPE_MAP.put("text", new String[] {"text", "longtext", "CLOB", "text"});
        DATATYPE_MAP.put("blob", new String[] {"image", "longblob", "IMAGE", "blob"});
        DATATYPE_MAP.put("binary", new String[] {"binary", "binary", "BINARY", "bytea"});
        DATATYPE_MAP.put("varbinary", new String[] {"varbinary", "varbinary", "VARBINARY", "bytea"});
        // boolean
        DATATYPE_MAP.put("boolean", new String[] {"bit", TINYINT, "BOOLEAN", "boolean"});
        // json
        DATATYPE_MAP.put("json", new String[] {"", "", "JSON", ""});

        // timezone
        DATATYPE_MAP.put("datetime_tz", new String[] {"", "", "TIMESTAMP(3) WITH TIME ZONE", ""});
        // These timezone rows, like json and date, fill only the zenith position and hold empty
        // strings for the other three dialects.
        DATATYPE_MAP.put("bigdatetime_tz", new String[] {"", "", "TIMESTAMP(6) WITH TIME ZONE", ""});
        //Date
        DATATYPE_MAP.put("date", new String[] {"", "", "DATE", ""});
    }

    private DataTypeMapping() {
    }

    /**
     * Convert Abstract Data type For The Specific Db Type While Executing.
     *
     * @param abstractDataType The Abstract Data type Configured In init_database.xml
     * @param dbType           Database Type As "sybase", "mysql", "zenith", "gauss"
     * @param columnName       column name
     * @return Specific Data Type In The the dbType
     */
    public static String getSpecificDataType(String abstractDataType, String dbType, String columnName) {
        // Stays null when the abstract type is unknown, so null is what comes back if the error
        // path returns to the caller.
        String type = null;
        String[] typeArray = DATATYPE_MAP.get(abstractDataType);
        if (null == typeArray) {
            LOGGER.error("The abstract data type {} is illegal.Please set right abstract data type for column {}",
                abstractDataType,columnName);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } else {
            // Example: tinyint with dbType mysql gives index 1, so the result is tinyint; with
            // sybase it is smallint.
            type = typeArray[getIndex(dbType)];
        }
        return type;
    }

    private static int getIndex(String dbType) {
        if ("sybase".equals(dbType)) {
            return DATATYPE_INDEX_SYBASE;
        }
        if ("mysql".equals(dbType)) {
            return DATATYPE_INDEX_MYSQL;
        }
        if ("zenith".equals(dbType)) {
            return DATATYPE_INDEX_ZENITH;
        }
        if ("gauss".equals(dbType)) {
            return DATATYPE_INDEX_GAUSS;
        }
        // Any other dbType, null included, falls back to the sybase position instead of failing.
        return DATATYPE_INDEX_SYBASE;
    }

    /**
     * get the current timestamp function of the datebase type with the specified precision.
     *
     * @param dbType    database type
     * @param precision precision, used for Mysql
     * @return current timestamp for Database.
     */
    public static String getCurrentTimestampFunction(String dbType, int precision) {
        if ("sybase".equals(dbType)) {
            return "current_bigdatetime()";
        }
        if ("mysql".equals(dbType)) {
            // The precision reaches the SQL only for mysql: precision 3 yields
            // current_timestamp(3), and the other dialects ignore it.
            return "current_timestamp(" + precision + ")";
        }
        if ("zenith".equals(dbType)) {
            return "systimestamp";
        }
        if ("gauss".equals(dbType)) {
            LOGGER.warn("There is no equivaient current_bigdatetime() function for gauss");
            // Callers must handle null here; it is returned for gauss as well as for any
            // unrecognised name.
            return null;
        }
        LOGGER.warn("No getCurrentTimestampFunction support for dbType:{}", dbType);
        return null;
    }

    /**
     * get the UTC timestamp function of the datebase type with the specified precision.
     *
     * @param dbType    database type
     * @param precision precision, used for Mysql
     * @return utc timestamp for Database.
     */
    public static String getUTCDateFunction(String dbType, int precision) {
        if ("sybase".equals(dbType)) {
            return "getutcdate()";
        }
        if ("mysql".equals(dbType)) {
            return "current_timestamp(" + precision + ")";
        }
        if ("zenith".equals(dbType)) {
            // For zenith this returns systimestamp, the same text as getCurrentTimestampFunction;
            // getUTCDateFunctionV2 differs only in returning getutcdate() here.
            return "systimestamp";
        }
        if ("gauss".equals(dbType)) {
            LOGGER.warn("There is no equivaient getutcdate() function for gauss");
            return null;
        }
        LOGGER.warn("No getUTCDateFunction support for dbType:{}", dbType);
        return null;
    }

    /**
     * get the UTC timestamp function of the datebase type, using getutcdate() for zenith.
     *
     * @param dbType    database type
     * @param precision precision, used for Mysql
     * @return utc timestamp for Database.
     */
    public static String getUTCDateFunctionV2(String dbType, int precision) {
        if ("sybase".equals(dbType)) {
            return "getutcdate()";
        }
        if ("mysql".equals(dbType)) {
            return "current_timestamp(" + precision + ")";
        }
        if ("zenith".equals(dbType)) {
            // This is the only branch that differs from getUTCDateFunction; every other dialect
            // gets the same text and the same null cases.
            return "getutcdate()";
        }
        if ("gauss".equals(dbType)) {
            LOGGER.warn("There is no equivaient getutcdate() function for gauss");
            return null;
        }
        LOGGER.warn("No getUTCDateFunction support for dbType:{}", dbType);
        return null;
    }
}
