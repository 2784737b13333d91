/*
 * Records the increments computed by VersionCtrl as successful runs in each schema's change-log
 * table. updateDBChangeLog visits every CBB result map and then the app map. For each schema it
 * creates the table if missing, then inserts one row per script name from the pre-upgrade,
 * pre-static-data and post-upgrade lists, in that order. It reads only VersionCtrl's result maps,
 * so it writes nothing unless VersionCtrl.initSchemaInfo has already filled them.
 */
package com.huawei.nce.common.database.init.version;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 执行结果日志表入库.
 */
public final class VersionLogUpdateUtils {
    private VersionLogUpdateUtils() {
        // is not used
    }

    /**
     * Execute ids come from one shared counter, so within one call CBB rows receive lower ids than
     * app rows.
     */
    public static void updateDBChangeLog() {
        for (Map<String, SchemaInfo> curCbbSchemaInfoMap : VersionCtrl.getCbbSchemaInfoMaps().values()) {
            updateChangeLog(curCbbSchemaInfoMap);
        }
        updateChangeLog(VersionCtrl.getAppSchemaInfoMap());
    }

    private static void updateChangeLog(Map<String, SchemaInfo> schemaInfoMap) {
        Collection<SchemaInfo> schemaInfoList = schemaInfoMap.values();
        for (SchemaInfo schemaInfo : schemaInfoList) {
            updateChangeLogTal(schemaInfo);
        }
    }

    private static void updateChangeLogTal(SchemaInfo schemaInfo) {
        if (!VersionSqlUtils.isExistChangeLogTbl(schemaInfo)) {
            VersionSqlUtils.createChangeLogTbl(schemaInfo);
        }

        updateChangeLogTalItems(schemaInfo, schemaInfo.getPreUpgradeSqlList(), VersionCommonUtils.PRE_UPGRADE_ITEM);
        updateChangeLogTalItems(schemaInfo, schemaInfo.getPreStaticDataSqlList(), VersionCommonUtils.PRE_STATICDATA_ITEM);
        updateChangeLogTalItems(schemaInfo, schemaInfo.getPostUpgradeSqlList(), VersionCommonUtils.POST_UPGRADE_ITEM);
    }

    /**
     * A null or empty list writes nothing. Every row is marked successful with the shared success
     * code and text.
     */
    private static void updateChangeLogTalItems(SchemaInfo schemaInfo, List<String> fileList, String itemType) {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        for (String fileName : fileList) {
            ArrayList<String> params = new ArrayList<>();
            params.add(VersionCommonUtils.DEPLOY_TASK_ID);
            // Each row gets a new execute id, while DEPLOY_TASK_ID and ITEM_CREATE_TIME are the
            // same for every row.
            params.add(String.valueOf(VersionCommonUtils.getExecuteItemId()));
            params.add(schemaInfo.getServiceName());
            params.add(schemaInfo.getServiceVersion());
            params.add(schemaInfo.getModuleName());
            params.add(schemaInfo.getModuleVersion());
            params.add(schemaInfo.getSchemaName());
            params.add(itemType);
            params.add(fileName);
            // File type is the text after the last dot, so "1.0.3.sql" gives "sql". A name without
            // a dot gives the whole name.
            params.add(fileName.substring(fileName.lastIndexOf('.') + 1));
            // The hash is SHA-256 of the file name string, not of the file content.
            params.add(DigestUtils.sha256Hex(fileName));
            // These nulls fill branch_version, schema_version and changeset_comment. All 19 values
            // must keep the column order of the INSERT.
            params.add(null);
            params.add(null);
            params.add(null);
            params.add(String.valueOf(VersionCommonUtils.EXECUTE_SUCCESS_CODE));
            params.add(VersionCommonUtils.EXECUTE_SUCCESS_INFO);
            // These nulls fill start_time and end_time.
            params.add(null);
            params.add(null);
            params.add(VersionCommonUtils.ITEM_CREATE_TIME);
            VersionSqlUtils.updateChangeLogTab(schemaInfo,
                "INSERT INTO tbl_dbchangelog_dbups(task_id, execute_id, service_name, service_version, module_name, "
                    + "module_version, schema_name, type, file_name, file_type, file_hash_value, branch_version, "
                    + "schema_version, changeset_comment, execute_result, execute_info, start_time, end_time, "
                    + "create_time)VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                params);
        }
    }
}
