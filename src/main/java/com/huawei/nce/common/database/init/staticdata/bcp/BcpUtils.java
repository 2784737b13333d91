/*
 * Finds the bcp static-data files under a base folder's "common" and language subfolders and
 * groups their paths by the table name parsed from each file name; it also creates, drops and
 * re-enables the foreign keys of the tables used while that data is imported. getAllBcpFilePaths
 * calls getBcpFilePathMap once per subfolder, which lists candidates through getDirBcpFiles and
 * then checks each name. createTmpTable gets its DDL from generateCreateTmpTblSqls, which picks
 * the MySQL or Zenith builder by AppEnv.DB_TYPE, and clearTmpTable drops that table afterwards.
 * Failures are logged and counted through ErrorCountHandler instead of being thrown, and logged
 * paths have AppEnv.APP_ROOT replaced by AppEnv.HIDE_APP_ROOT.
 */
package com.huawei.nce.common.database.init.staticdata.bcp;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.staticdata.bcp.impl.MysqlDictHelp;
import com.huawei.nce.common.database.init.staticdata.bcp.impl.ZenithDictHelp;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bcp Utils
 *
 */
public final class BcpUtils {
    /**
     * log
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Bcp.class);
    /**
     * Splitting a name such as "db..tbl.bcp" on single dots gives ["db", "", "tbl", "bcp"],
     * because the double dot leaves an empty part, so the table name sits at index 2.
     */
    private static final int TABLE_NAME_INDEX = 2;

    private static final int PARAMETER_INDEX = 2;

    private BcpUtils() {
    }

    /**
     * Get all bcp files on all path
     *
     * @param filePath bcp path
     * @param targetSchema target schema
     * @return all bcp files
     */
    public static List<Map<String, Set<String>>> getAllBcpFilePaths(String filePath, SchemaTag targetSchema) {
        // Holds at most two maps, the common folder's first and then the language folder's. Empty
        // maps are left out, so the list is empty when neither folder yields a valid bcp file.
        List<Map<String, Set<String>>> resList = new ArrayList<Map<String, Set<String>>>();

        // get common path
        Map<String, Set<String>> commonDirBcpFiles = null;
        try {
            // An IOException from resolving canonical paths is logged and drops only this folder,
            // so the language folder is still scanned.
            commonDirBcpFiles = getBcpFilePathMap(filePath + File.separator + "common",
                targetSchema);
        } catch (IOException e) {
            LOGGER.error("the bcp file Path is not illegal", e);
        }
        if (commonDirBcpFiles != null && !commonDirBcpFiles.isEmpty()) {
            resList.add(commonDirBcpFiles);
        }

        // get lang path
        Map<String, Set<String>> langDirBcpFiles = null;
        try {
            // The language subfolder is named by the AppEnv.DB_LANG value.
            langDirBcpFiles = getBcpFilePathMap(filePath + File.separator + AppEnv.DB_LANG, targetSchema);
        } catch (IOException e) {
            LOGGER.error("the bcp file Path is not illegal ", e);
        }

        if (langDirBcpFiles != null && !langDirBcpFiles.isEmpty()) {
            resList.add(langDirBcpFiles);
        }
        return resList;
    }

