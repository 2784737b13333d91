/*
 * Runs the JDBC work of the migration through Kettle Database objects taken from the running
 * transformation. Reads go to a connection named with the gauss- prefix, looked up among the
 * transformation's database definitions, and opened and closed per query. Writes go to the
 * database held by the first table output step, which is connected on demand and committed after a
 * batch insert. A missing connection or a SQL failure becomes an IllegalStateException, which
 * stops the caller's migration.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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

public final class SQLExecutor {

    private static final Logger LOG = LoggerFactory.getLogger(SQLExecutor.class);

    /**
     * Log owner passed to every Database created by getDatabase.
     */
    private static final LoggingObjectInterface LOGGING_OBJECT = new LoggingObject("SQLExecutor");

    private static final String GET_CONNECTION_FAILED_LOG = "get database connection failed.";

    private static final String ZENITH_PREFIX = "zenith-";

    private static final String GAUSS_PREFIX = "gauss-";

    private static final String YANG_PATH = "yang_path";

    private static final String KEY_NAME = "key_name";

    private static final String KEY_VALUE = "key_value";

    private static final int INDEX_1 = 1;

    private static final int INDEX_2 = 2;

    private SQLExecutor() {}

    public static void insertConfigData(ETLUtilFieldHelper helper, String dataBase,
            List<Map<String, String>> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // The name built here appears only in log messages; the target is whatever database the
        // first table output step holds.
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);
        String insertConfigDataSql = SQLBuilder.getInsertConfigData();

        // This connection is left open, as it is the output step's own; only the statement is
        // closed by the try block.
        Connection zenithConnection = zenithDB.getConnection();
        try (PreparedStatement insertStmt = zenithConnection.prepareStatement(insertConfigDataSql)) {
            // An entry that is an empty map, as when a source table has no rows, binds null to
            // both parameters.
            for (Map<String, String> config : data) {
                insertStmt.setString(INDEX_1, config.get(KEY_NAME));
                insertStmt.setString(INDEX_2, config.get(KEY_VALUE));
                insertStmt.addBatch();
            }
            insertStmt.executeBatch();
            zenithConnection.commit();
        } catch (SQLException sqlException) {
            LOG.error("insert sshclient config data failed");
            throw new IllegalStateException("insert sshclient config data failed");
        }

    }

    public static Map<String, String> queryYangPathByTableName(ETLUtilFieldHelper helper, String dataBase,
            String tableName) {
        // A new Database is created on each call, connected here, and disconnected in finally
        // whether the query succeeds or throws.
        Database gaussDB = getDatabase(helper, GAUSS_PREFIX + dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);

        try {
            gaussDB.connect();
            String queryYangPath = SQLBuilder.queryYangPathByTableName(tableName);
            try (Connection gsConn = gaussDB.getConnection();
                PreparedStatement ptst = gsConn.prepareStatement(queryYangPath); ResultSet rs = ptst.executeQuery()) {
                // Only the first result row is read; no row falls through to the empty map at the
                // end, which the caller treats as an error.
                if (rs.next()) {
                    Map<String, String> result = new HashMap<>();
                    result.put(YANG_PATH, rs.getString(YANG_PATH));
                    return result;
                }
            } catch (SQLException sqlException) {
                LOG.error("query yangPath failed for {}", tableName);
                throw new IllegalStateException("query yangPath failed for " + tableName);
            }
        } catch (KettleDatabaseException kettleException) {
            LOG.error("query yangPath failed for {}", tableName);
            throw new IllegalStateException(kettleException);
        } finally {
            gaussDB.disconnect();
        }

        return Collections.emptyMap();
    }

    /**
     * Same connect, query, disconnect cycle as queryYangPathByTableName, but runs the given SQL
     * and returns key_name and key_value from its first row, or an empty map when there is none.
     */
    public static Map<String, String> queryConfigData(ETLUtilFieldHelper helper, String dataBase,
            String sql) {
        Database gaussDB = getDatabase(helper, GAUSS_PREFIX + dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);

        try {
            gaussDB.connect();
            try (Connection gsConn = gaussDB.getConnection();
                PreparedStatement ptst = gsConn.prepareStatement(sql); ResultSet rs = ptst.executeQuery()) {
                if (rs.next()) {
                    Map<String, String> result = new HashMap<>();
                    result.put(KEY_NAME, rs.getString(KEY_NAME));
                    result.put(KEY_VALUE, rs.getString(KEY_VALUE));
                    return result;
                }
            } catch (SQLException sqlException) {
                LOG.error("query yangPath failed");
                throw new IllegalStateException("query yangPath failed");
            }
        } catch (KettleDatabaseException kettleException) {
            LOG.error("query yangPath failed");
            throw new IllegalStateException(kettleException);
        } finally {
            gaussDB.disconnect();
        }

        return Collections.emptyMap();
    }

    public static Database getDatabase(ETLUtilFieldHelper helper, String database) {
        DatabaseMeta dbmeta = null;
        boolean find = false;
        // Names are compared ignoring case, so "gauss-appdb" finds a definition named
        // "GAUSS-APPDB".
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
        // The flag, not dbmeta, decides the result, because dbmeta still holds the last entry when
        // nothing matched.
        if (find) {
            return new Database(LOGGING_OBJECT, dbmeta);
        }

        LOG.error("get database failed: {}" , database);
        return null;
    }

    public static Database getZenithDatabase(ETLUtilFieldHelper helper, String database) {
        Trans trans = helper.getBase().getTrans();
        List<StepMetaDataCombi> steps = trans.getSteps();
        Database zenithDb = null;
        try {
            // the connection is taken from the first table output step
            for (StepMetaDataCombi sdi : steps) {
                // Because of the break, a first output step with no Database gives null even when
                // a later output step holds one.
                if (sdi.data instanceof TableOutputData) {
                    zenithDb = tryConnect((TableOutputData) sdi.data);
                    break;
                }
            }
        } catch (KettleDatabaseException kettleException) {
            LOG.error("Get DB{} Connection Fialed", database);
        }
        if (zenithDb != null) {
            return zenithDb;
        }

        LOG.error("Get DB{} Connection Fialed", database);
        return null;
    }

    private static Database tryConnect(TableOutputData tableOutputData) throws KettleDatabaseException {
        if (tableOutputData == null) {
            return null;
        }

        Database zenithDb = tableOutputData.db;
        if (zenithDb != null) {
            // Connecting only when no connection is present reuses an output-step connection that
            // is already open.
            if (null == zenithDb.getConnection()) {
                zenithDb.connect();
            }
        }
        return zenithDb;
    }

    /**
     * Logs and throws when condition is false, so callers can use the Database afterwards without
     * their own null check.
     */
    private static void preCheckDatabase(boolean condition, String errorMsg) {
        if (!condition) {
            LOG.error(errorMsg);
            throw new IllegalStateException(errorMsg);
        }
    }
}
