/*
 * Migrates SSH client settings while an ETL pass feeds it table rows one at a time. On the first
 * row of a table whose name matches TB_ or tb_ plus digits, it looks up the table's yang_path,
 * picks which settings that path holds, and reads them with SQL from SshSQLBuilder. It then hands
 * the key/value rows to SshSQLExecutor for insertion and drops that first row by returning an
 * empty array. Later rows of such tables pass through with their id field cleared, and rows of any
 * other table pass through unchanged.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the SSH client settings out of the JSON tables and inserts them into the SSH client config table.
 */
public class SshJsonTableConvertor implements IETLUtilService {

    private static final Logger LOG = LoggerFactory.getLogger(SshJsonTableConvertor.class);

    /**
     * PATTERN_JSON 1表示数据表格属于JSON类型的
     * DISMATCH 99表示不关心的数据表
     */
    private static final Integer PATTERN_JSON = 1;
    /**
     * processRow compares its int table type with these Integer codes, so they are unboxed before
     * each comparison.
     */
    private static final Integer DISMATCH = 99;

    /**
     * 要关注的yang_path类型
     */
    private static final String YANG_PATH_FINGER_PRINT_CHECK
            = "com_huawei_controller_southbound_huawei_ac_ssh_client_first_add_fingerprint_check";
    private static final String YANG_PATH_RISK_SWITCH
            = "com_huawei_controller_southbound_huawei_ac_iui_ssh_client_risk_switch";
    private static final String YANG_PATH_TRUST_SELF_LEARN
            = "com_huawei_controller_southbound_huawei_ac_ssh_client_trust_self_learn_fingerprint";
    private static final String YANG_PATH_WEAK_ALGORITHM
            = "com_huawei_controller_southbound_huawei_ac_ssh_client_weak_algorithm";

    /**
     * 用来标识表格类型
     */
    private static final int TABLE_FINGER_PRINT_CHECK = 1;
    private static final int TABLE_RISK_SWITCH = 2;
    private static final int TABLE_TRUST_SELF_LEARN = 3;
    private static final int TABLE_WEAK_ALGORITHM = 4;
    private static final int TABLE_UNKNOWN = 99;
    /**
     * A database name that splits on "-" into exactly this many parts is reduced to its second
     * part.
     */
    private static final int NUM_TWO = 2;

    /**
     * Matching uses find(), so the digits may sit anywhere in the name, as in "x_TB_12_bak". Case
     * is significant, so both spellings are kept.
     */
    private static final String JSON_TABLE_PATTERN = "TB_\\d+";
    private static final String JSON_TABLE_PATTERN_LOWER = "tb_\\d+";
    /**
     * 处理JSON类型表格的单行数据，首行时把配置数据转存到配置表中。
     * @param first pdi组件需要
     * @param helper pdi辅助类
     * @param row pdi文件单行数据
     * @param tableName 当前表名
     * @param database 当前数据库名
     * @return 单行数据
     */
    public Object[] processRow(boolean first, ETLUtilFieldHelper helper,
                               Object[] row, String tableName, String database) {
        // A null tableName fails here, since the regex matcher needs a non-null input.
        int tableType = matchTable(tableName);
        LOG.info("process tablename:{}, type:{}", tableName, tableType);
        // Migration runs only once per table, on its first row, and only when a database name is
        // supplied. With a null database the first row falls through to the id-clearing path like
        // any later row.
        if (first && database != null && tableType != DISMATCH) {
            String dbName = database;
            // For example, "src-ncedb" becomes "ncedb", while "ncedb" and "a-b-c" are kept whole.
            String[] databaseInfo = database.split("-");
            if (database.split("-").length == NUM_TWO) {
                dbName = databaseInfo[1];
            }
            LOG.info("Start new database table :{}" ,tableName);

            // 新表生成，处理新增数据
            if (tableType == PATTERN_JSON) {
                processMigrateForJson(helper, tableName, dbName);
                // 不需要旧表数据后续的print操作了
                return new Object[0];
            }
        }
        // If clearing the id field throws, the error is only logged and the row is still returned
        // as is.
        if (tableType == PATTERN_JSON && row != null) {
            try {
                // 清空id列
                helper.setValue("id", null);
            } catch (Exception e) {
                LOG.error("set id to null failed", e);
            }
        }
        return row;
    }

