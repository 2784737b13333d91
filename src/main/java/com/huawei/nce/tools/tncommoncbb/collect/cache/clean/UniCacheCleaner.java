/*
 * Clears cached collection data at two granularities, using the task, network element and collect
 * item ids that ContextCache holds when each method is called. The collect-item method clears that
 * item's command results for the current task and element, plus the atom board config entries for
 * the item. The element method clears base info, board and shelf data, element-level command
 * results, deduplicated items and task info. Both methods read ContextCache at call time, so they
 * must run while it still holds the ids being finished.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache.clean;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonDataCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.NeTaskInfoCache;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;

/**
 * 所有缓存清除的统一入口
 */
public final class UniCacheCleaner {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCacheCleaner.class);

    private UniCacheCleaner() {
    }

    /**
     * 清除以采集项和采集项下的设备粒度的缓存数据
     */
    public static void clearCollectItemLvCacheData() {
        // The ids are read once here, so both command-result clears below target the same task,
        // element and item.
        ContextCache contextCache = ContextCache.getInstance();
        String taskId = contextCache.getTaskId();
        String neId = contextCache.getNeId();
        String collectItemId = contextCache.getCollectItemId();
        CmdResultCache.getInstance().clearByTaskNeCollectId(taskId, neId, collectItemId);
        CmdResultCache.getInstance().clearByTaskNeAllCollectId(taskId, neId, collectItemId);

        // The atom board config entries are keyed by the collect item id alone, with no task or
        // element id.
        ConfigMangerCache.getInstance().clearAtomBoardCacheByItemId(collectItemId);
        LOGGER.info("ne:{} collect item:{} item level cache data clean finished!", neId, collectItemId);
    }

    /**
     * 清除以采集项和设备粒度的缓存数据
     */
    public static void clearNeLevelCacheData() {
        String taskId = ContextCache.getInstance().getTaskId();

        // Base info and the board and shelf entries are cleared with the task id only; only the
        // later calls also take the element id.
        CommonNeBaseCache.getInstance().clearByTaskId(taskId);
        CommonDataCache.getInstance().clearBoardByTaskId(taskId);
        CommonDataCache.getInstance().clearShelfByTaskId(taskId);
        CmdResultCache.getInstance().clearNeLvCmdResultCacheData(taskId, ContextCache.getInstance().getNeId());

        String phyNeId = ContextCache.getInstance().getNeId();

        CacheUtil.clearDeduplicatedItems(taskId, phyNeId);
        NeTaskInfoCache.getInstance().clearNeTaskInfoCacheData(taskId, phyNeId);

        LOGGER.info("task:{}, ne:{} ne level cache data clean finished!", taskId, phyNeId);
    }

}
