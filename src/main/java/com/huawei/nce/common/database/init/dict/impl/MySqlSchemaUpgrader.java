/*
 * Produces MySQL DDL that turns a database described by the origin schema into the target schema.
 * generateTableUpdatingSqls first emits a CREATE TABLE for each target table the origin lacks. It
 * then emits at most one ALTER TABLE per origin table that also exists in the target, combining
 * MODIFY COLUMN, ADD COLUMN and primary-key clauses. Column, primary-key and auto-increment index
 * fragments come from shared helpers, so CREATE and ALTER render columns alike and differ only in
 * whether AUTO_INCREMENT is written. Index, drop-index and foreign-key statements are built one
 * object at a time on request, and unique-key updates yield an empty list.
 */
package com.huawei.nce.common.database.init.dict.impl;

import com.huawei.nce.common.database.init.dict.AbstractSchemaUpgrader;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.ForeignKey;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.util.SchemaDifferenceChecker;
import com.huawei.nce.common.database.init.dict.util.SqlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MySQL Schema升级器
 */
public class MySqlSchemaUpgrader extends AbstractSchemaUpgrader {

    private static final Logger LOGGER = LoggerFactory.getLogger(MySqlSchemaUpgrader.class);

    /**
     * 构造函数
     *
     * @param targetSchema schema
     * @param originSchema schema
     */
    public MySqlSchemaUpgrader(Schema targetSchema, Schema originSchema) {
        super(targetSchema, originSchema);
    }

    /**
     * 生成表更新语句
     *
     * @return List<String> 返回更新语句
     */
    @Override
    public List<String> generateTableUpdatingSqls() {
        List<String> sqls = new ArrayList<String>();
        LOGGER.info("Begin Generating Table Updating Sqls for Mysql Schema {}", originSchema.getSchemaName());

        // 生成建表语句
        sqls.addAll(generateAddTableSqls());

        // Walks the origin table order; an origin table absent from the target is only logged and
        // skipped, so no DROP TABLE is produced here.
        for (String originTblName : originSchema.getTableSequence()) {
            Table originTbl = originSchema.getTable(originTblName);
            Table targetTbl = targetSchema.getTable(originTbl.getName());
            // 目标schema表缺失
            if (null == targetTbl) {
                LOGGER.warn("Illegal Schema Changes: Missing Table {} in Target Schema!", originTbl.getName());
                continue;
            }
            // 生成更新列类型和主键语句
            String alterSql = generateAlterTableSql(targetTbl, originTbl);
            // A null or empty result means the table needs no change, so nothing is added.
            if (null != alterSql && alterSql.length() > 0) {
                sqls.add(alterSql);
            }
        }
        return sqls;
    }

    /**
     * 生成唯一键更新语句
     *
     * @return List<String> 返回更新语句
     */
    @Override
    public List<String> generateUniqueKeyUpdatingsqls() {

        // Returns an empty list, so no unique-key statements are produced for MySQL.
        return new ArrayList<String>();
    }

    /**
     * 生成索引建立语句
     *
     * @param index Index对象
     * @return String 返回生成的创建索引语句
     */
    @Override
    public String generateIndexDefineSql(Index index) {
        LOGGER.info("begin to generate mysql index define sql");
        StringBuilder stringBuilder = new StringBuilder();
        // Each column is backticked and prefixed with a comma, and substring(1) later strips the
        // first one; columns a, b give ",`a`,`b`", which becomes "`a`,`b`".
        for (String col : index.getColumns()) {
            stringBuilder.append(',').append(String.format(Locale.ROOT, "`%s`", col));
        }
        // An index with no columns yields null instead of a statement with an empty column list.
        if (stringBuilder.length() <= 0) {
            return null;
        }
        // Only the columns are backticked; the index and table names go in as given, and the
        // unique flag picks between "UNIQUE" and an empty slot.
        return String.format(Locale.ROOT, "CREATE %s INDEX %s ON %s (",
            index.isUnique() ? "UNIQUE" : "", index.getName(), index.getTableName())
            + stringBuilder.substring(1) + ")";
    }

    /**
     * 生成索引删除语句
     *
     * @param index 索引
     * @return String 返回索引删除语句
     */
    @Override
    public String generateDropIndexSql(Index index) {
        String idxName = index.getName();
        String attachedTblName = index.getTableName();
        // Both the index name and its table name are required; otherwise null is returned. Index
        // idx_a on table t gives "DROP INDEX `idx_a` on t".
        if (null != idxName && null != attachedTblName) {
            return String.format(Locale.ROOT, "DROP INDEX `%s` on %s", idxName, attachedTblName);
        }
        return null;
    }

