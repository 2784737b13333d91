/*
 * Moves stored diff-comparison data into the tab_sync_ecs_DiffShowFeature table, one source row at
 * a time. For each row of the two known source tables, a JSON column is parsed into an entity, and
 * that entity's diff features are batch-inserted under its diffShowId. On the first row of a batch
 * the feature table is truncated before anything is inserted, so the batch's rows must arrive with
 * isFirstOfBatch set on the first. Each database step looks up a named connection of the
 * transformation, opens a new Kettle Database, works in a manual-commit JDBC transaction and
 * disconnects in finally. Errors are logged rather than rethrown, so a failed row does not stop
 * the batch.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.migrate;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.common.aocframeworkstarter.sync.entity.DiffShowEntity;
import com.huawei.nce.common.aocframeworkstarter.sync.entity.DiffShowFeature;
import com.huawei.nce.common.aocframeworkstarter.sync.entity.FeatureHolderInf;
import com.huawei.nce.common.aocframeworkstarter.sync.entity.HistoryDiffShowEntity;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.pentaho.di.core.database.Database;
import org.pentaho.di.core.database.DatabaseMeta;
import org.pentaho.di.core.exception.KettleDatabaseException;
import org.pentaho.di.core.logging.LoggingObject;
import org.pentaho.di.core.logging.LoggingObjectInterface;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 差异比对历史数据迁移代码
 */
