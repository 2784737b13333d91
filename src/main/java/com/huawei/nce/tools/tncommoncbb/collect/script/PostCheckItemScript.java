/*
 * Finishes one collect item for one NE, in a synchronous run and an asynchronous pipeline variant.
 * Both register a ContextCacheData in the shared static ContextCache, log start and finish through
 * its CmdResultSaver, check the parameters, and clear item-level and NE-level caches through
 * UniCacheCleaner before removing the context data. asyncRun also resets the NE failed error code,
 * stores pipeline cache data and writes the cached atom list to a text file. It then reports
 * success to the pipeline callback even when parameter validation failed.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskAtomsCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.clean.UniCacheCleaner;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.CollectPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.context.PipelineContextUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集项后置处理脚本
 */
/*JCS:IGNORE_PMD_NEXT_LINE:ClassDataAbstractionCoupling*/
public class PostCheckItemScript implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PostCheckItemScript.class);

    /**
     * Static and shared by all instances; each method pairs addData with a later removeData, and
     * getData is called in between.
     */
    private static ContextCache contextCache = ContextCache.getInstance();

    /**
     * 同步采集脚本逻辑
     * @param iContext 采集上下文
     * @param iNeAgent Ne代理
     * @param iUtil 云脚本util
     * @return 采集结果
     */
    @Override
    public ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        LoggerUtil.logCommonInfo(iContext, "start");
        String taskId = iContext.getTaskId();
        String neId = iContext.getNeInfo().getPhyNeId();
        TaskCache.getInstance().clearCurrentCollectItem(taskId, neId, iContext.getCollectItemName());

        contextCache.addData(new ContextCacheData(iContext, iNeAgent, iUtil));
        // The saver can only be fetched after addData, because it comes from the cached context
        // data.
        CmdResultSaver cmdResultSaver = contextCache.getData().getCmdResultSaver();
        cmdResultSaver.saveCustomizedInfo("Collect item : " + iContext.getCollectItemName() + " collect started");

        LOGGER.info("Task {}, NE {}. PostCheck Item start", taskId, neId);
        ScriptResponse scriptResponse = new ScriptResponse();

        //检查参数有效性
        if (!CollectPreChecker.isParamValidate(iContext, iNeAgent, iUtil)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_INVALID_PARAM");
            LOGGER.error("Task {}, NE : {} has invalid param", taskId, neId);
            // On invalid parameters this returns before the caches are cleared and before
            // removeData, so the context data added above stays in contextCache.
            return scriptResponse;
        }

        UniCacheCleaner.clearCollectItemLvCacheData();
        UniCacheCleaner.clearNeLevelCacheData();

        scriptResponse.setErrorCode(EnumScriptErrorCode.SUCCESS);
        LOGGER.info("Task {}, NE {}. PostCheck Item end", taskId, neId);
        cmdResultSaver.saveCustomizedInfo("Collect item : " + iContext.getCollectItemName() + " collect finished");

        // Removed last, because the finish message above is still written through the cached
        // saver.
        contextCache.removeData();
        return scriptResponse;
    }

    /**
     * 同步采集停止逻辑
     * @param iContext 采集上下文
     * @return 停止结果
     */
    @Override
    public ScriptResponse stop(IContext iContext) {
        // Stopping is delegated entirely to CollectScriptUtil.
        return CollectScriptUtil.stopCollection(iContext);
    }

    /**
     * asyncRun
     *
     * @param pipelineContext
     *            PipelinePluginContext
     */
    public void asyncRun(PipelinePluginContext pipelineContext, ScriptContext scriptContext,
                         INeAgent neAgent, IBuiltInPluginCallback pluginCallbackParam) {
        // 重置taskCache中neFailedInfo
        String taskId = scriptContext.getTaskId();
        String neId = scriptContext.getNeInfo().getPhyNeId();
        TaskCache.getInstance().clearNeFailedErrorCode(taskId, neId);

        // 从上下文中初始化远端目录，并存入PipelineContextCache
        PipelineCacheData pipelineCacheData = PipelineContextUtil.initHfsRemoteDirFromContext(pipelineContext);
        // The pipeline cache data is set before the collect item context is registered.
        PipelineContextCache.getInstance().setCacheData(pipelineCacheData);

        // The ScriptUtil wraps scriptContext and serves as the IUtil for validation and for the
        // cached context data.
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        String collectItem = scriptContext.getCollectItemName();
        TaskCache.getInstance().clearCurrentCollectItem(taskId, neId, collectItem);

        contextCache.addData(new ContextCacheData(scriptContext, neAgent, scriptUtil));
        CmdResultSaver cmdResultSaver = contextCache.getData().getCmdResultSaver();
        cmdResultSaver.saveCustomizedInfo("Async Collect item : " + collectItem + " collect started");

        ScriptResponse scriptResponse = new ScriptResponse();

        //检查参数有效性
        if (!CollectPreChecker.isParamValidate(scriptContext, neAgent, scriptUtil)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_INVALID_PARAM");
            LOGGER.error("Task {}, NE : {} has invalid param", taskId, neId);
        } else {
            scriptResponse.setErrorCode(EnumScriptErrorCode.SUCCESS);
        }

        LOGGER.info("ne:{} collectItem:{} handle post check item with code:{}, msg:{}",
                neId, collectItem, scriptResponse.getErrorCode(), scriptResponse.getErrorMsg());

        //获取收集成功的原子数据并写入txt
        exportCollectAtomsFile(taskId, scriptContext);

        UniCacheCleaner.clearCollectItemLvCacheData();
        UniCacheCleaner.clearNeLevelCacheData();

        cmdResultSaver.saveCustomizedInfo("Async Collect item : " + collectItem + " collect finished");
        contextCache.removeData();
        // 通知管道处理成功
        LOGGER.info("ne:{} collectItem:{} feedBack onSuccess()", neId, collectItem);
        // Always reports success with an empty event, whatever the validation result was.
        pluginCallbackParam.onSuccess(new CommonDataEvent());
    }

    /**
     * Synchronized on this instance, so concurrent exports through the same script object run one
     * at a time.
     */
    private synchronized void exportCollectAtomsFile(String taskId, ScriptContext scriptContext) {
        String collectAtomsStr = TaskAtomsCache.getTaskCachedAtomList(taskId, scriptContext);
        if (StringUtils.isEmpty(collectAtomsStr)) {
            return;
        }

        String saveStr = collectAtomsStr.trim();
        // Drops the first and last characters and puts each comma-separated item on its own CRLF
        // line, e.g. "[a, b]" becomes "a" and " b" (the space after the comma is kept).
        saveStr = saveStr.substring(1, saveStr.length() - 1);
        saveStr = saveStr.replaceAll(",", "\r\n");
        CmdResultSaver cmdResultSaver = contextCache.getData().getCmdResultSaver();
        String outputFileName = "collected_atom_list.txt";
        // Written as collected_atom_list.txt for the task; the task's atom cache is cleaned only
        // after this save, and nothing is cleaned when the atom string is empty.
        cmdResultSaver.saveCustomizedInfo(taskId, saveStr, outputFileName);

        LOGGER.info("{} export collection atom list file success", taskId);

        //清除缓存
        TaskAtomsCache.cleanTaskCache(taskId, scriptContext.getTaskLevelCache());
        LOGGER.info("{} collection atom list cache cleaned", taskId);
    }
}
