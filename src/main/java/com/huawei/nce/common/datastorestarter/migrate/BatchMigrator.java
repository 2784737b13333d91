/*
 * Copies the jsdoc, datasource, neid, position and createtime columns from a source table in the
 * Gauss-prefixed database into a target table in the Zenith-prefixed database, one page of
 * PAGE_SIZE rows ordered by id at a time. A constructor builds both SQL strings and opens both
 * connections. Then execute or executeWithoutCheckDuplicate loops over pages: each page is read
 * with an offset query, written as one JDBC batch and committed on the Zenith connection. In
 * execute, a batch that fails with a unique-constraint message is replayed row by row through
 * singleInsertOnException on a reopened Zenith connection.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;

import org.pentaho.di.core.database.Database;
import org.pentaho.di.core.exception.KettleDatabaseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 批量迁移类
 *
 */
public class BatchMigrator {
    /**
     * Rows read per query and the stop rule for paging: a page that returns fewer rows than this
     * ends the loop.
     */
    private static final int PAGE_SIZE = 5000;

    private static final Logger LOG = LoggerFactory.getLogger(BatchMigrator.class);

    /**
     * NUM_1 to NUM_8 serve as JDBC column and parameter indexes, which start at 1.
     */
    private static final int NUM_1 = 1;

    private static final int NUM_2 = 2;

    private static final int NUM_3 = 3;

    private static final int NUM_4 = 4;

    private static final int NUM_5 = 5;

    private static final int NUM_6 = 6;

    private static final int NUM_7 = 7;

    private static final int NUM_8 = 8;

    /**
     * Source side, connected explicitly in the constructor and disconnected in close.
     */
    private final Database gaussDB;

    /**
     * Target side; not final because reOpenZenith replaces it together with zenithConn.
     */
    private Database zenithDB;

    private Connection gaussConn;

    private Connection zenithConn;

    private final String tableName;

    /**
     * Holds a literal {0} that SQLBuilder.formatSQL replaces with the row offset of each page.
     */
    private final String querySqlStr;

    private final String insertSqlStr;

    /**
     * Number of extra leaf keys; stays 0 with the hash-table constructor, so setString then binds
     * nothing.
     */
    private int keySize;

    private final String dbName;

    private final ETLUtilFieldHelper helper;

    /**
     * zenith hash表迁移构造函数
     *
     * @param helper 获取zenith的db连接信息
     * @param tableName 被迁移的表名
     * @param hashedTableName 目标表名
     * @param dbName 数据库名称，zenith和gauss有前缀区别
     */
    public BatchMigrator(ETLUtilFieldHelper helper, String tableName, String hashedTableName, String dbName) {
        this.helper = helper;
        this.dbName = dbName;
        this.tableName = tableName;
        // With PAGE_SIZE 5000, page 2 is read as "limit 5000 offset 10000"; the order by id is
        // what lets successive offsets walk the table page after page.
        this.querySqlStr = "select jsdoc, datasource, neid, position, createtime from " + tableName
            + " order by id " + " limit " + PAGE_SIZE + " offset {0}";
        this.insertSqlStr = "insert into " + hashedTableName
            + "(jsdoc, datasource, neid, position, createtime) values(?,?,?,?,?)";

        this.zenithDB = SQLExecutor.getZenithDatabase(helper, SQLExecutor.getZenithPrefix() + dbName);
        this.gaussDB = SQLExecutor.getDatabase(helper, SQLExecutor.getGaussPrefix() + dbName);
        // If either database lookup returns null, the constructor only logs and returns, leaving
        // both connections null without throwing.
        if (this.zenithDB == null || this.gaussDB == null) {
            LOG.error("connection for batchMigrator is null.");
            return;
        }

        try {
            // Only the Gauss database gets an explicit connect; a failure is rethrown unchecked,
            // so construction fails instead of returning an unconnected migrator.
            gaussDB.connect();
        } catch (KettleDatabaseException e) {
            LOG.error("connect db for batchMigrator failed.");
            throw new IllegalStateException(e);
        }

        this.zenithConn = zenithDB.getConnection();
        this.gaussConn = gaussDB.getConnection();
    }

