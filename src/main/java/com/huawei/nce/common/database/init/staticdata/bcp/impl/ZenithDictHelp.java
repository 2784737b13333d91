/*
 * Generates Zenith DDL for a working copy of a table described by a Table dictionary object,
 * either as a temporary table or, when temporary tables are not supported, as an ordinary one.
 * generateCreateTblSqlsForTemp assembles the column definitions and the primary key into one
 * CREATE statement. createIndexsForZenithTmpTable then issues one CREATE INDEX per source index on
 * that already existing table, so the table must be created first. An index statement returning a
 * nonzero update count is logged and counted through ErrorCountHandler and the loop goes on, while
 * SQLExceptions from execution propagate to the caller.
 */
package com.huawei.nce.common.database.init.staticdata.bcp.impl;

import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.util.SqlUtils;
import com.huawei.nce.common.database.init.staticdata.bcp.DBDictHelp;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ZenithDictHelp
 */
public class ZenithDictHelp extends DBDictHelp {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZenithDictHelp.class);

    /**
     * 创建Zenith临时表的索引
     */
    public static void createIndexsForZenithTmpTable(String tmpTableName, Statement createTempTableStmt,
        Table tableInstance) throws SQLException {
        Collection<Index> indexs = tableInstance.getAllIndexes();
        for (Index index : indexs) {
            // The name combines the current time, a random number and the source index name, so
            // repeated loads do not clash on index names.
            String curTempIndexName = "idx_" + System.currentTimeMillis() + "_" + EasyUtil.getRandomNum() + "_"
                + index.getName() + "_dbups";
            // Names longer than 60 characters keep only their first 60, so the _dbups suffix and
            // the end of the index name can be cut off.
            curTempIndexName = curTempIndexName.length() > 60 ? curTempIndexName.substring(0, 60) : curTempIndexName;
            String indexDefSql = getIndexDefSql(tmpTableName, index, curTempIndexName);
            // A successful DDL statement returns 0; any other count is treated as a failure, added
            // to the bcp error count, and the next index is still attempted.
            if (createTempTableStmt.executeUpdate(indexDefSql) == 0) {
                LOGGER.debug("Successfully create index {} on {}", curTempIndexName, tmpTableName);
            } else {
                LOGGER.error("Failed to create index {} on {}", curTempIndexName, tmpTableName);
                ErrorCountHandler.addBcpErrorNum();
            }
        }
    }

    /**
     * Produces text such as "CREATE INDEX idx_x ON tmp (c1,c2)" by appending each column followed
     * by a comma and then turning the final comma into the closing parenthesis.
     */
    private static String getIndexDefSql(String tmpTableName, Index index, String curTempIndexName) {
        StringBuilder stringbuilder = new StringBuilder(
            String.format(Locale.ROOT, "CREATE INDEX %s ON %s (", curTempIndexName, tmpTableName));
        List<String> curIndexColumnList = index.getColumns();
        for (String column : curIndexColumnList) {
            stringbuilder.append(column).append(',');
        }
        // With no columns there is no trailing comma, so a parenthesis is appended instead, which
        // gives an empty column list.
        if (stringbuilder.charAt(stringbuilder.length() - 1) == ',') {
            stringbuilder.setCharAt(stringbuilder.length() - 1, ')');
        } else {
            stringbuilder.append(')');
        }
        return stringbuilder.toString();
    }

    /**
     * 生成创建CREATE TABLE 语句
     */
    public static String generateCreateTblSqlsForTemp(Table tbl, String orgintableName, String createTableName,
        boolean isSupportTempTab) {
        StringBuilder builder = null;
        if (isSupportTempTab) {
            // %n inserts the platform line separator after the opening parenthesis.
            builder = new StringBuilder(String.format(Locale.ROOT, "CREATE TEMPORARY TABLE %s (%n", createTableName));
        } else {
            builder = new StringBuilder(String.format(Locale.ROOT, "CREATE TABLE %s (%n", createTableName));
        }

        // A null table yields null even though the builder was already created, so callers must
        // check for null.
        if (null == tbl) {
            return null;
        }
        for (String colName : tbl.getColumnSeqs()) {
            Column column = tbl.getColumn(colName);
            // Columns follow the order of getColumnSeqs, and each definition ends with ",\n";
            // passing autoFlag 0 keeps AUTO_INCREMENT in the output.
            builder.append(generateColumnDefineSql(column, tbl, 0));
            builder.append(',');
            builder.append("\n");
        }
        int lastCharIdx = builder.length() - 1;
        // Dropping the final newline leaves a trailing comma, which either precedes the primary
        // key clause or is replaced with the closing parenthesis.
        if ('\n' == builder.charAt(lastCharIdx)) {
            builder.deleteCharAt(lastCharIdx);
        }
        String pkSql = generatePrimaryKeyDefineSql(tbl);

        if (null != pkSql) {
            builder.append(pkSql);
        }
        // Without a key, "a INT,\nb INT," becomes "a INT,\nb INT)"; with a key the text ends in
        // the key's own ")", so another ")" is appended to close the column list.
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.setCharAt(builder.length() - 1, ')');
        } else {
            builder.append(')');
        }
        return builder.toString();
    }

    /**
     * autoFlag 0 allows AUTO_INCREMENT for auto-increment columns and any other value suppresses
     * it; a null column yields null.
     */
    private static String generateColumnDefineSql(Column column, Table table, int autoFlag) {
        if (null == column) {
            return null;
        }
        String result = null;
        // The six parts are joined by single spaces and unused flags become a blank, so inner
        // spaces can repeat; the trailing ones are removed by the final trim.
        result = String.format(Locale.ROOT, "%s %s%s %s %s %s",
            EasyUtil.addBackQuote(column.getName()),
            SqlUtils.typeMapper(column),
            getArrayTypeFlag(column),
            column.isNullable() ? "NULL" : "NOT NULL",
            isAutoIncColumnNotFirstPriKey(table, column) ? "UNIQUE" : " ",
            column.isAutoIncrement() && autoFlag == 0 ? "AUTO_INCREMENT" : " ");

        if (null != column.getDefaultValue() && column.getDefaultValue().length() > 0) {
            String defaultValue = column.getDefaultValue();
            if (null != defaultValue && defaultValue.length() > 0) {
                // For CHAR-family types a default like N'abc' loses its leading N and becomes
                // 'abc'; other defaults are appended unchanged.
                if (column.getType().contains("CHAR") && defaultValue.matches("^N'.*'")) {
                    result = result + String.format(Locale.ROOT, " default %s", defaultValue.replaceFirst("N", ""));
                } else {
                    result = result + String.format(Locale.ROOT, " default %s", defaultValue);
                }
            }
        }

        return result.trim();
    }

    private static String getArrayTypeFlag(Column column) {
        return column.isArray() ? "[]" : "";
    }

    /**
     * Key columns are joined with commas, so columns id and ts give "PRIMARY KEY(id,ts)"; an empty
     * column list makes lastIndexOf return -1 and deleteCharAt throw
     * StringIndexOutOfBoundsException.
     */
    private static String generatePrimaryKeyDefineSql(Table table) {
        if (null == table.getPrimaryKey()) {
            return null;
        }
        StringBuilder primayKeySb = new StringBuilder();
        PrimaryKey pk = table.getConstraints().getPrimaryKey();
        for (String pkColName : pk.getPrimaryKeyColumns()) {
            primayKeySb.append(String.format(Locale.ROOT, "%s", pkColName)).append(',');
        }
        primayKeySb.deleteCharAt(primayKeySb.lastIndexOf(","));
        return String.format(Locale.ROOT, "PRIMARY KEY(%s)", primayKeySb.toString());
    }

    // 自增列不是第一个主键列(或表无主键)时返回true,此时需加Unique约束
    private static boolean isAutoIncColumnNotFirstPriKey(Table tbl, Column column) {
        // For an auto-increment id in key (tenant, id) the first key column is tenant, so this
        // returns true and UNIQUE is added; a key with no columns makes get(0) throw.
        if (column.isAutoIncrement()) {
            PrimaryKey pKey = tbl.getPrimaryKey();
            if (null != pKey) {
                List<String> pkCols = tbl.getPrimaryKey().getPrimaryKeyColumns();
                String firstPriKeyCol = pkCols.get(0);
                return !column.getName().equals(firstPriKeyCol);
            } else {
                return true;
            }
        }
        return false;
    }
}
