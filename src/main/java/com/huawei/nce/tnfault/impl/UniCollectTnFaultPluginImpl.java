/*
 * Pipeline input plugin that runs one fault-collection script per collect item for one network
 * element and returns the script's echo as raw command output. The framework calls initialize
 * first. Each onCollection prepares output, loads a ScriptContext from the shared cache into the
 * scriptContext field, may skip the item based on ECOS support, runs the script registered in
 * CollectItemMgr, then clears the element's message data. stop reuses that field, so it acts on
 * whatever context the latest onCollection stored. getModelSupport picks the protocols from the
 * item name and reads the bundled supportversion JSON.
 */
package com.huawei.nce.tnfault.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.IOUtils;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.tnfault.constant.Constant;
import com.huawei.nce.tnfault.util.CollectItemMgr;
import com.huawei.nce.tnfault.util.CollectItemScriptUtil;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CollectCacheService;
import com.huawei.nce.tools.tncommoncbb.collect.cache.NeTaskInfoCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptResponseExpChecker;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextConfig;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonHfsOutputUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.AnonymousRuleMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JsonCollectionModelSupportUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.NeAgentAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class UniCollectTnFaultPluginImpl extends BuiltinInputCmdPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectTnFaultPluginImpl.class);
    /**
     * Overwritten by every onCollection and read by stop; it stays null until the first collection
     * on this instance.
     */
    private ScriptContext scriptContext;

    @Override
    public DataEvent onCollection(PipelinePluginContext pipelinePluginContext,
                                  Map<EnumProtocol, CommandSender> commandSender) throws PipelineTaskRunException {
        // 1、初始化脚本上下文等
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        LOGGER.info("Start onCollection, collectItem is: {}", collectItemName);

        CommonHfsOutputUtil.prepareForWriting(pipelinePluginContext);
        // 2、从公共缓存获取脚本上下文
        ICacheService iCacheService = pipelinePluginContext.getCacheService();
        CollectCacheService collectCacheService = new CollectCacheService(iCacheService);
        scriptContext = CacheUtil.getScriptContext(pipelinePluginContext, collectCacheService);
        // 3、设置脚本工具的上下文
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        // 4、设置返回值
        CommonDataEvent commonDataEvent = new CommonDataEvent();

        // Pre-check, post-check, board and log items bypass the ECOS skip test and always proceed
        // to script lookup.
        boolean isPreOrPostItem = StringUtils.equalsIgnoreCase(collectItemName, "WDM_FAULT_COLLECT_PRE_CHECK") ||
                StringUtils.equalsIgnoreCase(collectItemName, "WDM_FAULT_COLLECT_POST_CHECK");
        boolean isResoureItem = StringUtils.equalsIgnoreCase(collectItemName,
                "WDM_BOARD_DATA") || StringUtils.equalsIgnoreCase(collectItemName,
                "WDM_LOG_DATA");
        if (!isPreOrPostItem && !isResoureItem) {
            boolean skipThisItem = isSkipThisItem(pipelinePluginContext, collectItemName, collectCacheService);
            if (skipThisItem) {
                LOGGER.info("The NE support ECOS, skip collection item:{}", collectItemName);
                // A skipped item still returns a non-null event, but with no raw command response
                // set.
                return commonDataEvent;
            }
        }
        // 5、获取采集项
        CollectScriptItem collectScriptItem = CollectItemMgr.getInstance().
                getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        // An unregistered item or a registered item without a script path aborts the task with
        // code "512" before any command is sent.
        if (collectScriptItem == null || StringUtils.isEmpty(collectScriptItem.getScriptPath())) {
            LOGGER.error("Collect script path is empty.");
            String msg = "onCollection collectItem is " + collectItemName +  ", collectScriptItem is empty.";
            throw new PipelineTaskRunException("512", msg);
        }
        // 6、 获取CollectScriptItem关联的采集脚本，并执行run方法, 填充commonDataEvent的rawCmdResponse参数
        NeAgentAdapter neAgent = new NeAgentAdapter(pipelinePluginContext, commandSender);
        ICollectScript collectScript = CollectItemScriptUtil.getCollectScript(collectItemName, collectScriptItem);
        ScriptResponse scriptResponse = collectScript.run(scriptContext, neAgent, scriptUtil);
        // The checker runs before the null test below, so how a null response is treated depends
        // on that checker.
        ScriptResponseExpChecker.checkScriptResponse(collectItemName, scriptResponse);
        Map<String, String> commandResponse = new HashMap<>();
        // When the script returns null, the event carries an empty map rather than an entry for
        // this item.
        if (scriptResponse != null) {
            commandResponse.put(collectItemName, scriptResponse.getCmdEchoInfo());
        }
        commonDataEvent.setRawCmdResponse(commandResponse);
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().
            getMsgDataMgr(pipelinePluginContext.getNeInfo().getUuid());
        // Message data for this element's UUID is cleared only on the normal path; an exception
        // thrown above leaves it in place.
        msgDataMgr.clearMsgDatas();
        LOGGER.info("end onCollection");
        return commonDataEvent;
    }

    /**
     * Decides the ECOS skip from the task's item list and the cached "EcosSupportedOrNot" flag,
     * matched case-insensitively against "true". For items [X, WDM_ECOS_COLLECT_LOG] with the flag
     * "TRUE", X is skipped and the ECOS item runs. With the flag "false" or null, X runs and the
     * ECOS item is skipped. If the list lacks the ECOS item, X always runs.
     */
    private boolean isSkipThisItem(PipelinePluginContext pipelinePluginContext, String collectItemName,
                           CollectCacheService collectCacheService) {
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        ContextConfig contextConfig = JSON.parseObject(context, new ContextConfigTypeReference());
        // Unlike the flag checks below, an unparseable context skips every ordinary item,
        // including the ECOS one.
        if (contextConfig == null) {
            // 无法解析context时跳过该采集项
            return true;
        }
        String taskId = contextConfig.getTaskId();
        // 根据taskId和PhyNeId从Pipeline缓存获取当前网元是否支持ECOS
        String phyNeId = pipelinePluginContext.getNeInfo().getPhyNeId();
        String ecosSupportedOrNot =
                NeTaskInfoCache.getInstance().getNeTaskInfoResult(taskId, phyNeId,
                        "EcosSupportedOrNot", collectCacheService);
        List<String> collectItems = CacheUtil.getAllCollectItems(contextConfig, collectCacheService);
        // Ordinary items are skipped only when the ECOS item is part of the same task; otherwise
        // the flag alone changes nothing for them.
        boolean skipCommonItem = collectItems.contains("WDM_ECOS_COLLECT_LOG") &&
                !StringUtils.equalsIgnoreCase(collectItemName, "WDM_ECOS_COLLECT_LOG") &&
                StringUtils.equalsIgnoreCase(ecosSupportedOrNot, "true");
        // A null flag is not "true", so a missing cache entry also skips the ECOS item.
        boolean skipEcosItem = StringUtils.equalsIgnoreCase(collectItemName, "WDM_ECOS_COLLECT_LOG") &&
                !StringUtils.equalsIgnoreCase(ecosSupportedOrNot, "true");
        return skipCommonItem || skipEcosItem;
    }
    

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("start getModelSupport");
        CollectionModelSupport modelSupport = null;
        InputStream inputStream = null;
        try {
            inputStream = this.getClass().getClassLoader().getResourceAsStream(
                    Constant.SUPPORTVERSION_FOLDER + File.separator + Constant.SUPPORTVERSION_FOLDER +
                            Constant.SUFFIX_JSON);
            Set<EnumProtocol> protocols = new HashSet<>();
            String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
            // Resulting protocol sets: POST_CHECK gets none, PRE_CHECK gets MML only, and every
            // other item gets MML, HFCP and EQX.
            if (!StringUtils.equalsIgnoreCase(collectItemName,
                    "WDM_FAULT_COLLECT_POST_CHECK")) {
                protocols.add(EnumProtocol.MML);
            }
            if (!StringUtils.equalsIgnoreCase(collectItemName,
                    "WDM_FAULT_COLLECT_PRE_CHECK") &&
                    !StringUtils.equalsIgnoreCase(collectItemName,
                            "WDM_FAULT_COLLECT_POST_CHECK")) {
                protocols.add(EnumProtocol.HFCP);
                protocols.add(EnumProtocol.EQX);
            }
            // The protocol set and the JSON stream are combined here, and the stream is closed
            // right after in the finally block.
            modelSupport = new JsonCollectionModelSupportUtil(protocols, inputStream);
        } catch (IOException e) {
            // On an IOException the method logs it and returns null rather than throwing.
            LOGGER.error("init JsonCollectionAbilitySupport failed: {}", e.getMessage());
        } finally {
            IOUtils.close(inputStream);
        }
        LOGGER.info("end getModelSupport");
        return modelSupport;
    }

    @Override
    public PipelinePluginType getPluginType() {
        return null;
    }

    @Override
    public void start() throws PipelineTaskRunException {

    }

    @Override
    public void stop() throws PipelineTaskRunException {
        // 停止采集
        CollectScriptUtil.stopCollection(scriptContext);
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        LOGGER.info("start onInit");
        // Both managers are fetched only to obtain and log their singletons; the returned
        // references are not kept.
        CollectItemMgr collectItemMgr = CollectItemMgr.getInstance();
        LOGGER.info("CollectItemMgr getInstance: {}", collectItemMgr.toString());

        AnonymousRuleMgr anonymousRuleMgr = AnonymousRuleMgr.getInstance();
        LOGGER.info("AnonymousRuleMgr getInstance: {}", anonymousRuleMgr.toString());
        LOGGER.info("end onInit");
    }

    /**
     * A named subclass keeps the generic ContextConfig type so fastjson can bind the parsed
     * context to it.
     */
    private static class ContextConfigTypeReference extends TypeReference<ContextConfig> {
    }
}
