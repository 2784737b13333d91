/*
 * Generates zenith ALTER TABLE and COMMENT statements by pairing origin and target columns by
 * position. getModifyCols and getColComments walk the origin column count and ask
 * SchemaDifferenceChecker about each pair, while getAddCols emits the target columns beyond that
 * count. genColDefineStr wraps the resulting clauses into one ALTER TABLE MODIFY or ADD statement.
 * Positional pairing requires the target to start with the origin columns in the same order, which
 * is the condition checkTableDiff checks.
 */
package com.huawei.nce.common.database.init.dict.util;

import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * zenith column helper
 */
public final class ZenithColumnHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZenithColumnHelper.class);

    private ZenithColumnHelper() {
    }

    /**
     * 获取列注释的sql语句
     *
     * @param originTbl 原始表
     * @param targetTbl 目标表
     * @return List 列注释的sql语句行
     */
    public static List<String> getColComments(Table originTbl, Table targetTbl) {
        List<String> colComments = new ArrayList<>();

        for (int i = 0; i < originTbl.getColumnSeqs().size(); i++) {
            Column originCol = originTbl.getColumn(originTbl.getColumnSeqs().get(i));
            Column targetCol = targetTbl.getColumn(targetTbl.getColumnSeqs().get(i));
            if (!SchemaDifferenceChecker.checkCommentDiff(targetCol.getComment(), originCol.getComment())) {
                // The comment text is placed between single quotes exactly as stored on the target
                // column.
                String sql = String.format(Locale.ROOT, "COMMENT ON COLUMN %s.%s IS '%s'",
                        targetTbl.getOriginName(),
                        targetCol.getOriginName(),
                        targetCol.getComment());
                colComments.add(sql);
            }
        }

        return colComments;
    }

    /**
     * 获取alert modify sql中修改的列的sql语句行
     *
     * @param originTbl    原始表
     * @param targetTbl    目标表
     * @param originSchema 原表schema
     * @return List modify列的ddl语句行
     */
    public static List<String> getModifyCols(Table originTbl, Table targetTbl, Schema originSchema) {
        List<String> modifyCols = new ArrayList<>();

        int originColLength = originTbl.getColumnSeqs().size();
        for (int i = 0; i < originColLength; i++) {
            Column originCol = originTbl.getColumn(originTbl.getColumnSeqs().get(i));
            Column targetCol = targetTbl.getColumn(targetTbl.getColumnSeqs().get(i));
            // autoFlag 1 keeps AUTO_INCREMENT out of MODIFY clauses. The origin schema's
            // empty-as-null setting decides whether '' counts as no default.
            if (SchemaDifferenceChecker.checkColumnDiff(targetCol, originCol, originSchema.isEmptyAsNull())) {
                modifyCols.add(generateColumnDefineSql(targetCol, targetTbl, 1));
            }
        }
        return modifyCols;
    }

    /**
     * 获取alert add ddl sql中添加的列的sql语句
     *
     * @param originTbl 原始表
     * @param targetTbl 目标表
     * @return List add列的sql语句行
     */
    public static List<String> getAddCols(Table originTbl, Table targetTbl) {
        List<String> addCols = new ArrayList<>();

        int targetColLength = targetTbl.getColumnSeqs().size();
        int originColLength = originTbl.getColumnSeqs().size();
        // Columns past the origin count are new, and autoFlag 0 lets AUTO_INCREMENT be emitted for
        // them. With no extra columns the list is empty.
        if (originColLength < targetColLength) {
            for (int i = originColLength; i < targetColLength; i++) {
                Column targetCol = targetTbl.getColumn(targetTbl.getColumnSeqs().get(i));
                addCols.add(generateColumnDefineSql(targetCol, targetTbl, 0));
            }
        }
        return addCols;
    }

    /**
     * 拼接ALTER TABLE modify/add col col col
     *
     * @param tblName 表名
     * @param cols    要拼接的列语句集合
     * @param optType 封装的sql类型，modify or add分别表示后面封装modify col 或者 add col
     * @return ddl sql语句
     */
    public static String genColDefineStr(String tblName, List<String> cols, String optType) {
        StringBuilder sbColDefs = new StringBuilder();
        if ("modify".equalsIgnoreCase(optType)) {
            sbColDefs.append(String.format(Locale.ROOT, "ALTER TABLE %s MODIFY (", tblName));
        } else if ("add".equalsIgnoreCase(optType)) {
            sbColDefs.append(String.format(Locale.ROOT, "ALTER TABLE %s ADD (", tblName));
        } else {
            LOGGER.error("the operation type is wrong : is not add or modify");
        }

        // Example: table T with clauses a INT and b INT in modify mode gives ALTER TABLE T MODIFY
        // (a INT,b INT). With an empty list the last character is the opening parenthesis, so the
        // result ends in ().
        for (String col : cols) {
            sbColDefs.append(col).append(',');
        }

        // 将最后一个逗号替换为小括号
        if (sbColDefs.charAt(sbColDefs.length() - 1) == ',') {
            sbColDefs.setCharAt(sbColDefs.length() - 1, ')');
        } else {
            sbColDefs.append(')');
        }

        return sbColDefs.toString();
    }

    /**
     * generate Column Define Sql
     *
     * @param column   to be generate
     * @param table    table
     * @param autoFlag auto flag
     * @return Sql String
     */
    public static String generateColumnDefineSql(Column column, Table table, int autoFlag) {
        String result = null;
        // Unused slots are filled with a single space, so clauses appended later may follow
        // several blanks; the final trim removes blanks only at the ends. Example: a non-null
        // auto-increment int column ID that is not the first key column, with autoFlag 0, gives ID
        // int NOT NULL UNIQUE AUTO_INCREMENT.
        result = String.format(Locale.ROOT, "%s %s%s %s %s %s", column.getOriginName(),
                SqlUtils
                        .typeMapper(column),
                column.isArray() ? "[]" : "",
                column.isNullable() ? "NULL" : "NOT NULL",
                // 不是第一个主键的自增列创建唯一约束
                isAutoIncColumnNotFirstPriKey(table,
                        column) ? "UNIQUE" : " ",
                column.isAutoIncrement() && autoFlag == 0 ? "AUTO_INCREMENT" : " "
        );
        // The default, the comment and the check constraint are appended in that order.
        result = getColumnDeValue(column, result);
        if (null != column.getComment()) {
            result += String.format(Locale.ROOT, " COMMENT '%s'", column.getComment());
        }
        if (column.getCheckContraints() != null && !column.getCheckContraints().isEmpty()) {
            result += String.format(Locale.ROOT, " check(%s)", column.getCheckContraints());
        }
        return result.trim();
    }

    private static String getColumnDeValue(Column column, String columnSql) {
        String result = columnSql;
        if (null != column.getDefaultValue() && column.getDefaultValue().length() > 0) {
            String defaultValue = column.getDefaultValue();
            // A national-string default such as N'abc' on a type containing CHAR loses its leading
            // N and becomes 'abc'. The CHAR test is case-sensitive.
            if (column.getType().contains("CHAR") && defaultValue.matches("^N'.*'")) {
                result += String.format(Locale.ROOT, " default %s", defaultValue.replaceFirst("N", ""));
            } else {
                result += String.format(Locale.ROOT, " default %s", defaultValue);
            }
        }
        return result;
    }

    private static boolean isAutoIncColumnNotFirstPriKey(Table table, Column column) {
        // Auto-increment columns get UNIQUE unless they are the first primary-key column. An
        // auto-increment column in a table without a primary key also gets UNIQUE, and other
        // columns never do.
        if (column.isAutoIncrement()) {
            PrimaryKey primaryKey = table.getPrimaryKey();
            if (null != primaryKey) {
                String firstPriKeyCol = table.getPrimaryKey().getPrimaryKeyColumns().get(0);
                return !column.getName().equals(firstPriKeyCol);
            }
            return true;
        }
        return false;
    }
}
