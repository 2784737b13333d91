/*
 * Acts as a per-row ETL hook for tables whose name contains TB_ or tb_ followed by digits. On such
 * a table's first row, it reads a JSON-document table from the gauss- prefixed database and maps
 * the table's registered yang_path to one of four SSH client settings. It then copies the
 * extracted values into a key/value config table. processRow drives this: matchTable classifies
 * the table, processMigrateForJson runs SQLExecutor calls using SQL from SQLBuilder, and
 * queryConfigByTableType chooses the settings to extract. Later rows of a matching table pass
 * through with their id field cleared, and rows of other tables pass through unchanged.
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

public class JsonTableConvertor implements IETLUtilService {

    private static final Logger LOG = LoggerFactory.getLogger(JsonTableConvertor.class);

    /**
     * Compared with the int tableType after auto-unboxing; DISMATCH below is the only other value
     * matchTable returns.
     */
    private static final Integer PATTERN_JSON = 1;

    private static final Integer DISMATCH = 99;

    /**
     * Keys of matchConvertTable: each yang_path value stored in yang_schema selects one TABLE_
     * code and therefore one SQLBuilder query.
     */
    private static final String YANG_PATH_FINGER_PRINT_CHECK =
            "com_huawei_controller_southbound_huawei_ac_ssh_client_first_add_fingerprint_check";

    private static final String YANG_PATH_RISK_SWITCH =
            "com_huawei_controller_southbound_huawei_ac_iui_ssh_client_risk_switch";

    private static final String YANG_PATH_TRUST_SELF_LEARN =
            "com_huawei_controller_southbound_huawei_ac_ssh_client_trust_self_learn_fingerprint";

    private static final String YANG_PATH_WEAK_ALGORITHM =
            "com_huawei_controller_southbound_huawei_ac_ssh_client_weak_algorithm";

    private static final int TABLE_FINGER_PRINT_CHECK = 1;

    private static final int TABLE_RISK_SWITCH = 2;

    private static final int TABLE_TRUST_SELF_LEARN = 3;

    private static final int TABLE_WEAK_ALGORITHM = 4;

    private static final int TABLE_UNKNOWN = 99;

    private static final int NUM_TWO = 2;

    /**
     * Searched with find(), so a partial match counts: "T_TB_12" and "tb_7_old" both match, "TB_x"
     * does not.
     */
    private static final String JSON_TABLE_PATTERN = "TB_\\d+";

    private static final String JSON_TABLE_PATTERN_LOWER = "tb_\\d+";

    @Override
    public Object[] processRow(boolean isFirstRow, ETLUtilFieldHelper helper, Object[] rowData, String tableName,
            String dsName) {
        int tableType = matchTable(tableName);
        LOG.info("process tablename:{}, type:{}", tableName, tableType);
        // Migration runs once per table, on its first row, and needs the data-source name to build
        // the database names.
        if (isFirstRow && dsName != null && DISMATCH != tableType) {
            String dataBase = dsName;
            // A name with exactly one hyphen keeps its second part, so "gauss-appdb" gives
            // "appdb"; with no hyphen or several, as in "a-b-c", the whole name is used.
            String[] databaseInfo = dsName.split("-");
            if (dsName.split("-").length == NUM_TWO) {
                dataBase = databaseInfo[1];
            }
            LOG.info("Start new database table :{}", tableName);
            // Inside this branch tableType can only be PATTERN_JSON, so every first row of a
            // matching table with a data-source name takes this path.
            if (PATTERN_JSON == tableType) {
                processMigrateForJson(helper, tableName, dataBase);
                return new Object[0];
            }
        }
        // Later rows of a JSON table, and its first row when dsName is null, reach the id reset;
        // other tables and null rows come back unchanged.
        if (PATTERN_JSON != tableType || rowData == null) {
            return rowData;
        }
        // A failure to clear id is only logged, and the row is still returned.
        try {
            helper.setValue("id", null);
        } catch (Exception e) {
            LOG.error("set id to null failed", e);
        }
        return rowData;
    }

    private void processMigrateForJson(ETLUtilFieldHelper helper, String tableName, String dataBase) {
        // An empty map means yang_schema had no row for this table, which aborts the run.
        Map<String, String> yangSchemaData = SQLExecutor.queryYangPathByTableName(helper, dataBase, tableName);
        if (yangSchemaData.isEmpty()) {
            LOG.error("get yangSchemaData failed");
            throw new IllegalStateException("get yangSchemaData failed for database abnormal.");
        }
        String yangPath = yangSchemaData.get("yang_path");
        // A null or unrecognised yang_path maps to TABLE_UNKNOWN, giving an empty list that
        // insertConfigData ignores.
        int tableType = matchConvertTable(yangPath);
        LOG.info("begin to convert data for {}, table:{}", yangPath, tableName);
        List<Map<String, String>> configData = queryConfigByTableType(helper, tableName, dataBase, tableType);
        SQLExecutor.insertConfigData(helper, dataBase, configData);
    }

    private List<Map<String, String>> queryConfigByTableType(ETLUtilFieldHelper helper, String tableName,
            String dataBase, int type) {
        // Each query reads only the first source row; the weak-algorithm case queries the same
        // table twice to get separate hmac and key-exchange entries.
        switch (type) {
            case TABLE_FINGER_PRINT_CHECK:
                return Arrays.asList(SQLExecutor.queryConfigData(helper, dataBase,
                        SQLBuilder.queryFingerPrintCheck(tableName)));
            case TABLE_RISK_SWITCH:
                return Arrays.asList(SQLExecutor.queryConfigData(helper, dataBase,
                        SQLBuilder.queryRiskSwitch(tableName)));
            case TABLE_TRUST_SELF_LEARN:
                return Arrays.asList(SQLExecutor.queryConfigData(helper, dataBase,
                        SQLBuilder.queryTrustSelfLearn(tableName)));
            case TABLE_WEAK_ALGORITHM:
                List<Map<String, String>> result = new ArrayList<>();
                result.add(SQLExecutor.queryConfigData(helper, dataBase, SQLBuilder.queryWeakHmac(tableName)));
                result.add(SQLExecutor.queryConfigData(helper, dataBase, SQLBuilder.queryWeakKex(tableName)));
                return result;
            case TABLE_UNKNOWN:
            default:
                return Collections.emptyList();
        }
    }

    private int matchConvertTable(String yangPath) {
        Map<String, Integer> convertMap = new HashMap<>();
        convertMap.put(YANG_PATH_FINGER_PRINT_CHECK, TABLE_FINGER_PRINT_CHECK);
        convertMap.put(YANG_PATH_RISK_SWITCH, TABLE_RISK_SWITCH);
        convertMap.put(YANG_PATH_TRUST_SELF_LEARN, TABLE_TRUST_SELF_LEARN);
        convertMap.put(YANG_PATH_WEAK_ALGORITHM, TABLE_WEAK_ALGORITHM);
        return convertMap.getOrDefault(yangPath, TABLE_UNKNOWN);
    }

    private int matchTable(String tableName) {
        Map<String, Integer> patternMap = new HashMap<>();
        patternMap.put(JSON_TABLE_PATTERN_LOWER, PATTERN_JSON);
        patternMap.put(JSON_TABLE_PATTERN, PATTERN_JSON);

        // Both patterns give the same value, so HashMap's unspecified iteration order cannot
        // change the result.
        for (Map.Entry<String, Integer> patternEntry : patternMap.entrySet()) {
            if (Pattern.compile(patternEntry.getKey()).matcher(tableName).find()) {
                return patternEntry.getValue();
            }
        }
        return DISMATCH;
    }
}
