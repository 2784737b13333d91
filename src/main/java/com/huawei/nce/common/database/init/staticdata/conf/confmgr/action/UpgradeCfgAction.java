/*
 * Upgrades stored configuration items by comparing the items read from the new version's conf
 * directory with those already in the database, both held as maps from file name to item name to
 * item. execute gates on item type and subsystem. It then builds delete SQL for old items absent
 * from the new set and insert or update SQL for new or changed items, and hands the combined
 * script to CfgActionMgr to save and run. handleUpgradePolicy decides per item whether the user's
 * current value survives, possibly copying it into the new item. It also fills remindItemList with
 * items whose user-changed value is replaced because the default changed.
 */
package com.huawei.nce.common.database.init.staticdata.conf.confmgr.action;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.staticdata.conf.common.CommonAction;
import com.huawei.nce.common.database.init.staticdata.conf.common.ConfigInfo;
import com.huawei.nce.common.database.init.staticdata.conf.confmgr.CfgConst;
import com.huawei.nce.common.database.init.staticdata.conf.confmgr.Cfgitem;
import com.huawei.nce.common.database.init.staticdata.conf.confmgr.CfgitemMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeCfgAction extends CommonAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(UpgradeCfgAction.class);
    /**
     * The list accumulates across every execute call on this instance; nothing shown clears it,
     * and getRemindItemList exposes this same list.
     */
    private final List<Cfgitem> remindItemList = new ArrayList<>();

    public UpgradeCfgAction(ConfigInfo configinfo) {
        super(configinfo);
    }

    /**
     * 功能描述:校验new表中defaultValue，subSystem，upgradepolicy，edittype，description，
     * restartprocesslist与old表是否一致
     *
     * @param oldItem 旧版本配置项
     * @param newItem 新版本配置项
     * @return boolean 是否不一致
     */
    private static boolean chkOtherField(Cfgitem oldItem, Cfgitem newItem) {
        // Returns true when any listed field differs. equals is called on the new item's strings,
        // so those must be non-null. Because upgradePolicy is compared too, a policy change alone
        // forces an update.
        return !newItem.getSubsystem().equals(oldItem.getSubsystem())
                || !newItem.getDefaultValue().equals(oldItem.getDefaultValue())
                || newItem.getUpgradePolicy() != oldItem.getUpgradePolicy()
                || newItem.getEditType() != oldItem.getEditType()
                || !newItem.getDescription().equals(oldItem.getDescription())
                || !newItem.getRestartProcessList().equals(oldItem.getRestartProcessList());
    }

    /**
     * 功能描述:数据库配置项升级入口 <br>
     *
     * @param item 从配置文件读出的当前配置项
     * @param dbName 数据库名称
     * @param schemaTag schema标识
     * @return boolean 是否执行成功
     */
    @Override
    public boolean execute(AbstractItem item, String dbName, SchemaTag schemaTag) {
        // 1.检查配置项执行类型 2.检查配置项子系统信息
        if (!(CfgActionMgr.checkExecType(item))) {
            // Items not of type conf are skipped but reported as success, so the caller continues.
            return true;
        }
        LOGGER.info("Configuration item begin to upgrade.");
        if (!CfgActionMgr.checkSubsystem(configinfo)) {
            return false;
        }
        // 1.读取当前版本配置项，为空则返回false
        String absoluteNameTextDir = schemaTag.getConfPath();
        // An empty or unreadable new config yields false without counting an error here.
        Map<String, Map<String, Cfgitem>> newFileMap = CfgitemMgr.getCfgitemFromDir(absoluteNameTextDir);
        if (null == newFileMap || newFileMap.isEmpty()) {
            return false;
        }
        // 2.读取数据库配置项，查询失败则返回false
        Map<String, Map<String, Cfgitem>> oldFileMap =
                CfgitemMgr.getCfgitemFromDB(dbName);
        if (null == oldFileMap) {
            LOGGER.error("Query old version cfgitem from DB error! subsystem = {}",
                    CfgitemMgr.getSubsystem());
            ErrorCountHandler.addConfErrorNum();
            return false;
        }
        // 3.删除新版本中已不存在的旧配置项
        String delSql = delOlditemNotInNew(oldFileMap, newFileMap);
        // 4.针对每一个配置文件，检查其每一个配置项，生成更新和插入SQL
        String sqlCmd = createUpdateSql(oldFileMap, newFileMap);
        // 5.开始执行sql语句
        boolean result = CfgActionMgr.saveAndExecuteSQL(delSql + sqlCmd,
                configinfo.getSubsystem() + "_upgrade_" + dbName, dbName);
        LOGGER.info("Configuration item end to upgrade.");
        return result;
    }

    private String delOlditemNotInNew(
            Map<String, Map<String, Cfgitem>> oldFileMap,
            Map<String, Map<String, Cfgitem>> newFileMap) {
        StringBuilder sql = new StringBuilder();
        List<String> itemList = new ArrayList<>();
        for (Entry<String, Map<String, Cfgitem>> oldfile : oldFileMap.entrySet()) {
            Map<String, Cfgitem> oldCfgiteMap = oldfile.getValue();
            // A file present in the DB but gone from the new version is removed with one
            // file-level delete, while every one of its item names is still listed for the log.
            Map<String, Cfgitem> newCfgiteMap = newFileMap.get(oldfile.getKey());
            if (null == newCfgiteMap) {
                CfgitemMgr.createDeleteFileSql(configinfo.getSubsystem(), oldfile.getKey(),
                        sql);
                for (String itemName : oldCfgiteMap.keySet()) {
                    itemList.add(
                            "(" + oldfile.getKey() + "," + itemName + ")");
                }
                continue;
            }
            for (Entry<String,Cfgitem> entry: oldCfgiteMap.entrySet()) {
                String itemName = entry.getKey();
                Cfgitem newItem = newCfgiteMap.get(itemName);
                // Within a file that still exists, only the items missing from the new file are
                // deleted, one by one.
                if (null == newItem) {
                    CfgitemMgr.createDeleteSqlForCfgitem(entry.getValue(), sql);
                    itemList.add(
                            "(" + oldfile.getKey() + "," + itemName + ")");
                }
            }
        }
        // itemList only feeds this log line, in (filename,itemname) form; the SQL itself is
        // already in sql.
        if (!itemList.isEmpty()) {
            LOGGER.info(
                    "[{}] cfgitems need to be deleted,cause they are not in new version.(filename,itemname)list:{}",
                    itemList.size(),itemList.toString());
        }
        return sql.toString();
    }

    private String createUpdateSql(
            Map<String, Map<String, Cfgitem>> oldFileMap,
            Map<String, Map<String, Cfgitem>> newFileMap) {
        // 1.读取原数据库配置项，对于每一个文件中的每一个配置项对比，生成sql语句
        StringBuilder updateSql = new StringBuilder();
        int needUpdateCount = 0;
        int needInsertCount = 0;
        int totalCount = 0;
        for (Entry<String, Map<String, Cfgitem>> newfile : newFileMap.entrySet()) {
            boolean needUpdate;
            Map<String, Cfgitem> oldCfgiteMap = oldFileMap.get(newfile.getKey());
            Map<String, Cfgitem> newCfgiteMap = newfile.getValue();
            // totalCount counts every item in the new files, so it equals inserts plus updates
            // plus items left unchanged.
            totalCount = totalCount + newCfgiteMap.size();
            // For a file not yet in the DB, all of its items are inserted with no comparison.
            if (null == oldCfgiteMap) {
                for (Cfgitem cfgitem : newCfgiteMap.values()) {
                    CfgitemMgr
                            .createInsertSqlForCfgitem(cfgitem, updateSql);
                }
                needInsertCount = needInsertCount + newCfgiteMap.size();
                continue;
            }
            for (Entry<String, Cfgitem> entry: newCfgiteMap.entrySet()) {
                String itemName = entry.getKey();
                Cfgitem newItem = entry.getValue();
                Cfgitem oldItem = oldCfgiteMap.get(itemName);
                if (null == oldItem) {
                    CfgitemMgr
                            .createInsertSqlForCfgitem(newItem, updateSql);
                    needInsertCount = needInsertCount + 1;
                    continue;
                }
                // 2.处理升级策略
                needUpdate = handleUpgradePolicy(oldItem, newItem);
                // 3.校验new表中defaultValue，subSystem，upgradepolicy，edittype，description，
                // restartprocesslist
                if (!needUpdate) {
                    needUpdate  = chkOtherField(oldItem, newItem);
                }
                if (!needUpdate) {
                    continue;
                }
                CfgitemMgr.createUpdateSqlForCfgitem(
                        newItem, updateSql);
                needUpdateCount = needUpdateCount + 1;
            }
        }
        LOGGER.info(
                "There are [ {} ] cfgitems in files. "
                        + "Need to upgrade: [{}]; need to insert [ {} ].",
                totalCount, needUpdateCount, needInsertCount);
        return updateSql.toString();
    }

    private boolean handleUpgradePolicy(Cfgitem oldItem, Cfgitem newItem) {
        // Equal values short-circuit before the policy is read, so an invalid policy is not
        // reported when the values match.
        if (oldItem.getValue().equals(newItem.getValue())) {
            return false;
        }
        int upgradPolicy = newItem.getUpgradePolicy();
        boolean isNeedUpdate = false;
        // isUserChange means the stored value differs from the stored default; isVersionChange
        // means the new default differs from the stored default. Example: old value 10, old
        // default 8, new default 9 makes both true.
        boolean isUserChange = !oldItem.getValue().equals(oldItem.getDefaultValue());
        boolean isVersionChange = !newItem.getDefaultValue().equals(oldItem.getDefaultValue());
        switch (upgradPolicy) {
            // Policy 1 always keeps the stored value, whatever else changed.
            case 1:
                // keep what users have modified value to new Item, no need update
                newItem.setValue(oldItem.getValue());
                isNeedUpdate = false;
                break;
            case 2:
                // need update
                isNeedUpdate = true;
                break;
            case 3:
            case 5:
                // With the example above (10/8/9), policy 3 records oldItem with new default 9 for
                // reminding and updates to the file value. Policy 5 updates the same way without
                // reminding. If the default is unchanged, both keep the stored value.
                if (isVersionChange) {
                    // policy 3: remind the user when a user-changed value gets a new default
                    if (isUserChange && 3 == upgradPolicy) {
                        oldItem.setNewDefaultValue(
                                newItem.getDefaultValue());
                        remindItemList.add(oldItem);
                    }
                    isNeedUpdate = true;
                } else {
                    // keep what users have modified value to new Item, no need update
                    newItem.setValue(oldItem.getValue());
                    isNeedUpdate = false;
                }
                break;
            case 4:
                // Policy 4 keeps a user-edited value regardless of defaults. For example, old
                // value 10 with default 8 stays 10, while an untouched value of 8 is replaced by
                // the file value.
                if (isUserChange) {
                    // keep what users have modified value to new Item, no need update
                    newItem.setValue(oldItem.getValue());
                    isNeedUpdate = false;
                } else {
                    isNeedUpdate = true;
                }
                break;
            default:
                // An unknown policy counts an error and returns false, but chkOtherField may still
                // request an update.
                LOGGER.error(
                        "Invalid upgrade policy[ {} ], "
                                + "It should be one of these values {}.cfgitem = [{}, {}, {}]",
                        upgradPolicy, CfgConst.getPolicySet().toString(),
                        newItem.getSubsystem(), newItem.getFileName(),
                        newItem.getItemName());
                ErrorCountHandler.addConfErrorNum();
                break;
        }
        return isNeedUpdate;
    }

    /**
     * 功能描述:获取需提醒用户的配置项列表 <br>
     *
     */
    public List<Cfgitem> getRemindItemList() {
        // Returns the live internal list, so callers see later additions, and their changes affect
        // this instance.
        return remindItemList;
    }

    /**
     * 功能描述:升级后后续的操作 <br>
     *
     */
    @Override
    public boolean postExecute() {
        // There is nothing to do after upgrading, so it always reports success.
        return true;
    }

    /**
     * 功能描述:升级前的准备工作 <br>
     *
     */
    @Override
    public boolean preExecute() {
        // No preparation is needed before upgrading, so it always reports success.
        return true;
    }
}
