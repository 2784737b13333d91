/*
 * Runs single SQL statements against the target database of the running Kettle transformation, and
 * also builds a handle to the configured source database. Most methods follow the same path. They
 * get the target Database from the transformation's table-output step through getTargetDatabase
 * and stop with IllegalStateException through preCheckDatabase when none is found. They then
 * prepare SQL text from SQLBuilder, bind any parameters, execute it and commit. Only statements
 * and result sets are closed by try-with-resources; the Connection itself stays open for later
 * calls. getSourceDatabase instead matches the transformation's database definitions against the
 * name from SourceTargetPropertiesUtil.
 */
package com.huawei.nce.common.ecsdevmstarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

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
 * 处理SQL语句
 */
public final class SQLExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(SQLExecutor.class);
    private static final String CREATE_INDEX_FAILED_LOG = "create failed ,tableName {}";
    private static final String GET_CONNECTION_FAILED_LOG = "get database connection failed.";
    /**
     * Parent logging object handed to every Database that getSourceDatabase builds.
     */
    private static final LoggingObjectInterface LOGGING_OBJECT = new LoggingObject("SQLExecutor");
    /**
     * NUM_1 to NUM_6 are the 1-based JDBC parameter indexes used when binding placeholders.
     */
    private static final int NUM_1 = 1;
    private static final int NUM_2 = 2;
    private static final int NUM_3 = 3;
    private static final int NUM_4 = 4;
    private static final int NUM_5 = 5;
    private static final int NUM_6 = 6;

    /**
     * Only static methods are offered, so no instances are created.
     */
    private SQLExecutor() {
    }

    /**
     * 查询表名
     *
     * @param helper      ETLUtilFieldHelper
     * @param newHashName 查询参数
     * @return 查询到的表名，未查到时为null
     */
    static String queryTable(ETLUtilFieldHelper helper, String newHashName) {
        // Stays null when the query returns no rows; with several rows the loop overwrites it, so
        // the last row's TABLE_NAME is returned.
        String tableName = null;
        Database targetDatabase = getTargetDatabase(helper);
        // Precondition: a target database must exist, otherwise IllegalStateException is thrown
        // before any SQL is built.
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        String queryTable = SQLBuilder.checkTable();
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(queryTable)) {
            // Binds newHashName to the first placeholder of the check-table SQL.
            ptst.setString(NUM_1, newHashName);
            try (ResultSet rs = ptst.executeQuery()) {
                while (rs.next()) {
                    tableName = rs.getString("TABLE_NAME");
                }
            }
            // The commit also ends any uncommitted work already pending on this shared connection,
            // not just this read.
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error("truncate table failed. catch sqlException.");
            throw new IllegalStateException("truncate table failed.");
        } catch (Exception exception) {
            LOG.error("truncate table failed. catch exception", exception);
            throw new IllegalStateException("truncate table failed.", exception);
        }
        return tableName;
    }

    /**
     * 清空表
     *
     * @param helper      ETLUtilFieldHelper
     * @param newHashName 表名
     */
    static void clearTable(ETLUtilFieldHelper helper, String newHashName) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        String clearTable = SQLBuilder.truncateTable(newHashName);
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(clearTable)) {
            // No parameters are bound; the table name is passed only into SQLBuilder.truncateTable
            // when the text is built.
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error("truncate table failed. carch sqlException");
            throw new IllegalStateException("truncate table failed.");
        }
    }

    /**
     * 创建表
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void createTable(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        String createTable = SQLBuilder.buildCreateTableSQL(hashTableStr);
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(createTable)) {
            // A SQLException, for example when the table already exists, becomes an
            // IllegalStateException that names the table.
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error("create failed for table {}.", hashTableStr);
            throw new IllegalStateException("create failed for table " + hashTableStr);
        }
    }

    /**
     * 为表添加yang schema记录
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void updateYangSchema(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        // The six placeholders of this SQL are bound in a fixed order: an identifier string, the
        // table name, a parent identifier, NULL, "1" and "global".
        String sql = SQLBuilder.getUpdateYangSchema();
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(sql)) {
            ptst.setString(NUM_1, "urn_huawei_yang_huawei_ac_nes_device_nes_ne");
            ptst.setString(NUM_2, hashTableStr);
            ptst.setString(NUM_3, "urn_huawei_yang_huawei_ac_nes_device_nes");
            // setString with null binds SQL NULL for the fourth parameter.
            ptst.setString(NUM_4, null);
            ptst.setString(NUM_5, "1");
            ptst.setString(NUM_6, "global");
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error("update yang schema for urn_huawei_yang_huawei_ac_nes_device_nes_ne failed");
            throw new IllegalStateException("update yang schema for urn_huawei_yang_huawei_ac_nes_device_nes_ne failed");
        }
    }

    /**
     * 为父表添加yang schema记录
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void updateParentYangSchema(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        // Uses the same SQL as updateYangSchema but binds a different first identifier and NULL
        // instead of a parent identifier for the third parameter.
        String sql = SQLBuilder.getUpdateYangSchema();
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(sql)) {
            ptst.setString(NUM_1, "urn_huawei_yang_huawei_ac_nes_device_nes");
            ptst.setString(NUM_2, hashTableStr);
            ptst.setString(NUM_3, null);
            ptst.setString(NUM_4, null);
            ptst.setString(NUM_5, "1");
            ptst.setString(NUM_6, "global");
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error("update yang schema for urn_huawei_yang_huawei_ac_nes_device_nes failed");
            throw new IllegalStateException("update yang schema for urn_huawei_yang_huawei_ac_nes_device_nes failed");
        }
    }

    /**
     * 创建索引
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void createUniqueIndex(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        // After concatenation the index expression is "(json_value(jsdoc, '$.\"parentPath\"'),
        // json_value(jsdoc, '$.\"id\"'), NEID)". It covers two JSON fields of the jsdoc column
        // plus NEID.
        String indexFieldsOrder = "(json_value(jsdoc, '$.\"parentPath\"')," + " json_value(jsdoc, '$.\"id\"'), " +
                "NEID)";
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(SQLBuilder.createUniqueIndex(hashTableStr,
                indexFieldsOrder))) {
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error(CREATE_INDEX_FAILED_LOG, hashTableStr);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashTableStr);
        }
    }

    /**
     * 创建索引
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void createParentUniqueIndex(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        // Narrower than createUniqueIndex: the key holds only parentPath from jsdoc and NEID,
        // without the id field.
        String sql = SQLBuilder.createUniqueIndex(hashTableStr,
                "(json_value(jsdoc, '$.\"parentPath\"'), NEID)");
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(sql)) {
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error(CREATE_INDEX_FAILED_LOG, hashTableStr);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashTableStr);
        }
    }

    /**
     * 创建索引
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void createInxPIndex(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        // Every part of this index statement comes from SQLBuilder.createInxPIndex; only the table
        // name is supplied here.
        String sql = SQLBuilder.createInxPIndex(hashTableStr);
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(sql)) {
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error(CREATE_INDEX_FAILED_LOG, hashTableStr);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashTableStr);
        }
    }

    /**
     * 插入数据
     *
     * @param helper       ETLUtilFieldHelper
     * @param hashTableStr 碎表的名字
     */
    static void insertData(ETLUtilFieldHelper helper, String hashTableStr) {
        Database targetDatabase = getTargetDatabase(helper);
        preCheckDatabase(targetDatabase != null, GET_CONNECTION_FAILED_LOG);
        // The insert statement is executed without bound parameters and committed at once. A
        // failure is reported with the same message text used for index creation.
        String sql = SQLBuilder.insertData(hashTableStr);
        Connection connection = targetDatabase.getConnection();
        try (PreparedStatement ptst = connection.prepareStatement(sql)) {
            ptst.execute();
            connection.commit();
        } catch (SQLException sqlException) {
            LOG.error(CREATE_INDEX_FAILED_LOG, hashTableStr);
            throw new IllegalStateException(CREATE_INDEX_FAILED_LOG + hashTableStr);
        }
    }

    /**
     * 获取目的库连接
     *
     * @param helper helper
     * @return 目的数据库连接
     */
    static Database getTargetDatabase(ETLUtilFieldHelper helper) {
        // The target is not configured here. It is taken from the Database already held by a
        // table-output step of the running transformation.
        Trans trans = helper.getBase().getTrans();
        List<StepMetaDataCombi> steps = trans.getSteps();
        Database db = null;
        // The first step whose data is TableOutputData is used, and the break stops the search, so
        // any later table-output steps are ignored.
        for (StepMetaDataCombi step : steps) {
            if (step.data instanceof TableOutputData) {
                TableOutputData outputData = (TableOutputData) step.data;
                db = outputData.db;
                break;
            }
        }
        // A connection is opened only when the Database has none. A connect failure is only logged
        // and the Database is still returned, so its connection may remain null.
        if (db != null && null == db.getConnection()) {
            try {
                db.connect();
            } catch (KettleDatabaseException exception) {
                LOG.error("Get DB Connection Fialed");
            }
        }
        if (db != null) {
            return db;
        }
        // Reached only when no table-output step exists; callers pass this null to
        // preCheckDatabase.
        LOG.error("Get DB Connection Fialed");
        return null;
    }

    /**
     * 获取源库连接
     *
     * @param helper helper
     * @return 源库连接
     */
    static Database getSourceDatabase(ETLUtilFieldHelper helper) {
        DatabaseMeta databaseMeta = null;
        boolean flag = false;
        // The source is chosen from the database definitions stored in the transformation
        // metadata, not from the running steps.
        List<DatabaseMeta> list = helper.getBase().getTransMeta().getDatabases();
        // The configured name comes from the properties file loaded once by
        // SourceTargetPropertiesUtil.
        String sourceDatabase = SourceTargetPropertiesUtil.getInstance().getSourceDatabase();
        if (list != null && !list.isEmpty()) {
            for (DatabaseMeta meta : list) {
                databaseMeta = meta;
                // Names are compared case-insensitively, so "SRC" matches a definition named
                // "src". The first match ends the loop.
                if (sourceDatabase.equalsIgnoreCase(databaseMeta.getName())) {
                    flag = true;
                    break;
                }
            }
        }
        // The flag is needed because databaseMeta still holds the last entry examined even when no
        // name matched.
        if (flag) {
            // A new Database object is built on every call, and connect is not called on it here.
            return new Database(LOGGING_OBJECT, databaseMeta);
        } else {
            LOG.error("get database failed: {}", sourceDatabase);
            return null;
        }
    }

    /**
     * 前置数据库检查
     *
     * @param hasDatabase 是否有数据库
     * @param errorMsg    错误提示信息
     */
    private static void preCheckDatabase(boolean hasDatabase, String errorMsg) {
        // Logs and throws with the same message, so callers receive the text they passed in.
        if (!hasDatabase) {
            LOG.error(errorMsg);
            throw new IllegalStateException(errorMsg);
        }
    }
}
