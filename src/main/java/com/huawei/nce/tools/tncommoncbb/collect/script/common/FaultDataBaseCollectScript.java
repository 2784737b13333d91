/*
 * Template for fault-data collection scripts. run registers the platform objects in the shared
 * ContextCache, clears earlier task state for this item and caches product family and function
 * module. It then checks that the item category fits the device, runs six cache initializers in a
 * fixed order and hands the item configuration to FaultDataBaseCollectScriptHandler. Whether run
 * returns normally, fails the check or is stopped, its finally block writes a finish marker,
 * clears the command-result and atom-board caches for this task, NE and item, and removes the
 * context data. A stop request surfaces as StopCollectExceptiopn and is turned into a stop
 * response.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.helper.ContextCacheInitHelper;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.CollectItemPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.FaultDataBaseCollectScriptHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CmdResultCacheInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CollectAtomPreCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CollectItemConfigInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CommonBoardInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CommonNeModelInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CommonShelfInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.SyncInitializerExecutor;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import org.apache.commons.collections.CollectionUtils;

public abstract class FaultDataBaseCollectScript implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FaultDataBaseCollectScript.class);

    private static ContextCache contextCache = ContextCache.getInstance();

    @Override
    public ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        LoggerUtil.logCommonInfo(iContext, "start");
        // Has to come before every contextCache getter, because task id, NE id and item id are all
        // read from the data added here.
        contextCache.addData(new ContextCacheData(iContext, iNeAgent,iUtil));
        // The saver is fetched before the try so the finally block can still write the finish
        // marker.
        CmdResultSaver cmdResultSaver = contextCache.getData().getCmdResultSaver();
        cmdResultSaver.saveCustomizedInfo("Collect item : " + iContext.getCollectItemName() + " collect started");
        try {
            ScriptResponse scriptResponse = new ScriptResponse();
            LoggerUtil.logMemorySize("Script run!");
            // Drops any task-cache entry for this task, NE and item before collecting begins.
            TaskCache.getInstance().clearCurrentCollectItem(contextCache.getTaskId(), contextCache.getNeId(),
                    contextCache.getCollectItemId());
            ContextCacheInitHelper.cacheProductFamily(contextCache.getData());
            ContextCacheInitHelper.cacheFunctionModule(contextCache.getData());
            // A category mismatch returns OTHER_FAIL with an i18n message key and skips cache
            // preparation entirely; the finally block still cleans up.
            if (!CollectItemPreChecker.checkCollectItemCategoryUniformity()) {
                scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
                scriptResponse.setErrorMsg("WDM_I18N_COLLECTITEM_NOT_SUPPORTED");
                LOGGER.error("The collection item:{} does not match the device type :{}",
                        contextCache.getCollectItemId(),
                        contextCache.getData().getIContext().getNeInfo().getProductType());
                return scriptResponse;
            }
            prePareCaches();
            return handleCollect(iContext);
        } catch (StopCollectExceptiopn stopCollectExceptiopn) {
            return CollectScriptUtil.getStopResponse(stopCollectExceptiopn, iContext);
        } finally {
            cmdResultSaver.saveCustomizedInfo("Collect item : " + iContext.getCollectItemName() + " collect finished");
            LOGGER.warn("collect item end. clean context cache complete.task id:{}, ne id:{}" + ", deviceType:{}",
                    contextCache.getTaskId(), contextCache.getNeId(),
                    contextCache.getData().getIContext().getNeInfo().getProductType());
            // Both the item-specific and the all-item command-result entries for this task and NE
            // are cleared.
            CmdResultCache.getInstance().clearByTaskNeCollectId(contextCache.getTaskId(), contextCache.getNeId(),
                    contextCache.getCollectItemId());
            CmdResultCache.getInstance().clearByTaskNeAllCollectId(contextCache.getTaskId(), contextCache.getNeId(),
                    contextCache.getCollectItemId());
            ConfigMangerCache.getInstance().clearAtomBoardCacheByItemId(contextCache.getCollectItemId());
            // Removal comes last because the cleanup calls above still read task, NE and item ids
            // from this data.
            contextCache.removeData();
        }
    }

    /**
     * Each initializer runs to completion through syncExecute before the next one starts, in the
     * order written. A StopCollectExceptiopn from any of them ends the chain and propagates to
     * run. Memory usage is logged after every step.
     */
    private void prePareCaches() throws StopCollectExceptiopn {
        SyncInitializerExecutor.syncExecute(new CmdResultCacheInitializer());
        LoggerUtil.logMemorySize("cmd result cache init");
        SyncInitializerExecutor.syncExecute(new CollectItemConfigInitializer());
        LoggerUtil.logMemorySize("collect item config init");
        SyncInitializerExecutor.syncExecute(new CommonNeModelInitializer());
        LoggerUtil.logMemorySize("common ne data init");
        SyncInitializerExecutor.syncExecute(new CommonBoardInitializer());
        LoggerUtil.logMemorySize("common board data init");
        SyncInitializerExecutor.syncExecute(new CommonShelfInitializer());
        LoggerUtil.logMemorySize("common shelf data init");
        SyncInitializerExecutor.syncExecute(new CollectAtomPreCheckInitializer());
        LoggerUtil.logMemorySize("common board data init");
    }

    private ScriptResponse handleCollect(IContext iContext) throws StopCollectExceptiopn {
        CollectItemCfgData collectItemCfgData = CollectItemPreChecker.getCollectItemCfgFromCache();
        // A missing configuration, or one with no item or atom configs, yields a default
        // ScriptResponse without collecting and without the end log.
        if (collectItemCfgData == null || CollectionUtils.isEmpty(collectItemCfgData.getCollectItemCfgs())
                || CollectionUtils.isEmpty(collectItemCfgData.getCollectAtomCfgs())) {
            return new ScriptResponse();
        }
        ScriptResponse scriptResponse = FaultDataBaseCollectScriptHandler.executeCollect(collectItemCfgData);
        LoggerUtil.logCommonInfo(iContext, "end");
        LoggerUtil.logMemorySize("Script finished!");
        return scriptResponse;
    }

    @Override
    public ScriptResponse stop(IContext context) {
        return CollectScriptUtil.stopCollection(context);
    }
}
