/*
 * Builds the SQL statements that bring a Zenith database shaped like originSchema into the shape
 * of targetSchema. generateTableUpdatingSqls first emits CREATE TABLE and table COMMENT statements
 * for tables found only in the target. It then walks the origin tables in sequence order and emits
 * ALTER statements for modified columns, added columns, primary-key changes and comments.
 * generateUniqueKeyUpdatingsqls is a separate pass that only adds unique keys; missing or changed
 * keys are logged and counted through ErrorCountHandler instead of being dropped. The index and
 * foreign-key builders each take one object and return one statement, or null.
 */
package com.huawei.nce.common.database.init.dict.impl;

import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.AbstractSchemaUpgrader;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.ForeignKey;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.UniqueKey;
import com.huawei.nce.common.database.init.dict.util.SchemaDifferenceChecker;
import com.huawei.nce.common.database.init.dict.util.ZenithColumnHelper;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SchemaUpgrader of Zenith Database
 */
public class ZenithSchemaUpgrader extends AbstractSchemaUpgrader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZenithSchemaUpgrader.class);
    /**
     * Default initrans for created indexes, used whenever the index's own initrans is not
     * positive.
     */
    private static final int INDEX_INITRANS = 2;

    /**
     * Constructor of ZenithSchemaUpgrader
     *
     * @param targetSchema Target Schema
     * @param originSchema Origin Schema
     */
    public ZenithSchemaUpgrader(Schema targetSchema, Schema originSchema) {
        super(targetSchema, originSchema);
    }

    @Override
    public List<String> generateTableUpdatingSqls() {
        List<String> sqls = new ArrayList<>();
        LOGGER.info("Begin Generating Table Updating Sqls for Zenith Schema {}", originSchema.getSchemaName());
        // CREATE statements for new tables come before every ALTER statement in the returned list.
        sqls.addAll(generateAddTableSqls());
        for (String originTblName : originSchema.getTableSequence()) {
            Table originTbl = originSchema.getTable(originTblName);
            Table targetTbl = targetSchema.getTable(originTbl.getName());
            // A table that exists in the origin but not in the target is never dropped; it is
            // logged, counted as an error and skipped, so the other tables still get their
            // statements.
            if (null == targetTbl) {
                LOGGER.error("Illegal Schema Changes: Missing Table {} in Target Schema!", originTbl.getName());
                ErrorCountHandler.addTableErrorNum();
                continue;
            }
            List<String> alterSql = generateAlterTableSql(targetTbl, originTbl);
            if (!alterSql.isEmpty()) {
                sqls.addAll(alterSql);
            }
        }
        return sqls;
    }

    private List<String> generateAlterTableSql(Table targetTbl, Table originTbl) {
        LOGGER.info("Begin Generating Table altering Sqls");
        // When checkTableDiff finds no difference, an empty list is returned at once and none of
        // the column, key or comment helpers run.
        if (!SchemaDifferenceChecker.checkTableDiff(targetTbl, originTbl)) {
            return Collections.emptyList();
        }
        List<String> sqlsToReturn = new ArrayList<>();

        // Handling Column Modify
        List<String> modifyCols = ZenithColumnHelper.getModifyCols(originTbl, targetTbl, originSchema);
        if (!modifyCols.isEmpty()) {
            // All modified columns are combined into one statement, addressed by the origin table
            // name because the table still exists under that name.
            sqlsToReturn.add(ZenithColumnHelper.genColDefineStr(originTbl.getOriginName(), modifyCols, "modify"));
        }

        // Handling Column Add
        List<String> addCols = ZenithColumnHelper.getAddCols(originTbl, targetTbl);
        if (!addCols.isEmpty()) {
            sqlsToReturn.add(ZenithColumnHelper.genColDefineStr(originTbl.getOriginName(), addCols, "add"));
        }

        // Handling Primary Key Diff
        handlePKDiff(targetTbl, originTbl, sqlsToReturn);

        // Handling Table Comment Diff
        if (!SchemaDifferenceChecker.checkCommentDiff(targetTbl.getComment(), originTbl.getComment())) {
            // checkCommentDiff returning false means the comments differ, so the target's comment
            // is written.
            String sql = String.format(Locale.ROOT, "COMMENT ON TABLE %s IS '%s'", targetTbl.getOriginName(),
                    targetTbl.getComment());
            sqlsToReturn.add(sql);
        }

        // Handling Column Comment Diff
        sqlsToReturn.addAll(ZenithColumnHelper.getColComments(originTbl, targetTbl));

        // Returns the filled list when anything was generated, otherwise an immutable empty list,
        // so callers must not add to the result.
        if (!sqlsToReturn.isEmpty()) {
            return sqlsToReturn;
        }

        return Collections.emptyList();
    }

    private void handlePKDiff(Table targetTbl, Table originTbl, List<String> sqlsToReturn) {
        // If the origin already has a primary key, it is dropped by its origin name before the
        // target's definition is added, because a table holds only one primary key; otherwise only
        // the ADD is emitted.
        if (SchemaDifferenceChecker.checkPrimaryKeyDiff(targetTbl, originTbl)) {
            if (null != originTbl.getPrimaryKey()) {
                String sqlDrop = String.format(Locale.ROOT, "ALTER TABLE %s DROP CONSTRAINT %s",
                        originTbl.getOriginName(), originTbl.getPrimaryKey().getOriginName());
                String sql = String.format(Locale.ROOT, "ALTER TABLE %s ADD %s", originTbl.getOriginName(),
                        generatePrimaryKeyDefineSql(targetTbl));
                sqlsToReturn.add(sqlDrop);
                sqlsToReturn.add(sql);
            } else {
                String sql = String.format(Locale.ROOT, "ALTER TABLE %s ADD %s", originTbl.getOriginName(),
                        generatePrimaryKeyDefineSql(targetTbl));
                sqlsToReturn.add(sql);
            }
        }
    }

    /**
     * Produces "PRIMARY KEY(cols)" when the key has no name, else "CONSTRAINT name PRIMARY
     * KEY(cols)". It returns null when the table has no primary key. Example: columns ID and SEQ
     * with origin name PK_T give "CONSTRAINT PK_T PRIMARY KEY(ID,SEQ)". Whether the key is named
     * is tested with getName, but the text uses getOriginName.
     */
    private String generatePrimaryKeyDefineSql(Table table) {
        if (null == table.getPrimaryKey()) {
            return null;
        }
        StringBuilder primayKeySb = new StringBuilder();
        PrimaryKey pk = table.getConstraints().getPrimaryKey();
        for (String pkColName : pk.getOriginPrimaryKeyColumns()) {
            primayKeySb.append(String.format(Locale.ROOT, "%s", pkColName)).append(",");
        }
        // Each column was appended with a trailing comma; removing the last one leaves a plain
        // comma-separated list.
        primayKeySb.deleteCharAt(primayKeySb.lastIndexOf(","));
        return null == pk.getName() ? String.format(Locale.ROOT, "PRIMARY KEY(%s)", primayKeySb.toString())
                : String.format(Locale.ROOT, "CONSTRAINT %s PRIMARY KEY(%s)", pk.getOriginName(), primayKeySb.toString());
    }

    private List<String> generateAddTableSqls() {
        List<String> sqls = new ArrayList<>();
        for (String tblName : targetSchema.getTableSequence()) {
            // A table counts as new only when the origin has no table of that name, and it is
            // created in the target's sequence order.
            if (null == originSchema.getTable(tblName)) {
                LOGGER.info("Add Table {} to Schema {}", tblName, originSchema.getSchemaName());
                sqls.add(generateCreateTblSqls(tblName));
                // The comment statement is added only for a non-null comment and uses the same
                // back-quoted name as the CREATE TABLE statement.
                if (null != targetSchema.getTable(tblName).getComment()) {
                    sqls.add(String.format(Locale.ROOT, "COMMENT ON TABLE %s IS '%s'", EasyUtil.addBackQuote(tblName),
                            targetSchema.getTable(tblName).getComment()));
                }
            }
        }

        return sqls;
    }

    private String generateCreateTblSqls(String tblName) {
        Table table = targetSchema.getTable(tblName);
        // Returns null when the target has no table of this name.
        if (null == table) {
            return null;
        }

        StringBuilder stringbuilder =
                new StringBuilder(String.format(Locale.ROOT, "CREATE TABLE %s (", EasyUtil.addBackQuote(tblName)));
        // Columns follow getColumnSeqs order, and names without a column object are skipped. Every
        // definition is followed by a comma, to be closed off below.
        for (String colName : table.getColumnSeqs()) {
            Column column = table.getColumn(colName);
            if (null != column) {
                stringbuilder.append(
                        ZenithColumnHelper.generateColumnDefineSql(column, table, 0));
                stringbuilder.append(',');
            }
        }
        // The primary key clause goes straight after the last column's comma and adds no comma of
        // its own.
        String pkSql = generatePrimaryKeyDefineSql(table);
        if (null != pkSql) {
            stringbuilder.append(pkSql);
        }
        // Without a primary key, the text ends in a comma, which is turned into ')'. For example,
        // "CREATE TABLE T (A ...,B ...," becomes "CREATE TABLE T (A ...,B ...)". With a key,
        // "...,PRIMARY KEY(A)" ends without a comma, so ')' is appended.
        if (stringbuilder.charAt(stringbuilder.length() - 1) == ',') {
            stringbuilder.setCharAt(stringbuilder.length() - 1, ')');
        } else {
            stringbuilder.append(')');
        }
        // The table's extra SQL text is appended right after the closing parenthesis; " initrans
        // n" is added only when n is nonzero.
        if (table.getAppendSqls() != null) {
            stringbuilder.append(table.getAppendSqls());
        }
        if (table.getInitrans() != 0) {
            stringbuilder.append(" initrans ").append(table.getInitrans());
        }
        return stringbuilder.toString();
    }

    @Override
    public String generateIndexDefineSql(Index index) {
        StringBuilder stringbuilder = new StringBuilder();
        // Each column is written with a leading comma, and substring(1) later drops the first one.
        // An index with no columns leaves the builder empty and yields null.
        for (String col : index.getOriginColumns()) {
            stringbuilder.append(',').append(String.format(Locale.ROOT, "%s", col));
        }
        if (stringbuilder.length() <= 0) {
            return null;
        }
        // An initrans of 0 becomes 2 while 5 is kept. For example, this gives "CREATE UNIQUE INDEX
        // IDX_A ON T (C1,C2) initrans 2"; a non-unique index gets an empty string, hence two
        // spaces after CREATE.
        int initrans = index.getInitrans() > 0 ? index.getInitrans() : INDEX_INITRANS;
        return String.format(Locale.ROOT, "CREATE %s INDEX %s ON %s (", index.isUnique() ? "UNIQUE" : "",
                index.getOriginName(), index.getOriginTableName()) + stringbuilder.substring(1) + ") initrans "
                + initrans;
    }

    @Override
    public String generateDropIndexSql(Index index) {
        String idxName = index.getOriginName();
        String attachedTblName = index.getTableName();
        // The table name is only checked for presence; the statement itself names just the index,
        // and IF EXISTS keeps it harmless when the index is already gone.
        if (null == idxName || null == attachedTblName) {
            return null;
        }
        return String.format(Locale.ROOT, "DROP INDEX IF EXISTS %s", idxName);
    }

    @Override
    public String generateForeignKeySql(ForeignKey foreignKey) {
        StringBuilder baseStringBuilder = new StringBuilder();
        StringBuilder refStringBuilder = new StringBuilder();
        // The base and referenced column lists are built in the same comma-joined way. getRefact
        // text is appended last. Example: base C1 and ref ID give "ALTER TABLE T ADD CONSTRAINT FK
        // FOREIGN KEY(C1) REFERENCES R(ID) " followed by that text.
        for (String baseCol : foreignKey.getOriginBaseColumns()) {
            baseStringBuilder.append(baseCol).append(",");
        }
        baseStringBuilder.deleteCharAt(baseStringBuilder.lastIndexOf(","));
        for (String refCol : foreignKey.getOriginRefColumns()) {
            refStringBuilder.append(refCol).append(",");
        }
        refStringBuilder.deleteCharAt(refStringBuilder.lastIndexOf(","));
        if (refStringBuilder.length() == 0 || baseStringBuilder.length() == 0) {
            return null;
        } else {
            return String.format(Locale.ROOT,
                    "ALTER TABLE %s ADD CONSTRAINT %s FOREIGN KEY(%s) REFERENCES %s(%s) %s",
                    foreignKey.getOriginBaseTableName(), foreignKey.getOriginName(), baseStringBuilder.toString(),
                    foreignKey.getOriginRefTableName(), refStringBuilder.toString(), foreignKey.getRefact());
        }
    }

    @Override
    public List<String> generateUniqueKeyUpdatingsqls() {
        List<String> sqls = new ArrayList<>();
        LOGGER.info("Begin Generating UniqueKey Updating Sqls for Schema{}", originSchema.getSchemaName());
        // The first pass covers tables present in the origin; tables found only in the target are
        // handled by the loop after it.
        for (String originTblName : originSchema.getTableSequence()) {
            Table originTbl = originSchema.getTable(originTblName);
            Table targetTbl = targetSchema.getTable(originTblName);
            if (null == targetTbl) {
                LOGGER.error("Illegal Schema Changes: Missing Table {} in Target Schema!", originTblName);
                ErrorCountHandler.addTableErrorNum();
                continue;
            }

            // Unique keys are matched by their column list through getUniqueKey. An origin key
            // with no match in the target is only logged and counted, and no DROP is generated.
            Collection<UniqueKey> originUniqueKeys = originTbl.getAllUniqueKeys();
            for (UniqueKey oriUniqueKey : originUniqueKeys) {
                if (null == targetTbl.getUniqueKey(oriUniqueKey.getColumns())) {
                    LOGGER.error("Illegal Schema Changes: Missing UniqueKey {} in Target Schema {}.{}",
                            oriUniqueKey.getName(), targetSchema.getSchemaName(), originTblName);
                    ErrorCountHandler.addTableErrorNum();
                }
            }

            Collection<UniqueKey> targetUniqueKeys = targetTbl.getAllUniqueKeys();
            for (UniqueKey tarUniqueKey : targetUniqueKeys) {
                // A target key with no origin key on the same columns gets an ADD statement. A
                // matching key that is not equivalent is logged as an error and no statement is
                // generated.
                UniqueKey oriUniqueKey = originTbl.getUniqueKey(tarUniqueKey.getColumns());
                // no matching uniqueKey in the origin table
                if (null == oriUniqueKey) {
                    String sqlToAdd = generateUniqueKeySql(tarUniqueKey, EasyUtil.addBackQuote(originTblName));
                    if (null != sqlToAdd && sqlToAdd.length() > 0) {
                        sqls.add(sqlToAdd);
                    }
                } else {
                    // need not to drop uniqueKey
                    if (!SchemaDifferenceChecker.checkUniqueKeyEquivalence(tarUniqueKey, oriUniqueKey)) {
                        LOGGER.error("Illegal Schema Changes: UniqueKey {} Changed in Target Schema {}.{}",
                                oriUniqueKey.getName(), targetSchema.getSchemaName(), originTblName);
                        ErrorCountHandler.addTableErrorNum();
                    }
                }
            }
        }

        // New tables are not visited by the first pass, so all of their unique keys are added
        // here, after the CREATE TABLE statements produced by the table pass.
        for (String targetTblName : targetSchema.getTableSequence()) {
            if (null == originSchema.getTable(targetTblName)) {
                Table targetTbl = targetSchema.getTable(targetTblName);
                Collection<UniqueKey> targetUniqueKeys = targetTbl.getAllUniqueKeys();
                for (UniqueKey uniqueKey : targetUniqueKeys) {
                    String sqlToAdd = generateUniqueKeySql(uniqueKey, EasyUtil.addBackQuote(targetTblName));
                    if (null != sqlToAdd && sqlToAdd.length() > 0) {
                        sqls.add(sqlToAdd);
                    }
                }
            }
        }
        return sqls;
    }

    /**
     * Emits a named constraint when the origin name is non-null and non-empty, otherwise an
     * anonymous UNIQUE clause. Example: columns A,B and name UK1 give "ALTER TABLE T ADD
     * CONSTRAINT UK1 UNIQUE (A,B)".
     */
    protected String generateUniqueKeySql(UniqueKey uniqueKey, String tableName) {
        StringBuilder cols = new StringBuilder();
        for (String col : uniqueKey.getOriginColumns()) {
            cols.append(col).append(",");
        }
        cols.deleteCharAt(cols.lastIndexOf(","));
        if (cols.length() == 0) {
            return null;
        }
        if (null != uniqueKey.getOriginName() && !"".equals(uniqueKey.getOriginName())) {
            return String.format(Locale.ROOT, "ALTER TABLE %s ADD CONSTRAINT %s UNIQUE (%s)", tableName,
                    uniqueKey.getOriginName(), cols.toString());
        } else {
            return String.format(Locale.ROOT, "ALTER TABLE %s ADD  UNIQUE (%s)", tableName, cols.toString());
        }
    }

}