    /**
     * zenith leaf表迁移构造函数
     *
     * @param helper 获取zenith的db连接信息
     * @param tableName 被迁移的表名
     * @param hashedTableName 目标表名
     * @param dbName 数据库名称，zenith和gauss有前缀区别
     * @param keys leafinfo要合并处理的key
     */
    public BatchMigrator(ETLUtilFieldHelper helper, String tableName, String hashedTableName, String dbName,
        List<String> keys) {
        this.helper = helper;
        this.dbName = dbName;
        this.tableName = tableName;

        StringBuilder querySqlStrTmp = new StringBuilder();
        // Query columns: 1 to 5 are the copied fields, 6 is the parentPath value inside jsdoc, and
        // each key follows from column 7.
        querySqlStrTmp.append("select jsdoc, datasource, neid, position,createtime,JSDOC ->>'parentPath'");
        for (String key : keys) {
            querySqlStrTmp.append(", JSDOC ->>'").append(key).append("' ");
        }
        querySqlStrTmp.append(" from ").append(tableName).append(" order by id ").append(" limit ").append(PAGE_SIZE)
            .append(" offset {0}");
        this.querySqlStr = querySqlStrTmp.toString();

        StringBuilder insertSqlStrTmp = new StringBuilder();
        // On a duplicate key, jsdoc becomes JSON_MERGEPATCH of the new jsdoc with the stored
        // document matched by neid, parentPath and every key value. Placeholders: 1 to 5 are the
        // inserted values, 6 the new jsdoc, 7 neid, 8 parentPath, and one per key from 9.
        insertSqlStrTmp.append("insert into ").append(hashedTableName)
            .append("(jsdoc, datasource, neid, position, createtime) values(?,?,?,?,?) "
                + "ON DUPLICATE KEY UPDATE jsdoc = (select JSON_MERGEPATCH(?, (select jsdoc from ")
            .append(hashedTableName).append(" where neid=? and JSON_VALUE(jsdoc,'$.\"parentPath\"')");
        insertSqlStrTmp.append("= ?");
        // Example with keys [a, b]: the statement has 10 placeholders, with a at 9 and b at 10,
        // fed from query columns 7 and 8.
        for (String key : keys) {
            insertSqlStrTmp.append(" and JSON_VALUE(jsdoc,'$.\"").append(key).append("\"')");
            insertSqlStrTmp.append("= ?");
        }
        insertSqlStrTmp.append(")))");
        this.insertSqlStr = insertSqlStrTmp.toString();
        this.keySize = keys.size();

        this.zenithDB = SQLExecutor.getZenithDatabase(helper, SQLExecutor.getZenithPrefix() + dbName);
        this.gaussDB = SQLExecutor.getDatabase(helper, SQLExecutor.getGaussPrefix() + dbName);
        if (this.zenithDB == null || this.gaussDB == null) {
            LOG.error("connection for batchMigrator is null.");
            return;
        }

        try {
            gaussDB.connect();
        } catch (KettleDatabaseException e) {
            LOG.error("connect db for batchMigrator failed.");
            throw new IllegalStateException(e);
        }

        this.zenithConn = zenithDB.getConnection();
        this.gaussConn = gaussDB.getConnection();
    }