    /**
     * 生成外键的sql
     *
     * @param foreignKey 外键
     * @return String sql
     */
    @Override
    public String generateForeignKeySql(ForeignKey foreignKey) {
        LOGGER.info("begin to generate mysql foreign key define sql");
        StringBuilder baseStringBuilder = new StringBuilder();
        StringBuilder refStringBuilder = new StringBuilder();
        // Base and referenced columns are joined in list order, so they pair up by position in the
        // generated FOREIGN KEY and REFERENCES lists.
        for (String baseCol : foreignKey.getBaseColumns()) {
            baseStringBuilder.append(baseCol).append(',');
        }
        // Removes the trailing comma left by the loop.
        baseStringBuilder.deleteCharAt(baseStringBuilder.lastIndexOf(","));
        for (String refCol : foreignKey.getRefColumns()) {
            refStringBuilder.append(refCol).append(',');
        }
        refStringBuilder.deleteCharAt(refStringBuilder.lastIndexOf(","));
        // An empty joined list after trimming yields null instead of a statement.
        if (refStringBuilder.length() == 0 || baseStringBuilder.length() == 0) {
            return null;
        }
        // Key fk_x on child(a,b) referencing parent(c,d) gives "ALTER TABLE child ADD CONSTRAINT
        // fk_x FOREIGN KEY(a,b) REFERENCES parent(c,d)".
        return String.format(Locale.ROOT,
            "ALTER TABLE %s ADD CONSTRAINT %s FOREIGN KEY(%s) REFERENCES %s(%s)",
            foreignKey.getBaseTableName(),
            foreignKey.getName(),
            baseStringBuilder.toString(),
            foreignKey.getRefTableName(),
            refStringBuilder.toString());
    }

    /**
     * 生成针对表的修改语句
     *
     * @param targetTbl 表
     * @param originTbl 表
     * @return String 返回修改语句
     */
    private String generateAlterTableSql(Table targetTbl, Table originTbl) {
        LOGGER.info("begin to generate mysql alter table sql");
        // Stops early when SchemaDifferenceChecker finds no difference, so no bare ALTER TABLE
        // header is returned.
        if (!SchemaDifferenceChecker.checkTableDiff(targetTbl, originTbl)) {
            return null;
        }
        // The header ends with a line separator, and every clause appended after it ends with a
        // comma and a line separator.
        StringBuilder sqlBuilder = new StringBuilder(String.format(Locale.ROOT, "ALTER TABLE %s %n",
                originTbl.getName()));

        // 生成更新列的sql语句
        boolean isModified = isModified(targetTbl, originTbl, sqlBuilder);

        // 生成修改表的主键的sql语句
        if (SchemaDifferenceChecker.checkPrimaryKeyDiff(targetTbl, originTbl)) {
            isModified = true;
            // DROP PRIMARY KEY is written only when the origin table has a key, so a table that
            // gets its first key receives only the ADD clause.
            if (null != originTbl.getPrimaryKey()) {
                sqlBuilder.append(String.format(Locale.ROOT, "DROP PRIMARY KEY,%n"));
            }
            // The ADD clause carries no trailing comma, so it ends the statement.
            sqlBuilder.append(String.format(Locale.ROOT, "ADD %s", generatePrimaryKeyDefineSql(targetTbl)));
        }
        // When the last clause is a column clause, its newline is removed and its comma replaced
        // by a space, so the statement does not end in a dangling comma.
        int lastCharIdx = sqlBuilder.length() - 1;
        if (sqlBuilder.charAt(lastCharIdx) == '\n') {
            sqlBuilder.deleteCharAt(lastCharIdx);
        }
        if (sqlBuilder.charAt(sqlBuilder.length() - 1) == ',') {
            sqlBuilder.setCharAt(sqlBuilder.length() - 1, ' ');
        }
        // The statement is returned only if at least one column or key clause was written;
        // otherwise the result is null.
        return isModified ? sqlBuilder.toString() : null;
    }

