/*
 * Merges scripts whose key, computed from the first collect item of each script, comes out the
 * same, so each distinct key ends as one script. That script carries all collect items and the
 * union of the commands. filter walks the input in order and looks for a kept script with the same
 * key. It either stores the new entry or folds it into the kept one through combineScriptItem.
 */
package com.huawei.nce.script;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 对脚本进行过滤，主要是把相同key的脚本进行合并
 *
 */
public class ScriptItemFilter implements IScriptItemFilter
{
    @Override
    public Map<ScriptItem, List<CollectItem>> filter(Map<ScriptItem, List<CollectItem>> scriptItem2CollectItem)
    {
        // Insertion order is kept, but a merged entry is removed and put back, so it moves to the
        // end. For example, inputs A(key k), B(key j), C(key k) give B, then A holding C's extra
        // commands and both collect lists.
        Map<ScriptItem, List<CollectItem>> orm2ScriptItem = new LinkedHashMap<ScriptItem, List<CollectItem>>();

        for (Map.Entry<ScriptItem, List<CollectItem>> entry : scriptItem2CollectItem.entrySet())
        {
            ScriptItem scriptItem = entry.getKey();
            List<CollectItem> collectItems = entry.getValue();
            // Such entries are dropped entirely, because their key could not be computed; this
            // also keeps every stored list non-empty, so get(0) below is valid.
            if (collectItems == null || collectItems.isEmpty())
            {
                continue;
            }

            // 一个脚本的所有采集项都是同一组时，生成的key都是一样，所以只需要取第一个即可
            CollectItem collectItem = collectItems.get(0);
            String key = scriptItem.getScriptItemKey(collectItem);

            ScriptItem mapScriptItem = null;
            // Keys of kept entries are recomputed on each comparison, which makes the scan linear
            // in the number of kept scripts for every input entry.
            for (Map.Entry<ScriptItem, List<CollectItem>> ormEntry : orm2ScriptItem.entrySet())
            {
                if (ormEntry.getKey().getScriptItemKey(ormEntry.getValue().get(0)).equals(key))
                {
                    mapScriptItem = ormEntry.getKey();
                    break;
                }
            }

            if (mapScriptItem != null)
            {
                List<CollectItem> mapCollectItems = orm2ScriptItem.get(mapScriptItem);
                // The collect list already stored for the kept script is extended in place, so
                // that list object from the input map now also holds the other script's items.
                mapCollectItems.addAll(collectItems);
                orm2ScriptItem.remove(mapScriptItem);
                orm2ScriptItem.put(combineScriptItem(mapScriptItem, scriptItem), mapCollectItems);
            }
            else
            {
                orm2ScriptItem.put(scriptItem, collectItems);
            }
        }

        return orm2ScriptItem;
    }

    /**
     * 合并两个ScriptItem中的命令项列表items
     * 
     * @param mapScriptItem ScriptItem1
     * @param currentScriptItem ScriptItem2
     *
     * @return ScriptItem
     */
    private ScriptItem combineScriptItem(ScriptItem mapScriptItem, ScriptItem currentScriptItem)
    {
        List<AbstractCmdItem> mapItems = mapScriptItem.getItems();
        List<AbstractCmdItem> curItems = currentScriptItem.getItems();

        // When the incoming script has no commands, the kept script's list is left as it is, even
        // if it is null.
        if (curItems != null)
        {
            if (mapItems == null)
            {
                mapItems = new ArrayList<AbstractCmdItem>();
            }

            for (AbstractCmdItem cmdItem : curItems)
            {
                // 相同的命令不重复添加
                if (mapItems.contains(cmdItem))
                {
                    continue;
                }
                mapItems.add(cmdItem);
            }
        }
        mapScriptItem.setItems(mapItems);
        return mapScriptItem;
    }
}
