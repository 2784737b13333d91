/*
 * Acts as a per-row ETL hook that prepares the target database on the first row of a recognised
 * table, before rows are copied. matchTable classifies the table name by regex. Old JSON tables
 * are moved by processMigrateForJson into a new table named from a hash of their yang path.
 * Attribute, version, source and link tables are created and emptied, and link and source tables
 * are also indexed, through SQLExecutor using SQL text from SQLBuilder. A static flag limits the
 * sequence start-id adjustment to at most one attempt while the class is loaded.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RdbJsonTableCreator implements IETLUtilService {
    /**
     * Table-type codes returned by matchTable; SQLBuilder.buildCreateTableSQL uses the same values
     * as map keys to pick a CREATE TABLE template, and DISMATCH marks a name that no pattern fits.
     */
    static final Integer PATTERN_JSON = 1;

    static final Integer PATTERN_ATTR = 2;

    static final Integer PATTERN_VERSION = 3;

    static final Integer PATTERN_SOURCE = 4;

    static final Integer PATTERN_LINK = 5;

    static final Integer DISMATCH = 6;

    static final int NUM_TWO = 2;

    private static final Logger LOG = LoggerFactory.getLogger(RdbJsonTableCreator.class);

    private static final String JSON_TABLE_PATTERN = "TB_\\d+"; // 存放外部模型数据的老表

    private static final String JSON_TABLE_PATTERN_LOWER = "tb_\\d+"; // 存放外部模型数据的老表

    private static final String ATTR_TABLE_PATTERN = "T_DB_DATASTORE_[a-zA-Z0-9_]+_ATTRIBUTION";

    private static final String VERSION_TABLE_PATTERN = "T_DB_DATASTORE_[a-zA-Z0-9_]+_VERSIONENTITY";

    private static final String SOURCE_TABLE_PATTERN = "T_DB_DATASTORE_[a-zA-Z0-9_]+_SOURCE";

    private static final String LINK_TABLE_PATTERN = "T_DB_DATASTORE_GLOBAL_[a-zA-Z0-9_]+_LINK";

    private static final HashFunction HASH_FUNCTION = Hashing.murmur3_128();

    /**
     * Shared by every processRow call; once compareAndSet flips it to true, the sequence check is
     * never repeated, even if the related table was not found on that first try.
     */
    private static final AtomicBoolean SEQUENCE_ADJUSTED = new AtomicBoolean(false);

    /**
     * ETL工具的处理类，用来对每行数据的处理
     *
     * @param isStart  告知本次传入的数据是否第一次传入
     * @param helper   该对象封装了源数据和目标数据的所有相关信息，包括了原始数据的值，用set方法修改字段值
     * @param r        源数据的字段数组对象
     * @param vtable   数据库的表名。这个方法可是用于建设库表的标志
     * @param database 数据库
     */
    @Override
    public Object[] processRow(boolean isStart, ETLUtilFieldHelper helper, Object[] r, String vtable, String database) {
        int tableType = matchTable(vtable);

        // 第一次传入建表，第二次就不会建了
        if (isStart && database != null && tableType != DISMATCH) {
            // A database value of the form "a-b" yields dbName "b"; "db" or "a-b-c" are used
            // unchanged because only an exact two-part split is taken.
            String dbName = database;
            String[] databaseInfo = database.split("-");
            if (database.split("-").length == NUM_TWO) {
                dbName = databaseInfo[1];
            }
            // compareAndSet is evaluated first, so the existence query runs only for the single
            // caller that wins the flag.
            if (SEQUENCE_ADJUSTED.compareAndSet(false, true)
                    && SQLExecutor.sequenceRelatedTableExist(helper, dbName)) {
                // 初始化Sequence的STARTID
                SQLExecutor.adjustSequenceStartId(helper, dbName);
            }
            LOG.info("Start new database table :{}", vtable);
            // Old JSON tables are migrated here in one pass by BatchMigrator, so the empty array
            // keeps this first row from also being written by the ETL flow.
            if (tableType == PATTERN_JSON) {
                processMigrateForJson(helper, vtable, dbName);
                // 老的数据库表不再迁移
                return new Object[0];
            } else {
                SQLExecutor.createTable(helper, dbName, vtable, tableType);

                // Clearing right after the if-not-exists create means a rerun starts from an empty
                // table instead of adding to earlier rows.
                SQLExecutor.clearTable(helper, dbName, vtable);

                if (tableType == PATTERN_LINK) {
                    SQLExecutor.createIndexForLink(helper, dbName, vtable);
                } else if (tableType == PATTERN_SOURCE) {
                    SQLExecutor.createIndexForSource(helper, dbName, vtable);
                } else {
                    LOG.warn("wrong type");
                }
            }
        }
        // JSON and link targets declare id as BIGINT AUTO_INCREMENT in SQLBuilder, so the source
        // id is set to null on every such row; a failure is logged and the row is still returned.
        if ((tableType == PATTERN_JSON || tableType == PATTERN_LINK) && r != null) {
            try {
                helper.setValue("id", null);
            } catch (Exception e) {
                LOG.error("set id to null failed", e);
            }
        }
        return r;
    }

    /**
     * Looks up the yang_schema row of the old table, throwing IllegalStateException if none comes
     * back. It then builds, empties and registers the hashed target table, creates its indexes,
     * and copies the data with or without a duplicate check.
     */
    private void processMigrateForJson(ETLUtilFieldHelper helper, String vtable, String dbName) {
        Map<String, String> yangSchemaData = SQLExecutor.queryYangPathByTableName(helper, dbName, vtable);
        if (yangSchemaData.isEmpty()) {
            LOG.error("get yangSchemaData failed");
            throw new IllegalStateException("get yangSchemaData failed for database abnormal.");
        }
        String yangPath = yangSchemaData.get("yang_path");
        String hashedTableName = generateTableName(yangPath);
        // 先创建新表
        SQLExecutor.createTable(helper, dbName, hashedTableName, PATTERN_JSON);
        // 清空新表
        SQLExecutor.clearTable(helper, dbName, hashedTableName);
        // 在yang_schema中登记新表
        SQLExecutor.updateYangSchema(helper, dbName, hashedTableName, yangSchemaData);
        // 根据老表的index建立索引
        boolean needCheckDulplicate = false;
        // A yang path listed in the key map gets a unique index built from its configured keys and
        // always takes the duplicate-checked path.
        if (DataStorePropertiesUtil.getInstance().getYangPathKeyMap().containsKey(yangPath)) {
            LOG.info("Found No key list :{}", yangPath);
            SQLExecutor.createIndexForNoKeyList(helper, dbName, hashedTableName, yangPath);
            needCheckDulplicate = true;
        }

        // keyInIndex is handed to createIndex and inspected afterwards; if it is still empty, or
        // sampling the old data by its first key returns true, the copy switches to the
        // duplicate-checked path.
        List<String> keyInIndex = new ArrayList<>();
        SQLExecutor.createIndex(helper, dbName, vtable, hashedTableName, keyInIndex);
        if (keyInIndex.isEmpty() || SQLExecutor.judgeAugmentByTastingData(helper, dbName, vtable,
                keyInIndex.get(0))) {
            needCheckDulplicate = true;
        }

        if (needCheckDulplicate) {
            LOG.info("Manually migrate with duplicate check for :{}", yangPath);
            // Paths that reached this branch only through the index check are absent from the key
            // map and get an empty key list.
            List<String> keys = DataStorePropertiesUtil.getInstance().getYangPathKeyMap()
                    .getOrDefault(yangPath, Collections.emptyList());
            BatchMigrator batchMigrator = new BatchMigrator(helper, vtable, hashedTableName, dbName, keys);
            batchMigrator.execute();
            batchMigrator.close();
        } else {
            LOG.info("Manually migrate for :{}", yangPath);
            // 手动迁移
            BatchMigrator batchMigrator = new BatchMigrator(helper, vtable, hashedTableName, dbName);
            batchMigrator.executeWithoutCheckDuplicate();
            batchMigrator.close();
        }
    }

    /**
     * Builds the pattern map on each call. HashMap iteration order decides which pattern is tried
     * first, and find() accepts a match anywhere in the name, so "XTB_12" counts as a JSON table.
     * Matching is case-sensitive, which is why both the TB_ and tb_ forms are registered.
     */
    private int matchTable(String vtable) {
        // 匹配表
        Map<String, Integer> patternMap = new HashMap<>();
        patternMap.put(JSON_TABLE_PATTERN_LOWER, PATTERN_JSON);
        patternMap.put(ATTR_TABLE_PATTERN, PATTERN_ATTR);
        patternMap.put(VERSION_TABLE_PATTERN, PATTERN_VERSION);
        patternMap.put(SOURCE_TABLE_PATTERN, PATTERN_SOURCE);
        patternMap.put(LINK_TABLE_PATTERN, PATTERN_LINK);
        patternMap.put(JSON_TABLE_PATTERN, PATTERN_JSON);
        for (Map.Entry<String, Integer> patternEntry : patternMap.entrySet()) {
            if (Pattern.compile(patternEntry.getKey()).matcher(vtable).find()) {
                return patternEntry.getValue();
            }
        }
        return DISMATCH;
    }

    /**
     * 混淆表名
     */
    public static String generateTableName(String path) {
        // Murmur3 128-bit gives 16 bytes; HashCode.toString renders them as 32 lowercase hex
        // characters, so the name is always "tb_" plus 32 characters and the same path always maps
        // to the same table.
        HashCode pathHashCode = HASH_FUNCTION.hashString(path, StandardCharsets.UTF_8);
        String hashBytes2Str = pathHashCode.toString();
        return "tb_" + hashBytes2Str;
    }

}
