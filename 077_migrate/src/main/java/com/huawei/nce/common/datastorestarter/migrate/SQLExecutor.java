/*
 * Static helpers that run migration SQL against two Kettle databases: an original database, found
 * by configured name among the transformation's database definitions, and a target database, taken
 * from the running transformation's first table-output step. Each public operation resolves a
 * database and stops with IllegalStateException through preCheckDatabase if none is found. It then
 * builds SQL with SQLBuilder, executes it and commits. Index creation reads index names and
 * columns from the original database into a map, then replays the matching ones on the target. The
 * target connection is shared with the output step and is never closed here, while the original
 * database is connected and disconnected inside each call that uses it.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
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
 * [DataStore迁移改造]<br>
 * create table index and update schema
 */
public final class SQLExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(SQLExecutor.class);
    /**
     * Parent logging object for every Database that getOriginalDatabase builds.
     */
    private static final LoggingObjectInterface LOGGING_OBJECT = new LoggingObject("SQLExecutor");
    private static final String CREATE_INDEX_FAILED_LOG = "datastore migrate: index failed ,tableName {}";
    private static final String GET_CONNECTION_FAILED_LOG = "datastore migrate: get database connection failed.";
    /**
     * Column name read from yang path queries on both the target and the original database.
     */
    private static final String YANG_PATH = "yang_path";

    /**
     * No instances; all members are static.
     */
    private SQLExecutor() {
    }

    /**
     * insert yang_schema record .
     *
     * @param helper ETLUtilFieldHelper
     */
    public static void updateYangSchema(ETLUtilFieldHelper helper, List<Object> yangSchemaData) {
        // getTargetDataBase returns null only when no table-output step exists; a failed connect
        // there is logged, not thrown.
        Database zenithDB = getTargetDataBase(helper);
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);
        String updateYangSchema = SQLBuilder.getUpdateYangSchema();
        Connection zenithConnection = zenithDB.getConnection();
        try (PreparedStatement insertYangSchema = zenithConnection.prepareStatement(updateYangSchema)) {
            // Element i binds to placeholder i+1, so the list order must match the statement's
            // parameter order; the six-element list from queryYangPathByTableName binds yang_path
            // to 1 and "global" to 6.
            for (int i = 0; i < yangSchemaData.size(); i++) {
                insertYangSchema.setObject(i + 1, yangSchemaData.get(i));
            }

            insertYangSchema.execute();
            // Writes in this class commit explicitly on the shared target connection right after
            // each statement.
            zenithConnection.commit();
        } catch (SQLException e) {
            // Only the bound values are logged; the SQLException is not chained into the thrown
            // exception.
            LOG.error("datastore migrate: update yang schema for {} failed", yangSchemaData);
            throw new IllegalStateException("update yang schema for failed");
        }
    }

    /**
     * check table name if created .
     *
     * @param helper    ETLUtilFieldHelper
     * @param tableName table name
     * @return null if not created
     */
    public static String checkTargetTableName(ETLUtilFieldHelper helper, String tableName) {
        Database zenithDb = getTargetDataBase(helper);
        preCheckDatabase(zenithDb != null, GET_CONNECTION_FAILED_LOG);
        Connection zenithCon = zenithDb.getConnection();
        // The table name goes into the SQL text through SQLBuilder, so the statement has no bound
        // parameters.
        String queryYangPath = SQLBuilder.queryYangPathByTableName(tableName);

        LOG.info("query yangPath  {}", queryYangPath);
        try (PreparedStatement ptst = zenithCon.prepareStatement(queryYangPath);
             ResultSet rs = ptst.executeQuery()) {
            // Only the first row is read; any row means the table is already registered, and its
            // yang_path is returned.
            if (rs.next()) {
                LOG.info(" tableName {} has bean created", tableName);
                return rs.getString(YANG_PATH);
            }
            LOG.info("tableName {} not exist.", tableName);
            return null;
        } catch (SQLException e) {
            LOG.error("datastore migrate: query yangPath failed for {}", tableName);
            throw new IllegalStateException("query yangPath failed for " + tableName);
        }
    }

    /**
     * create table at zenith data base.
     *
     * @param helper    ETLUtilFieldHelper
     * @param tableName table name
     */
    public static void createTable(ETLUtilFieldHelper helper, String tableName) {
        Database dbase = getTargetDataBase(helper);
        preCheckDatabase(dbase != null, GET_CONNECTION_FAILED_LOG);

        String createTableSql = SQLBuilder.buildCreateTableSQL(tableName);
        Connection connection = dbase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(createTableSql)) {
            ptst.execute();
            connection.commit();
        } catch (SQLException e) {
            // Vendor error code and SQL state are logged, since the SQLException itself is not
            // chained.
            LOG.error("datastore migrate: create failed for table {}, error code {}, sql status {}", tableName,
                e.getErrorCode(), e.getSQLState());
            throw new IllegalStateException("create failed for table " + tableName);
        }
    }

    /**
     * query yangPath by table name.
     *
     * @param helper    ETLUtilFieldHelper
     * @param tableName table name
     * @return empty list if no record is found
     */
    public static List<Object> queryYangPathByTableName(ETLUtilFieldHelper helper, String tableName) {
        // Unlike the target, the original database is connected here and disconnected in the
        // finally block on every exit path.
        Database dbase = getOriginalDatabase(helper);
        preCheckDatabase(dbase != null, GET_CONNECTION_FAILED_LOG);
        try {
            dbase.connect();
            String queryYangPath = SQLBuilder.queryYangPathByTableName(tableName);
            LOG.info("query yangPath  {}", queryYangPath);

            // The connection is only available after dbase.connect() above; it is closed together
            // with the statement and result set.
            try (Connection gsConn = dbase.getConnection();
                 PreparedStatement ptst = gsConn.prepareStatement(queryYangPath);
                 ResultSet rs = ptst.executeQuery()) {
                if (rs.next()) {
                    // Values are added in the order updateYangSchema binds them: yang_path, the
                    // given table name, parent_table, pkey, status, then the fixed value "global".
                    List<Object> yangSchema = new ArrayList<>();
                    yangSchema.add(rs.getString(YANG_PATH));
                    yangSchema.add(tableName);
                    yangSchema.add(rs.getString("parent_table"));
                    yangSchema.add(rs.getString("pkey"));
                    yangSchema.add(rs.getString("status"));
                    yangSchema.add("global");
                    return yangSchema;
                }
            } catch (SQLException e) {
                LOG.error("datastore migrate: query yangPath failed for {}", tableName);
                throw new IllegalStateException("query yangPath failed for " + tableName);
            }
        } catch (KettleDatabaseException e) {
            LOG.error("datastore migrate: query yangPath failed for {}", tableName, e);
            throw new IllegalStateException(e);
        } finally {
            dbase.disconnect();
        }
        // Reached only when the query returned no row.
        return Collections.emptyList();
    }

    /**
     * create table index.
     *
     * @param helper    ETLUtilFieldHelper
     * @param tableName table name
     */
    public static void createIndex(ETLUtilFieldHelper helper, String tableName) {
        // Both databases are checked before anything connects, so a missing target stops the call
        // before the original database is opened.
        Database dbase = getOriginalDatabase(helper);
        preCheckDatabase(dbase != null, GET_CONNECTION_FAILED_LOG);

        Database zenithDB = getTargetDataBase(helper);
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);

        try {
            // Must run before getIndexMap, which takes its connection from dbase.getConnection().
            dbase.connect();
            // Index metadata comes from the original database, while the indexes are created on
            // the target.
            Map<String, String> indexMap = getIndexMap(tableName, dbase);
            createIndexForJsonTable(tableName, zenithDB, indexMap);
        } catch (KettleDatabaseException e) {
            LOG.error("datastore migrate: failed to connect DB", e);
            throw new IllegalStateException(e);
        } finally {
            dbase.disconnect();
        }
    }

    /**
     * HashMap order decides the creation order, so the order is unspecified; the first failure
     * throws and skips the remaining entries, while the indexes created before it stay committed.
     */
    private static void createIndexForJsonTable(String tableName, Database zenithDB, Map<String, String> indexMap) {
        Connection zenithConnection = zenithDB.getConnection();
        for (Map.Entry<String, String> index : indexMap.entrySet()) {
            String indexSql = null;

            // Names starting with "UNIQUE_" become unique indexes, and other names are used only
            // if they contain the upper-cased table name. For table "foo", "UNIQUE_X" gives a
            // unique index, "IDX_FOO_1" a plain one, and "SYS_PK_12" is skipped.
            if (index.getKey().startsWith("UNIQUE_")) {
                indexSql = SQLBuilder.createUniqueIndex(tableName, index.getKey(), index.getValue());
            } else if (index.getKey().contains(tableName.toUpperCase(Locale.ENGLISH))) {
                indexSql = SQLBuilder.createIndex(tableName, index.getKey(), index.getValue());
            } else {
                LOG.info("datastore migrate: no need to create {}", index);
            }

            // Logs null for skipped entries, since indexSql stays null there.
            LOG.info("datastore migrate: create {}", indexSql);
            if (indexSql != null) {
                try (PreparedStatement createIndex = zenithConnection.prepareStatement(indexSql)) {
                    createIndex.execute();
                    zenithConnection.commit();
                } catch (SQLException e) {
                    LOG.error(CREATE_INDEX_FAILED_LOG, tableName);
                    throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + tableName);
                }
            }
        }
    }

    /**
     * Maps each index name on the original table to its COLUMNS text; an empty map means no
     * indexes, and if an index name repeats across distinct rows, the last COLUMNS value read
     * wins.
     */
    private static Map<String, String> getIndexMap(String tableName, Database dbase) {
        Map<String, String> indexMap = new HashMap<>();
        // The parameter is upper-cased both in Java and in SQL, so the lookup matches however the
        // caller cased the table name.
        String selectIndexSql = "select distinct INDEX_NAME, COLUMNS from my_indexes where TABLE_NAME = upper(?)";

        // Held outside try-with-resources, so the finally block closes it by hand; a close failure
        // is only logged.
        ResultSet indexes = null;
        try (Connection orignalConnecttion = dbase.getConnection();
             PreparedStatement ptst = orignalConnecttion.prepareStatement(selectIndexSql)) {
            ptst.setString(1, tableName.toUpperCase(Locale.ENGLISH));
            indexes = ptst.executeQuery();
            while (indexes.next()) {
                indexMap.put(indexes.getString("INDEX_NAME"), indexes.getString("COLUMNS"));
            }
        } catch (SQLException e) {
            LOG.error(CREATE_INDEX_FAILED_LOG, tableName);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + tableName);
        } finally {
            if (indexes != null) {
                try {
                    indexes.close();
                } catch (SQLException e) {
                    LOG.error("datastore migrate: close resultset failed tablename:{}", tableName);
                }
            }
        }
        return indexMap;
    }

    /**
     * get sc database.
     *
     * @param helper ETLUtilFieldHelper
     * @return sc database
     */
    public static Database getOriginalDatabase(ETLUtilFieldHelper helper) {
        // Scans the transformation's database definitions for a name equal, ignoring case, to the
        // configured original name, and the first match wins. It returns a new, unconnected
        // Database, so callers must call connect() and disconnect(). It returns null when the list
        // is null or empty or nothing matches.
        DatabaseMeta dbmeta = null;
        String originalDatabase = DataStorePropertiesUtil.getInstance().getOriginalDatabases();
        // Needed because dbmeta still holds the last element after a full loop without a match.
        boolean find = false;
        List<DatabaseMeta> list = helper.getBase().getTransMeta().getDatabases();
        if (list != null && !list.isEmpty()) {
            for (DatabaseMeta meta : list) {
                dbmeta = meta;
                if (originalDatabase.equalsIgnoreCase(dbmeta.getName())) {
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            return new Database(LOGGING_OBJECT, dbmeta);
        }
        LOG.error("datastore migrate: get database failed: {}", originalDatabase);
        return null;
    }

    /**
     * get target database.
     *
     * @param helper ETLUtilFieldHelper
     * @return zenith database
     */
    public static Database getTargetDataBase(ETLUtilFieldHelper helper) {
        // Reuses the Database object of the first step whose data is TableOutputData, so this code
        // shares the connection with that output step.
        Trans trans = helper.getBase().getTrans();
        String targetDataBase = DataStorePropertiesUtil.getInstance().getTargetDatabase();
        List<StepMetaDataCombi> steps = trans.getSteps();
        Database zenithDb = null;
        for (StepMetaDataCombi sdi : steps) {
            if (sdi.data instanceof TableOutputData) {
                zenithDb = ((TableOutputData)sdi.data).db;
                break;
            }
        }
        LOG.info("datastore migrate: zenithDb is {}", zenithDb);
        if (zenithDb != null) {
            // Connects only when no connection exists yet; if connect fails, the Database is still
            // returned without a connection.
            if (null == zenithDb.getConnection()) {
                try {
                    zenithDb.connect();
                } catch (KettleDatabaseException e) {
                    LOG.error("datastore migrate: Get DB {} Connection Fialed ", targetDataBase);
                }
            }
        } else {
            LOG.error("datastore migrate: Get DB {} Fialed because of null", targetDataBase);
            return null;
        }
        return zenithDb;
    }

    /**
     * Turns a false condition into a logged IllegalStateException carrying the same message.
     */
    private static void preCheckDatabase(boolean condition, String errorMsg) {
        if (!condition) {
            LOG.error(errorMsg);
            throw new IllegalStateException(errorMsg);
        }
    }
}