    /**
     * 判断需求的表信息中的列是否有变化
     *
     * @param targetTbl targetTbl
     * @param originTbl originTbl
     * @param sqlBuilder sqlBuilder
     * @return boolean 是否有变化
     */
    private boolean isModified(Table targetTbl, Table originTbl, StringBuilder sqlBuilder) {
        // Columns are matched by position, not by name: origin column i is compared with target
        // column i.
        List<String> targetColSeq = targetTbl.getColumnSeqs();
        List<String> originColSeq = originTbl.getColumnSeqs();
        int originColLength = originColSeq.size();
        boolean isModified = false;
        for (int i = 0; i < originColLength; i++) {
            Column originCol = originTbl.getColumn(originTbl.getColumnSeqs().get(i));
            Column targetCol = targetTbl.getColumn(targetTbl.getColumnSeqs().get(i));
            // The origin schema's empty-as-null setting is passed to the column comparison.
            if (SchemaDifferenceChecker.checkColumnDiff(targetCol, originCol, originSchema.isEmptyAsNull())) {
                isModified = true;
                // MODIFY COLUMN passes autoFlag 1, so AUTO_INCREMENT is never written for an
                // existing column, while ADD COLUMN passes 0 and keeps it.
                sqlBuilder.append(String.format(Locale.ROOT, "MODIFY COLUMN %s,%n",
                        generateColumnDefineSql(targetCol, 1)));
            }
        }
        // 生成新加列的sql语句
        int targetColLength = targetColSeq.size();
        // Target columns beyond the origin count are new. With 3 origin columns and 5 target
        // columns, indices 3 and 4 become ADD COLUMN clauses in target order.
        if (originColLength < targetColLength) {
            for (int i = originColLength; i < targetColLength; i++) {
                Column targetCol = targetTbl.getColumn(targetTbl.getColumnSeqs().get(i));
                isModified = true;
                sqlBuilder.append(String.format(Locale.ROOT, "ADD COLUMN %s,%n",
                        generateColumnDefineSql(targetCol, 0)));
            }
        }
        return isModified;
    }

    /**
     * 生成添加表的语句
     *
     * @return List<String> 返回添加表的语句
     */
    private List<String> generateAddTableSqls() {
        List<String> sqls = new ArrayList<String>();
        // Tables are created in target sequence order, and only those whose names the origin
        // schema does not contain.
        for (String tblName : targetSchema.getTableSequence()) {
            if (null == originSchema.getTable(tblName)) {
                LOGGER.debug("Add Table {} to Schema {}", tblName, originSchema.getSchemaName());
                sqls.add(generateCreateTblSqls(tblName));
            }
        }
        return sqls;
    }

