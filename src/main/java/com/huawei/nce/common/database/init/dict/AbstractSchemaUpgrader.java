/*
 * Compares an origin schema with a target schema and produces the SQL that moves indexes and
 * foreign keys from the origin definitions to the target ones, leaving the SQL text and the table
 * and unique-key statements to subclasses. Both generators walk the origin tables in their table
 * sequence, then the tables that exist only in the target, and return statements in that order.
 * Changes the code does not apply, such as a table or foreign key missing from the target or a
 * changed foreign key, produce no SQL; they are logged and counted through ErrorCountHandler, so
 * callers should check the error count as well as the returned list.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.util.SchemaDifferenceChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract Class AbstractSchemaUpgrader
 *
 */
public abstract class AbstractSchemaUpgrader {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractSchemaUpgrader.class);

    /**
     * Desired definitions; its indexes and foreign keys are what the generated statements create.
     */
    protected final Schema targetSchema;

    /**
     * Current definitions, whose table sequence drives the main loops; its changed indexes are
     * dropped before being redefined.
     */
    protected final Schema originSchema;

    /**
     * Subclasses render the SQL text here; in handleIndexChanged and handleForeignKeys a null or
     * empty return adds no statement.
     */
    protected abstract String generateIndexDefineSql(Index index);

    protected abstract String generateDropIndexSql(Index index);

    protected abstract String generateForeignKeySql(ForeignKey foreignKey);

    /**
     * Abstract Function generate Table Updating Sqls
     *
     * @return List<String>
     */
    public abstract List<String> generateTableUpdatingSqls();

    /**
     * Abstract Function generate Unique Key Updating sqls
     *
     * @return List<String>
     */
    public abstract List<String> generateUniqueKeyUpdatingsqls();

    /**
     * generate sql list for Index
     *
     * @return Index Updating sql list
     */
    public List<String> generateIndexUpdatingSqls() {
        // Changed Indexes on both Table in originSchema and targetSchema.
        List<String> sqls = new ArrayList<>();
        LOGGER.info("Begin Generating Index Updating Sqls for Schema {}", this.originSchema.getSchemaName());
        // Per table, changed indexes are handled before new ones, so each drop and re-create pair
        // comes ahead of that table's added index definitions.
        for (String tblName : this.originSchema.getTableSequence()) {
            Table originTable = this.originSchema.getTable(tblName);
            Table targetTbl = this.targetSchema.getTable(tblName);

            // A table dropped from the target is not removed; it is counted as an error and its
            // indexes are left alone.
            if (null == targetTbl) {
                LOGGER.error("Illegal Schema Changes: Missing Table {} in Target Schema!", tblName);
                ErrorCountHandler.addTableErrorNum();
                continue;
            }

            handleIndexChanged(sqls, originTable, targetTbl);
            handleIndexNewAdded(sqls, originTable, targetTbl);
        }

        // Added tables in TargetSchema
        for (String targetTblName : this.targetSchema.getTableSequence()) {
            if (null == this.originSchema.getTable(targetTblName)) {
                for (Index addedTblIndex : targetSchema.getTable(targetTblName).getAllIndexes()) {
                    sqls.add(generateIndexDefineSql(addedTblIndex));
                }
            }
        }
        return sqls;
    }

    private void handleIndexNewAdded(List<String> sqls, Table originTable, Table targetTbl) {
        for (Index targetIdx : targetTbl.getAllIndexes()) {
            // A target index counts as new only if the origin has no index of that name and none
            // on the same columns, so an index renamed without a column change produces no SQL.
            if (null == originTable.getIndex(targetIdx.getName())) {
                // check if the index alre been with another name by columns
                if (null == originTable.getIndexByColumns(targetIdx.getColumns())) {
                    // if the index is a unique constraint in Mysql,
                    // the absence of the index by columns should be ok,
                    if (null != originTable.getUniqueKey(targetIdx.getColumns())) {
                        // A non-unique target index on the columns of an origin unique key is
                        // counted as an error; unique or not, the continue below generates no SQL
                        // for it.
                        if (!targetIdx.isUnique()) {
                            LOGGER.error(
                                    "Illegal Schema Changes : Index {} in table {} has been associated with unique constraints",
                                    targetIdx.getName(), targetIdx.getTableName());
                            ErrorCountHandler.addTableErrorNum();
                        }
                        continue;
                    }
                    // Index Newly Added in targetTbl
                    String sqlToadd = "";
                    sqlToadd = generateIndexDefineSql(targetIdx);
                    sqls.add(sqlToadd);
                }
            }
        }
    }

    private void handleIndexChanged(List<String> sqls, Table originTable, Table targetTbl) {
        for (Index originIdx : originTable.getAllIndexes()) {
            Index targetIdx = targetTbl.getIndex(originIdx.getName());
            // An origin index missing by name in the target is accepted only when it is unique and
            // the target has a unique key on the same columns; otherwise it is warned about and
            // counted, and no drop statement is produced.
            if (null == targetIdx) {
                if (originIdx.isUnique() && null != targetTbl.getUniqueKey(originIdx.getColumns())) {
                    continue;
                }
                LOGGER.warn("Illegal Schema Changes: Index {} may have been deleted or renamed in Target Schema {}.",
                        originIdx.getName(), String.format(Locale.ROOT,"%s.%s", this.targetSchema.getSchemaName(), targetTbl.getName()));
                ErrorCountHandler.addTableErrorNum();
                continue;
            }
            // check index if changed
            if (SchemaDifferenceChecker.checkIndexEquivalence(targetIdx, originIdx)) {
                continue;
            }

            String sqlToadd = "";
            // The drop comes before the new definition in the list because both indexes carry the
            // same name.
            sqlToadd = generateDropIndexSql(originIdx);
            if (null != sqlToadd && sqlToadd.length() > 0) {
                sqls.add(sqlToadd);
            }
            sqlToadd = generateIndexDefineSql(targetIdx);
            if (null != sqlToadd && sqlToadd.length() > 0) {
                sqls.add(sqlToadd);
            }
        }
    }

    /**
     * Handle Foreign ket Sqls List
     *
     * @return list for ForeignKet Updating
     */
    public List<String> generateForKeyUpdatingSqls() {
        // Changed ForeignKey on both Table in originSchema and targetSchema.
        List<String> sqls = new ArrayList<>();
        LOGGER.info("Begin Generating ForeignKey Updating Sqls for Schema {}", this.originSchema.getSchemaName());
        // Same walk as for indexes: origin tables first, with a table missing from the target
        // counted as an error and skipped.
        for (String tblName : this.originSchema.getTableSequence()) {

            Table originTbl = this.originSchema.getTable(tblName);
            Table targetTbl = this.targetSchema.getTable(tblName);
            if (null == targetTbl) {
                LOGGER.error("Illegal Schema Changes: Missing Table {} in Target Schema!", tblName);
                ErrorCountHandler.addTableErrorNum();
                continue;
            }
            handleForeignKeys(sqls, tblName, originTbl, targetTbl);
        }
        // Added tables in TargetSchema
        for (String targetTblName : this.targetSchema.getTableSequence()) {
            // Every foreign key of a table new to the target is generated.
            if (null == this.originSchema.getTable(targetTblName)) {
                Table targetTbl = this.targetSchema.getTable(targetTblName);
                for (ForeignKey fk : targetTbl.getAllForeignKeys()) {
                    sqls.add(generateForeignKeySql(fk));
                }
            }
        }
        return sqls;
    }

    private void handleForeignKeys(List<String> sqls, String tblName, Table originTbl, Table targetTbl) {
        // Foreign keys absent from the target are not dropped from the database; each one is only
        // logged and counted as an error.
        for (ForeignKey originForeignKey : originTbl.getAllForeignKeys()) {
            if (null == targetTbl.getForeignKey(originForeignKey.getName())) {
                LOGGER.error("Illegal Schema Changes: Missing ForeignKey {} in Target Schema {} :: {}",
                        originForeignKey.getName(), this.targetSchema.getSchemaName(), tblName);
                ErrorCountHandler.addTableErrorNum();
            }
        }

        for (ForeignKey targetForeignKey : targetTbl.getAllForeignKeys()) {
            ForeignKey originForeignKey = originTbl.getForeignKey(targetForeignKey.getName());
            // Keys are matched by name only; a target key with no same-named origin key is added,
            // even if an origin key under another name covers the same columns.
            if (null == originForeignKey) {
                String sqlToAdd = "";
                sqlToAdd = generateForeignKeySql(targetForeignKey);
                if (null != sqlToAdd && sqlToAdd.length() > 0) {
                    sqls.add(sqlToAdd);
                }
            } else if (!SchemaDifferenceChecker.checkForeignKeyEquivalence(targetForeignKey, originForeignKey)) {
                // changed foreign keys are reported, not altered
                LOGGER.error("Illegal Schema Changes: ForeignKey {}  Changed in Target Schema {} :: {}",
                        originForeignKey.getName(), this.targetSchema.getSchemaName(), tblName);
                ErrorCountHandler.addTableErrorNum();
            }
        }
    }

    /**
     * Constructor
     *
     * @param targetSchema Schema
     * @param originSchema Schema
     */
    public AbstractSchemaUpgrader(Schema targetSchema, Schema originSchema) {
        super();
        this.targetSchema = targetSchema;
        this.originSchema = originSchema;
    }

    public Schema getTargetSchema() {
        return targetSchema;
    }

    public Schema getOriginSchema() {
        return originSchema;
    }
}
