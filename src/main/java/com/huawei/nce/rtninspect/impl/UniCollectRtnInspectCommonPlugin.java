/*
 * Carries out the real-time inspection work for the async wrapper. asyncCollection checks that the
 * metric group names a cached collect item with a script path, then builds a script context from
 * the pipeline context. If an NE-level failure is already stored, it reports that failure without
 * creating an NE agent. Otherwise it hands an AsyncRTNCollect the context, an NE agent and the
 * callback, with a six-hour deadline. The script context is kept in a field so that stop can later
 * raise the stop signal for that task. initialize loads the collect item and anonymisation rule
 * singletons, and getModelSupport reads the MML support-version JSON from the classpath.
 */
package com.huawei.nce.rtninspect.impl;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.rtn.AsyncRTNCollect;
import com.huawei.nce.collector.rtn.cache.TaskCache;
import com.huawei.nce.collector.rtn.cmd.CmdSendExceptionHandler;
import com.huawei.nce.collector.rtn.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.collector.rtn.util.PipelineContextUtil;
import com.huawei.nce.rtninspect.constant.Constant;
import com.huawei.nce.rtninspect.util.CollectItemMgr;
import com.huawei.nce.rtninspect.util.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.AnonymousRuleMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JsonCollectionModelSupportUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.NeAgentAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.util.IOUtils;

/**
 * 实时巡检公共插件类
 */
public class UniCollectRtnInspectCommonPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectRtnInspectCommonPlugin.class);

    /**
     * Context from the most recent asyncCollection call that passed the script check; stop reads
     * it. It stays null before such a call, and in that case stopCollection returns a failure
     * response.
     */
    private ScriptContext scriptContext;

    /**
     * 唯一构造函数
     */
    public UniCollectRtnInspectCommonPlugin() {

    }

    /**
     * 异步采集
     *
     * @param pipelinePluginContext 上下文参数
     * @param commandSender 下发命令类
     * @param builtInPluginCallback 回调类
     */
    public void asyncCollection(PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender, IBuiltInPluginCallback builtInPluginCallback) {
        // The metric group is both the collect item name used in logs and the key looked up in
        // CollectItemMgr.
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        LOGGER.info("Start asyncCollection, collectItem is: {}", collectItemName);
        try {
            // 检验采集脚本有效性
            String collectItemId = pipelinePluginContext.getCollectionMetricGroup();
            Optional<CollectScriptItem> collectScriptItem = CollectItemMgr.getInstance()
                .getCollectItem(collectItemId);
            // Fails when no item is cached under that key or when its script path is null or
            // empty; the exception is caught below and reported through the callback, so nothing
            // reaches the caller.
            if (!collectScriptItem.isPresent() || StringUtils.isEmpty(collectScriptItem.get().getScriptPath())) {
                LOGGER.error("Collect script path is empty.");
                throw new PipelineTaskRunException("Collect script path is empty.");
            }

            // 生成上下文
            scriptContext = PipelineContextUtil.getScriptContextFromContext(pipelinePluginContext);
            ScriptUtil scriptUtil = new ScriptUtil();
            scriptUtil.setContext(scriptContext);

            // 网元级别错误码，无需与agent建立链接
            String taskId = scriptContext.getTaskId();
            String neId = pipelinePluginContext.getNeInfo().getPhyNeId();
            // TaskCache may already hold a failure code for this task and physical NE. If it does,
            // the collection fails at once, with the code's number as a string and its unified
            // message, and no agent or collector is created.
            EnumConnectorErrorCode neLevelErrorCode = TaskCache.getInstance().getNeFailedErrorCode(taskId, neId);
            if (neLevelErrorCode != null) {
                String errorMsg = CmdSendExceptionHandler.getUniErrorCodeMsg(neLevelErrorCode);
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(
                        "feedback collection failed state since ne level error code, neId:{}, "
                            + "collectItem:{}, errorMsg:{}",
                        neId, collectItemName, errorMsg);
                }
                builtInPluginCallback.onFailed(String.valueOf(neLevelErrorCode.getCode()), errorMsg);
                return;
            }
            // The agent wraps the pipeline context and the per-protocol command senders and is
            // passed to AsyncRTNCollect.init together with both contexts.
            NeAgentAdapter neAgent = new NeAgentAdapter(pipelinePluginContext, commandSender);
            AsyncRTNCollect asyncCollectScript = new AsyncRTNCollect();
            // 异步采集场景，初始化赋值上下文
            asyncCollectScript.init(pipelinePluginContext, scriptContext, neAgent);
            // 超时时间为6小时
            long timeOutPoint = System.currentTimeMillis() + 21600000L;
            // The value is an absolute point in time, not a duration: now plus 6 × 60 × 60 × 1000
            // = 21,600,000 ms, so a call at t ms sets t + 21,600,000.
            builtInPluginCallback.setTimeoutMillions(timeOutPoint);
            // Hands the collector the same callback whose deadline was just set.
            asyncCollectScript.startCollection(builtInPluginCallback);
            LOGGER.info("AsyncCollection to be executing, collectItem is: {}", collectItemName);
        } catch (PipelineTaskRunException e) {
            String errorMsg = e.getMessage();
            LOGGER.error("feedback collection failed state since exception, errorMsg:{}", errorMsg);
            // Only PipelineTaskRunException is caught here, and its message is passed as both
            // arguments of onFailed.
            builtInPluginCallback.onFailed(e.getMessage(), errorMsg);
        }
    }

    /**
     * 获取兼容列表
     *
     * @param pipelinePluginContext 上下文参数
     * @return 兼容列表
     */
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("start getModelSupport");
        CollectionModelSupport modelSupport = null;
        InputStream inputStream = null;
        try {
            // The resource name is folder + separator + folder + suffix, giving
            // supportversion/supportversion.json when the separator is '/'.
            inputStream = this.getClass().getClassLoader()
                .getResourceAsStream(Constant.SUPPORTVERSION_FOLDER + File.separator
                    + Constant.SUPPORTVERSION_FOLDER + Constant.SUFFIX_JSON);
            Set<EnumProtocol> protocols = new HashSet<EnumProtocol>();
            protocols.add(EnumProtocol.MML);
            // Only MML is declared as a protocol; the JSON stream supplies the rest of the support
            // model.
            modelSupport = new JsonCollectionModelSupportUtil(protocols, inputStream);
        } catch (IOException e) {
            LOGGER.error("init JsonCollectionAbilitySupport failed: {}", e.getMessage());
        } finally {
            // The stream is closed on both the success and the failure path; after an IOException,
            // modelSupport stays null and null is returned.
            IOUtils.closeQuietly(inputStream);
        }
        LOGGER.info("end getModelSupport");

        return modelSupport;
    }

    /**
     * 获取插件类别
     *
     * @return 插件类别
     */
    public PipelinePluginType getPluginType() {
        return PipelinePluginType.INPUT;
    }

    /**
     * 获取设计态字段
     *
     * @return 设计态字段列表
     */
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // No designing parameters are exposed, and getRunningParamItems below does the same; both
        // return an immutable empty list.
        return Collections.emptyList();
    }

    /**
     * 获取运行态字段
     *
     * @return 运行态字段列表
     */
    public List<PluginConfigurableParam> getRunningParamItems() {
        return Collections.emptyList();
    }

    /**
     * 插件初始化
     *
     * @param map 传入参数
     */
    public void initialize(Map<String, Object> map) {
        LOGGER.info("start onInit");

        // 初始化采集项缓存
        CollectItemMgr collectItemMgr = CollectItemMgr.getInstance();
        // The first getInstance call constructs the singleton, which scans the plugin jar and
        // fills the collect item cache; toString is used only for the log.
        LOGGER.info("CollectItemMgr getInstance: {}", collectItemMgr.toString());
        // 初始化匿名化规则
        AnonymousRuleMgr anonymousRuleMgr = AnonymousRuleMgr.getInstance();
        LOGGER.info("AnonymousRuleMgr getInstance: {}", anonymousRuleMgr.toString());
        LOGGER.info("end onInit");
    }

    /**
     * 插件启动
     */
    public void start() {
        // 无需实现此方法
    }

    /**
     * 插件停止
     */
    public void stop() {
        // Uses the context stored by the last asyncCollection call; the ScriptResponse is
        // discarded, so a missing context or missing NE info produces no error here.
        CollectScriptUtil.stopCollection(scriptContext);
    }
}
