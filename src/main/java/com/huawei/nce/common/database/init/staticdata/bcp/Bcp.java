/*
 * Loads BCP static-data files into the tables of one target schema. bcpIntoSchema first parses the
 * table-key list file into the static tableKeyMap, which handleTableKey reads later. It then calls
 * bcpIntoTable once per table with that table's set of files. Shared (public) tables are merged:
 * rows are loaded into a temporary table, target rows whose key matches a temp row are deleted,
 * and the temp rows are copied in between lock statements. Local tables are truncated and
 * reloaded, or fully replaced through a temp table during an upgrade. Failures are logged and
 * counted through ErrorCountHandler instead of being thrown.
 */
package com.huawei.nce.common.database.init.staticdata.bcp;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.common.ScriptExecutor;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static and the constructor is private, so the class is only used through
 * bcpIntoSchema.
 */
public final class Bcp {
    private Bcp() {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(Bcp.class);

    /**
     * Maps a schema name to its configured table keys. Each bcpIntoSchema call replaces it, so
     * every later key lookup sees only the file parsed by the latest call.
     */
    private static Map<String, List<TableKey>> tableKeyMap;

    /**
     * Bcp data into the target schema.
     *
     * @param dsMeta data source meta info
     * @param targetSchema target schema config
     * @param connection database connection
     */
    public static void bcpIntoSchema(DataSourceMeta dsMeta, SchemaTag targetSchema,
            Connection connection) {
        // Parsed before any table is processed because getTableKeyList, through handleTableKey,
        // reads this map for shared tables.
        tableKeyMap = TableKeyListFileParser
                .parseTableKey(new File(targetSchema.getBcpInfo().getTableKeyListFile()));
        // Set before any getCaseSensitiveName call below, so the table names resolved in this run
        // follow this database's setting.
        EasyUtil.setInstanceSensitive(dsMeta.getDbName());
        // Always false on this path; the same flag goes to getTmpTableName here and to
        // createTmpTable inside bcpForPublic.
        boolean isSupportTempTab = false;
        String realTargetSchemaName = dsMeta.getDbName();
        String filePath = targetSchema.getBcpInfo().getBcpFilePath();
        // Each map pairs a table name with the set of files that hold its rows; several maps may
        // be returned, and each entry is loaded separately.
        List<Map<String, Set<String>>> bcpFiles = BcpUtils.getAllBcpFilePaths(filePath, targetSchema);
        if (!bcpFiles.isEmpty()) {
            for (Map<String, Set<String>> bcpFilesMap : bcpFiles) {
                Iterator<Map.Entry<String, Set<String>>> entryIterator = bcpFilesMap.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, Set<String>> entry = entryIterator.next();
                    Set<String> bcpFilePaths = entry.getValue();
                    // Resolved with the "table_name" kind so the name matches the form used by
                    // schema lookups and by handleTableKey's comparison.
                    String tableName = EasyUtil.getCaseSensitiveName(entry.getKey(), "table_name");
                    LOGGER.debug("Begin to bcp {} into table : {}..{}",
                            BcpUtils.getBcpFileLogStr(bcpFilePaths), realTargetSchemaName, tableName);
                    // The temp table name is worked out per table here; only the shared-table path
                    // uses it, and that path drops the table in its finally block.
                    bcpIntoTable(realTargetSchemaName, tableName, bcpFilePaths, connection, targetSchema,
                            BcpSchemaInfo.getTmpTableName(tableName, isSupportTempTab), isSupportTempTab);
                    LOGGER.debug("Finished to handle bcpFiles: {} into table : {}..{}",
                            BcpUtils.getBcpFileLogStr(bcpFilePaths), realTargetSchemaName, tableName);
                }
            }
        } else {
            // Finding no file at all counts as a configuration error. The logged path has APP_ROOT
            // replaced by HIDE_APP_ROOT.
            LOGGER.error(
                    "Not found any bcp file in {}.If you don't need to import any bcp data for schema {},"
                            + "please delete bcp config in init_database.xml.",
                    filePath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT), targetSchema.getSchemaName());
            ErrorCountHandler.addBcpErrorNum();
        }
    }

    /**
     * Sends a table down the merge path (shared) or the replace path (local), using table metadata
     * read from the live database.
     */
    private static void bcpIntoTable(String realTargetSchemaName, String tableName,
            Set<String> bcpFilePaths, Connection connection, SchemaTag targetSchema, String tmpTableName,
            boolean isSupportTempTab) {
        // A null result means the table was not found in the database; validateTable then logs it,
        // counts an error and stops this table.
        Table tableInstance = BcpSchemaInfo.getTable(realTargetSchemaName,
                tableName, connection, targetSchema);
        if (!validateTable(tableInstance, realTargetSchemaName, tableName)) {
            return;
        }
        // 获取目标Schema
        Schema curSchema = EasyUtil.getSchema(targetSchema, "target");
        //容错处理
        if (null == curSchema) {
            LOGGER.error("Failed to get Schema Object. The schemaType is not target or old.");
            return;
        }
        // 获取BCP表的定义
        Table curTable = curSchema.getTable(tableName);
        String originate = targetSchema.getOriginate();
        // Any one condition makes the table shared: it is not local to the service, originate is
        // non-empty and contains the "&&&&" marker, or the schema definition flags it public.
        if (!BcpSchemaInfo.isLocalTableOfService(targetSchema, tableName)
                || (!"".equals(originate) && originate.contains("&&&&"))
                || curTable.isPublicTbl()) {
            // Unlike local tables, empty files for a shared table leave its existing rows
            // untouched.
            if (BcpUtils.isEmptyFiles(bcpFilePaths)) {
                LOGGER.debug("{} is empty, nothing to do with the public shared table.",
                        BcpUtils.getBcpFileLogStr(bcpFilePaths));
                return;
            }
            try {
                // Both null and an empty list mean no usable key, because the delete-by-key step
                // cannot be built without one.
                List<String> tableKeyList = getTableKeyList(targetSchema, tableInstance);
                if (tableKeyList == null || tableKeyList.isEmpty()) {
                    String path = targetSchema.getBcpInfo().getTableKeyListFile()
                            .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT);
                    LOGGER.error("Please config tablekey for table:{}..{} in {}",
                            realTargetSchemaName, tableName, path);
                    LOGGER.error("So it wont bcp data into table: {}..{}", realTargetSchemaName, tableName);
                    ErrorCountHandler.addBcpErrorNum();
                } else {
                    // Returns false if any step failed. The failing step has already logged, so
                    // only the success log is skipped here.
                    boolean bcpForPublic = bcpForPublic(tableName, bcpFilePaths, connection,
                            tmpTableName, isSupportTempTab, tableInstance, tableKeyList);
                    if (!bcpForPublic) {
                        return;
                    }
                    LOGGER.debug("Successfully bcp data into the public shared table:{}..{}",
                            realTargetSchemaName, tableName);
                }
            } catch (Exception e) {
                LOGGER.error("Failed to bcp data into the public shared table:{}..{}", realTargetSchemaName,
                        tableName, e);
                ErrorCountHandler.addBcpErrorNum();
            } finally {
                // Runs on success, failure and the early return above, and also when no key was
                // found and the temp table was never created.
                BcpUtils.clearTmpTable(tmpTableName, connection);
            }
        } else {
            // Local tables need no table key, because their old rows are removed wholesale rather
            // than matched by key.
            bcpForNotPublic(realTargetSchemaName, tableName, bcpFilePaths, connection, tableInstance);
        }
    }

    /**
     * Returns false and counts one error when metadata for the table was not found.
     */
    private static boolean validateTable(Table tableInstance, String realTargetSchemaName,
            String tableName) {
        if (tableInstance == null) {
            LOGGER.error(
                    "Failed to get meta info of table {}from remote database: {},"
                            + "Please check the table if exists or not.",
                    tableName, realTargetSchemaName);
            LOGGER.error("So it wont bcp data into table:{}..{}", realTargetSchemaName, tableName);
            ErrorCountHandler.addBcpErrorNum();
            return false;
        }
        return true;
    }

    /**
     * Runs all three steps in order without stopping on an earlier failure, and reports true only
     * when every step succeeded. Passing false selects the key-join delete in insertNewTempData.
     */
    private static boolean bcpForPublic(String tableName, Set<String> bcpFilePaths,
            Connection connection, String tmpTableName, boolean isSupportTempTab,
            Table tableInstance, List<String> tableKeyList) {
        boolean tmpTableResult = BcpUtils
                .createTmpTable(tableName, connection, tmpTableName, tableInstance, isSupportTempTab);
        boolean insertDataResult = insertDataToTable(tmpTableName, connection, bcpFilePaths,
                tableInstance);
        boolean insertNewTempDataResult = insertNewTempData(tableName, connection, tableKeyList,
                tmpTableName, false);
        return tmpTableResult && insertDataResult && insertNewTempDataResult;
    }

    /**
     * Either empties the local table or replaces its contents with the file rows, depending on
     * whether the files are empty and whether an upgrade is running.
     */
    private static void bcpForNotPublic(String realTargetSchemaName, String tableName,
            Set<String> bcpFilePaths, Connection connection, Table tableInstance) {
        // Empty files still clear the table, so the table ends with no rows.
        if (BcpUtils.isEmptyFiles(bcpFilePaths)) {
            LOGGER.info("{} is empty,just need to clear the no public tbl",
                    BcpUtils.getBcpFileLogStr(bcpFilePaths));
            clearTableData(connection, tableName, realTargetSchemaName);
        } else {
            // An upgrade is detected only by a non-null, non-empty SERVICE_OLD_VERSION.
            boolean isUpgradePhase = AppEnv.SERVICE_OLD_VERSION != null
                    && !AppEnv.SERVICE_OLD_VERSION.isEmpty();
            if (!isUpgradePhase) {
                // The truncate runs before the insert, so a failed insert leaves the table without
                // its previous rows.
                clearTableData(connection, tableName, realTargetSchemaName);
                boolean insertDateResult = insertDataToTable(tableName, connection, bcpFilePaths, tableInstance);
                if (!insertDateResult) {
                    return;
                }
            } else {
                //Upgrade phase
                //1、Save the bcpFile data to tmp table and replace by tmp table name
                boolean isSupportTempTab = false;
                // During an upgrade the rows are parsed into a temp table first, so the old rows
                // are deleted only after the file data has been loaded.
                boolean result = bcpForPrivateTableWhenUpgrading(tableName, bcpFilePaths, connection,
                        isSupportTempTab, tableInstance);
                if (!result) {
                    return;
                }
            }
            LOGGER.debug("Successfully bcp data into the local table: {}..{}", realTargetSchemaName,
                    tableName);
        }
    }

    /**
     * Loads the files into a fresh temp table, then, if both steps succeeded, deletes every row of
     * the target and copies the temp rows in. The temp table is dropped in all cases.
     */
    private static boolean bcpForPrivateTableWhenUpgrading(String tableName,
                                                           Set<String> bcpFilePaths, Connection connection, boolean isSupportTempTab, Table tableInstance) {
        // Computes its own temp name rather than reusing the one built in bcpIntoSchema.
        String tmpTableName = BcpSchemaInfo.getTmpTableName(tableName, isSupportTempTab);
        try {
            boolean tmpTableResult = BcpUtils
                    .createTmpTable(tableName, connection, tmpTableName, tableInstance, isSupportTempTab);
            boolean insertDataResult = insertDataToTable(tmpTableName, connection, bcpFilePaths, tableInstance);
            // Short-circuits, so the target is never emptied unless the temp table exists and the
            // load succeeded. The key list is empty because this mode deletes all rows.
            boolean insertNewTempDataResult = tmpTableResult && insertDataResult
                    && insertNewTempData(tableName, connection, new ArrayList<>(), tmpTableName, true);
            return tmpTableResult && insertDataResult && insertNewTempDataResult;
        } finally {
            BcpUtils.clearTmpTable(tmpTableName, connection);
            LOGGER.debug("Finished bcp data into the non-pub tbl:{}", tableName);
        }
    }

    /**
     * Builds an ordered script of lock, delete, insert-select and unlock, skipping any part that
     * is null for the current DB type, and runs it through ScriptExecutor.execUpdateSQLs with
     * foreign-key checks turned off.
     */
    private static boolean insertNewTempData(String tableName, Connection connection,
                                             List<String> tableKeyList, String tmpTableName, boolean isUpgradingPrivateTable) {
        List<String> insertDataSqls = new ArrayList<>();

        if (getLockTblSQL(tableName) != null) {
            insertDataSqls.add(getLockTblSQL(tableName));
        }

        if (!isUpgradingPrivateTable) {
            // Deletes target rows whose key columns equal those of some temp row, so rows absent
            // from the files survive. Example: with key [id], target ids 1,2 and file ids 2,3, row
            // 2 is deleted, then 2 and 3 are inserted, giving 1, the new 2, and 3.
            String tmpSql = getJoinDelOldStaticDataSQL(tableName,
                    tmpTableName, tableKeyList);

            // A null or empty result, as for an unsupported DB type, adds no delete, so the insert
            // may hit rows with the same key.
            if (!StringUtils.isEmpty(tmpSql)) {
                insertDataSqls.add(tmpSql);
            }
        } else {
            // Upgrade mode removes every row, so the target ends holding exactly the temp table's
            // rows.
            insertDataSqls.add(String.format(Locale.ENGLISH, "DELETE FROM %s",
                    EasyUtil.addBackQuote(tableName)));
        }

        // "select *" depends on the temp table having the same column order as the target.
        if (getInsertSQL(tableName, tmpTableName) != null) {
            insertDataSqls.add(getInsertSQL(tableName, tmpTableName));
        }

        if (getUnLockTblSQL() != null) {
            insertDataSqls.add(getUnLockTblSQL());
        }

        try {
            // Checks are turned off before the script and restored in finally whether or not it
            // succeeded.
            closeFKCheck(connection, tableName);
            ScriptExecutor.execUpdateSQLs(connection, insertDataSqls);
            LOGGER.debug("Successfully insert bcp from {} to {}", tmpTableName, tableName);
            return true;
        } catch (SQLException e) {
            LOGGER.error("Failed insert bcp from {} to {}", tmpTableName, tableName, e);
            return false;
        } finally {
            BcpUtils.restoreFKCheck(connection, tableName);
        }
    }

    /**
     * MySQL locks the table by its raw name and zenith by its quoted name. Any other DB type gets
     * null, and no lock is added.
     */
    private static String getLockTblSQL(String tableName) {
        String lockSQL = null;
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            lockSQL = "LOCK TABLES " + tableName + " WRITE";
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            lockSQL = "LOCK TABLE " + EasyUtil.addBackQuote(tableName) + " IN EXCLUSIVE MODE";
        } else {
            return null;
        }

        return lockSQL;
    }

    /**
     * The temp table name is used unquoted for both DB types; on MySQL the target name is unquoted
     * as well.
     */
    private static String getInsertSQL(String tableName, String tmpTableName) {
        String insertSQL = null;
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            insertSQL = "insert into " + tableName + " select * from " + tmpTableName;
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            insertSQL = "insert into " + EasyUtil.addBackQuote(tableName) + " select * from " + tmpTableName;
        } else {
            return null;
        }

        return insertSQL;
    }

    /**
     * Only MySQL gets an explicit unlock statement; for other types null means nothing is
     * appended.
     */
    private static String getUnLockTblSQL() {
        String unlockSQL = null;
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            unlockSQL = "UNLOCK TABLES";
        } else {
            return null;
        }

        return unlockSQL;
    }

    /*
     * Delete old data when local table is BCP
     */
    private static void clearTableData(Connection connection, String tableName,
            String realTargetSchemaName) {
        // Foreign-key checks are turned off first because a truncate of a referenced table can
        // otherwise be refused; they are restored in finally.
        closeFKCheck(connection, tableName);
        PreparedStatement truncateTableStmt = null;
        try {
            truncateTableStmt = connection
                    .prepareStatement("truncate table " + EasyUtil.addBackQuote(tableName));
            truncateTableStmt.execute();
            LOGGER.debug("Successfully just clear data of the table:{}..{}", realTargetSchemaName, tableName);
        } catch (SQLException e) {
            LOGGER.error("Failed to just clear data of the to-be-clear table :{}..{}", realTargetSchemaName,
                    tableName, e);
            // The failure is counted but not thrown, so the caller goes on to the insert.
            ErrorCountHandler.addBcpErrorNum();
        } finally {
            BcpUtils.restoreFKCheck(connection, tableName);
            EasyUtil.close(truncateTableStmt);
        }
    }

    /*
     * Key priority: specified table_key > primary key > unique index
     */
    private static List<String> getTableKeyList(SchemaTag schemaTag, Table table) {

        // Key priority is the configured key, then the primary key, then a unique index. A
        // configured key that includes the auto_increment column returns null at once, with no
        // fallback. A primary key that includes it moves the search on to unique indexes.
        List<String> tableKeyList = new ArrayList<>();
        String tableName = table.getName();

        // Fills the list in place from tableKeyMap; it stays empty when nothing is configured.
        handleTableKey(schemaTag, tableName, tableKeyList);

        String autoIncrementColumn = BcpSchemaInfo.getAutoIncrementColumn(table);
        LOGGER.debug("The auto_increment column: {}", autoIncrementColumn);
        if (!tableKeyList.isEmpty()) {
            if (autoIncrementColumn == null || !tableKeyList.contains(autoIncrementColumn)) {
                // specified table key
                return tableKeyList;
            } else {
                LOGGER.error("The auto_increment column exits in {}",
                        schemaTag.getBcpInfo().getTableKeyListFile().replace(AppEnv.APP_ROOT,
                                AppEnv.HIDE_APP_ROOT));
                ErrorCountHandler.addBcpErrorNum();
                return null;
            }
        } else {
            LOGGER.warn("No table key defined in {} for this table",
                    schemaTag.getBcpInfo().getTableKeyListFile().replace(AppEnv.APP_ROOT,
                            AppEnv.HIDE_APP_ROOT));
        }

        // Reached only when no key was configured for this table.
        tableKeyList = BcpSchemaInfo.getPrimaryKey(table);
        if (tableKeyList != null && !tableKeyList.isEmpty()) {
            if (autoIncrementColumn == null || !tableKeyList.contains(autoIncrementColumn)) {
                LOGGER.debug("The primary key is chosen as the table key");
                return tableKeyList;
            } else {
                // primary key includes the identity column
                LOGGER.error("The auto_increment column exits in primary key");
                ErrorCountHandler.addBcpErrorNum();
                // Setting null makes the unique-index step start from a new list.
                tableKeyList = null;
            }
        } else {
            LOGGER.warn("No primary key defined in the table");
        }

        // When there are no unique indexes the method ends with null, which the caller reports as
        // a missing key.
        List<Index> uniqueIndexes = BcpSchemaInfo.getUniqueIndex(table);
        if (uniqueIndexes.isEmpty()) {
            LOGGER.warn("No unique index defined in the table");
        } else {
            // the unique index columns are collected into this list
            if (tableKeyList == null) {
                tableKeyList = new ArrayList<>();
            }
            // If every unique index contains the auto_increment column the list stays empty, and
            // the caller treats the empty list as a missing key.
            handleUnique(uniqueIndexes, autoIncrementColumn, tableKeyList);
            return tableKeyList;
        }

        return null;
    }

    /**
     * Searches the schema's configured entries without breaking, so the last entry whose resolved
     * name matches wins. The key string is split on whitespace and commas with empty tokens
     * dropped; for example "id, name" gives [id, name].
     */
    private static void handleTableKey(SchemaTag schemaTag, String tableName,
            List<String> tableKeyList) {
        // A null map means no key file was parsed, so no configured keys are added.
        if (tableKeyMap == null) {
            return;
        }
        List<TableKey> dbTableKeyList = tableKeyMap.get(schemaTag.getSchemaName());
        String tableKeyStr = null;
        if (dbTableKeyList != null) {
            for (TableKey tKey : dbTableKeyList) {
                if (EasyUtil.getCaseSensitiveName(tKey.getTableName(),
                        "table_name").equals(tableName)) {
                    tableKeyStr = tKey.getKeyList();
                }
            }
        }
        if (tableKeyStr != null && !"".equals(tableKeyStr)) {
            StringTokenizer st = new StringTokenizer(tableKeyStr, " \t\n\r\f,");
            while (st.hasMoreElements()) {
                tableKeyList.add(st.nextToken());
            }
        }

    }

    /**
     * Picks the first unique index that does not contain the auto_increment column. Its columns
     * replace the list contents, in index column order.
     */
    private static void handleUnique(List<Index> uniqueIndexes, String autoIncrementColumn,
            List<String> tableKeyList) {
        for (Index uniqueIdx : uniqueIndexes) {
            boolean chosen = true;
            for (String indexColumnName : uniqueIdx.getColumns()) {
                // One auto_increment column is enough to reject the whole index, so the search
                // moves on to the next index.
                if (autoIncrementColumn != null && autoIncrementColumn.equals(indexColumnName)) {
                    LOGGER.warn(
                            "This is not a candidate table key, the identity column exists in the unique "
                                    + "index:{}",
                            uniqueIdx.getName());
                    chosen = false;
                    break;
                }
            }
            LOGGER.debug("This unique index is chosen as table key: {}", uniqueIdx.getName());
            if (chosen) {
                // Cleared so that entries already in the list are not mixed with the chosen
                // index's columns.
                tableKeyList.clear();
                for (String indexColumnName : uniqueIdx.getColumns()) {
                    tableKeyList.add(indexColumnName);
                }
                return;
            }
        }
    }

    /**
     * Prepares one insert with a placeholder per column and reads every record from the files.
     * Each row of valid length and content goes into the batch, and the batch is flushed in
     * groups. Rejected rows are counted as errors but do not stop the load, so the method still
     * returns true.
     */
    private static boolean insertDataToTable(String tblName,
            Connection connection, Set<String> bcpFilePaths,
            Table tableInDB) {
        closeFKCheck(connection, tblName);

        // Names matching tbl_, thirteen digits, an underscore, digits, an underscore and any rest
        // are treated as temp tables and used unquoted; any other name is backquoted.
        boolean isTmpTable = tblName.matches("tbl_\\d{13}_\\d+_.*");
        String tableName = isTmpTable ? tblName : EasyUtil.addBackQuote(tblName);
        // The column order comes from the database metadata, so fields in each file record must
        // follow that order.
        int columnNum = tableInDB.getColumnSeqs().size();
        String sqlInsertTmpTable = getInsetDataToTabSql(tableName, columnNum);
        PreparedStatement pstInsert = null;
        try {
            pstInsert = connection.prepareStatement(sqlInsertTmpTable);
            int bcpFileDataRecordCount = 0;
            int batchsize = 0;
            int currentRowNum = 0;
            // All files are read into memory as one string before any row is inserted.
            String[] records = getRecords(bcpFilePaths);
            // if only have one empty line, it is an illegal data.
            for (String record : records) {
                currentRowNum++;
                String[] columns = getRecord(record);
                if (validateColumnsLength(columnNum, columns, bcpFilePaths, currentRowNum, tableName)) {
                    // the number of cols is correct
                    boolean goodSql = validateColumnsContent(tableInDB, bcpFilePaths, pstInsert, columns,
                            currentRowNum);
                    if (goodSql) {
                        batchsize++;
                    }
                }
                // Flushes every 10000 accepted rows. For example, 25000 good rows give two flushes
                // inside the loop and one flush of 5000 after it.
                if (batchsize >= 10000) {
                    pstInsert.executeBatch();
                    pstInsert.clearBatch();
                    //10000 records inserted each times.
                    bcpFileDataRecordCount += batchsize;
                    LOGGER.debug("{} records inserted into {}", bcpFileDataRecordCount, tableName);
                    batchsize = 0;
                }
            }
            // insert the rest.
            if (batchsize > 0) {
                pstInsert.executeBatch();
                pstInsert.clearBatch();
                bcpFileDataRecordCount += batchsize;
                LOGGER.debug("{} records inserted into {}", bcpFileDataRecordCount, tableName);
                batchsize = 0;
            }
            LOGGER.debug("All bcpFile records has been inserted into {}", tableName);
            return true;
        } catch (SQLException | IOException e) {
            LOGGER.error("Failed to bcp data into {},cause: {}", tableName, e.getMessage());
            ErrorCountHandler.addBcpErrorNum();
            return false;
        } finally {
            BcpUtils.restoreFKCheck(connection, tableName);
            EasyUtil.close(pstInsert);
        }
    }

    /**
     * The record terminator is a tab, the marker and a line break. CRLF is used for the whole
     * concatenated content if it occurs anywhere, otherwise LF. Trailing empty strings are dropped
     * by split, but empty content yields one empty record, which fails the column-count check
     * unless the table has one column.
     */
    private static String[] getRecords(Set<String> bcpFilePaths) throws IOException {
        String str = getBcpContent(bcpFilePaths);

        String[] records;
        if (str.contains("\t#$#$#$#$#$#$\r\n")) {
            records = str.split("\t\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\r\n");
        } else {
            records = str.split("\t\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\\#\\$\n");

        }
        return records;
    }

    /**
     * Fields are split on a tab, the short marker and a tab. Every occurrence of the record marker
     * is removed first, not only a trailing one.
     */
    private static String[] getRecord(String record) {
        String temp = record;
        if (temp.endsWith("\t#$#$#$#$#$#$")) {
            temp = temp.replace("\t#$#$#$#$#$#$", "");
        }
        // when last column is empty, to add a "@@EMPTY@@" in the record so that it can split correctly.
        if (temp.endsWith("\t#$#$#$\t")) {
            temp += "@@EMPTY@@";
        }

        String[] columns = temp.split("\t\\#\\$\\#\\$\\#\\$\t");

        // Only the last field is scanned for the placeholder, since the placeholder is only
        // appended at the end.
        columns[columns.length - 1] = columns[columns.length - 1].replace("@@EMPTY@@", "");
        return columns;
    }

    /**
     * Logs the row number and both counts, and counts one error, when a record's field count
     * differs from the table's column count.
     */
    private static boolean validateColumnsLength(int columnNum, String[] columns,
            Set<String> bcpFilePaths, int currentRowNum, String tableName) {
        if (columnNum != columns.length) {
            LOGGER.error(
                    "{} has incorrect data in line{}. Cause:colums different from table {}:"
                            + "TABLE-{}cols BCP-{}cols. ",
                    BcpUtils.getBcpFileLogStr(bcpFilePaths), currentRowNum, tableName, columnNum,
                    columns.length);
            ErrorCountHandler.addBcpErrorNum();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Binds parameters with 1-based indexes in column-sequence order. The loop keeps binding after
     * a failed column, and the row joins the batch only if every column succeeded. The
     * sensitive-word warning depends only on column names, so it repeats for every row.
     */
    private static boolean validateColumnsContent(Table tableInDB, Set<String> bcpFilePaths,
            PreparedStatement pstInsert, String[] columns, int currentRowNum) throws SQLException {
        boolean correctSqlFlag = true;
        int columnNum = tableInDB.getColumnSeqs().size();
        for (int i = 1; i <= columnNum; i++) {
            String colName = tableInDB.getColumnSeqs().get(i - 1);
            ConstBcp.SENSITIVE_WORDS.stream().filter(item -> isSensitive(colName, item)).forEach(
                    item -> LOGGER.warn("the file {} contains sensitive word  {} in column {}",
                            BcpUtils.getBcpFileLogStr(bcpFilePaths), item, colName));

            boolean tmpColFlag = setInsertState(tableInDB.getColumn(colName), pstInsert, i,
                    columns, bcpFilePaths);

            if (!tmpColFlag) {
                // sql is wrong
                correctSqlFlag = tmpColFlag;
            }
        }
        // addBatch is called only after every parameter for the row has been set.
        if (correctSqlFlag) {
            pstInsert.addBatch();
            return true;
        } else {
            LOGGER.error("The data format is incorrect at row {} in {}", currentRowNum,
                    BcpUtils.getBcpFileLogStr(bcpFilePaths));
            ErrorCountHandler.addBcpErrorNum();
            return false;
        }
    }

    private static String getBcpContent(Set<String> bcpFilePaths) {
        StringBuilder result = new StringBuilder();
        // Files are concatenated as they are, in set iteration order. Each file must end with a
        // full record terminator, or its last record runs into the next file's first record. A
        // file that cannot be read is logged, skipped and counted as an error.
        for (String bcpFilePath : bcpFilePaths) {
            InputStream tmpInputStream = null;
            try {
                tmpInputStream = Files.newInputStream(Paths.get(bcpFilePath));
                result.append(IOUtils.toString(tmpInputStream, "UTF-8"));
            } catch (IOException e) {
                LOGGER.error("Read bcp file error");
                ErrorCountHandler.addBcpErrorNum();
            } finally {
                EasyUtil.close(tmpInputStream);
            }
        }
        return result.toString();
    }

    /**
     * Builds "insert into NAME values (?,...,?)" with one placeholder per column; for example,
     * three columns give "(?,?,?)".
     */
    private static String getInsetDataToTabSql(String tableName, int columnNum) {
        StringBuilder sqlInsertTmpTable = new StringBuilder("insert into ").append(tableName)
                .append(" values (");
        for (int i = 0; i < columnNum; i++) {
            if (i < columnNum - 1) {
                sqlInsertTmpTable.append("?,");
            } else {
                sqlInsertTmpTable.append("?)");
            }
        }
        return sqlInsertTmpTable.toString();
    }

    /**
     * Delegates per DB type. Any other type fails every column, so every row is rejected and
     * counted.
     */
    private static boolean setInsertState(Column column, PreparedStatement pstInsert, int i,
            String[] columns, Set<String> bcpFilePaths) throws SQLException {
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            return InsertStateHandler.setInsertStateForMysql(column, pstInsert, i, columns, bcpFilePaths);
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            return InsertStateHandler.setInsertStateForZenith(column, pstInsert, i, columns, bcpFilePaths);
        } else {
            LOGGER.error("Not support dbtye {} bcp data import", AppEnv.DB_TYPE);
            ErrorCountHandler.addBcpErrorNum();
            return false;
        }
    }

    /**
     * Example for MySQL, table t, temp x and keys [a,b]: DELETE quoted-t FROM quoted-t INNER JOIN
     * x ON t.`a`=x.`a` AND t.`b`=x.`b`. The shared-table path calls this only with a non-empty key
     * list.
     */
    private static String getJoinDelOldStaticDataSQL(String tableName, String tmpTableName,
            List<String> tableKeyList) {
        StringBuilder deleteSQL = new StringBuilder("DELETE ");
        deleteSQL.append(EasyUtil.addBackQuote(tableName)).append(" FROM ")
                .append(EasyUtil.addBackQuote(tableName)).append(" INNER JOIN ")
                .append(tmpTableName).append(" ON ");

        // As in the other DB type checks, DB_TYPE is compared in lower case.
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {

            for (int i = 0; i < tableKeyList.size(); i++) {
                if (i < tableKeyList.size() - 1) {
                    deleteSQL.append(String.format(Locale.ENGLISH, tableName + ".`%s`=" + tmpTableName + ".`%s` AND ",
                            tableKeyList.get(i), tableKeyList.get(i)));
                } else {
                    deleteSQL.append(String.format(Locale.ENGLISH, tableName + ".`%s`=" + tmpTableName + ".`%s`",
                            tableKeyList.get(i), tableKeyList.get(i)));
                }
            }
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            // zenith qualifies with the quoted table name and leaves column names unquoted.
            for (int i = 0; i < tableKeyList.size(); i++) {
                if (i < tableKeyList.size() - 1) {
                    deleteSQL.append(String.format(Locale.ENGLISH, EasyUtil.addBackQuote(tableName) + ".%s="
                            + tmpTableName + ".%s AND ", tableKeyList.get(i), tableKeyList.get(i)));
                } else {
                    deleteSQL.append(String.format(Locale.ENGLISH,
                            EasyUtil.addBackQuote(tableName) + ".%s=" + tmpTableName + ".%s",
                            tableKeyList.get(i), tableKeyList.get(i)));
                }
            }
        } else {
            // Other DB types return null, and insertNewTempData then adds no delete statement.
            return null;
        }

        return deleteSQL.toString();
    }

    /**
     * For MySQL, turns off foreign-key checks for the session. For zenith, disables each
     * foreign-key constraint (type 'R') in which the table is either the child or the referenced
     * table. Other DB types run nothing.
     */
    private static void closeFKCheck(Connection connection, String tableName) {
        Statement closeFKCheckStmt = null;
        ResultSet fkResultSet = null;
        try {
            closeFKCheckStmt = connection.createStatement();
            if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
                closeFKCheckStmt.execute("SET FOREIGN_KEY_CHECKS = 0");
                LOGGER.debug("Closed FK Check.");
            } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
                StringBuilder queryFKSql = new StringBuilder();
                queryFKSql.append(String.format(Locale.ENGLISH, "SELECT CONSTRAINT_NAME,TABLE_NAME "
                        + "FROM MY_CONSTRAINTS WHERE CONSTRAINT_TYPE='R' AND (TABLE_NAME='%s' "
                        + "OR R_TABLE_NAME='%s')", tableName, tableName));
                fkResultSet = closeFKCheckStmt.executeQuery(queryFKSql.toString());

                int count = 0;
                while (fkResultSet.next()) {
                    count++;
                    closeFKCheckStmt.execute(String.format(Locale.ENGLISH, "ALTER TABLE %s "
                                    + "DISABLE CONSTRAINT %s", fkResultSet.getString("TABLE_NAME"),
                            fkResultSet.getString("CONSTRAINT_NAME")));
                }
                if (count == 0) {
                    LOGGER.debug("Not found any {} FK when close FK Check.", AppEnv.DB_TYPE);
                }
                LOGGER.debug("Closed FK Check.");
            }
        } catch (SQLException e) {
            // The failure is counted but not thrown, so the load continues with checks possibly
            // still on.
            LOGGER.error("Failed to close {} FK Check when bcp insert.", AppEnv.DB_TYPE, e);
            ErrorCountHandler.addBcpErrorNum();
        } finally {
            EasyUtil.close(fkResultSet);
            EasyUtil.close(closeFKCheckStmt);
        }
    }

    /**
     * Only the column name is lower-cased; the word is compared as given.
     */
    private static boolean isSensitive(String colName, String item) {
        return colName.toLowerCase(Locale.ROOT).contains(item);
    }
}
