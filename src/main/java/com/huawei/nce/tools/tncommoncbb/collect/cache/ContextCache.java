/*
 * Holds one ContextCacheData per thread behind a single shared instance, so collection code can
 * reach the current task, NE, collect item, caches and board resources without passing the context
 * along. A caller installs the data with addData on the worker thread. It should end with
 * removeData, which also closes the command result writer, or clearCacheData, because a reused
 * thread otherwise keeps the old context. Most getters check that data exists and otherwise log
 * and return a fixed default: an empty string, the empty cache sentinel, ERROR_TYPE, UNKNOW, false
 * or an empty collection. getData and setFunctionModule instead install a placeholder context,
 * after which those checks pass.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 针对某一采集项（采集包）的上下文缓存
 *
 */
public class ContextCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ContextCache.class);

    private static ContextCache instance = new ContextCache();

    /**
     * Each thread sees only the value it set itself; a plain ThreadLocal does not pass values to
     * child threads.
     */
    ThreadLocal<ContextCacheData> cacheData = new ThreadLocal<>();

    public static ContextCache getInstance() {
        return instance;
    }

    public void addData(ContextCacheData contextCacheData) {
        // Replaces any earlier data for this thread without closing its CmdResultSaver; only
        // removeData closes it.
        cacheData.set(contextCacheData);
    }

    public ContextCacheData getData() {
        // Never returns null. With no data, it stores a placeholder built from an empty NeBaseInfo
        // and empty strings. That placeholder stays installed, so later getters on this thread
        // read from it instead of returning their defaults.
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData failed since data is null!");
            cacheData.set(new ContextCacheData(new ScriptContext(new NeBaseInfo(), "", "")));
        }
        return cacheData.get();
    }

    public void clearCacheData() {
        // Drops the data without closing the bucket writer, unlike removeData.
        cacheData.remove();
    }

    public void removeData() {
        // Does nothing when no data is set; otherwise it closes the writer before removing the
        // data.
        if (checkCacheDataValidation()) {
            CmdResultSaver cmdResultSaver = cacheData.get().getCmdResultSaver();
            cmdResultSaver.closeBucketWriter();
            cacheData.remove();
        }
    }

    /**
     * 获取NeId
     *
     * @return String NeId
     */
    public String getNeId() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData neId failed since data is null!");
            return "";
        }
        return cacheData.get().getIContext().getNeInfo().getPhyNeId();
    }

    /**
     * 获取TaskId
     *
     * @return String TaskId
     */
    public String getTaskId() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData taskId failed since data is null!");
            return "";
        }
        return cacheData.get().getIContext().getTaskId();
    }

    /**
     * 获取CollectItemId
     *
     * @return String CollectItemId
     */
    public String getCollectItemId() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData collectItemId failed since data is null!");
            return "";
        }
        return cacheData.get().getIContext().getCollectItemName();
    }

    public CollectCacheService getNeLevelCache() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData neLvCache failed since data is null!");
            return CollectCacheService.EMPTY_CACHE_SERVICE;
        }

        // Returns the sentinel both when no data is set and when the context's cache is some other
        // ICollectCache implementation. ConfigMangerCache compares the result with the sentinel by
        // reference.
        ICollectCache neLvCache = cacheData.get().getIContext().getNeLevelCache();
        if (neLvCache instanceof CollectCacheService) {
            return (CollectCacheService) neLvCache;
        } else {
            return CollectCacheService.EMPTY_CACHE_SERVICE;
        }
    }

    public CollectCacheService getTaskLevelCache() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData taskLvCache failed since data is null!");
            return CollectCacheService.EMPTY_CACHE_SERVICE;
        }

        ICollectCache taskLvCache = cacheData.get().getIContext().getTaskLevelCache();
        if (taskLvCache instanceof CollectCacheService) {
            return (CollectCacheService) taskLvCache;
        } else {
            return CollectCacheService.EMPTY_CACHE_SERVICE;
        }
    }

    /**
     * 获取taskId, neId,collectItemId
     *
     * @return Object[] taskId, neId,collectItemId
     */
    public Object[] getCollectKeyForLog() {
        // The order is fixed as task ID, NE ID, collect item ID, matching three log placeholders.
        // Each value is an empty string when no data is set.
        return new Object[]{getTaskId(), getNeId(), getCollectItemId()};
    }

    /**
     * GET CollectBoards
     *
     * @return Map<String, NeBoardResource> Map<String, NeBoardResource>
     */
    public Map<String, NeBoardResource> getCollectBoards() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData cache board failed since data is null!");
            return Collections.emptyMap();
        }

        IContext iContext = cacheData.get().getIContext();
        List<NeBoardResource> neBoardFromContext = ParamUtil.getNeBoardFromContext(iContext);
        if (CollectionUtils.isEmpty(neBoardFromContext)) {
            return Collections.emptyMap();
        }

        // Built fresh on each call and keyed by board ID. A later board with the same ID replaces
        // an earlier one, and ConcurrentHashMap throws NullPointerException for a null ID.
        Map<String, NeBoardResource> collectBoards = new ConcurrentHashMap<>(neBoardFromContext.size());
        for (NeBoardResource neBoardResource : neBoardFromContext) {
            String bid = neBoardResource.getBid();
            collectBoards.put(bid, neBoardResource);
        }
        return collectBoards;
    }

    /**
     * set ProductFamily
     *
     * @param productFamilyEnum productFamilyEnum
     */
    public void setProductFamily(ProductFamilyEnum productFamilyEnum) {
        // Without data, the value is dropped. This differs from setFunctionModule, which installs
        // a placeholder first.
        if (!checkCacheDataValidation()) {
            LOGGER.info("set thread local ContextCacheData product family failed since data is null!");
            return;
        }
        cacheData.get().setProductFamilyEnum(productFamilyEnum);
    }

    /**
     * get ProductFamily
     *
     * @return ProductFamilyEnum ProductFamilyEnum
     */
    public ProductFamilyEnum getProductFamily() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData product family failed since data is null!");
            return ProductFamilyEnum.ERROR_TYPE;
        }

        return cacheData.get().getProductFamilyEnum();
    }

    /**
     * isSupportDirMap
     *
     * @return boolean true support DirMap
     */
    public boolean isSupportDirMap() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData supportDirMap failed since data is null!");
            return false;
        }

        return cacheData.get().isSupportDirMap();
    }

    /**
     * set FunctionModule
     *
     * @param functionModule functionModule
     */
    public void setFunctionModule(FunctionModuleEnum functionModule) {
        if (!checkCacheDataValidation()) {
            LOGGER.info("set thread local ContextCacheData function module failed since data is null!");
        }
        // Logs but does not return. getData installs the placeholder, so the module is kept on it
        // and getFunctionModule then returns it.
        getData().setFunctionModule(functionModule);
    }

    /**
     * get FunctionModule
     *
     * @return FunctionModuleEnum FunctionModuleEnum
     */
    public FunctionModuleEnum getFunctionModule() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData function module failed since data is null!");
            return FunctionModuleEnum.UNKNOW;
        }
        return getData().getFunctionModule();
    }

    /**
     * get Atom List
     *
     * @return List<String> List<String>
     */
    public List<String> getCollectAtomList() {
        if (!checkCacheDataValidation()) {
            LOGGER.info("get thread local ContextCacheData collect atom list failed since data is null!");
            return Collections.emptyList();
        }

        return cacheData.get().getIContext().getCollectAtomList();
    }

    private boolean checkCacheDataValidation() {
        // Validity means only that this thread's value is non-null, so a placeholder from getData
        // counts as valid.
        return cacheData.get() != null;
    }
}
