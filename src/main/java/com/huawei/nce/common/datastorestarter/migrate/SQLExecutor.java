/*
 * Runs migration SQL against two databases: a gauss database that is read from and a zenith
 * database that receives tables, indexes, yang schema rows and sequence settings. Each public
 * method first resolves the needed Database handles. Gauss comes from the transformation's
 * connection list by prefixed name and is connected and disconnected around each call. Zenith is
 * taken from the transformation's first table-output step, connected once if needed, and left
 * open. The first found handle is checked by preCheckDatabase before any statement runs, and the
 * result is committed after each statement. Any SQL or connection failure is logged and rethrown
 * as IllegalStateException.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.pentaho.di.core.database.Database;
import org.pentaho.di.core.database.DatabaseMeta;
import org.pentaho.di.core.exception.KettleDatabaseException;
import org.pentaho.di.core.logging.LoggingObject;
import org.pentaho.di.core.logging.LoggingObjectInterface;
import org.pentaho.di.trans.Trans;
import org.pentaho.di.trans.step.StepMetaDataCombi;
import org.pentaho.di.trans.steps.tableoutput.TableOutputData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Executes SQL statements on the gauss and zenith databases
 *
 */
public final class SQLExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(SQLExecutor.class);

    /**
     * Parent logging object given to every Database that getDatabase creates.
     */
    private static final LoggingObjectInterface LOGGING_OBJECT = new LoggingObject("SQLExecutor");

    /**
     * Maps each table whose ids come from a zenith sequence to that sequence's name;
     * tableSequenceOperation walks the keys, whose order HashMap does not fix, and
     * setSequenceStartIdByTopId looks up the sequence.
     */
    private static final Map<String, String> TABLE_SEQUENCE_MAP = new HashMap<String, String>() {
        /**
         * string map
         *
         */
        private static final long serialVersionUID = 3212628039481648432L;

        {
            put("T_DB_DATASTORE_CDB_MODIFY", "MODIFY_SEQUENCE");
            put("T_DB_DATASTORE_CDB_MODIFY_RULE", "MODIFY_RULE_SEQUENCE");
            put("T_DB_DATASTORE_CDB_TRANSACTION", "TRANSATION_SEQUENCE");
        }
    };

    private static final String CREATE_INDEX_FAILED_LOG = "create failed ,tableName {}";

    private static final String CREATE_INDEX_FAILED_4_SOURCE_LOG = "create failed for source,tableName {}";

    private static final String CREATE_INDEX_FAILED_4_LINK_LOG = "create failed for link ,tableName {}";

    private static final String GET_CONNECTION_FAILED_LOG = "get database connection failed.";

    private static final String CONNECT_TO_DB_FAILED = "connect to db failed";

    private static final String CLOSE_CONNECTION_FAILED = "close connection failed";

    private static final String CONNECT_4_CREATING_INDEX_IS_NULL = "connection for creating index is null";

    /**
     * Prepended to the caller's dataBase to form the name passed to getZenithDatabase, where it
     * only appears in log messages.
     */
    private static final String ZENITH_PREFIX = "zenith-";

    /**
     * Prepended to the caller's dataBase to form the gauss connection name; for example "cdb"
     * becomes "gauss-cdb", which getDatabase matches ignoring case.
     */
    private static final String GAUSS_PREFIX = "gauss-";

    private static final String YANG_PATH = "yang_path";

    /**
     * One-based JDBC parameter positions, used by updateYangSchema and getIndexMap.
     */
    private static final int INDEX_1 = 1;

    private static final int INDEX_2 = 2;

    private static final int INDEX_3 = 3;

    private static final int INDEX_4 = 4;

    private static final int INDEX_5 = 5;

    /**
     * Static helpers only, so no instances are created.
     */
    private SQLExecutor() {
    }

    /**
     * clear table from zenith DB
     *
     * @param helper   ETLUtilFieldHelper
     * @param dataBase dataBase
     * @param tableName tableName
     */
    public static void clearTable(ETLUtilFieldHelper helper, String dataBase, String tableName) {
        // The zenith handle is taken from the table-output step and already connected there, so no
        // connect or disconnect happens in this method.
        Database dbase = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(dbase != null, GET_CONNECTION_FAILED_LOG);
        String createTableSql = SQLBuilder.truncateTable(tableName);
        Connection connection = dbase.getConnection();
        // The statement is closed by try-with-resources; the shared zenith connection stays open
        // for later calls.
        try (PreparedStatement ptst = connection.prepareStatement(createTableSql)) {
            ptst.execute();
            connection.commit();
        } catch (SQLException e) {
            LOG.error("truncate table failed.");
            throw new IllegalStateException("truncate table failed.");
        }
    }

    /**
     * judgeAugmentByTastingData
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase dataBase:String
     * @param tableName tableName:String
     * @param key key:String
     * @return boolean
     */
    public static boolean judgeAugmentByTastingData(ETLUtilFieldHelper helper, String dataBase, String tableName,
            String key) {
        // Unlike the zenith handle, this is a new, unconnected Database, so connect() must run
        // before getConnection().
        Database gaussDB = getDatabase(helper, GAUSS_PREFIX + dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);
        boolean augmentTable = false;
        try {
            gaussDB.connect();
            String queryStr = SQLBuilder.queryJsonContainsKey(tableName, key);
            try (Connection gsConn = gaussDB.getConnection(); Statement st = gsConn.createStatement();
                    ResultSet rs = st.executeQuery(queryStr)) {
                // Only the first row's first column is read; with no rows the method returns
                // false.
                if (rs.next()) {
                    // judge whether table is an augment table
                    augmentTable = !rs.getBoolean(1);
                }
            } catch (SQLException e) {
                LOG.error("judge augment failed for {}", tableName);
                throw new IllegalStateException("judge augment failed for" + tableName);
            }
        } catch (KettleDatabaseException e) {
            LOG.error("judge augment connect to gaussdb failed, {}", tableName);
            throw new IllegalStateException(e);
        } finally {
            // Runs on success and after either exception, so the gauss connection is released on
            // every path.
            gaussDB.disconnect();
        }

        return augmentTable;
    }

    /**
     * update yang schema
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase dataBase:String
     * @param hashedTableName hashedTableName:String
     * @param data data:Map
     */
    public static void updateYangSchema(ETLUtilFieldHelper helper, String dataBase, String hashedTableName,
            Map<String, String> data) {
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        // The check runs before the statement is prepared, so a missing zenith handle fails here
        // with the index-connection message.
        preCheckDatabase(zenithDB != null, CONNECT_4_CREATING_INDEX_IS_NULL);
        String updateYangSchema = SQLBuilder.getUpdateYangSchema();
        Connection zenithConnection = zenithDB.getConnection();
        try (PreparedStatement insertYangSchema = zenithConnection.prepareStatement(updateYangSchema)) {
            // Parameters are bound in a fixed order that must match the placeholders of
            // SQLBuilder.getUpdateYangSchema: yang path, hashed table name, parent table, primary
            // key, status; a key absent from data binds null.
            insertYangSchema.setString(INDEX_1, data.get(YANG_PATH));
            insertYangSchema.setString(INDEX_2, hashedTableName);
            insertYangSchema.setString(INDEX_3, data.get("parent_table"));
            insertYangSchema.setString(INDEX_4, data.get("pkey"));
            insertYangSchema.setString(INDEX_5, data.get("status"));
            insertYangSchema.execute();
            zenithConnection.commit();
        } catch (SQLException e) {
            LOG.error("update yang schema for {} failed", data.get(YANG_PATH));
            throw new IllegalStateException("update yang schema for " + data.get(YANG_PATH) + " failed");
        }
    }

    /**
     * queryYangPathByTableName
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase dataBase:String
     * @param tableName tableName:String
     * @return Map String
     */
    public static Map<String, String> queryYangPathByTableName(ETLUtilFieldHelper helper, String dataBase,
            String tableName) {
        Database gaussDB = getDatabase(helper, GAUSS_PREFIX + dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);
        try {
            gaussDB.connect();
            String queryYangPath = SQLBuilder.queryYangPathByTableName(tableName);
            try (Connection gsConn = gaussDB.getConnection();
                    PreparedStatement ptst = gsConn.prepareStatement(queryYangPath);
                    ResultSet rs = ptst.executeQuery()) {
                // Only the first matching row is used; its four columns become the returned map,
                // and the finally block still disconnects after the return.
                if (rs.next()) {
                    Map<String, String> result = new HashMap<>();
                    result.put(YANG_PATH, rs.getString(YANG_PATH));
                    result.put("parent_table", rs.getString("parent_table"));
                    result.put("pkey", rs.getString("pkey"));
                    result.put("status", rs.getString("status"));
                    return result;
                }
            } catch (SQLException e) {
                LOG.error("query yangPath failed for {}", tableName);
                throw new IllegalStateException("query yangPath failed for " + tableName);
            }
        } catch (KettleDatabaseException e) {
            LOG.error("query yangPath failed for {}", tableName);
            throw new IllegalStateException(e);
        } finally {
            gaussDB.disconnect();
        }

        // Reached only when the query yields no row, so callers get an empty map instead of null.
        return Collections.emptyMap();
    }

    /**
     * sequence related table exist
     *
     * @param helper helper
     * @param dataBase DB source
     * @return exist
     */
    public static boolean sequenceRelatedTableExist(ETLUtilFieldHelper helper, String dataBase) {
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);
        Connection zenithConn = zenithDB.getConnection();
        // Looks the table up through JDBC metadata with no catalog or schema filter, so a match in
        // any visible schema counts as existing.
        try (ResultSet rs = zenithConn.getMetaData()
                .getTables(null, null, "T_DB_DATASTORE_CDB_TRANSACTION", null)) {
            // true when at least one metadata row came back for the table name.
            return rs.next();
        } catch (SQLException e) {
            LOG.error(CLOSE_CONNECTION_FAILED);
            throw new IllegalStateException(CLOSE_CONNECTION_FAILED);
        }
    }

    /**
     * adjust sequence
     * @param helper ETLUtilFieldHelper
     * @param dataBase DB name
     */
    public static void adjustSequenceStartId(ETLUtilFieldHelper helper, String dataBase) {
        // Both handles are checked before anything connects, so a missing zenith handle aborts
        // without opening gauss.
        Database gaussDB = getDatabase(helper, GAUSS_PREFIX + dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);
        try {
            // Only gauss is connected here; the zenith connection comes already open from
            // getZenithDatabase.
            gaussDB.connect();
            Connection zntConn = zenithDB.getConnection();
            // Closing gsConn here and the disconnect in finally both act on the gauss side;
            // zntConn is left open.
            try (Connection gsConn = gaussDB.getConnection()) {
                tableSequenceOperation(zntConn, gsConn);
            } catch (SQLException e) {
                LOG.error(CLOSE_CONNECTION_FAILED);
                throw new IllegalStateException(CLOSE_CONNECTION_FAILED);
            }
        } catch (KettleDatabaseException e) {
            LOG.error(CONNECT_TO_DB_FAILED, e);
            throw new IllegalStateException(e);
        } finally {
            gaussDB.disconnect();
        }
    }

    /**
     * update sequence by top id from gauss
     *
     * @param zntConn connection of zenith
     * @param gsConn connection of gauss DB
     */
    private static void tableSequenceOperation(Connection zntConn, Connection gsConn) {
        // For each mapped table, the highest id is read from gauss and the matching zenith
        // sequence is moved to it, so new zenith rows continue after migrated ids.
        for (String tableUsingSequence : TABLE_SEQUENCE_MAP.keySet()) {
            LOG.info("update sequence for {}", tableUsingSequence);
            int currentTopId = getCurrentTopId(gsConn, tableUsingSequence);
            // A top id of 0 means an empty table, a missing row or an SQL NULL (getInt returns 0),
            // and the sequence is then left unchanged.
            if (currentTopId == 0) {
                continue;
            }
            setSequenceStartIdByTopId(zntConn, tableUsingSequence, currentTopId);
        }
    }

    /**
     * alter sequence start with
     *
     * @param connection connection
     * @param tableUsingSequence tableUsingSequence
     * @param currentTopId currentTopId
     */
    private static void setSequenceStartIdByTopId(Connection connection, String tableUsingSequence,
            int currentTopId) {
        // The table name is translated to its sequence name through TABLE_SEQUENCE_MAP; for
        // example T_DB_DATASTORE_CDB_MODIFY with top id 120 builds the statement for
        // MODIFY_SEQUENCE with 120.
        String setSequenceStartId = SQLBuilder.setSequenceStartId(TABLE_SEQUENCE_MAP.get(tableUsingSequence),
                currentTopId);
        try (PreparedStatement ptst = connection.prepareStatement(setSequenceStartId)) {
            ptst.execute();
            connection.commit();
            LOG.info("updated sequence {} by topid {}", TABLE_SEQUENCE_MAP.get(tableUsingSequence), currentTopId);
        } catch (SQLException e) {
            LOG.error("set sequence startId failed");
            throw new IllegalStateException("set sequence startId failed");
        }
    }

    /**
     * get currentTopId
     *
     * @param connection connection
     * @param tableName tableName
     * @return currentTopId
     */
    private static int getCurrentTopId(Connection connection, String tableName) {
        // Stays 0 when the query returns no row, which tableSequenceOperation treats as nothing to
        // adjust.
        int currentTopId = 0;
        String queryTopIdSql = SQLBuilder.queryTableTopId(tableName);
        try (PreparedStatement ptst = connection.prepareStatement(queryTopIdSql);
                ResultSet rs = ptst.executeQuery()) {
            if (rs.next()) {
                // Read as int, so a top id beyond the int range cannot be carried through this
                // method.
                currentTopId = rs.getInt(1);
            }
        } catch (SQLException e) {
            LOG.error("get current Top id faild, tableName:{}", tableName);
            throw new IllegalStateException("get current Top id faild, tableName:" + tableName);
        }
        return currentTopId;
    }

    /**
     * create json table in zenith db
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase dataBase
     * @param tableName table name
     * @param tableType table type
     */
    public static void createTable(ETLUtilFieldHelper helper, String dataBase, String tableName, int tableType) {
        // The table name and type are passed unchanged to SQLBuilder.buildCreateTableSQL, which
        // decides the DDL.
        Database dbase = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(dbase != null, GET_CONNECTION_FAILED_LOG);
        String createTableSql = SQLBuilder.buildCreateTableSQL(tableName, tableType);
        Connection connection = dbase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(createTableSql)) {
            ptst.execute();
            connection.commit();
        } catch (SQLException e) {
            LOG.error("create failed for table {}.", tableName);
            throw new IllegalStateException("create failed for table " + tableName);
        }
    }


    /**
     * createIndexForSource
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase dataBase
     * @param tableName tableName
     */
    public static void createIndexForSource(ETLUtilFieldHelper helper, String dataBase, String tableName) {
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, CONNECT_4_CREATING_INDEX_IS_NULL);
        String indexSql = SQLBuilder.createSourceIndex(tableName);
        String pathIndexSql = SQLBuilder.createSourcePathIndex(tableName);
        Connection zenithConnection = zenithDB.getConnection();
        // Both statements are prepared before either runs, so an error in preparing the second one
        // means neither index is created.
        try (PreparedStatement createIndex = zenithConnection.prepareStatement(indexSql);
                PreparedStatement createPathIndex = zenithConnection.prepareStatement(pathIndexSql)) {
            // The two indexes are created in order and committed together after the second
            // succeeds.
            createIndex.execute();
            createPathIndex.execute();
            zenithConnection.commit();
        } catch (SQLException e) {
            LOG.error(CREATE_INDEX_FAILED_4_SOURCE_LOG, tableName);
            throw new IllegalStateException(CREATE_INDEX_FAILED_4_SOURCE_LOG + tableName);
        }
    }

    /**
     * createIndexForLink
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase database
     * @param tableName tableName
     */
    public static void createIndexForLink(ETLUtilFieldHelper helper, String dataBase, String tableName) {
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, CONNECT_4_CREATING_INDEX_IS_NULL);
        String indexSql = SQLBuilder.createLinkIndex(tableName);
        String uniIndexSql = SQLBuilder.createLinkUniIndex(tableName);
        Connection zenithConnection = zenithDB.getConnection();
        try (PreparedStatement createIndex = zenithConnection.prepareStatement(indexSql);
                PreparedStatement createUniIndex = zenithConnection.prepareStatement(uniIndexSql)) {
            // The plain index is created first, then the unique one, with one commit after both.
            createIndex.execute();
            createUniIndex.execute();
            zenithConnection.commit();
        } catch (SQLException e) {
            LOG.error(CREATE_INDEX_FAILED_4_LINK_LOG, tableName);
            throw new IllegalStateException(CREATE_INDEX_FAILED_4_LINK_LOG + tableName);
        }
    }

    /**
     * createIndexForNoKeyList
     *
     * @param helper ETLUtilFieldHelper
     * @param dataBase database
     * @param tableName tableName
     * @param yangPath yangPath
     */
    public static void createIndexForNoKeyList(ETLUtilFieldHelper helper, String dataBase, String tableName,
            String yangPath) {
        // The key list is looked up by yang path before any connection is checked; a yang path not
        // in the map gives a null keyList to SQLBuilder.
        Map<String, List<String>> yangPathKeyMap = DataStorePropertiesUtil.getInstance().getYangPathKeyMap();
        List<String> keyList = yangPathKeyMap.get(yangPath);
        String createIndexSql = SQLBuilder.createIndexForNoKeyList(tableName, keyList);
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, CONNECT_4_CREATING_INDEX_IS_NULL);
        Connection zenithConn = zenithDB.getConnection();
        try (PreparedStatement ptst = zenithConn.prepareStatement(createIndexSql)) {
            ptst.execute();
            zenithConn.commit();
        } catch (SQLException e) {
            LOG.error("create failed for no key list");
            throw new IllegalStateException("create failed for no key list");
        }
    }

    /**
     * create indexes
     *
     * @param helper helper
     * @param dataBase DB source
     * @param tableName table name
     * @param hashedTableName table hash name
     * @param keys keys
     */
    public static void createIndex(ETLUtilFieldHelper helper, String dataBase, String tableName,
            String hashedTableName, List<String> keys) {
        // Indexes are read from gauss and recreated on zenith, so both handles must exist before
        // any work starts.
        Database dbase = getDatabase(helper, GAUSS_PREFIX + dataBase);
        preCheckDatabase(dbase != null, GET_CONNECTION_FAILED_LOG);
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);
        try {
            dbase.connect();
            // Index names and definitions are read using the plain tableName, while the zenith
            // indexes are created on hashedTableName.
            Map<String, String> indexMap = getIndexMap(tableName, dbase);
            createIndexForJsonTable(hashedTableName, zenithDB, indexMap, keys);
        } catch (KettleDatabaseException e) {
            LOG.error("failed to connect DB", e);
            throw new IllegalStateException(e);
        } finally {
            dbase.disconnect();
        }
    }

    /**
     * createIndex
     *
     * @param hashedTableName hashedTableName
     * @param zenithDB zenithDB
     * @param indexMap indexMap
     * @param keys keys
     * @return hasListKey
     */
    private static boolean createIndexForJsonTable(String hashedTableName, Database zenithDB,
            Map<String, String> indexMap, List<String> keys) {
        // Set when any source index is unique, which decides later whether the fallback non-list
        // unique index is added.
        boolean hasListKey = false;
        String indexSql;
        Connection zenithConnection = zenithDB.getConnection();
        // For example, a map with UNI_A and INX_TB_B creates one unique and one extra index, then
        // the INX_P index, and skips the fallback unique index because hasListKey is true.
        for (Map.Entry<String, String> index : indexMap.entrySet()) {
            indexSql = null;
            // Unique indexes are rewritten through SQLBuilder.processUniqueIndexContent with the
            // given keys before the zenith DDL is built.
            if (index.getKey().startsWith("UNI_")) {
                String indexContent = SQLBuilder.processUniqueIndexContent(index.getValue(), keys);
                indexSql = SQLBuilder.createUniqueIndex(hashedTableName, indexContent);
                hasListKey = true;
            } else if (index.getKey().startsWith("INX_TB")) {
                indexSql = SQLBuilder.createExtIndex(hashedTableName, index.getValue());
            } else {
                // Indexes with any other name prefix are only logged, and indexSql stays null so
                // nothing runs for them.
                LOG.info("index key is neither UNI_ nor INX_TB");
            }
            LOG.info("index is:{}", indexSql);
            if (indexSql != null) {
                try (PreparedStatement createIndex = zenithConnection.prepareStatement(indexSql)) {
                    createIndex.execute();
                    // Each index is committed on its own, so indexes created before a later
                    // failure stay in place.
                    zenithConnection.commit();
                } catch (SQLException e) {
                    LOG.error(CREATE_INDEX_FAILED_LOG, hashedTableName);
                    throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashedTableName);
                }
            }
        }
        // The INX_P index is created whatever the source indexes were, including when indexMap is
        // empty.
        String inxPSql = SQLBuilder.createInxPIndex(hashedTableName);
        try (PreparedStatement createIndex = zenithConnection.prepareStatement(inxPSql)) {
            createIndex.execute();
            zenithConnection.commit();
        } catch (SQLException e) {
            LOG.error(CREATE_INDEX_FAILED_LOG, hashedTableName);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashedTableName);
        }
        // Only when no UNI_ index was found does the table get the unique index from
        // SQLBuilder.createNonListUniqueIndex.
        if (!hasListKey) {
            String indexSql2 = SQLBuilder.createNonListUniqueIndex(hashedTableName);
            try (PreparedStatement createIndex = zenithConnection.prepareStatement(indexSql2)) {
                createIndex.execute();
                zenithConnection.commit();
            } catch (SQLException e) {
                LOG.error(CREATE_INDEX_FAILED_LOG, hashedTableName);
                throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashedTableName);
            }
        }
        return hasListKey;
    }

    /**
     * getGaussIndex
     *
     * @param tableName tableName
     * @param dbase dbase
     * @return indexMap
     */
    private static Map<String, String> getIndexMap(String tableName, Database dbase) {
        Map<String, String> indexMap = new HashMap<>();
        // pg_indexes is queried with DISTINCT so each name and definition pair appears once; if
        // one name has several definitions, the last row read wins in the map.
        String selectIndexSql = "select distinct INDEXNAME, INDEXDEF from pg_indexes where TABLENAME = ?";
        ResultSet indexes = null;
        // The Database must already be connected, as createIndex does before calling; this block
        // also closes the gauss connection when it ends.
        try (Connection gaussConnection = dbase.getConnection();
                PreparedStatement ptst = gaussConnection.prepareStatement(selectIndexSql)) {
            // The name is upper-cased with the English locale, so "t_abc" is matched as "T_ABC"
            // whatever the default locale is.
            ptst.setString(INDEX_1, tableName.toUpperCase(Locale.ENGLISH));
            indexes = ptst.executeQuery();
            while (indexes.next()) {
                indexMap.put(indexes.getString("INDEXNAME"), indexes.getString("INDEXDEF"));
            }
        } catch (SQLException e) {
            LOG.error(CREATE_INDEX_FAILED_LOG, tableName);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + tableName);
        } finally {
            // The ResultSet is not a resource of the try, so it is closed here, and a failure to
            // close is only logged.
            if (indexes != null) {
                try {
                    indexes.close();
                } catch (SQLException e) {
                    LOG.error("close resultset failed tablename:{}", tableName);
                }
            }
        }
        return indexMap;
    }

    /**
     * @param helper helper
     * @param database databaseName
     * @return Database
     */
    public static Database getDatabase(ETLUtilFieldHelper helper, String database) {
        DatabaseMeta dbmeta = null;
        boolean find = false;
        // Searches the transformation's declared connections for one whose name matches ignoring
        // case, and stops at the first match.
        List<DatabaseMeta> list = helper.getBase().getTransMeta().getDatabases();
        if (list != null && !list.isEmpty()) {
            for (DatabaseMeta meta : list) {
                dbmeta = meta;
                if (database.equalsIgnoreCase(dbmeta.getName())) {
                    find = true;
                    break;
                }
            }
        }
        // Without the flag, dbmeta would hold the last list entry even when nothing matched, so
        // find alone decides the result.
        if (find) {
            // A new, unconnected Database is returned on every call, and the caller must connect
            // and disconnect it.
            return new Database(LOGGING_OBJECT, dbmeta);
        }
        LOG.error("get database failed: {}", database);
        return null;
    }

    /**
     * get Zenith Database
     *
     * @param helper helper
     * @param database get database
     * @return Zenith database
     */
    public static Database getZenithDatabase(ETLUtilFieldHelper helper, String database) {
        // The handle comes from the running transformation's steps, not from the database
        // argument, which is used only in the log text.
        Trans trans = helper.getBase().getTrans();
        List<StepMetaDataCombi> steps = trans.getSteps();
        Database zenithDb = null;
        try {
            zenithDb = getZDatabase(steps);
        } catch (KettleDatabaseException e) {
            LOG.error("Get DB{} Connection Fialed", database);
            throw new IllegalStateException(e);
        }
        // null is returned when no table-output step exists or that step has no Database.
        if (zenithDb != null) {
            return zenithDb;
        }
        LOG.error("Get DB{} Connection Fialed", database);
        return null;
    }

    /**
     * get Zenith Prefix
     *
     * @return Zenith Prefix
     */
    public static String getZenithPrefix() {
        return ZENITH_PREFIX;
    }

    /**
     * Get Gauss Prefix
     *
     * @return Gauss Prefix
     */
    public static String getGaussPrefix() {
        return GAUSS_PREFIX;
    }

    /**
     * Logs and throws IllegalStateException when the condition is false, so callers can use the
     * handle without further null checks.
     */
    private static void preCheckDatabase(boolean condition, String errorMsg) {
        if (!condition) {
            LOG.error(errorMsg);
            throw new IllegalStateException(errorMsg);
        }
    }

    /**
     * Only the first step whose data is TableOutputData is used, even if its Database is null.
     */
    private static Database getZDatabase(List<StepMetaDataCombi> steps) throws KettleDatabaseException {
        Database zenithDb = null;
        for (StepMetaDataCombi sdi : steps) {
            if (!(sdi.data instanceof TableOutputData)) {
                continue;
            }
            zenithDb = ((TableOutputData) sdi.data).db;
            // The step's Database is connected only when it has no connection yet, so repeated
            // calls reuse the open connection.
            if (zenithDb != null && null == zenithDb.getConnection()) {
                zenithDb.connect();
            }
            break;
        }
        return zenithDb;
    }

}