    /**
     * Binds through buildInsertStmt and setString, so it needs statements with at least eight
     * placeholders and a query whose column 6 is parentPath.
     */
    void execute() {
        int currentPage = 0;
        boolean hasResult = false;
        int pageCount;

        do {
            // Both values are reset per page. The loop continues only for a non-empty full page:
            // 5000 rows go on to the next page, while 4999 or 0 rows stop.
            hasResult = false;
            pageCount = 0;
            try (PreparedStatement queryStmtTmp = gaussConn
                .prepareStatement(SQLBuilder.formatSQL(querySqlStr, String.valueOf(currentPage * PAGE_SIZE)));
                ResultSet rs = queryStmtTmp.executeQuery();
                PreparedStatement insertStmt = zenithConn.prepareStatement(this.insertSqlStr);) {
                while (rs.next()) {
                    hasResult = true;
                    buildInsertStmt(rs, insertStmt);
                    setString(insertStmt, rs);
                    pageCount++;
                    insertStmt.addBatch();
                }
                if (hasResult) {
                    // The whole page is sent as one batch, then committed once on the Zenith
                    // connection.
                    insertStmt.executeBatch();
                    LOG.info("manually commit.");
                    zenithConn.commit();
                } else {
                    LOG.info("No data in {}", tableName);
                }
            } catch (SQLException e) {
                LOG.warn("batch with duplicate check migrate failed");
                // Only a message containing "unique constraint violated", compared in lower case,
                // triggers the row-by-row replay of the same page; its returned row count then
                // decides whether paging continues. Any other SQL error aborts the migration.
                if (e.getMessage().toLowerCase(Locale.ENGLISH).contains("unique constraint violated")) {
                    pageCount = singleInsertOnException(currentPage);
                } else {
                    LOG.error("batch migrate failed for SQLException");
                    throw new IllegalStateException("batch migrate failed for SQLException");
                }
            }
            currentPage += 1;
        } while (hasResult && pageCount == PAGE_SIZE);
    }

    /**
     * 为有状态语句赋值,索引从1开始
     *
     * @param insertStmt 预编译更新sql
     * @param rs 查询到的结果集
     * @throws SQLException 赋值结果异常
     */
    private void setString(PreparedStatement insertStmt, ResultSet rs) throws SQLException {
        // Copies key columns from 7 onward into placeholders from 9 onward; for example, i=1 reads
        // column 7 into placeholder 9.
        for (int i = 1; i <= this.keySize; i++) {
            insertStmt.setString(NUM_8 + i, rs.getString(NUM_6 + i));
        }
    }

    /**
     * 根据查询结果集构建后续的插入语句
     *
     * @param rs 查询到的结果集
     * @param insertStmt 预编译更新sql
     * @throws SQLException 赋值异常
     */
    private void buildInsertStmt(ResultSet rs, PreparedStatement insertStmt) throws SQLException {
        // Binds placeholders 1 to 8: the five row values, then jsdoc again for the merge patch,
        // and neid and parentPath for the subquery match.
        String jsdoc = rs.getString(NUM_1);
        String datasource = rs.getString(NUM_2);
        String neid = rs.getString(NUM_3);
        String position = rs.getString(NUM_4);
        Timestamp createTime = rs.getTimestamp(NUM_5);
        String parentPath = rs.getString(NUM_6);
        insertStmt.setString(1, jsdoc);
        insertStmt.setString(NUM_2, datasource);
        insertStmt.setString(NUM_3, neid);
        insertStmt.setString(NUM_4, position);
        insertStmt.setTimestamp(NUM_5, createTime);
        insertStmt.setString(NUM_6, jsdoc);
        insertStmt.setString(NUM_7, neid);
        insertStmt.setString(NUM_8, parentPath);
    }

    /**
     * Binds only placeholders 1 to 5 and has no duplicate handling, so any SQLException aborts the
     * migration; this matches the plain insert built by the four-argument constructor.
     */
    void executeWithoutCheckDuplicate() {
        int currentPage = 0;
        int pageCount = 0;

        do {
            boolean hasResult = false;
            // Unlike execute, the loop tests only pageCount; an empty page gives 0, so the loop
            // stops there just the same.
            pageCount = 0;
            try (PreparedStatement queryStmt = gaussConn
                .prepareStatement(SQLBuilder.formatSQL(querySqlStr, String.valueOf(currentPage * PAGE_SIZE)));
                ResultSet rs = queryStmt.executeQuery();
                PreparedStatement insertStmt = zenithConn.prepareStatement(insertSqlStr);) {
                while (rs.next()) {
                    hasResult = true;
                    String jsdoc = rs.getString(NUM_1);
                    String datasource = rs.getString(NUM_2);
                    String neid = rs.getString(NUM_3);
                    String position = rs.getString(NUM_4);
                    Timestamp createTime = rs.getTimestamp(NUM_5);
                    insertStmt.setString(1, jsdoc);
                    insertStmt.setString(NUM_2, datasource);
                    insertStmt.setString(NUM_3, neid);
                    insertStmt.setString(NUM_4, position);
                    insertStmt.setTimestamp(NUM_5, createTime);
                    pageCount++;
                    insertStmt.addBatch();
                }
                if (hasResult) {
                    insertStmt.executeBatch();
                    LOG.info("manually commit.");
                    zenithConn.commit();
                } else {
                    LOG.info("No data in {}", tableName);
                }
            } catch (SQLException e) {
                LOG.error("batch migrate failed");
                throw new IllegalStateException("batch migrate failed for SQLException");
            }
            currentPage += 1;
        } while (pageCount == PAGE_SIZE);
    }

