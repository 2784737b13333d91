/*
 * Works out, for every schema, which SQL scripts still need to run. For each "sql" item in
 * allSchemaTagItemList, initSchemaInfo records the scripts found on disk in a target map and the
 * scripts the change-log table lists as successful in an old map. Both maps are keyed by schema
 * name, and CBB schemas are first grouped under a "cbbName&&&&moduleName" key. It then diffs each
 * target and old pair into APP_SCHEMAINFO_MAP and CBB_SCHEMAINFO_MAPS, which the getters expose to
 * VersionLogUpdateUtils. The target and old maps are scratch state shared by the private methods
 * and are emptied after each run.
 */
package com.huawei.nce.common.database.init.version;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.SchemaTag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 版本控制类.
 */
public final class VersionCtrl {
    /**
     * Input of initSchemaInfo: items must be added to the list returned by getAllSchemaTagItemList
     * before it runs.
     */
    private static List<SchemaTagItem> allSchemaTagItemList = new ArrayList<>();
    /**
     * <schemaName, SchemaInfo>.
     */
    private static final Map<String, SchemaInfo> APP_SCHEMAINFO_MAP = new HashMap<>();

    /**
     * CBB_MAP<<CBB_MOD,<schemaName, SchemaInfo>>>（CBB_MOD: CBB&&&&模块名(如Log&&&&OpsLcm)）.
     */
    private static final Map<String, Map<String, SchemaInfo>> CBB_SCHEMAINFO_MAPS = new HashMap<>();

    private static final Logger LOGGER = LoggerFactory.getLogger(VersionCtrl.class);

    /**
     * Execute types handled by initSchemaInfo; items with any other type are skipped.
     */
    private static final List<String> SUPPORTED_ITEM_EXECUTE_TYPE_LIST = Arrays.asList("sql");

    /**
     * Scratch maps for one initSchemaInfo run. Target holds script names found on disk and old
     * holds names read from the change log, keyed by schema name, or for CBB by module key and
     * then schema name. clearVariables empties them in the finally block.
     */
    private static Map<String, SchemaInfo> appTargetSchemaInfoMap = new HashMap<>();
    private static Map<String, SchemaInfo> appOldSchemaInfoMap = new HashMap<>();
    private static Map<String, Map<String, SchemaInfo>> cbbTargetSchemaInfoMaps = new HashMap<>();
    private static Map<String, Map<String, SchemaInfo>> cbbOldSchemaInfoMaps = new HashMap<>();

    private VersionCtrl() {
        // is not used
    }

    /**
     * Returns the live list, not a copy; adding to it is how items reach initSchemaInfo.
     */
    public static List<SchemaTagItem> getAllSchemaTagItemList() {
        return allSchemaTagItemList;
    }

    /**
     * Returns the live result map; in this class it is filled only by initSchemaInfo.
     */
    public static Map<String, SchemaInfo> getAppSchemaInfoMap() {
        return APP_SCHEMAINFO_MAP;
    }

    public static Map<String, Map<String, SchemaInfo>> getCbbSchemaInfoMaps() {
        return CBB_SCHEMAINFO_MAPS;
    }

    /**
     * 初始化SchemaInfo对象.<br>
     * <schemaName, SchemaInfo>和<<CBB_MOD,<schemaName, SchemaInfo>>>
     */
    public static void initSchemaInfo() {
        try {
            for (SchemaTagItem schemaTagItem : allSchemaTagItemList) {
                if (SUPPORTED_ITEM_EXECUTE_TYPE_LIST.contains(schemaTagItem.getExecuteType())) {
                    startInitSchemaInfo(schemaTagItem);
                }
            }

            // Increments are computed only after all items are read, because several items for one
            // schema must first fill its target and old lists.
            initIncrementSchemaInfo();
        } catch (RuntimeException e) {
            LOGGER.error("Version ctrl schema info init failed.", e);
            // On any runtime failure both result maps are emptied, so callers see no increments at
            // all rather than a partial set.
            APP_SCHEMAINFO_MAP.clear();
            CBB_SCHEMAINFO_MAPS.clear();
        } finally {
            // Runs on success and failure alike, so the next call starts with empty scratch maps.
            // The result maps are not cleared before a run, so a repeated run overwrites matching
            // keys and keeps the others.
            clearVariables();
        }
    }

    private static void clearVariables() {
        appTargetSchemaInfoMap.clear();
        appOldSchemaInfoMap.clear();
        cbbTargetSchemaInfoMaps.clear();
        cbbOldSchemaInfoMaps.clear();
    }

    private static void startInitSchemaInfo(SchemaTagItem schemaTagItem) {
        // CBB生成的schemaInfo
        if (schemaTagItem.getSchemaTag().isCbbFlag()) {
            SchemaTag schemaTag = schemaTagItem.getSchemaTag();
            // The module key joins the CBB and module names, so "Log" and "OpsLcm" give
            // "Log&&&&OpsLcm". The version comes from the CBB marker file and defaults to the
            // service version.
            String moduleName = schemaTag.getCbbName() + "&&&&" + schemaTag.getModuleName();
            String moduleVersion = VersionCommonUtils.getCbbVersion(schemaTag.getCbbName());
            doInitCbbSchemaInfo(schemaTagItem, moduleName, moduleVersion);
        } else {
            // 非CBB生成的schemaInfo
            doInitSchemaInfo(appTargetSchemaInfoMap, appOldSchemaInfoMap, schemaTagItem,
                AppEnv.MODULE_NAME, AppEnv.MODULE_VERSION);
        }
    }