public class DiffShowConvert implements IETLUtilService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiffShowConvert.class);

    /**
     * Gives the Database instances built in getDatabase a logging parent for Kettle.
     */
    private static final LoggingObjectInterface LOGGING_OBJECT
            = new LoggingObject("CreateHistoryDataTables");

    /**
     * Compared case-insensitively with the names of the transformation's connections in
     * getDatabase.
     */
    private static final String OPENEMTESTCDB = "zenith-openemtestcdb";

    /**
     * 记录处理方法，根据表名分别处理每一行原始数据
     *
     * @param isFirstOfBatch 是否批处理的首行
     * @param recordIn 原始数据
     * @param recordOut 行数据
     * @param sourceObject 表名
     * @param destObject 脚本所在的数据库（无实际含义）
     * @return Object[] 更新后的数据，一维数组
     */
    public Object[] processRow(boolean isFirstOfBatch, ETLUtilFieldHelper recordIn,
                               Object[] recordOut, String sourceObject, String destObject) {
        // With null input the row is returned unchanged, and no truncation or insert happens.
        if (recordIn == null || recordOut == null) {
            return recordOut;
        }
        // Truncation runs only on the first row, so features inserted by later rows of the same
        // batch are kept.
        if (isFirstOfBatch) {
            clearFeatures(recordIn);
        }
        // The table name picks the entity type and its JSON column: DiffShowEntity is read from
        // configFlag, and HistoryDiffShowEntity from deviceName.
        if ("tab_sync_ecs_DiffShowEntity".equalsIgnoreCase(sourceObject)) {
            splitData(recordIn, DiffShowEntity.class, "configFlag");
        } else if ("tab_sync_ecs_HistoryDiffShowEntity".equalsIgnoreCase(sourceObject)) {
            splitData(recordIn, HistoryDiffShowEntity.class, "deviceName");
        } else {
            LOGGER.warn("wrong table name!");
        }
        // An empty array is returned for every row that passes the null check, whichever table it
        // came from.
        return new Object[0];
    }

    private void clearFeatures(ETLUtilFieldHelper recordIn) {
        Optional<Database> pmsdbOptional = getDatabase(recordIn);
        if (!pmsdbOptional.isPresent()) {
            LOGGER.error("get database connection failed.");
            return;
        }
        Database pmsdb = pmsdbOptional.get();
        try {
            // The connection must be opened before executeCommit asks for it, and disconnect in
            // finally releases it even if connect throws.
            pmsdb.connect();
            executeCommit(pmsdb);
        } catch (KettleDatabaseException e) {
            LOGGER.error("processRow database exception", e);
        } finally {
            pmsdb.disconnect();
        }
    }

    private <T extends FeatureHolderInf> void splitData(ETLUtilFieldHelper recordIn, Class<T> objectClass, String col) {
        try {
            // A missing column, bad JSON or a null parse result all fall into the catch below; the
            // row is logged and skipped.
            T entity = JSONObject.parseObject(recordIn.getString(col), objectClass);
            // The entity is refreshed from the current row before its features and diffShowId are
            // read.
            entity.refreshHelper(recordIn);
            generateDiffFeatures(recordIn, entity.getDiffFeatures(), entity.getDiffShowId());
        } catch (Exception e) {
            LOGGER.error("Get col value failed. ", e);
        }
    }

    private void generateDiffFeatures(ETLUtilFieldHelper recordIn, Collection<DiffShowFeature> diffFeatures, String diffShowId) {
        LOGGER.info("insert diffFeatures {}", diffFeatures);
        // A null or empty feature set returns before any connection is opened.
        if (diffFeatures == null || diffFeatures.isEmpty()) {
            return;
        }
        Optional<Database> pmsdbOptional = getDatabase(recordIn);
        if (!pmsdbOptional.isPresent()) {
            LOGGER.error("get database connection failed.");
            return;
        }
        Database pmsdb = pmsdbOptional.get();
        try {
            pmsdb.connect();
            executeBatchCommit(pmsdb, diffFeatures, diffShowId);
        } catch (KettleDatabaseException e) {
            LOGGER.error("processRow database exception", e);
        } finally {
            pmsdb.disconnect();
        }
    }

    private Optional<Database> getDatabase(ETLUtilFieldHelper recordIn) {
        DatabaseMeta dbmeta = null;
        boolean bfind = false;
        // Scans the transformation's connections and stops at the first name that matches
        // OPENEMTESTCDB.
        List<DatabaseMeta> list = recordIn.getBase().getTransMeta().getDatabases();
        if (list != null && !list.isEmpty()) {
            for (DatabaseMeta databaseMeta : list) {
                dbmeta = databaseMeta;
                if (OPENEMTESTCDB.equalsIgnoreCase(dbmeta.getName())) {
                    bfind = true;
                    LOGGER.info("get database succeed: {}", OPENEMTESTCDB);
                    break;
                }
            }
        }
        // A Database is built only when a name matched; otherwise callers get an empty Optional,
        // log an error and skip the step.
        return bfind ? Optional.of(new Database(LOGGING_OBJECT, dbmeta)) : Optional.empty();
    }

    private void executeBatchCommit(Database pmsdb, Collection<DiffShowFeature> diffFeatures, String diffShowId) {
        try (Connection connection = pmsdb.getConnection()) {
            // Autocommit is off, so all inserts for one entity are committed together; an
            // SQLException before commit skips the commit.
            connection.setAutoCommit(false);
            batchExecuteSqls(connection, diffFeatures, diffShowId);
            connection.commit();
        } catch (SQLException se) {
            LOGGER.error("[SYNC-L]executeBatchCommit failed");
        }
    }

    private void executeCommit(Database pmsdb) {
        try (Connection connection = pmsdb.getConnection()) {
            connection.setAutoCommit(false);
            // executeSql catches its own SQLException, so commit is still reached after a failed
            // truncate.
            executeSql(connection);
            connection.commit();
        } catch (SQLException sqle) {
            LOGGER.error("[SYNC-L]execute commit failed");
        }
    }

    private void executeSql(Connection connection) {
        try (Statement statement = connection.createStatement()) {
            statement.execute("TRUNCATE table tab_sync_ecs_DiffShowFeature");
        } catch (SQLException ex) {
            LOGGER.error("[SYNC-L]TRUNCATE table tab_sync_ecs_DiffShowFeature failed");
        }
    }

    private void batchExecuteSqls(Connection connection, Collection<DiffShowFeature> diffFeatures, String diffShowId) {
        try (PreparedStatement statement = connection.prepareStatement("insert into tab_sync_ecs_DiffShowFeature"
                + "(diffShowId, featureId, diff, refDiff, noe2ediff, ecsDiff, errorMessages, affectedFeatures, operResultType,"
                + " failedReasons, failedDetail, diffMerXml, diffDelXml) values (?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
            for (DiffShowFeature feature : diffFeatures) {
                // Each feature binds the thirteen placeholders and gets the shared diffShowId; for
                // example, three features queue three rows in one batch.
                feature.setParameters(statement, diffShowId);
                statement.addBatch();
            }
            // executeBatch returns one update count per queued row, so three features log "3 rows
            // succeeded".
            int[] arr = statement.executeBatch();
            LOGGER.info("{} rows succeeded", arr.length);
        } catch (SQLException | IOException se) {
            LOGGER.error("[SYNC-L]batchExecuteSqls failed");
        }
    }
}
