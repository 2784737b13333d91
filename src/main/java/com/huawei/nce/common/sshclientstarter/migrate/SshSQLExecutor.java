/*
 * Runs the JDBC work of an SSH-client data migration inside a Kettle transformation. A source
 * database type is read once, at class load, from a properties file under the working directory.
 * Reads look up a connection definition named "<sourceType>-<name>" in the transformation, connect
 * it for a single query and always disconnect it afterwards. Writes reuse the database handle of
 * the first TableOutput step, connecting it only when it has no connection yet. Each failure is
 * logged and rethrown as IllegalStateException.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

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
 * ssh sql executor
 */
public final class SshSQLExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(SshSQLExecutor.class);
    private static final LoggingObjectInterface LOGGING_OBJECT = new LoggingObject("SshSQLExecutor");
    /**
     * Resolved against the JVM working directory when the class loads, so the file is found only
     * if the process starts in the expected directory.
     */
    private static final String PATH =
        System.getProperty("user.dir") + File.separator + "pub" + File.separator + "sshDynamicMigrate.properties";
    private static final String GET_CONNECTION_FAILED_LOG = "get database connection failed.";
    private static final String ZENITH_PREFIX = "zenith-";
    private static final String YANG_PATH = "yang_path";
    private static final String KEY_NAME = "key_name";
    private static final String KEY_VALUE = "key_value";
    private static final int INDEX_1 = 1;
    private static final int INDEX_2 = 2;
    /**
     * Stays null when the file is missing, cannot be read or lacks "sourceType"; getDatabase then
     * falls back to "gauss" and isSourceDbZenith returns false.
     */
    private static String sourceDbType;

    static {
        File propFile = new File(PATH);
        // Only a warning: the open below still runs, and its IOException is caught, so a missing
        // file never fails class initialisation.
        if (!propFile.exists()) {
            LOG.warn("Properties file not found.");
        }

        try (InputStream in = Files.newInputStream(Paths.get(PATH))) {
            Properties prop = new Properties();
            prop.load(in);
            sourceDbType = prop.getProperty("sourceType");
        } catch (IOException e) {
            LOG.warn("failed to read properties!");
        }
    }

    private SshSQLExecutor() {
    }

    /**
     * insert config data
     *
     * @param helper kettle etl tool helper class
     * @param dataBase database name
     * @param data data
     */
    public static void insertConfigData(ETLUtilFieldHelper helper, String dataBase, List<Map<String, String>> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The name built here appears only in log messages; the handle itself comes from the
        // transformation's first TableOutput step.
        Database zenithDB = getZenithDatabase(helper, ZENITH_PREFIX + dataBase);
        // Stops with an exception before the null handle would be dereferenced on the next lines.
        preCheckDatabase(zenithDB != null, GET_CONNECTION_FAILED_LOG);
        String insertConfigDataSql = SshSQLBuilder.getInsertConfigData();
        Connection zenithConnection = zenithDB.getConnection();
        // Each map becomes one batched row, with key_name bound to the first placeholder and
        // key_value to the second; a missing key binds null. The connection is not closed here,
        // because it is the output step's own handle.
        try (PreparedStatement insertStmt = zenithConnection.prepareStatement(insertConfigDataSql)) {
            for (Map<String, String> config : data) {
                insertStmt.setString(INDEX_1, config.get(KEY_NAME));
                insertStmt.setString(INDEX_2, config.get(KEY_VALUE));
                insertStmt.addBatch();
            }
            insertStmt.executeBatch();
            // The batch is committed explicitly, so rows become visible only after every row in
            // the list has executed.
            zenithConnection.commit();
        } catch (SQLException e) {
            LOG.error("insert sshclient config data failed");
            throw new IllegalStateException("insert sshclient config data failed");
        }
    }

    /**
     * query yang path with table name
     *
     * @param helper kettle etl tool helper class
     * @param dataBase database name
     * @param tableName table name
     * @return yang path, or an empty map if none found
     */
    public static Map<String, String> queryYangPathByTableName(ETLUtilFieldHelper helper, String dataBase,
        String tableName) {
        Database gaussDB = getDatabase(helper, dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);
        try {
            // The connection must be opened before getConnection can return it. The finally block
            // disconnects on every path, including the return from inside the inner try.
            gaussDB.connect();
            String queryYangPath = SshSQLBuilder.queryYangPathByTableName(tableName);
            try (Connection gsConn = gaussDB.getConnection();
                PreparedStatement ptst = gsConn.prepareStatement(queryYangPath);
                ResultSet rs = ptst.executeQuery()) {
                // Only the first row is read, and any further matches are ignored. With no row at
                // all, control falls through to the empty map below.
                if (rs.next()) {
                    Map<String, String> result = new HashMap<>();
                    result.put(YANG_PATH, rs.getString(YANG_PATH));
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
        // Reached only when the query returned no row; the returned map is immutable.
        return Collections.emptyMap();
    }

    /**
     * query config data
     *
     * @param helper kettle etl tool helper class
     * @param dataBase database name
     * @param sql query config data sql
     * @return config data, or an empty map if none found
     */
    public static Map<String, String> queryConfigData(ETLUtilFieldHelper helper, String dataBase, String sql) {
        Database gaussDB = getDatabase(helper, dataBase);
        preCheckDatabase(gaussDB != null, GET_CONNECTION_FAILED_LOG);
        try {
            gaussDB.connect();
            // The caller's SQL runs as given, with no bound parameters. It must return columns
            // named key_name and key_value.
            try (Connection gsConn = gaussDB.getConnection();
                PreparedStatement ptst = gsConn.prepareStatement(sql);
                ResultSet rs = ptst.executeQuery()) {
                if (rs.next()) {
                    Map<String, String> result = new HashMap<>();
                    result.put(KEY_NAME, rs.getString(KEY_NAME));
                    result.put(KEY_VALUE, rs.getString(KEY_VALUE));
                    return result;
                }
            } catch (SQLException e) {
                LOG.error("query yangPath failed");
                throw new IllegalStateException("query yangPath failed");
            }
        } catch (KettleDatabaseException e) {
            LOG.error("query yangPath failed");
            throw new IllegalStateException(e);
        } finally {
            gaussDB.disconnect();
        }
        return Collections.emptyMap();
    }

    /**
     * Example: with no configured type and database "sshclient", the search is for a definition
     * named "gauss-sshclient", compared case-insensitively. A new, unconnected Database is
     * returned, so the caller must connect and disconnect it. Null means the list is empty or
     * nothing matched.
     */
    public static Database getDatabase(ETLUtilFieldHelper helper, String database) {
        String sourceType = Optional.ofNullable(sourceDbType).orElse("gauss");
        String sourceDatabase = sourceType + "-" + database;
        DatabaseMeta dbmeta = null;
        boolean find = false;
        List<DatabaseMeta> list = helper.getBase().getTransMeta().getDatabases();

        if (list != null && !list.isEmpty()) {
            for (DatabaseMeta meta : list) {
                // dbmeta keeps the last definition examined even when none match, so the find
                // flag, not dbmeta, decides the result.
                dbmeta = meta;
                if (sourceDatabase.equalsIgnoreCase(dbmeta.getName())) {
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            return new Database(LOGGING_OBJECT, dbmeta);
        }
        LOG.error("get database failed: {}", sourceDatabase);
        return null;
    }

    /**
     * Only the first TableOutput step is used, and later ones are ignored even if its handle is
     * null. Null is returned when no such step exists, when its handle is null, or when connecting
     * throws.
     */
    public static Database getZenithDatabase(ETLUtilFieldHelper helper, String database) {
        Trans trans = helper.getBase().getTrans();
        List<StepMetaDataCombi> steps = trans.getSteps();
        try {
            Database zenithDb = null;
            for (StepMetaDataCombi sdi : steps) {
                if (sdi.data instanceof TableOutputData) {
                    zenithDb = tryConnect((TableOutputData) sdi.data);
                    break;
                }
            }
            if (zenithDb != null) {
                return zenithDb;
            }
        } catch (KettleDatabaseException e) {
            LOG.error("Get DB{} Connection Fialed", database);
        }
        LOG.error("Get DB{} Connection Fialed", database);
        return null;
    }

    public static boolean isSourceDbZenith() {
        // Compared case-insensitively, so "Zenith" or "ZENITH" in the properties file also count.
        return sourceDbType != null && sourceDbType.equalsIgnoreCase("zenith");
    }

    private static Database tryConnect(TableOutputData data) throws KettleDatabaseException {
        if (data != null) {
            Database zenithDb = data.db;
            // Connects only when the step holds no connection, so a connection the step already
            // opened is reused rather than replaced.
            if (zenithDb != null && null == zenithDb.getConnection()) {
                zenithDb.connect();
            }
            return zenithDb;
        }
        return null;
    }

    /**
     * Shared guard that turns a false condition into a logged IllegalStateException with the same
     * message.
     */
    private static void preCheckDatabase(boolean condition, String errorMsg) {
        if (!condition) {
            LOG.error(errorMsg);
            throw new IllegalStateException(errorMsg);
        }
    }
}