    /**
     * Reuses the per-module scratch maps when an earlier item created them, else starts new ones.
     * Putting them back afterwards registers new maps and changes nothing for existing ones.
     */
    private static void doInitCbbSchemaInfo(SchemaTagItem schemaTagItem, String moduleName, String moduleVersion) {
        Map<String, SchemaInfo> tmpTargetSchemaInfoMap = new HashMap<>();
        Map<String, SchemaInfo> tmpOldSchemaInfoMap = new HashMap<>();
        if (cbbTargetSchemaInfoMaps.containsKey(moduleName)) {
            tmpTargetSchemaInfoMap = cbbTargetSchemaInfoMaps.get(moduleName);
        }
        if (cbbOldSchemaInfoMaps.containsKey(moduleName)) {
            tmpOldSchemaInfoMap = cbbOldSchemaInfoMaps.get(moduleName);
        }
        doInitSchemaInfo(tmpTargetSchemaInfoMap, tmpOldSchemaInfoMap, schemaTagItem, moduleName, moduleVersion);

        cbbTargetSchemaInfoMaps.put(moduleName, tmpTargetSchemaInfoMap);
        cbbOldSchemaInfoMaps.put(moduleName, tmpOldSchemaInfoMap);
    }

    /**
     * One schema can have an item per script type, so an existing SchemaInfo is reused and each
     * call fills just one of its lists. For example, items (preupgrade, S) and (postupgrade, S)
     * land on the same target and old objects. Target and old entries are always put together, so
     * every schema in the target map also has an old entry.
     */
    private static void doInitSchemaInfo(Map<String, SchemaInfo> targetSchemaInfoMap,
        Map<String, SchemaInfo> oldSchemaInfoMap, SchemaTagItem schemaTagItem,
        String moduleName, String moduleVersion) {
        String tmpSchemaName = schemaTagItem.getSchemaTag().getSchemaName();
        SchemaInfo tmpTagetSchemaInfo;
        if (targetSchemaInfoMap.containsKey(tmpSchemaName)) {
            tmpTagetSchemaInfo = targetSchemaInfoMap.get(tmpSchemaName);
        } else {
            // Service name and version always come from AppEnv, even for CBB schemas; only the
            // module name and version differ.
            tmpTagetSchemaInfo = new SchemaInfo(tmpSchemaName, AppEnv.SERVICE_NAME,
                AppEnv.SERVICE_VERSION, moduleName, moduleVersion);
        }
        doInitTargetSchemaInfo(tmpTagetSchemaInfo, schemaTagItem);

        SchemaInfo tmpOldSchemaInfo;
        if (oldSchemaInfoMap.containsKey(tmpSchemaName)) {
            tmpOldSchemaInfo = oldSchemaInfoMap.get(tmpSchemaName);
        } else {
            tmpOldSchemaInfo = new SchemaInfo(tmpSchemaName, AppEnv.SERVICE_NAME,
                AppEnv.SERVICE_VERSION, moduleName, moduleVersion);
        }
        doInitOldSchemaInfo(tmpOldSchemaInfo, schemaTagItem.getType());

        targetSchemaInfoMap.put(tmpSchemaName, tmpTagetSchemaInfo);
        oldSchemaInfoMap.put(tmpSchemaName, tmpOldSchemaInfo);
    }

    private static void doInitTargetSchemaInfo(SchemaInfo targetSchemaInfo, SchemaTagItem schemaTagItem) {
        String itemType = schemaTagItem.getType();
        SchemaTag itemSchemaTag = schemaTagItem.getSchemaTag();
        if (VersionCommonUtils.PRE_UPGRADE_ITEM.equals(itemType) || VersionCommonUtils.PRE_STATICDATA_ITEM.equals(itemType)
            || VersionCommonUtils.POST_UPGRADE_ITEM.equals(itemType)) {
            // A missing directory still sets an empty list, which the diff treats as no scripts.
            // An item of any other type leaves all lists untouched.
            List<String> sqlList = new ArrayList<>();
            File schemaVersionSqlDir = FileUtils.getFile(VersionCommonUtils.getSqlRootDir(itemSchemaTag, itemType));
            if (schemaVersionSqlDir.isDirectory()) {
                sqlList.addAll(VersionCommonUtils.getSchemaVersionSqlList(schemaVersionSqlDir));
            }

            if (VersionCommonUtils.PRE_UPGRADE_ITEM.equals(itemType)) {
                targetSchemaInfo.setPreUpgradeSqlList(sqlList);
            } else if (VersionCommonUtils.PRE_STATICDATA_ITEM.equals(itemType)) {
                targetSchemaInfo.setPreStaticDataSqlList(sqlList);
            } else {
                targetSchemaInfo.setPostUpgradeSqlList(sqlList);
            }
        }
    }

