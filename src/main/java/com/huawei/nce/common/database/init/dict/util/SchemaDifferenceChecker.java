/*
 * Compares a target schema, table, column or key definition with its origin counterpart and
 * decides whether each change is allowed and whether it needs DDL. Column checks run in a fixed
 * order and stop at the first decisive rule: structural rules in existIllegalColChgs, then type,
 * then length or precision, then nullability, then default value. Rejected table, column and
 * primary-key changes are logged and added to ErrorCountHandler's table error count, while
 * foreign-key and unique-key mismatches are only logged. Type names, length types and default
 * comparison depend on AppEnv.DB_TYPE, with special cases for zenith and mysql.
 */
package com.huawei.nce.common.database.init.dict.util;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.DataTypeMapping;
import com.huawei.nce.common.database.init.dict.ForeignKey;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.UniqueKey;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * check schema difference
 */
public final class SchemaDifferenceChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(SchemaDifferenceChecker.class);

    private SchemaDifferenceChecker() {
    }

    /**
     * checkMissingTables
     *
     * @param targetSchema targetSchema to be checked
     * @param originSchema originSchema to be checked
     * @return boolean
     */
    public static boolean checkMissingTables(Schema targetSchema, Schema originSchema) {
        // The loop does not return at the first hit, so every missing table is logged. True means
        // at least one origin table has no counterpart in targetSchema.
        boolean flag = false;

        for (String tblName : originSchema.getTableSequence()) {
            if (null == targetSchema.getTable(tblName)) {
                flag = true;
                LOGGER.warn("Illegal Schema Changes: Missing Table {}.{} in targetSchema!",
                        targetSchema.getSchemaName(),
                        tblName);
            }
        }
        return flag;
    }

    /**
     * check table diff
     *
     * @param targetTbl targetTbl to be checked
     * @param originTbl originTbl to be checked
     * @return boolean
     */
    public static boolean checkTableDiff(Table targetTbl, Table originTbl) {
        List<String> targetColSeq = targetTbl.getColumnSeqs();
        List<String> originColSeq = originTbl.getColumnSeqs();

        // Origin columns must form an ordered prefix of the target columns. For example, origin
        // [a,b] with target [a,b,c] passes, target [a,c,b] fails at index 1, and target [a] fails
        // on size. Extra trailing target columns are the ones ZenithColumnHelper.getAddCols turns
        // into ADD clauses.
        int originColLength = originColSeq.size();
        // Checking the size first keeps the index loop below from reading past the end of
        // targetColSeq.
        if (originColLength > targetColSeq.size()) {
            LOGGER.error("Illegal Table Changes: Missing Columns in Target Table {}", targetTbl.getName());
            ErrorCountHandler.addTableErrorNum();
            return false;
        }

        for (int i = 0; i < originColLength; i++) {
            if (!originColSeq.get(i).equals(targetColSeq.get(i))) {
                LOGGER.error("Illegal Table Changes: Column {}.{} has name or sequenced changed in Target Table",
                        targetTbl.getName(),
                        originColSeq.get(i));
                ErrorCountHandler.addTableErrorNum();
                return false;
            }
        }

        return true;
    }

    /**
     * check column diff
     *
     * @param targetCol   targetTCol to be checked
     * @param originCol   originCol to be checked
     * @param isEmptyNull isEmptyNullFlag
     * @return boolean
     */
    public static boolean checkColumnDiff(Column targetCol, Column originCol, boolean isEmptyNull) {
        // True means the column needs a MODIFY clause. False covers both unchanged columns and
        // rejected changes, and rejected changes have already been counted through
        // ErrorCountHandler. Structural rules run first, so an illegal rename or key change is
        // reported before any type comparison.
        if (existIllegalColChgs(targetCol, originCol)) {
            return false;
        }

        // Any type difference ends the check here. A column whose type changes therefore gets one
        // MODIFY, and its length, nullability and default are not compared separately.
        if (!originCol.getType().equals(targetCol.getType())) {
            if ("zenith".equalsIgnoreCase(AppEnv.DB_TYPE) && originCol.getType().equalsIgnoreCase("blob")
                    && targetCol.getType().equalsIgnoreCase("image")) {
                // A zenith blob-to-image change is accepted with no MODIFY and no error count, so
                // the existing blob column stays as it is.
                LOGGER.warn("Column {}.{} origin type is 'blob', but target type is 'image'{}",
                        originCol.getTableName(),
                        originCol.getName(), "To make it compatible, the blob type remain unchanged.");
                return false;
            } else if (legalColTypeChgs(targetCol, originCol)) {
                LOGGER.warn("Type will be change on column {}.{} from {} to {}.",
                        originCol.getTableName(),
                        originCol.getName(),
                        originCol.getType(),
                        targetCol.getType());
                return true;
            } else {
                LOGGER.error("Illegal Table Changes: Column Type Changed from {} to {} on Column {}.{}",
                        originCol.getType(),
                        targetCol.getType(), targetCol.getTableName(), targetCol.getName());
                ErrorCountHandler.addTableErrorNum();
                return false;
            }
        }

        // True means a length, precision or scale increase. A rejected shrink returns false here;
        // otherwise the nullable and default checks below still run.
        if (checkDataTypeLength(targetCol, originCol)) {
            return true;
        }
        // isDataTypeShortened recomputes the shrink condition without logging. This is needed
        // because checkDataTypeLength returns false both for a rejected shrink and for an
        // unchanged size.
        if (isDataTypeShortened(targetCol, originCol)) {
            return false;
        }

        // A nullability change alone is enough to request MODIFY, and the default value is then
        // not compared.
        if (targetCol.isNullable() != originCol.isNullable()) {
            LOGGER.warn("Nullable will be change on column {}.{} from {} to {}.",
                    originCol.getTableName(),
                    originCol.getName(),
                    originCol.isNullable(),
                    targetCol.isNullable());
            return true;
        }

        // isEmptyNull lets the literal '' count as no default in zenith comparisons.
        if (!isEqualsDefaultVal(targetCol.getDefaultValue(), originCol.getDefaultValue(), isEmptyNull)) {
            LOGGER.warn("DefaultValue will be change on column {}.{} from {} to {}.",
                    originCol.getTableName(),
                    originCol.getName(),
                    originCol.getDefaultValue(),
                    targetCol.getDefaultValue());
            return true;
        }

        return false;
    }

    /**
     * Const's mutable type map is keyed by the target type and lists the origin types that type
     * may replace; lookups are case-sensitive. The zenith-only BINARY_UINT32 to BINARY_INTEGER
     * change applies only when the target type has no map entry.
     */
    private static boolean legalColTypeChgs(Column targetCol, Column originCol) {
        if (Const.getMutableTypeMap().containsKey(targetCol.getType())) {
            return Const.getMutableTypeMap().get(targetCol.getType()).contains(originCol.getType());
        }

        return "zenith".equalsIgnoreCase(AppEnv.DB_TYPE)
                && targetCol.getType().equalsIgnoreCase("BINARY_INTEGER")
                && originCol.getType().equalsIgnoreCase("BINARY_UINT32");
    }

    /**
     * Each rule logs, counts one error and returns at its first failure, so a column adds at most
     * one error here even if it breaks several rules. A primary key may be added to a column but
     * not removed from it.
     */
    private static boolean existIllegalColChgs(Column targetCol, Column originCol) {
        if (!(originCol.getName().equals(targetCol.getName())
                && originCol.getColVId() == targetCol.getColVId())) {
            LOGGER.error("Illegal Table Changes: Column Name or Sequence Changes on Column {}.{}",
                    targetCol.getTableName(),
                    targetCol.getName());
            ErrorCountHandler.addTableErrorNum();
            return true;
        }

        if (originCol.isAutoIncrement() != targetCol.isAutoIncrement()) {
            LOGGER.error("Illegal Table Changes: AutoIncrement Attribute Changed on Column {}.{}",
                    targetCol.getTableName(),
                    targetCol.getName());
            ErrorCountHandler.addTableErrorNum();
            return true;
        }

        if (originCol.isPrimaryKey() && !targetCol.isPrimaryKey()) {
            LOGGER.error("Illegal Table Changes: PrimaryKey Deleted on Column {}.{}",
                    targetCol.getTableName(),
                    targetCol.getName());
            ErrorCountHandler.addTableErrorNum();
            return true;
        }

        if (originCol.isArray() != targetCol.isArray()) {
            LOGGER.error("Illegal Table Changes: Array attributes do not support modify on Column {}.{}",
                    targetCol.getTableName(),
                    targetCol.getName());
            ErrorCountHandler.addTableErrorNum();
            return true;
        }

        // NUMBER is zenith type, if the precision and scale are both 0, no modification of precision and scale may be
        // performed at this time
        if (originCol.getType().equals("NUMBER") && originCol.getPrecision() == 0 && originCol.getScale() == 0) {
            // Example: origin NUMBER with precision 0 and scale 0 and a target with precision 10
            // and scale 2 is rejected, while a target that keeps 0 and 0 passes.
            boolean illegalPrecisionAlter = targetCol.getPrecision() != 0 || targetCol.getScale() != 0;
            if (illegalPrecisionAlter) {
                LOGGER.error("Illegal Table Changes:decimal precision and scale modification on Column {}.{}",
                        targetCol.getTableName(),
                        targetCol.getName());
                ErrorCountHandler.addTableErrorNum();
                return true;
            }
        }
        return false;
    }

    /**
     * For mysql the raw strings are compared. For zenith, every form that isSetDefalutVal treats
     * as unset is equivalent, so an origin null and a target text NULL are equal. Any other
     * DB_TYPE reports equal, so there a default change alone does not trigger a MODIFY.
     */
    private static boolean isEqualsDefaultVal(String targetDefVal, String originDefVal, boolean isEmptyNull) {
        if ("mysql".equalsIgnoreCase(AppEnv.DB_TYPE)) {
            return EasyUtil.isStringEqual(targetDefVal, originDefVal);
        } else if ("zenith".equalsIgnoreCase(AppEnv.DB_TYPE)) {
            // Two set defaults are compared as strings, one set and one unset default differ, and
            // two unset defaults are equal.
            if (isSetDefalutVal(targetDefVal, isEmptyNull)) {
                if (isSetDefalutVal(originDefVal, isEmptyNull)) {
                    return EasyUtil.isStringEqual(targetDefVal, originDefVal);
                }
                return false;
            } else {
                return !isSetDefalutVal(originDefVal, isEmptyNull);
            }
        }
        return true;
    }

    /**
     * A default counts as set unless it is null, empty, or the text null in any case. The
     * two-character literal '' also counts as unset when empty strings are treated as null.
     */
    private static boolean isSetDefalutVal(String strDefVal, boolean isEmptyNull) {
        if (null == strDefVal || strDefVal.isEmpty() || "null".equalsIgnoreCase(strDefVal)) {
            return false;
        }

        if ("''".equalsIgnoreCase(strDefVal) && isEmptyNull) {
            return false;
        }

        return true;
    }

    /**
     * Mirrors the shrink tests of checkDataTypeLength without logging or counting. Length types
     * are resolved to their DB_TYPE-specific names and matched exactly. Numeric and decimal match
     * when the target type is a substring of the mapped name.
     */
    private static boolean isDataTypeShortened(Column targetCol, Column originCol) {
        String dataType = targetCol.getType();
        List<String> validLengthTypes = new ArrayList<>();
        for (String str : new String[] {"char", "varchar", "nchar", "nvarchar", "binary", "varbinary"}) {
            validLengthTypes.add(DataTypeMapping.getSpecificDataType(str, AppEnv.DB_TYPE, targetCol.getName()));
        }
        if (validLengthTypes.contains(dataType) && targetCol.getLength() < originCol.getLength()) {
            return true;
        }
        if (DataTypeMapping.getSpecificDataType("numeric", AppEnv.DB_TYPE, "").contains(dataType)
                || DataTypeMapping.getSpecificDataType("decimal", AppEnv.DB_TYPE, "").contains(dataType)) {
            return targetCol.getPrecision() < originCol.getPrecision() || targetCol.getScale() < originCol.getScale();
        }
        return false;
    }

    /**
     * Returns true only when the size grows. False covers an unchanged size, a shrink (which is
     * logged and counted), and types without length or precision. Length types are the six
     * character and binary names, mapped through DataTypeMapping for the current DB_TYPE.
     */
    private static boolean checkDataTypeLength(Column targetCol, Column originCol) {
        String dataType = targetCol.getType();
        List<String> validLengthTypes = new ArrayList<>();
        for (String str : new String[] {"char", "varchar", "nchar", "nvarchar", "binary", "varbinary"}) {
            validLengthTypes.add(DataTypeMapping.getSpecificDataType(str, AppEnv.DB_TYPE, targetCol.getName()));
        }
        if (validLengthTypes.contains(dataType)) {
            if (targetCol.getLength() > originCol.getLength()) {
                LOGGER.warn("Length will be change on column {}.{} from {} to {}.",
                        originCol.getTableName(),
                        originCol.getName(), originCol.getLength(), targetCol.getLength());
                return true;
            } else if (targetCol.getLength() < originCol.getLength()) {
                LOGGER.error("Illegal Table Changes: Column Length Shortend on Column {}.{}",
                        targetCol.getTableName(),
                        targetCol.getName());
                ErrorCountHandler.addTableErrorNum();
                return false;
            }
        }

        if (DataTypeMapping.getSpecificDataType("numeric", AppEnv.DB_TYPE, "").contains(dataType)
                || DataTypeMapping.getSpecificDataType("decimal", AppEnv.DB_TYPE, "").contains(dataType)) {
            // Shrink is tested before growth, so decimal(10,2) to (12,1) is rejected for its scale
            // even though precision grows. By contrast, (10,2) to (12,2) reaches the growth
            // branch, logs the precision change and returns true.
            if (targetCol.getPrecision() < originCol.getPrecision() || targetCol.getScale() < originCol.getScale()) {
                LOGGER.error("Illegal Table Changes: Data Precision Shortend on Column {}.{}",
                        targetCol.getTableName(),
                        targetCol.getName());
                ErrorCountHandler.addTableErrorNum();
                return false;
            }

            if (targetCol.getPrecision() > originCol.getPrecision() || targetCol.getScale() > originCol.getScale()) {
                if (targetCol.getPrecision() > originCol.getPrecision()) {
                    LOGGER.warn("Precision will be change on column {}.{} from {} to {}.",
                            originCol.getTableName(),
                            originCol.getName(), originCol.getPrecision(), targetCol.getPrecision());
                }
                if (targetCol.getScale() > originCol.getScale()) {
                    LOGGER.warn("Scale will be change on column {}.{} from {} to {}.",
                            originCol.getTableName(),
                            originCol.getName(), originCol.getScale(), targetCol.getScale());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * checkPrimaryKeyDiff
     *
     * @param targetTbl targetTbl to be checked
     * @param originTbl originTbl to be checked
     * @return boolean
     */
    public static boolean checkPrimaryKeyDiff(Table targetTbl, Table originTbl) {
        // True means the primary key must be built for the target: either the target adds a key
        // where the origin had none, or it extends the origin key with more columns while keeping
        // all the old ones. False covers no target key, an unchanged key and the rejected cases,
        // and each rejected case is counted.
        PrimaryKey targetPK = targetTbl.getPrimaryKey();
        PrimaryKey originPK = originTbl.getPrimaryKey();

        if (null == targetPK) {
            if (null != originPK) {
                LOGGER.error("Illegal Table Changes: PrimaryKey Deleted on Table {}", targetTbl.getName());
                ErrorCountHandler.addTableErrorNum();
            }
            return false;
        }

        List<String> target = targetPK.getPrimaryKeyColumns();
        // A distinct count below the list size means a repeated column; for example [id, id] gives
        // 1 < 2.
        if (target.stream().distinct().count() < target.size()) {
            LOGGER.error("Illegal Table Changes: PrimaryKey has reduplicate columns on Table {}", targetTbl.getName());
            ErrorCountHandler.addTableErrorNum();
            return false;
        }

        if (null == originPK) {
            return true;
        }

        List<String> old = originPK.getPrimaryKeyColumns();

        // Example: origin [a,b] with target [b,a] counts as unchanged, because containment ignores
        // order. Target [a,c] is rejected, and target [a,b,c] returns true.
        if (old.size() > target.size()) {
            LOGGER.error("Illegal Table Changes: PrimaryKey lost some columns on Table {}", targetTbl.getName());
            ErrorCountHandler.addTableErrorNum();
            return false;
        } else if (old.size() == target.size()) {
            if (!target.containsAll(old)) {
                LOGGER.error("Illegal Table Changes: PrimaryKey lost some columns on Table {}", targetTbl.getName());
                ErrorCountHandler.addTableErrorNum();
                return false;
            }
            return false;
        } else {
            if (!target.containsAll(old)) {
                LOGGER.error("Illegal Table Changes: PrimaryKey lost some columns on Table {}", targetTbl.getName());
                ErrorCountHandler.addTableErrorNum();
                return false;
            }
        }

        return true;
    }

    /**
     * checkIndexEquivalence
     *
     * @param originIdx origin Index to check
     * @param targetIdx target Index to check
     * @return boolean
     */
    public static boolean checkIndexEquivalence(Index targetIdx, Index originIdx) {
        // Two indexes are equivalent when their uniqueness matches and EasyUtil.isListEqual
        // accepts their column lists; index names are not compared.
        if (targetIdx.isUnique() != originIdx.isUnique()) {
            return false;
        }

        List<String> originCols = originIdx.getColumns();
        List<String> targetCols = targetIdx.getColumns();

        return EasyUtil.isListEqual(targetCols, originCols);
    }

    /**
     * checkForeignKeyEquivalence
     *
     * @param targetFK targetFK to be checked
     * @param originFK originFK to be checked
     * @return boolean
     */
    public static boolean checkForeignKeyEquivalence(ForeignKey targetFK, ForeignKey originFK) {
        // Foreign-key mismatches are logged but not added to ErrorCountHandler. The referenced
        // table is compared first, then both column lists.
        if (!originFK.getRefTableName().equals(targetFK.getRefTableName())) {
            LOGGER.error("Illegal ForeignKey Changes: " + "RefTableName has been changed!!!" + "{} -> {}",
                    originFK.getRefTableName(), targetFK.getRefTableName());
            return false;
        }

        if (!EasyUtil.isListEqual(originFK.getBaseColumns(), targetFK.getBaseColumns())
                || !EasyUtil.isListEqual(originFK.getRefColumns(), targetFK.getRefColumns())) {
            LOGGER.error("Illegal ForeignKey Changes: BaseColumns or RefColumns has been changed!!!");
            return false;
        }

        return true;
    }

    /**
     * checkUniqueKeyEquivalence
     *
     * @param targetUK targetUK to be checked
     * @param originUK originUK to be checked
     * @return boolean
     */
    public static boolean checkUniqueKeyEquivalence(UniqueKey targetUK, UniqueKey originUK) {
        // Only the constraint name is compared, and a target without a name is accepted whatever
        // the origin name is. Columns are not checked.
        if (null != targetUK.getName() && !targetUK.getName().equals(originUK.getName())) {
            LOGGER.error("Illegal UniqueKey Changes: constraint name  has been changed");
            return false;
        }
        return true;
    }

    /**
     * checkCommentDiff
     *
     * @param targetComment targetComment to be checked
     * @param originComment originComment to be checked
     * @return boolean
     */
    public static boolean checkCommentDiff(String targetComment, String originComment) {
        // True means no comment statement is needed: both comments are null, the texts are equal,
        // or the target has no comment, so removing a comment is not reported. A new comment on a
        // column that had none returns false.
        if (null == originComment) {
            return null == targetComment;
        }
        if (null == targetComment) {
            return true;
        }

        return originComment.equals(targetComment);
    }
}
