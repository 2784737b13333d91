/*
 * Holds the shared constants of the database init and upgrade tool: script folder paths built from
 * AppEnv, XML tag and attribute names, database type names, retry limits, and lookup tables filled
 * once when the class loads. Static field initializers and the static block run in source order,
 * so mutableTypes and the tables must be declared above the block that fills them. String
 * constants used inside the block, such as TABLE_ITEM, are compile-time constants, so they work
 * even though they are declared later. Callers reach the tables through getters: three hand back
 * read-only views, and getMutableTypeMap hands back the map itself.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.dict.DataTypeMapping;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class Const {
    
    /**
     * Folder name shared by the three sqlscript paths below. Those paths are concatenated once at
     * class load from the AppEnv.APP_ROOT and AppEnv.DB_TYPE values seen then; with DB_TYPE mysql
     * the first ends in database/sqlscript/mysql/preupgrade under the app root.
     */
    public static final String DATABASE_DIR = "database";
    
    /**
     * database/sqlscript/[dbType]/preupgrade.
     */
    public static final String PREUPGRADE_SQLSCRIPT_PATH = AppEnv.APP_ROOT + File.separator + DATABASE_DIR + File.separator
        + "sqlscript" + File.separator + AppEnv.DB_TYPE + File.separator + "preupgrade";
    
    /**
     * database/sqlscript/[dbType]/prestaticdata.
     */
    public static final String PRESTATICDATA_SQLSCRIPT_PATH = AppEnv.APP_ROOT + File.separator + DATABASE_DIR
        + File.separator + "sqlscript" + File.separator + AppEnv.DB_TYPE + File.separator + "prestaticdata";
    
    /**
     * database/sqlscript/[dbType]/postupgrade.
     */
    public static final String POSTUPGRADE_SQLSCRIPT_PATH = AppEnv.APP_ROOT + File.separator + DATABASE_DIR
        + File.separator + "sqlscript" + File.separator + AppEnv.DB_TYPE + File.separator + "postupgrade";
    
    public static final String DATABASES_FIELD = "databases";
    
    public static final String OSTYPE_STRING = "OSTYPE";
    
    /**
     * Resolves to the placeholder text ${OSTYPE}.
     */
    public static final String OSTYPE_ENV_STRING = "${" + OSTYPE_STRING + "}";
    
    /**
     * Includes the double quotes, so it equals the quoted token "install" and not the bare word.
     */
    public static final String INSTALL_STRING = "\"install\"";
    
    /**
     * SettingTools.
     */
    public static final String SETTINGTOOL_COMMAND_STRING = AppEnv.APP_ROOT + File.separator + "rtsp"
        + File.separator + "iMAP_Common" + File.separator + "bin" + File.separator + "SettingTool";
    
    public static final String CMD_STRING = "-cmd";
    
    public static final String IMPORT_STRING = "import";
    
    public static final String FILE_STRING = "-file";
    
    /**
     * Resolves to AppEnv.LOG_DIR/database/sqlscriptlog, built once at class load.
     */
    public static final String SQL_EXCUTE_LOG_PATH = AppEnv.LOG_DIR + File.separator + DATABASE_DIR
        + File.separator + "sqlscriptlog";
    
    public static final String RTSP_PATH = AppEnv.APP_ROOT + File.separator + "rtsp";
    
    public static final String INIT_DATABASE_FILE = "init_database.xml";
    
    /**
     * Resolves to APP_ROOT/database/init_database.xml.
     */
    public static final String INIT_DATABASE_FILE_PATH = AppEnv.APP_ROOT + File.separator + DATABASE_DIR
        + File.separator + INIT_DATABASE_FILE;
    
    /**
     * for cbb.
     */
    public static final String SCHEMA_MAP = "schema_map.properties";
    
    /**
     * DataSourceConfig.getConfigMulti consults the schema map only when a file exists at this
     * path.
     */
    public static final String SCHEMA_MAP_FILE_PATH = AppEnv.APP_ROOT + File.separator + DATABASE_DIR
        + File.separator + SCHEMA_MAP;
    
    public static final String ZH_CN = "zh_CN";
    
    public static final String EN_US = "en_US";
    
    public static final String COMMON_STRING = "common";
    
    public static final String DEFAULT_CHARSET_ENCODE_UTF8 = "UTF-8";
    
    public static final String EMPTY_STRING = "";
    
    public static final String BCP_FILE_UTF8_ENCODE = DEFAULT_CHARSET_ENCODE_UTF8;
    
    /**
     * An id equal to this makes DataSourceConfig.getConfig return null and getConfigMulti return
     * an empty list, without searching or logging.
     */
    public static final String SCHEMA_NAME_NA = "N/A";
    
    public static final String CBB_MOD_DELIM = "&&&&";
    
    public static final int ITEM_DEFAULT_PRIORITY = 200;
    
    /**
     * Splits a schema map value into database names in DataSourceConfig; each part is trimmed
     * there, so "db_a, db_b" yields db_a and db_b.
     */
    public static final String DELIM = ",";
    
    public static final String IMPORTS_TAG_ATTR_SCHEMAS = "importschemas";
    
    public static final String IMPORTS_TAG_ATTR_MODULE = "module";
    
    public static final String IMPORTS_TAG_ATTR_CBB = "cbb";
    
    public static final String SCHEMA_TAG_ATTR_SHARDING = "sharding";
    
    public static final String SCHEMA_TAG_ATTR_MOCREATE = "mocreate";
    
    public static final String SCHEMA_TAG_ATTR_MOCREATESCRIPT = "mocreatescript";
    
    public static final String SCHEMA_TAG_ATTR_DILATATION = "dilatation";
    
    public static final String CONF_ITEM_SUBSYSTEM_ATTR = "subsystem";
    
    public static final String TRUE_VALUE = "true";
    
    public static final String PROCEDURE_TAG = "procedure";
    
    public static final String TRIGGER_TAG = "trigger";
    
    public static final String VIEW_TAG = "view";
    
    public static final String FUNCTION_TAG = "function";
    
    /**
     * for EXECTYPE.
     */
    public static final String CONF_ITEM = "conf";
    
    public static final String ITEM_SETTING_TOOL_I18N_ATTR = "i18n";
    
    public static final String ITEM_SETTING_TOOL_FILENAME_ATTR = "filename";
    
    public static final String UPGRADE_TAG = "upgrade";
    
    public static final String IMPORTS_TAG = "imports";
    
    public static final String SCHEMA_TAG_NAME_ATTR = "name";
    
    public static final String ITEM_SETTING_TOOL = "SettingTool";
    
    public static final String ITEM_TAG_ATTR_EXECTYPE = "exectype";
    
    public static final String ITEM_TAG_ATTR_PRIORITY = "priority";
    
    public static final String VARNAME_IMPORT_SCHEMA = "importSchema";
    
    public static final String TYPE_INT = "int";
    
    public static final String TYPE_STRING = "String";
    
    /**
     * for database type.
     */
    public static final String DBTYPE_MYSQL = "mysql";
    
    public static final String DBTYPE_ZENITH = "zenith";
    
    public static final String DBTYPE_SYBASE = "sybase";
    
    public static final String DBTYPE_GAUSS = "gauss";
    
    public static final String ZENITH_ORDINARY_SQL_SEPARATOR = ";/#$#/";
    
    public static final String MYSQL_ORDINARY_SQL_SEPARATOR = ";";
    
    public static final String SQL_ITEM = "sql";
    
    public static final String SQL_SEPARATOR = "separator";
    
    /**
     * for sql.
     */
    public static final String SQL_FULL_SCRIPT = "sendFullScript";
    
    /**
     * Shared by the function, view, procedure and trigger entries of the exectype table.
     */
    private static final String PROGRAMMABILITYITEM_CLASS_NAME =
            "com.huawei.nce.common.database.init.action.impl.ProgrammabilityItem";
    
    /**
     * Keyed by database type name and filled only in the static block, so the read-only view
     * returned below does not change after class load.
     */
    private static final Map<String, String> SQLSCRIPT_SEPARATORP_MAP = new HashMap<String, String>();
    
    /**
     * @return Map<String,String>
     */
    public static Map<String, String> getSqlscriptSeparatorpMap() {
        // Returns a read-only view, not a copy; calling put on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(SQLSCRIPT_SEPARATORP_MAP);
    }
    
    /**
     * LinkedList keeps insertion order, so the getter yields the five tags in the order
     * initOrdinaryTagList adds them.
     */
    private static final List<String> ORDINARY_TAG_LIST = new LinkedList<String>();
    
    /**
     * @return List<String>
     */
    public static List<String> getOrdinaryTagList() {
        return Collections.unmodifiableList(ORDINARY_TAG_LIST);
    }
    
    /**
     * Maps an exectype attribute value to a fully qualified class name held as a plain string.
     */
    private static final Map<String, String> EXECTYPE_ITEM_MAP = new HashMap<String, String>();
    
    /**
     * @return Map<String,String>
     */
    public static Map<String, String> getExectypeItemMap() {
        return Collections.unmodifiableMap(EXECTYPE_ITEM_MAP);
    }
    
    private Const() {
        
    }
    
    /**
     * default mulThread num, also the minimum.
     */
    public static final int DEFAULT_MUL_THREAD_NUM = 4;
    
    /**
     * Runs before the static block below; it depends only on DEFAULT_MUL_THREAD_NUM, a
     * compile-time constant, so that value is already set when this runs.
     */
    public static final int MUL_THREAD_NUM = initMulThreadNum();
    
    // for table item
    public static final String TARGET_STRING = "target";
    
    public static final String OLD_STRING = "old";
    
    public static final String TABLE_NAME_TYPE = "table_name";
    
    public static final String COLUMN_NAME_TYPE = "column_name";
    
    public static final String CONSTRAINT_NAME_TYPE = "constraint_name";
    
    public static final String INDEX_NAME_TYPE = "index_name";
    
    public static final String DBUPS_LOG_FILE = AppEnv.LOG_DIR + File.separator + DATABASE_DIR
        + File.separator + "DBups.log";
    
    public static final int TABLE_NAME_MAX_LENGTH = 50;
    
    public static final int INDEX_NAME_MAX_LENGTH = 60;
    
    // errCode:723 for timed out
    public static final int TIMED_OUT_ERROR = 723;
    
    // retry to connect zenith while timed out every 5s, until enusres success in two mins
    public static final long TIMED_OUT_RETRY_SLEEP_TIME = 5000L;
    
    /**
     * With a 5000 ms pause between tries, the 120000 ms limit allows 120000 / 5000 = 24 pauses.
     */
    public static final long TIMED_OUT_RETRY_MAX_TIME = 120000L;
    
    // retry 2 times when loading data failed
    public static final int RETRY_TIMES = 2;
    
    public static final String ZENITH_COL_SEPARATOR = ",";
    
    public static final String ARRAY_TYPE_FLAG = "[]";
    
    public static final String JSON_TYPE_FLAG = "json";
    
    private static final String DATA_TYPE_CHAR = "char";
    
    private static final String DATA_TYPE_NCHAR = "nchar";
    
    private static final String DATA_TYPE_VARCHAR = "varchar";
    
    private static final String DATA_TYPE_NVARCHAR = "nvarchar";
    
    private static final String DATA_TYPE_INT = "int";
    
    private static final String DATA_TYPE_BIGINT = "bigint";
    
    /**
     * Maps each generic type name to a list of other generic type names. initMutableTypeMap
     * converts both keys and lists to names for AppEnv.DB_TYPE. It must stay above the static
     * block; if declared after it, its initializer would replace the filled map with an empty one.
     */
    private static Map<String, List<String>> mutableTypes = new HashMap<String, List<String>>();
    
    /**
     * Must be declared above the static block for the same reason: a later initializer would swap
     * in an empty map after the block has filled it.
     */
    private static final Map<String, List<String>> MUTABLE_TYPE_MAP = new HashMap<String, List<String>>();
    
    /**
     * @Title: getMutableTypeMap 
     * @Description: get mutableTypeMap 
     * @return Map<String,List<String>>
     */
    public static Map<String, List<String>> getMutableTypeMap() {
        // Returns the map itself, so any change a caller makes is seen by every later caller.
        return MUTABLE_TYPE_MAP;
    }
    
    static {
        // Lookups go one way only: bigint lists int, but int has no entry of its own, and nvarchar
        // lists varchar and char but not nchar.
        mutableTypes.put(DATA_TYPE_NCHAR, Arrays.asList(DATA_TYPE_VARCHAR, DATA_TYPE_CHAR, DATA_TYPE_NVARCHAR));
        mutableTypes.put(DATA_TYPE_NVARCHAR, Arrays.asList(DATA_TYPE_VARCHAR, DATA_TYPE_CHAR));
        mutableTypes.put(DATA_TYPE_CHAR, Collections.singletonList(DATA_TYPE_VARCHAR));
        mutableTypes.put(DATA_TYPE_VARCHAR, Collections.singletonList(DATA_TYPE_CHAR));
        mutableTypes.put(DATA_TYPE_BIGINT, Collections.singletonList(DATA_TYPE_INT));
        
        // The four init calls fill separate tables, so their order among themselves does not
        // matter. initMutableTypeMap needs the puts above to have run first.
        initExectypeItemMap();
        initSqlScriptSeparatorMap();
        initOrdinaryTagList();
        initMutableTypeMap();
    }
    
    /**
     * @Title: initSqlScriptSeparatorMap 
     * @Description: for sql script separator map
     * @return void
     */
    private static void initSqlScriptSeparatorMap() {
        // Both mysql and zenith get ";". Any other DB type has no entry, so a get for it returns
        // null.
        SQLSCRIPT_SEPARATORP_MAP.put(DBTYPE_MYSQL, MYSQL_ORDINARY_SQL_SEPARATOR);
        SQLSCRIPT_SEPARATORP_MAP.put(DBTYPE_ZENITH, MYSQL_ORDINARY_SQL_SEPARATOR);
    }
    
    /**
     * @Title: initOrdinaryTagList
     * @Description: for init ORDINARY_TAG_LIST
     * @return void
     */
    private static void initOrdinaryTagList() {
        ORDINARY_TAG_LIST.add("preupgrade");
        ORDINARY_TAG_LIST.add("table");
        ORDINARY_TAG_LIST.add("prestaticdata");
        ORDINARY_TAG_LIST.add("staticdata");
        ORDINARY_TAG_LIST.add("postupgrade");
    }
    
    /**
     * @Title: initExectypeItemMap
     * @Description: for init EXECTYPE_ITEM_MAP
     * @return void
     */
    private static void initExectypeItemMap() {
        // Nine exectype keys are registered. TABLE_ITEM is declared later in the class but, as a
        // compile-time constant, already holds "table" here.
        EXECTYPE_ITEM_MAP.put(SQL_ITEM, "com.huawei.nce.common.database.init.action.impl.SqlItem");
        EXECTYPE_ITEM_MAP.put(TABLE_ITEM, "com.huawei.nce.common.database.init.action.impl.TableItem");
        EXECTYPE_ITEM_MAP.put("bcp", "com.huawei.nce.common.database.init.action.impl.BcpItem");
        EXECTYPE_ITEM_MAP.put(CONF_ITEM, "com.huawei.nce.common.database.init.action.impl.ConfItem");
        EXECTYPE_ITEM_MAP.put(ITEM_SETTING_TOOL,
            "com.huawei.nce.common.database.init.action.impl.SettingToolItem");
        EXECTYPE_ITEM_MAP.put(FUNCTION_TAG, PROGRAMMABILITYITEM_CLASS_NAME);
        EXECTYPE_ITEM_MAP.put(VIEW_TAG, PROGRAMMABILITYITEM_CLASS_NAME);
        EXECTYPE_ITEM_MAP.put(PROCEDURE_TAG, PROGRAMMABILITYITEM_CLASS_NAME);
        EXECTYPE_ITEM_MAP.put(TRIGGER_TAG, PROGRAMMABILITYITEM_CLASS_NAME);
    }
    
    /**
     * @Title: initMutableTypeMap
     * @Description: for init MUTABLE_TYPE_MAP
     * @return void
     */
    private static void initMutableTypeMap() {
        // Each key and each listed type is passed through DataTypeMapping for AppEnv.DB_TYPE with
        // an empty third argument. If two generic keys map to the same specific name, the later
        // put wins, and HashMap iteration order decides which one that is.
        for (Map.Entry<String, List<String>> entry : mutableTypes.entrySet()) {
            List<String> tempTypes = new ArrayList<String>();
            for (String type : entry.getValue()) {
                tempTypes.add(DataTypeMapping.getSpecificDataType(type, AppEnv.DB_TYPE,
                    EMPTY_STRING));
            }
            MUTABLE_TYPE_MAP.put(DataTypeMapping.getSpecificDataType(entry.getKey(), AppEnv.DB_TYPE,
                EMPTY_STRING), tempTypes);
        }
    }
    
    /**
     * @Title: initMulThreadNum 
     * @Description: for MulThreadNum.
     * @return int
     */
    private static int initMulThreadNum() {
        // Reads DBUPS_MUL_THREAD_NUM and never returns below 4. Unset gives 4; "2" gives max(2, 4)
        // = 4; "8" gives 8. Inputs like " 8" or "abc" make parseInt throw NumberFormatException
        // and fall back to 4.
        String tmpNum = System.getenv("DBUPS_MUL_THREAD_NUM");
        try {
            if (tmpNum == null) {
                return DEFAULT_MUL_THREAD_NUM;
            }
            int num = Integer.parseInt(tmpNum);
            return Math.max(num, DEFAULT_MUL_THREAD_NUM);
        } catch (NumberFormatException e) {
            return DEFAULT_MUL_THREAD_NUM;
        }
    }
    
    /**
     * base data type in json.
     */
    public static final List<String> JSON_BASE_TYPE_LIST = Collections
        .unmodifiableList(Collections.singletonList("text"));
    
    public static final String DELETE_STRING = "delete";
    
    public static final String ADD_STRING = "add";
    
    public static final String TABLE_ITEM = "table";
    
    public static final String FILE_NAME_STR = "fileName";
    
    public static final int SQL_SPILIT_PARTITION_NUM = 2;
    
}
