package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：stores info about atoms used both in task level and item level
 */
public final class TaskAtomsCache {
    /**
     * 错误提示日志打印
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskAtomsCache.class);

    /**
     * 用于缓存当前采集任务涉及的Atom列表
     */
    private static final String ATOM_CACHE_FLAG = "Collect_Item_Atoms";

    /**
     * 功能描述：Id flag about collect items included in an whole task
     */
    private static final String COLLECT_ITEM_FLAG = "Collect_Item_Id";

    /**
     * 线程同步的锁对象
     */
    private static final Object SYNC_LOCK = new Object();


    private TaskAtomsCache() {

    }


    /**
     * 功能描述 获取已经缓存的atom列表
     *
     * @param taskId       traceFlag
     * @param scriptContext 功能脚本上下文
     * @return 任务已经采集的collectAtom列表
     */
    public static String getTaskCachedAtomList(String taskId, ScriptContext scriptContext) {
        ICollectCache taskLevelCache = scriptContext.getTaskLevelCache();
        if (taskLevelCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("get task {} collect item atom list failed, task cache is empty!", taskId);
            return StringUtils.EMPTY;
        }
        String cacheAtomKey = getAtomCacheKey(taskId);
        return taskLevelCache.getStr(cacheAtomKey);
    }

    /**
     * 功能描述 缓存采集任务下采集项所涉及的采集atoms
     *
     * @param taskId       traceFlag
     * @param scriptContext 功能脚本上下文
     */
    public static void cacheTaskCollectItemAtoms(String taskId, ScriptContext scriptContext) {
        String collectItemId = scriptContext.getCollectItemName();
        ICollectCache taskLevelCache = scriptContext.getTaskLevelCache();
        if (taskLevelCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("cache task {} collect item {} atoms failed, task cache is empty!", taskId, collectItemId);
            return;
        }
        String collectItemCacheKey = getCollectItemCacheKey(taskId);
        // The read, check and append run under one class-wide lock, so concurrent items of any
        // task cannot overwrite each other's append.
        synchronized (SYNC_LOCK) {
            String collectItems = taskLevelCache.getStr(collectItemCacheKey);
            if (collectItems == null) {
                collectItems = StringUtils.EMPTY;
            }
            // This is an exact match against the entries of the comma list. A hit means
            // the item is treated as already registered, and its atoms are not cached again.
            if (StringUtils.contains(collectItems + ",", "," + collectItemId + ",")) {
                return;
            }
            // The first append leaves a leading comma, e.g. ",itemA,itemB".
            collectItems = collectItems + "," + collectItemId;
            taskLevelCache.putStr(collectItemCacheKey, collectItems);
        }
        // Atoms from the script context take priority. The config is read only when the context
        // list is empty.
        List<String> collectItemAtomList = scriptContext.getCollectAtomList();
        if (CollectionUtils.isEmpty(collectItemAtomList)) {
            ConfigMangerCache configMangerCache = ConfigMangerCache.getInstance();
            CollectItemCfgData collectItemCfgData = configMangerCache.getCollectItemCfgDataFromCache(collectItemId);
            collectItemAtomList = getAtomListFromCfgData(collectItemCfgData);
        }
        if (CollectionUtils.isNotEmpty(collectItemAtomList)) {
            updateAndCacheAtoms(taskId, collectItemAtomList, taskLevelCache);
        }
    }

    /**
     * 功能描述:采集项的atom缓存，在整任务范围内做更新
     *
     * @param taskId            任务traceId
     * @param collectAtomList    采集当前采集atom列表
     * @param taskLevelCache     任务级缓存
     */
    private static void updateAndCacheAtoms(String taskId, List<String> collectAtomList, ICollectCache taskLevelCache) {
        String curUpdateStr;
        try {
            curUpdateStr = JsonUtil.marshal(collectAtomList);
        } catch (IOException e) {
            LOGGER.error("cache task {} collect item atoms transform to jason str ex:{}", taskId, e.getMessage());
            return;
        }

        String cacheKey = getAtomCacheKey(taskId);
        synchronized (SYNC_LOCK) {
            String alreadyCachedStr = taskLevelCache.getStr(cacheKey);
            String toCacheStr = curUpdateStr;
            // Merges two JSON arrays textually. The cached array's closing "]" and the new array's
            // opening "[" are cut and joined with a comma. For example, ["a","b"] and ["c"] give
            // ["a","b","c"]. Duplicates are kept.
            if (StringUtils.isNotEmpty(alreadyCachedStr)) {
                toCacheStr = alreadyCachedStr.substring(0, alreadyCachedStr.length() - 1);
                toCacheStr += ",";
                toCacheStr += curUpdateStr.substring(1);
            }
            taskLevelCache.putStr(cacheKey, toCacheStr);
        }
    }



    /**
     * 功能描述 解析采集项cfg中所对应的采集链cfg列表
     *
     * @param collectItemCfgData 采集项cfg信息
     * @return 采集项对应的全部采集链atom列表
     */
    private static List<String> getAtomListFromCfgData(CollectItemCfgData collectItemCfgData) {
        // A null config or an empty cfg list gives an empty list, so no atoms are cached for the
        // item.
        if (collectItemCfgData == null || CollectionUtils.isEmpty(collectItemCfgData.getCollectItemCfgs())) {
            return Collections.emptyList();
        }
        List<String> collectAtomList = new ArrayList<>();
        List<CollectItemCfg> atomCfgList = collectItemCfgData.getCollectItemCfgs();
        for (CollectItemCfg atomCfg : atomCfgList) {
            collectAtomList.add(atomCfg.getCollectAtomId());
        }
        return collectAtomList;

    }

    /**
     * 功能描述：clean the atoms cache of the task
     *
     * @param taskId        任务ID
     * @param taskLevelCache task level
     */
    public static void cleanTaskCache(String taskId, ICollectCache taskLevelCache) {
        String cacheKey = getAtomCacheKey(taskId);
        // Only the atom key is removed. The registered collect item list under the other key
        // remains.
        if (taskLevelCache != CollectCacheService.EMPTY_CACHE_SERVICE) {
            taskLevelCache.remove(cacheKey);
        }
    }


    /**
     * 功能描述 form the key of atoms cache
     *
     * @param taskId traceFlag
     * @return atoms cache key
     */
    private static String getAtomCacheKey(String taskId) {
        // For example, task t1 gives "t1_Collect_Item_Atoms".
        return taskId + "_" + TaskAtomsCache.ATOM_CACHE_FLAG;
    }

    /**
     * build the cache map key
     *
     * @param taskId traceFlag
     * @return collect items cache key
     */
    private static String getCollectItemCacheKey(String taskId) {
        return taskId + "_" + TaskAtomsCache.COLLECT_ITEM_FLAG;
    }
}