    /**
     * Any exception from the lookup, query or insert propagates out of processRow. An empty
     * yang_schema result is turned into an IllegalStateException.
     */
    private void processMigrateForJson(ETLUtilFieldHelper helper, String tableName, String dbName) {
        Map<String, String> yangSchemaData = SshSQLExecutor.queryYangPathByTableName(helper, dbName, tableName);

        if (yangSchemaData.isEmpty()) {
            LOG.error("get yangSchemaData failed");
            throw new IllegalStateException("get yangSchemaData failed for database abnormal.");
        }

        String yangPath = yangSchemaData.get("yang_path");
        // A yang_path not among the four known ones maps to TABLE_UNKNOWN. That yields an empty
        // list, so nothing is inserted.
        int tableType = matchConvertTable(yangPath);

        LOG.info("begin to convert data for {}, table:{}", yangPath, tableName);
        List<Map<String, String>> configData = queryConfigByTableType(helper, tableName, dbName, tableType);

        // 插入配置表时忽略重复键
        SshSQLExecutor.insertConfigData(helper, dbName, configData);
    }

    /**
     * Each query result is one key_name/key_value map. The three switch settings give a
     * one-element fixed-size list, and the weak-algorithm setting gives two maps: HMAC first, then
     * key exchange.
     */
    private List<Map<String, String>> queryConfigByTableType(ETLUtilFieldHelper helper,
                                                             String tableName, String dbName,
                                                             int type) {
        switch (type) {
            case TABLE_FINGER_PRINT_CHECK:
                return Arrays.asList(SshSQLExecutor.queryConfigData(helper, dbName,
                        SshSQLBuilder.queryFingerPrintCheck(tableName, SshSQLExecutor.isSourceDbZenith())));

            case TABLE_RISK_SWITCH:
                return Arrays.asList(SshSQLExecutor.queryConfigData(helper, dbName,
                        SshSQLBuilder.queryRiskSwitch(tableName, SshSQLExecutor.isSourceDbZenith())));

            case TABLE_TRUST_SELF_LEARN:
                return Arrays.asList(SshSQLExecutor.queryConfigData(helper, dbName,
                        SshSQLBuilder.queryTrustSelfLearn(tableName, SshSQLExecutor.isSourceDbZenith())));

            case TABLE_WEAK_ALGORITHM:
                List<Map<String, String>> result = new ArrayList<>();

                result.add(SshSQLExecutor.queryConfigData(helper, dbName,
                        SshSQLBuilder.queryWeakHmac(tableName, SshSQLExecutor.isSourceDbZenith())));
                result.add(SshSQLExecutor.queryConfigData(helper, dbName,
                        SshSQLBuilder.queryWeakKex(tableName, SshSQLExecutor.isSourceDbZenith())));
                return result;

            default:
                return Collections.emptyList();
        }
    }

    /**
     * Lookup is by exact string. A null yang_path is allowed by HashMap and also falls back to
     * TABLE_UNKNOWN.
     */
    private int matchConvertTable(String yangPath) {
        Map<String, Integer> convertMap = new HashMap<>();
        convertMap.put(YANG_PATH_FINGER_PRINT_CHECK, TABLE_FINGER_PRINT_CHECK);
        convertMap.put(YANG_PATH_RISK_SWITCH, TABLE_RISK_SWITCH);
        convertMap.put(YANG_PATH_TRUST_SELF_LEARN, TABLE_TRUST_SELF_LEARN);
        convertMap.put(YANG_PATH_WEAK_ALGORITHM, TABLE_WEAK_ALGORITHM);
        return convertMap.getOrDefault(yangPath, TABLE_UNKNOWN);
    }

    /**
     * Both patterns map to PATTERN_JSON, so the order in which the HashMap iterates them does not
     * change the result. The patterns are recompiled on every call.
     */
    private int matchTable(String tableName) {
        Map<String, Integer> patternMap = new HashMap<>();
        patternMap.put(JSON_TABLE_PATTERN_LOWER, PATTERN_JSON);
        patternMap.put(JSON_TABLE_PATTERN, PATTERN_JSON);
        for (Map.Entry<String, Integer> patternEntry : patternMap.entrySet()) {
            if (Pattern.compile(patternEntry.getKey()).matcher(tableName).find()) {
                return patternEntry.getValue();
            }
        }
        return DISMATCH;
    }
}