    /**
     * 单条插入的代码，用于批量更新时出现唯一键冲突时的处理
     *
     * @param currentPage 已迁移的页数，执行到此函数时要么应该迁移成功要么唯一键冲突需要处理
     * @return 更新成功的条数
     */
    private int singleInsertOnException(int currentPage) {
        // Re-reads the page at the same offset and runs execute and commit for each row
        // separately, so rows before a failing one stay committed. Any SQLException aborts the
        // migration. The returned count of rows read is used by execute as that page's size.
        int pageCount = 0;
        LOG.info("start single Insert migrate");
        // A fresh Zenith connection is obtained before the replay that follows the failed batch.
        reOpenZenith();
        try (PreparedStatement queryStmtTmp = gaussConn
            .prepareStatement(SQLBuilder.formatSQL(querySqlStr, String.valueOf(currentPage * PAGE_SIZE)));
            ResultSet rs = queryStmtTmp.executeQuery();
            PreparedStatement insertStmt = zenithConn.prepareStatement(insertSqlStr);) {
            while (rs.next()) {
                String jsdoc = rs.getString(NUM_1);
                String datasource = rs.getString(NUM_2);
                String neid = rs.getString(NUM_3);
                String position = rs.getString(NUM_4);
                Timestamp createTime = rs.getTimestamp(NUM_5);
                String parentPath = rs.getString(NUM_6);
                insertStmt.setString(1, jsdoc);
                insertStmt.setString(NUM_2, datasource);
                insertStmt.setString(NUM_3, neid);
                insertStmt.setString(NUM_4, position);
                insertStmt.setTimestamp(NUM_5, createTime);
                insertStmt.setString(NUM_6, jsdoc);
                insertStmt.setString(NUM_7, neid);
                insertStmt.setString(NUM_8, parentPath);
                for (int i = 1; i <= this.keySize; i++) {
                    insertStmt.setString(NUM_8 + i, rs.getString(NUM_6 + i));
                }
                pageCount++;
                insertStmt.execute();
                zenithConn.commit();
            }
            if (LOG.isInfoEnabled()) {
                // Logs the offset range of the page; for example, page 3 with 1200 rows reports
                // 15000 to 16200.
                LOG.info("Page {} for table {} finished by single insert, from {} to {}", currentPage,
                    tableName, currentPage * PAGE_SIZE, currentPage * PAGE_SIZE + pageCount);
            }
        } catch (SQLException e) {
            LOG.error("single insert failed.");
            throw new IllegalStateException("single insert failed.");
        }
        return pageCount;
    }

    /**
     * Replaces both Zenith fields; a null lookup throws instead of leaving the migrator without a
     * target.
     */
    void reOpenZenith() {
        this.zenithDB = SQLExecutor.getZenithDatabase(helper, SQLExecutor.getZenithPrefix() + dbName);
        if (this.zenithDB == null) {
            LOG.error("reopen db failed.");
            throw new IllegalStateException("reopen zenith db failed.");
        }
        this.zenithConn = zenithDB.getConnection();
    }

    /**
     * Closes only the Gauss connection. gaussDB is disconnected in finally even when close throws,
     * and that close failure is rethrown unchecked.
     */
    void close() {
        try {
                gaussConn.close();
        } catch (SQLException e) {
            LOG.error("close gauss connection failed.");
            throw new IllegalStateException("close gauss connection failed.");
        } finally {
            gaussDB.disconnect();
        }
    }
}