    private static void doInitOldSchemaInfo(SchemaInfo oldSchemaInfo, String itemType) {
        // Without a change-log table the old lists stay null. getIncrementSqlList treats that as
        // nothing run yet, so every target script is returned.
        if (!VersionSqlUtils.isExistChangeLogTbl(oldSchemaInfo)) {
            return;
        }
        if (VersionCommonUtils.PRE_UPGRADE_ITEM.equals(itemType)
            || VersionCommonUtils.PRE_STATICDATA_ITEM.equals(itemType)
            || VersionCommonUtils.POST_UPGRADE_ITEM.equals(itemType)) {
            // Parameters follow the placeholder order: service, module, type, then the success
            // code as text. Rows with any other result are not counted as done.
            ArrayList<String> queryParameters = new ArrayList<>();
            queryParameters.add(oldSchemaInfo.getServiceName());
            queryParameters.add(oldSchemaInfo.getModuleName());
            queryParameters.add(itemType);
            queryParameters.add(String.valueOf(VersionCommonUtils.EXECUTE_SUCCESS_CODE));
            List<String> sqlList = VersionSqlUtils.queryChangeLogTab(oldSchemaInfo,
                "SELECT file_name FROM tbl_dbchangelog_dbups WHERE service_name=? AND module_name=? AND type=? "
                    + "AND execute_result=?",
                queryParameters);
            if (VersionCommonUtils.PRE_UPGRADE_ITEM.equals(itemType)) {
                oldSchemaInfo.setPreUpgradeSqlList(sqlList);
            } else if (VersionCommonUtils.PRE_STATICDATA_ITEM.equals(itemType)) {
                oldSchemaInfo.setPreStaticDataSqlList(sqlList);
            } else {
                oldSchemaInfo.setPostUpgradeSqlList(sqlList);
            }
        }
    }

    private static void initIncrementSchemaInfo() {
        doInitIncrementSchemaInfo(APP_SCHEMAINFO_MAP, appTargetSchemaInfoMap, appOldSchemaInfoMap);
        doInitCbbIncrementSchemaInfo();
    }

    private static void doInitCbbIncrementSchemaInfo() {
        // Each module key gets its own fresh result map. doInitCbbSchemaInfo stores target and old
        // maps under the same key, so the old lookup finds a map.
        Set<String> cbbList = cbbTargetSchemaInfoMaps.keySet();
        for (String cbbMod : cbbList) {
            Map<String, SchemaInfo> reSchemaInfoMap = new HashMap<>();
            Map<String, SchemaInfo> tmpTargetSchemaInfoMap = cbbTargetSchemaInfoMaps.get(cbbMod);
            Map<String, SchemaInfo> tmpOldSchemaInfoMap = cbbOldSchemaInfoMaps.get(cbbMod);

            doInitIncrementSchemaInfo(reSchemaInfoMap, tmpTargetSchemaInfoMap, tmpOldSchemaInfoMap);
            CBB_SCHEMAINFO_MAPS.put(cbbMod, reSchemaInfoMap);
        }
    }

    private static void doInitIncrementSchemaInfo(Map<String, SchemaInfo> reSchemaInfoMap,
        Map<String, SchemaInfo> targetSchemaInfoMap, Map<String, SchemaInfo> oldSchemaInfoMap) {
        Set<String> schemaList = targetSchemaInfoMap.keySet();
        for (String schemaName : schemaList) {
            SchemaInfo tmpTargetSchemaInfo = targetSchemaInfoMap.get(schemaName);
            SchemaInfo tmpOldSchemaInfo = oldSchemaInfoMap.get(schemaName);
            // Copies the target's identity, so results carry the module version now on disk. Each
            // list is then filled with the names that follow the last recorded one. A list never
            // set in the target stays null.
            SchemaInfo tmpSchemaInfo = new SchemaInfo(tmpTargetSchemaInfo.getSchemaName(),
                tmpTargetSchemaInfo.getServiceName(), tmpTargetSchemaInfo.getServiceVersion(),
                tmpTargetSchemaInfo.getModuleName(), tmpTargetSchemaInfo.getModuleVersion());
            tmpSchemaInfo.setPreUpgradeSqlList(VersionCommonUtils.getIncrementSqlList(
                tmpTargetSchemaInfo.getPreUpgradeSqlList(), tmpOldSchemaInfo.getPreUpgradeSqlList()));
            tmpSchemaInfo.setPreStaticDataSqlList(VersionCommonUtils.getIncrementSqlList(
                tmpTargetSchemaInfo.getPreStaticDataSqlList(), tmpOldSchemaInfo.getPreStaticDataSqlList()));
            tmpSchemaInfo.setPostUpgradeSqlList(VersionCommonUtils.getIncrementSqlList(
                tmpTargetSchemaInfo.getPostUpgradeSqlList(), tmpOldSchemaInfo.getPostUpgradeSqlList()));

            reSchemaInfoMap.put(schemaName, tmpSchemaInfo);
        }
    }
}
