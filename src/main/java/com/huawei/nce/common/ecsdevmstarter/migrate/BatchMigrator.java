/*
 * Copies device rows from the source database into a JSON-document table on the target database,
 * one page at a time. The constructor builds the paged source query and the `replace into`
 * statement for the target table, and connects the source. `execute` reads each page of up to 500
 * rows and turns each row into a JSON string with `transToJson` and `escapeJson`. It adds those
 * strings to one batch insert and commits the target after every non-empty page. `close` should
 * come last; it closes the source connection and disconnects the source database.
 */
package com.huawei.nce.common.ecsdevmstarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;
import org.pentaho.di.core.database.Database;
import org.pentaho.di.core.exception.KettleDatabaseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatchMigrator {
    private static final Logger LOG = LoggerFactory.getLogger(BatchMigrator.class);

    private static final int NUM_1 = 1;

    private static final int NUM_2 = 2;

    /**
     * Rows per query and per batch; a page returning exactly this many rows makes `execute` fetch
     * another one.
     */
    private static final int PAGE_SIZE = 500;

    private static final String NAME = "name";

    private final Database gaussDB;

    private final String tableName;

    private final String querySqlStr;

    private final String insertSqlStr;

    private final Connection gaussConn;

    private final Connection zenithConn;

    /**
     * When either database is missing, both connections stay null and the constructor returns
     * without connecting; a failed source connect is rethrown as IllegalStateException.
     */
    BatchMigrator(ETLUtilFieldHelper helper, String tableName) {
        this.tableName = tableName;
        // Only non-blank columns of this select reach the JSON; the order by id keeps limit/offset
        // paging stable between queries.
        this.querySqlStr =
            "select id, name, operateName, manageIp, hwVer, swVer, manufact, esn, deviceType from "
            + "DeviceDescriptionEntity where producer = 5 and isThirdPartyDevice = false and layer = 1 "
            + "order by id limit ? offset ?";
        // The target table has a single `jsdoc` value per row, so every migrated row becomes one
        // JSON document.
        this.insertSqlStr = "replace into " + tableName + " (jsdoc) values(?)";
        Database zenithDB = SQLExecutor.getTargetDatabase(helper);
        this.gaussDB = SQLExecutor.getSourceDatabase(helper);

        if (zenithDB == null || gaussDB == null) {
            this.zenithConn = null;
            this.gaussConn = null;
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
     * Pages are read with limit 500 and offset page*500, and the loop stops after the first page
     * holding fewer than 500 rows. For 1000 rows, pages 0 and 1 are full, page 2 returns nothing
     * and logs "No data", and the loop ends.
     */
    public void execute() {
        int currentPage = 0;
        int pageCount = 0;
        do {
            boolean hasResult = false;
            // Reset before reading so the loop condition sees only the current page's row count.
            pageCount = 0; // 重置
            try (PreparedStatement prepareStatement = gaussConn.prepareStatement(querySqlStr)) {
                prepareStatement.setString(NUM_1, String.valueOf(PAGE_SIZE));
                // Offset grows by PAGE_SIZE per page, e.g. page 3 starts at row 1500.
                prepareStatement.setString(NUM_2, String.valueOf(currentPage * PAGE_SIZE));
                try (ResultSet resultSet = prepareStatement.executeQuery()) {
                    try (PreparedStatement prepareStatement1 = zenithConn.prepareStatement(insertSqlStr)) {
                        while (resultSet.next()) {
                            hasResult = true;
                            String jsdoc = transToJson(resultSet);
                            prepareStatement1.setString(1, jsdoc);
                            pageCount++;
                            prepareStatement1.addBatch();
                        }

                        if (hasResult) {
                            prepareStatement1.executeBatch();
                            LOG.info("manually commit.");
                            // Commits each page on its own, so pages that were already committed
                            // remain in the target if a later page throws.
                            zenithConn.commit();
                            // The logged range is half-open: a 120-row page 2 logs from 1000 to
                            // 1120.
                            int from = currentPage * PAGE_SIZE;
                            int to = from + pageCount;
                            LOG.info("Page {} for table {} finished, from {} to {}", currentPage, tableName,
                                    from, to);
                        } else {
                            LOG.info("No data in {}", tableName);
                        }
                    }
                } catch (SQLException e) {
                    LOG.error("batch migrate failed");
                    throw new IllegalStateException("batch migrate failed for SQLException");
                }
            } catch (SQLException e) {
                LOG.error("batch migrate failed");
                throw new IllegalStateException("batch migrate failed for SQLException");
            }
            currentPage++;
        } while (pageCount == PAGE_SIZE);
    }

    /**
     * 函数: transToJson
     * 功能: 转成jsdoc格式
     * @param resultSet 数据
     * @return String
     */
    private String transToJson(ResultSet resultSet) {
        try {
            StringJoiner stringJoiner = new StringJoiner(",", "{", "}");
            // The IP flag picks the parentPath value here and, below, which column feeds
            // operate-name.
            if (SourceTargetPropertiesUtil.getInstance().isIp()) {
                stringJoiner.add("\"parentPath\": \"/nes/ne\"");
            } else {
                stringJoiner.add("\"parentPath\": \"/nes:2018-11-19/ne:2018-11-19\"");
            }
            // The id is always written, even when blank, while every other field is skipped when
            // blank.
            stringJoiner.add("\"id\": " + "\"" + escapeJson(resultSet.getString("id")) + "\"");
            if (SourceTargetPropertiesUtil.getInstance().isIp()) {
                if (StringUtils.isNotBlank(resultSet.getString(NAME))) {
                    stringJoiner.add("\"operate-name\": " + "\"" + escapeJson(resultSet.getString(NAME)) + "\"");
                }
            } else {
                if (StringUtils.isNotBlank(resultSet.getString("operateName"))) {
                    stringJoiner.add("\"operate-name\": " + "\"" + escapeJson(resultSet.getString("operateName")) + "\"");
                }
            }

            if (StringUtils.isNotBlank(resultSet.getString(NAME))) {
                stringJoiner.add("\"name\": " + "\"" + escapeJson(resultSet.getString(NAME)) + "\"");
            }

            setTripleElement(resultSet, stringJoiner);

            return stringJoiner.toString();
        } catch (SQLException e) {
            LOG.error("catch Exception");
        }

        return null;
    }

    /**
     * Adds management IP, type, hardware and software versions, vendor and esn in that order, each
     * only when its column is non-blank.
     */
    private void setTripleElement(ResultSet resultSet, StringJoiner stringJoiner) throws SQLException {
        if (StringUtils.isNotBlank(resultSet.getString("manageIp"))) {
            stringJoiner.add("\"manage-ip\": " + "\"" + escapeJson(resultSet.getString("manageIp")) + "\"");
        }
        if (StringUtils.isNotBlank(resultSet.getString("deviceType"))) {
            stringJoiner.add("\"type\": " + "\"" + escapeJson(resultSet.getString("deviceType")) + "\"");
        }
        if (StringUtils.isNotBlank(resultSet.getString("hwVer"))) {
            stringJoiner.add("\"hardware-version\": " + "\"" + escapeJson(resultSet.getString("hwVer")) + "\"");
        }

        if (StringUtils.isNotBlank(resultSet.getString("swVer"))) {
            stringJoiner.add("\"software-version\": " + "\"" + escapeJson(resultSet.getString("swVer")) + "\"");
        }

        if (StringUtils.isNotBlank(resultSet.getString("manufact"))) {
            stringJoiner.add("\"vendor\": " + "\"" + escapeJson(resultSet.getString("manufact")) + "\"");
        }

        if (StringUtils.isNotBlank(resultSet.getString("esn"))) {
            stringJoiner.add("\"esn\": " + "\"" + escapeJson(resultSet.getString("esn")) + "\"");
        }
    }

    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The source database is disconnected in finally, so it happens even when closing the
     * connection throws.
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