    /**
     * 创建表
     *
     * @param tblName 表名
     * @return String 创建表的sql
     */
    private String generateCreateTblSqls(String tblName) {
        LOGGER.info("begin to generate mysql table define sql");
        Table table = targetSchema.getTable(tblName);
        // Returns null when the target schema has no table of that name.
        if (null == table) {
            return null;
        }
        // Collects extra INDEX clauses for auto-increment columns, each ending in a comma.
        String indexForAutoIncCol = "";
        StringBuilder stringBuilder = new StringBuilder(String
                .format(Locale.ROOT, "CREATE TABLE %s (%n", tblName));

        // getAutoIncCol writes every column definition into stringBuilder, each followed by a
        // comma, and returns the collected index clauses.
        indexForAutoIncCol = getAutoIncCol(table, indexForAutoIncCol, stringBuilder);

        String priKeyDefSql = generatePrimaryKeyDefineSql(table);
        // The body is laid out as column definitions, then auto-increment indexes, then the
        // primary key.
        stringBuilder.append(indexForAutoIncCol).append(priKeyDefSql);

        // Without a primary key the body ends in a comma, which becomes the closing parenthesis;
        // with one, "PRIMARY KEY(...)" ends the body and ')' is appended after it.
        if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
            stringBuilder.setCharAt(stringBuilder.length() - 1, ')');
        } else {
            stringBuilder.append(')');
        }
        if (null != table.getComment()) {
            // The table comment goes inside single quotes exactly as stored.
            stringBuilder.append(String.format(Locale.ROOT, " COMMENT = '%s'", table.getComment()));
        }
        if (table.getAppendSqls() != null) {
            // The extra SQL follows the closing parenthesis or comment with nothing in between, so
            // it must carry its own leading space.
            stringBuilder.append(table.getAppendSqls());
        }
        return stringBuilder.toString();
    }

    /**
     * 获取自增字段
     *
     * @param table table
     * @param autoIncCol autoIncCol
     * @param stringBuilder stringBuilder
     * @return String 返回自增字段
     */
    private String getAutoIncCol(Table table, String autoIncCol, StringBuilder stringBuilder) {
        String indexForAutoIncCol = autoIncCol;
        for (String colName : table.getColumnSeqs()) {
            Column column = table.getColumn(colName);
            stringBuilder.append(generateColumnDefineSql(column, 0));
            stringBuilder.append(',');
            // For an auto-increment column, autoIncrementHandler may supply an index clause; null
            // means the column already leads the primary key.
            if (column.isAutoIncrement()) {
                String indexSql = autoIncrementHandler(column, table);
                if (null != indexSql) {
                    indexForAutoIncCol = indexForAutoIncCol.concat(indexSql).concat(",");
                }
            }
        }
        return indexForAutoIncCol;
    }

    /**
     * 生成主键的语句
     *
     * @param table Table 的对象
     * @return String 主键的语句
     */
    private String generatePrimaryKeyDefineSql(Table table) {
        LOGGER.info("begin to generate mysql primary key sql");
        // A table with no constraints or no primary key yields an empty string, which adds nothing
        // when concatenated.
        if (null == table.getConstraints()) {
            return "";
        }
        if (null == table.getPrimaryKey()) {
            return "";
        }
        StringBuilder primayKeySb = new StringBuilder();
        PrimaryKey pk = table.getConstraints().getPrimaryKey();
        // Key columns are backticked in key order, and the trailing comma is removed afterwards;
        // columns a, b give "PRIMARY KEY(`a`,`b`)".
        for (String pkColName : pk.getPrimaryKeyColumns()) {
            primayKeySb.append(String.format(Locale.ROOT, "`%s`", pkColName)).append(',');
        }
        primayKeySb.deleteCharAt(primayKeySb.lastIndexOf(","));
        return String.format(Locale.ROOT, "PRIMARY KEY(%s)", primayKeySb.toString());
    }

    /**
     * 获取某列的sql
     *
     * @param column column
     * @param autoFlag autoFlag
     * @return String 返回某列生成的sql
     */
    private String generateColumnDefineSql(Column column, int autoFlag) {
        LOGGER.info("begin to generate mysql column define sql");
        // A null column renders as an empty string.
        if (null == column) {
            return "";
        }
        String result = null;
        // Builds four space-separated fields; when AUTO_INCREMENT is not written, the last field
        // is a blank that trim() removes at the end.
        result = String.format(Locale.ROOT, "`%s` %s %s %s",
                column.getName(), SqlUtils.typeMapper(column),
                column.isNullable() ? "NULL" : "NOT NULL",
                column.isAutoIncrement() && autoFlag == 0
                        ? "AUTO_INCREMENT" : " ");
        // The default is appended verbatim after "default", so string defaults must already be
        // quoted; the MySQL loader adds the quotes for char and text types.
        if (null != column.getDefaultValue() && column.getDefaultValue().length() > 0) {
            String defaultValue = column.getDefaultValue();
            if (defaultValue.length() > 0) {
                result += String.format(Locale.ROOT, " default %s", defaultValue);
            }
        }
        if (null != column.getComment()) {
            // The column comment goes inside single quotes exactly as stored.
            result += String.format(Locale.ROOT, " COMMENT '%s'", column.getComment());
        }
        return result.trim();
    }

    /**
     * Returns an index clause that makes an auto-increment column the leading column of some key.
     * It returns null when the column already comes first in the primary key. Otherwise it reuses
     * the first index whose leading column is this column, or builds a one-column index; column id
     * with no such index gives "INDEX auto_inc_id (`id`)".
     */
    private String autoIncrementHandler(Column column, Table table) {
        String columnName = column.getName();

        // Check if the column is Primary Key, skip if it's first column of primary key
        if (column.isPrimaryKey()
                && 0 == table.getConstraints().getPrimaryKey().getPrimaryKeyColumns().indexOf(columnName)) {
            return null;
        }

        // Try find leading index of the column, create index if it's first column of index
        for (Index index : table.getAllIndexes()) {
            // An index matches only when this column is its first column; appearing later in an
            // index does not count.
            if (index.getColumns().contains(columnName)
                    && 0 == index.getColumns().indexOf(columnName)) {
                StringBuilder sb = new StringBuilder();
                for (String col : index.getColumns()) {
                    sb.append(String.format(Locale.ROOT, "`%s`", col)).append(',');
                }
                sb.deleteCharAt(sb.lastIndexOf(","));
                // Flags the reused index with setDone(true), because its definition now goes into
                // the CREATE TABLE statement.
                index.setDone(true);
                return String.format(Locale.ROOT, "INDEX %s (%s)", index.getName(), sb.toString());
            }
        }
        return String.format(Locale.ROOT, "INDEX auto_inc_%s (`%s`)", columnName, columnName);
    }

}