    /**
     * Get bcp file path map
     *
     * @param filePath bcp folder
     * @param targetSchema target schema
     * @return bcp file path map
     * @throws IOException exception
     */
    private static Map<String, Set<String>> getBcpFilePathMap(String filePath, SchemaTag targetSchema)
        throws IOException {
        // Maps each table name to a set of canonical paths, because one table may be split over
        // several files. The set also makes a path that appears twice count once.
        Map<String, Set<String>> tablePathMap = new HashMap<>();
        List<String> bcpFiles = getDirBcpFiles(filePath);
        if (!bcpFiles.isEmpty()) {
            for (String bcpFile : bcpFiles) {
                File curBcpFile = new File(bcpFile);
                // A listed file can be missing by now; it is counted as an error and skipped, and
                // the other files go on.
                if (!curBcpFile.exists()) {
                    LOGGER.error("{} does not exist", curBcpFile.getCanonicalPath()
                        .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                    ErrorCountHandler.addBcpErrorNum();
                    continue;
                }
                String bcpFilename = curBcpFile.getName();
                String bcpFilepath = curBcpFile.getCanonicalPath();
                // Pattern.matches needs the whole name to fit BCP_FILENAME_PATTERN: a part, two
                // dots, a table part, ".bcp" and an optional DB_TYPE suffix.
                boolean isMatch = Pattern.matches(ConstBcp.BCP_FILENAME_PATTERN, bcpFilename);
                if (isMatch) {
                    String[] fileNameParts = bcpFilename.split(ConstBcp.DOT);
                    String tableName = null;
                    // For "db..t1.isNeedBackquote.bcp" index 2 is "t1", which
                    // EasyUtil.addBackQuote then wraps.
                    if (bcpFilename.endsWith(".isNeedBackquote.bcp")) {
                        tableName = EasyUtil.addBackQuote(fileNameParts[TABLE_NAME_INDEX]);
                    } else {
                        tableName = fileNameParts[TABLE_NAME_INDEX];
                    }
                    // A name with three dots, such as "db...x.bcp", still matches the pattern, but
                    // index 2 is then empty, so it is rejected here.
                    if (tableName.length() == 0) {
                        LOGGER.error(
                            "[{}]:{} name pattern does not match format: dbname..tablename.($staticdata1~N$.)bcp",
                            targetSchema, curBcpFile.getCanonicalPath()
                                .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                        ErrorCountHandler.addBcpErrorNum();
                        continue;
                    }
                    // Files of the same table add to that table's existing set instead of
                    // replacing it.
                    if (tablePathMap.containsKey(tableName)) {
                        tablePathMap.get(tableName).add(bcpFilepath);
                    } else {
                        Set<String> tempSet = new HashSet<>();
                        tempSet.add(bcpFilepath);
                        tablePathMap.put(tableName, tempSet);
                    }
                } else {
                    // A name that does not match is counted as an error but does not stop the scan
                    // of the remaining files.
                    LOGGER.error(
                        "[{}]:{} is illegal name pattern without the format: dbname..tablename.($staticdata1~N$.)bcp",
                        targetSchema, curBcpFile.getCanonicalPath().replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                    ErrorCountHandler.addBcpErrorNum();
                }
            }
        }

        return tablePathMap;
    }

    /**
     * Get all the bcp file list for a specified path
     *
     * @param filePath bcp folder
     * @return a list of bcp path
     * @throws IOException exception
     */
    private static List<String> getDirBcpFiles(String filePath) throws IOException {
        // A missing folder is only warned about and gives an empty list. It is not counted as an
        // error, because a common or language folder may simply not exist.
        List<String> res = new ArrayList<>();
        File bcpDir = new File(filePath);
        if (!bcpDir.exists()) {
            LOGGER.warn("The dir {} is not exist.",
                bcpDir.getCanonicalPath().replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        } else {
            // listFiles returns null on an I/O error, which is treated like an empty folder.
            // Subfolders are not searched.
            File[] files = bcpDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Accepts plain files ending in ".bcp" or in ".bcp" directly followed by the
                    // DB_TYPE value; the full name pattern is checked later by the caller.
                    if (file.isFile() && (file.getName().endsWith(ConstBcp.BCP_FILE_POSTFIX_STRING)
                        || file.getName().endsWith(
                        ConstBcp.BCP_FILE_POSTFIX_STRING + AppEnv.DB_TYPE))) {
                        res.add(file.getCanonicalPath());
                    }
                }
            }
        }

        return res;
    }

    /**
     * Check whether all the files are empty
     *
     * @param bcpFilePaths bcpFilePaths
     * @return Check whether all the files are empty
     */
    public static boolean isEmptyFiles(Set<String> bcpFilePaths) {
        // Returns false at the first file that exists and has bytes. Missing files count as empty,
        // and an empty set gives true.
        for (String bcpFilePath : bcpFilePaths) {
            File bcpFile = new File(bcpFilePath);
            if (bcpFile.exists() && bcpFile.length() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get printed file path
     *
     * @param bcpFilePaths bcpFilePaths
     * @return printed file path
     */
    public static String getBcpFileLogStr(Set<String> bcpFilePaths) {
        // Paths are joined with a single space, with a trailing space after the last one, in the
        // set's iteration order.
        StringBuilder stringBuilder = new StringBuilder();
        for (String bcpFilePath : bcpFilePaths) {
            stringBuilder.append(bcpFilePath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT)).append(' ');
        }
        return stringBuilder.toString();
    }

    /**
     * Restore FK Check
     *
     * @param connection Connection
     * @param tableName Table name
     */
    public static void restoreFKCheck(Connection connection, String tableName) {
        PreparedStatement queryFkStatement = null;
        PreparedStatement restoreFKStatement = null;
        ResultSet fkResultSet = null;
        // MySQL needs nothing restored, so it returns at once; other types apart from Zenith also
        // do nothing.
        try {
            if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
                return;
            }

            if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
                // CONSTRAINT_TYPE 'R' selects foreign keys where the table is either the child
                // (TABLE_NAME) or the referenced parent (R_TABLE_NAME), so both directions are
                // re-enabled.
                String queryFKSql = "SELECT CONSTRAINT_NAME,TABLE_NAME FROM MY_CONSTRAINTS "
                    + "WHERE CONSTRAINT_TYPE='R' AND (TABLE_NAME=? OR R_TABLE_NAME= ?)";

                queryFkStatement = connection.prepareStatement(queryFKSql);
                queryFkStatement.setString(1, tableName);
                queryFkStatement.setString(2, tableName);

                fkResultSet = queryFkStatement.executeQuery();
                int count = 0;
                while (fkResultSet.next()) {
                    count++;
                    // The table and constraint names come from the dictionary query and are placed
                    // into the ALTER text directly, because identifiers cannot be bound as
                    // parameters.
                    String restoreFKSql = String.format(Locale.ENGLISH,
                        "ALTER TABLE %s ENABLE NOVALIDATE CONSTRAINT %s", fkResultSet.getString("TABLE_NAME"),
                        fkResultSet.getString("CONSTRAINT_NAME"));
                    restoreFKStatement = connection.prepareStatement(restoreFKSql);
                    restoreFKStatement.execute();
                }

                if (count == 0) {
                    LOGGER.debug("Not found any {} FK when restore FK Check.", AppEnv.DB_TYPE);
                }

                LOGGER.debug("Restored FK Check.");
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to restore {} FK Check when bcp insert.", AppEnv.DB_TYPE, e);
            ErrorCountHandler.addBcpErrorNum();
        } finally {
            EasyUtil.close(fkResultSet);
            EasyUtil.close(restoreFKStatement);
            EasyUtil.close(queryFkStatement);
        }
    }

    /**
     * Create tmp table
     *
     * @param tableName target table need to import data
     * @param connection connection for import work
     * @param tmpTableName temp table tp import data
     * @param tableInstance tableInstance of target table
     * @param isSupportTempTab is support create local temp table
     * @return boolean create temp table success or not
     */
    public static boolean createTmpTable(String tableName, Connection connection, String tmpTableName,
        Table tableInstance, boolean isSupportTempTab) {
        // Built before the try block; it is null for an unsupported DB type, which then leads to
        // the failure branch below.
        String createTempTableSql = generateCreateTmpTblSqls(tableName, tmpTableName, tableInstance, isSupportTempTab);
        PreparedStatement createTempTableStmt = null;
        try {
            // Without local temp table support, the name is an ordinary table (see
            // getTmpTableName), which could be left over from an earlier run, so it is dropped
            // before being created.
            if (!isSupportTempTab) {
                LOGGER.debug("Delete temp table {} when instance not support create local temp table", tmpTableName);
                String sql = "drop table if exists " + tmpTableName;
                createTempTableStmt = connection.prepareStatement(sql);
                createTempTableStmt.executeUpdate();
                EasyUtil.close(createTempTableStmt);
                // Reset so that the check below cannot reuse the closed drop statement when no
                // create SQL was generated.
                createTempTableStmt = null;
            }
            if (createTempTableSql != null) {
                createTempTableStmt = connection.prepareStatement(createTempTableSql);
            }
            // JDBC reports DDL such as CREATE TABLE with an update count of 0, so 0 is taken as
            // success. A null statement also counts as failure.
            if (null != createTempTableStmt &&  createTempTableStmt.executeUpdate() == 0) {
                LOGGER.debug("Successfully build {}", tmpTableName);

                // Only on Zenith, and only when the target table has indexes, are those indexes
                // recreated on the temp table. An SQLException there reaches the catch below and
                // returns false.
                if ("zenith".equals(AppEnv.DB_TYPE) && tableInstance.getAllIndexes().size() > 0) {
                    try (Statement indexStmt = connection.createStatement()) {
                        ZenithDictHelp.createIndexsForZenithTmpTable(tmpTableName, indexStmt, tableInstance);
                    }
                }

                return true;
            } else {
                LOGGER.error("Failed to build  {}", tmpTableName);
                ErrorCountHandler.addBcpErrorNum();
                return false;
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to build {}", tmpTableName, e);
            ErrorCountHandler.addBcpErrorNum();
            return false;
        } finally {
            // Closes the create statement, or stays null if none was made; the drop statement was
            // already closed above.
            EasyUtil.close(createTempTableStmt);
        }
    }

    /**
     * Generate the sql for the build of tmp table
     *
     * @param tableName target table need to import data
     * @param tmpTableName temp table tp import data
     * @param tableInstance tableInstance of target table
     * @param isSupportTempTab is support create local temp table
     * @return the sql for the build of tmp table
     */
    private static String generateCreateTmpTblSqls(String tableName, String tmpTableName, Table tableInstance,
        boolean isSupportTempTab) {
        // Delegates to the helper for the database in use; the lowercased DB_TYPE makes "MySQL"
        // and "mysql" equal.
        String createTempTableSql;
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            createTempTableSql = MysqlDictHelp.generateCreateTblSqlsForTemp(tableInstance, tableName, tmpTableName,
                isSupportTempTab);
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            createTempTableSql = ZenithDictHelp.generateCreateTblSqlsForTemp(tableInstance, tableName, tmpTableName,
                isSupportTempTab);
        } else {
            LOGGER.error("Not support dbtye {} bcp data import", AppEnv.DB_TYPE);
            ErrorCountHandler.addBcpErrorNum();
            return null;
        }
        return createTempTableSql;
    }

    /**
     * Drop the temp table
     *
     * @param tmpTableName the name of temp table
     * @param connection database connection
     */
    public static void clearTmpTable(String tmpTableName, Connection connection) {
        // "if exists" makes dropping a table that was never created harmless; other SQL failures
        // are logged and counted, not thrown.
        Statement dropTableTmpStmt = null;
        try {
            LOGGER.debug("Begin to drop table {}", tmpTableName);
            dropTableTmpStmt = connection.createStatement();
            dropTableTmpStmt.executeUpdate("drop table if exists " + tmpTableName);
            LOGGER.debug("Successfully drop table {}", tmpTableName);
        } catch (SQLException ex) {
            LOGGER.error("Failed to  drop table {}", tmpTableName, ex);
            ErrorCountHandler.addBcpErrorNum();
        } finally {
            EasyUtil.close(dropTableTmpStmt);
        }
    }
}
