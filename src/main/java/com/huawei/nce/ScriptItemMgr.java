package com.huawei.nce;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.script.IScriptItemFilter;
import com.huawei.nce.script.ScriptItemFilter;
import com.huawei.nce.script.ScriptItemFinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 脚本项管理类
 * <p>
 *
 */
public class ScriptItemMgr {
    private static final ScriptItemMgr SCRIPT_ITEM_MGR = new ScriptItemMgr();

    /**
     * 获取脚本项管理类单例
     *
     * @return ScriptItemMgr
     */
    public static ScriptItemMgr getInstance() {
        return SCRIPT_ITEM_MGR;
    }

    /**
     * 获取脚本项，根据采集任务上下文和采集子项查找对应的脚本项，如果存在多个脚本符合条件，会进行过滤筛选
     * @param collectionContext 采集任务
     * @param collectItems 采集子项
     * @return 脚本和采集子项映射关系
     */
    public Map<ScriptItem, List<CollectItem>> getScriptItems(PipelinePluginContext collectionContext,
                                                             List<CollectItem> collectItems) {
        // The NE vendor, type and version from the task context select the candidate scripts for
        // each collect item.
        String vendor = collectionContext.getNeVendor(); // 根据厂家 产品 版本查找所有符合条件的ScriptItem
        String product = collectionContext.getNeType();
        String version = collectionContext.getNeVersion();
        // Insertion order is kept, so the filter sees scripts in the order of the collect items.
        Map<ScriptItem, List<CollectItem>> scriptItem2CollectItem = new LinkedHashMap<ScriptItem, List<CollectItem>>();
        for (CollectItem item : collectItems) {
            List<ScriptItem> scriptitems = ScriptItemFinder.getScriptItem(vendor, product, version, item);
            if (scriptitems == null || scriptitems.isEmpty()) {
                continue;
            }

            // Each script maps to its own list of collect items. If a later item yields the same
            // ScriptItem key, the later item is appended to that list and the key keeps its
            // original position.
            List<CollectItem> ciList = new ArrayList<>();
            ciList.add(item);
            for (ScriptItem scriptItem : scriptitems) {
                scriptItem2CollectItem.computeIfAbsent(scriptItem, k -> new ArrayList<>()).addAll(ciList);
            }
        }

        IScriptItemFilter iScriptItemFilter = new ScriptItemFilter();
        Map<ScriptItem, List<CollectItem>> finalScriptItems = iScriptItemFilter.filter(scriptItem2CollectItem);
        scriptItem2CollectItem.clear();
        return finalScriptItems;
    }
}
