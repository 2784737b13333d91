/*
 * Runs inspection collections for a network element, either synchronously or asynchronously. The
 * synchronous path loads one JavaScript collect script and wraps its command echo in a data event.
 * The asynchronous path dispatches to a pre-check, post-check or generic collect script and
 * reports errors through a callback. Both paths build a ScriptContext from the pipeline context
 * and keep it in a field, which stop later passes to CollectScriptUtil.stopCollection.
 * getModelSupport reads a JSON capability file from the classpath for the MML and EQX protocols.
 * initialize fetches the two singleton managers when the plugin launches.
 */
package com.huawei.nce.tnoptmodinspect.impl;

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
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.tnoptmodinspect.constant.Constant;
import com.huawei.nce.tnoptmodinspect.util.CollectItemMgr;
import com.huawei.nce.tnoptmodinspect.util.CollectionPrepareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptResponseExpChecker;
import com.huawei.nce.tools.tncommoncbb.collect.script.CommonAsyncCollectScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.PostCheckItemScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.PreCheckItemScript;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonHfsOutputUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.context.PipelineContextUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.AnonymousRuleMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JsonCollectionModelSupportUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.NeAgentAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Common implementation of the inspection input plugin
 *
 */
public class UniCollectTnInspectCommonPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectTnInspectCommonPlugin.class);

    private ScriptContext scriptContext;

    /**
     * Data collection and analysis with sync way.
     *
     * @param taskContext pipeline data
     * @param sessionMap  session
     * @return processed data
     * @throws PipelineTaskRunException exception
     */
    public DataEvent syncCollection(PipelinePluginContext taskContext, Map<EnumProtocol, CommandSender> sessionMap)
            throws PipelineTaskRunException {
        // The metric group name serves as the lookup key in CollectItemMgr and as the key of the
        // raw response map built below.
        String collectItemName = taskContext.getCollectionMetricGroup();
        LOGGER.info("Start syncCollection, collectItem is: {}", collectItemName);

        // Get collect item
        CollectScriptItem collectItem = CollectItemMgr.getInstance().getCollectItem(collectItemName);
        // A missing item, or an item whose script path is null or empty, fails with code 512
        // before any HFS output or script setup takes place.
        if (collectItem == null || StringUtils.isEmpty(collectItem.getScriptPath())) {
            LOGGER.error("check collect item:{} validation result:failed.", collectItemName);
            String errorMsg = "Collect item not supported:" + collectItemName;
            throw new PipelineTaskRunException("512", errorMsg);
        }

        // Prepare HFS output for writing
        CommonHfsOutputUtil.prepareForWriting(taskContext);

        // Init script context
        scriptContext = PipelineContextUtil.getScriptContextFromContext(taskContext);

        // Script environment preparation
        ScriptUtil scriptUtil = new ScriptUtil();
        // The same ScriptContext goes to the helper and to the script loader, so the script and
        // its helper work on one context.
        scriptUtil.setContext(scriptContext);

        JavaScript script = new JavaScript();
        // Built from the task context and the protocol-to-sender map, then handed to the script
        // together with the context and the helper.
        NeAgentAdapter neAgent = new NeAgentAdapter(taskContext, sessionMap);
        Object scriptObject = script.loadScript(collectItem.getScriptPath(), scriptContext, neAgent, scriptUtil);
        // Any other return value, including null, falls to the else branch and fails with code
        // 512.
        if (scriptObject instanceof ScriptResponse) {
            ScriptResponse collectResponse = (ScriptResponse) scriptObject;
            ScriptResponseExpChecker.checkScriptResponse(collectItemName, collectResponse);
            // The raw response holds exactly one entry, which maps the collect item name to the
            // script's command echo.
            Map<String, String> commandResponse = new HashMap<>();
            commandResponse.put(collectItemName, collectResponse.getCmdEchoInfo());
            CommonDataEvent commonDataEvent = new CommonDataEvent();
            commonDataEvent.setRawCmdResponse(commandResponse);

            // Message data is looked up by the element's UUID and cleared only on this success
            // path, after the echo is captured. If an exception is thrown earlier, the data stays
            // in place.
            MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(
                    taskContext.getNeInfo().getUuid());
            msgDataMgr.clearMsgDatas();
            LOGGER.info("end syncCollection, collectItem is: {}", collectItemName);
            return commonDataEvent;
        } else {
            throw new PipelineTaskRunException("512", "Inspect plugin inner error");
        }
    }

    /**
     * Data collection and analysis with async way.
     *
     * @param taskContext     pipeline data
     * @param nodeExecContext session
     * @param callback        async data notify
     */
    public void asyncCollection(PipelinePluginContext taskContext, Map<EnumProtocol, CommandSender> nodeExecContext,
            IBuiltInPluginCallback callback) {
        // The physical NE id appears only in this method's log lines.
        String neId = taskContext.getNeInfo().getPhyNeId();
        String collectItemName = taskContext.getCollectionMetricGroup();
        LOGGER.info("Start asyncCollection, ne:{} collectItem is: {}", neId, collectItemName);

        // Only PipelineTaskRunException is caught and turned into a callback failure. Any other
        // exception propagates to the caller.
        try {
            // Check the collect item in the context
            CollectionPrepareUtil.checkCollectItemFromContext(taskContext);

            // Init script context
            scriptContext = PipelineContextUtil.getScriptContextFromContext(taskContext);

            // Script environment preparation
            ScriptUtil scriptUtil = new ScriptUtil();
            scriptUtil.setContext(scriptContext);
            NeAgentAdapter neAgent = new NeAgentAdapter(taskContext, nodeExecContext);

            // An exact, case-insensitive match on the item name selects the pre-check script.
            if (StringUtils.equalsIgnoreCase(collectItemName, "WDM_INSPECT_COLLECT_PRE_CHECK")) {
                PreCheckItemScript preCheckItemScript = new PreCheckItemScript();
                preCheckItemScript.asyncRun(taskContext, scriptContext, neAgent, callback);
            } else if (StringUtils.endsWithIgnoreCase(collectItemName, "WDM_INSPECT_COLLECT_POST_CHECK")) {
                PostCheckItemScript postCheckItemScript = new PostCheckItemScript();
                postCheckItemScript.asyncRun(taskContext, scriptContext, neAgent, callback);
            } else {
                // Every other item uses the generic script. It is initialised with the context and
                // the agent, then started with the callback, in that order.
                CommonAsyncCollectScript asyncCollectScript = new CommonAsyncCollectScript();
                asyncCollectScript.init(taskContext, scriptContext, neAgent);
                asyncCollectScript.startCollection(callback);
            }
            // This is logged once the chosen script call returns. The callback has already been
            // handed to that script.
            LOGGER.info("asyncCollection to be executing, collectItem is: {}", collectItemName);
        } catch (PipelineTaskRunException e) {
            String errorMsg = e.getMessage();
            LOGGER.error("feedback collection failed state, neId:{}, collectItem:{}, errorMsg:{}",
                    neId, collectItemName, errorMsg);
            // The exception's error code and message are forwarded, so the pipeline learns of the
            // failure through the callback rather than through a thrown exception.
            callback.onFailed(e.getErrorCode(), errorMsg);
        }
    }
    /**
     * Get the capability model supported by the plugin.
     *
     * @param data pipeline data
     * @return capability model
     */
    public CollectionModelSupport getModelSupport(PipelinePluginContext data) {
        LOGGER.info("start getModelSupport");
        JsonCollectionModelSupportUtil support = null;
        InputStream inputSteam = null;
        try {
            // The resource name joins folder, separator, file name and suffix. With a slash
            // separator this gives supportversion/supportversion.json.
            inputSteam = this.getClass().getClassLoader().getResourceAsStream(
                    new StringBuilder().append(Constant.SUPPORTVERSION_FOLDER)
                            .append(File.separator).append(Constant.SUPPORTVERSION_FOLDER)
                            .append(Constant.SUFFIX_JSON).toString());
            // The capability model built here covers only the MML and EQX protocols.
            Set<EnumProtocol> protocols = new HashSet<>();
            protocols.add(EnumProtocol.MML);
            protocols.add(EnumProtocol.EQX);

            // get JsonCollectionAbilitySupport instance
            support = new JsonCollectionModelSupportUtil(protocols, inputSteam);
        } catch (IOException e) {
            // On IOException only the message is logged and support stays null, so the method
            // returns null.
            LOGGER.error("init JsonCollectionAbilitySupport failed: {}", e.getMessage());
        } finally {
            // Closed in finally, so the stream is released on both the success path and the
            // failure path.
            IOUtils.close(inputSteam);
        }
        LOGGER.info("end getModelSupport");
        return support;
    }

    /**
     * Get the plug-in type.
     *
     * @return plugin type
     */
    public PipelinePluginType getPluginType() {
        // Always reports this plugin as an input plugin.
        return PipelinePluginType.INPUT;
    }

    /**
     * required by pipeline design phase
     *
     * @return list of PluginConfigurableParam
     */
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // There are no design-time parameters, and the empty list returned is immutable.
        return Collections.emptyList();
    }

    /**
     * required by pipeline running phase
     *
     * @return list of PluginConfigurableParam
     */
    public List<PluginConfigurableParam> getRunningParamItems() {
        // There are likewise no run-time parameters.
        return Collections.emptyList();
    }

    /**
     * Initialize, called by pipeline lib upon launching plugin
     *
     * @param initParams init data
     */
    public void initialize(Map<String, Object> initParams) {
        LOGGER.info("start onInit");

        // Calling getInstance here means the manager's getInstance runs at plugin launch, before
        // the first collection looks up an item.
        CollectItemMgr mgr = CollectItemMgr.getInstance();
        LOGGER.info("CollectItemMgr getInstance: {}", mgr.toString());

        // AnonymousRuleMgr is fetched at launch in the same way.
        AnonymousRuleMgr ruleMgr = AnonymousRuleMgr.getInstance();
        LOGGER.info("AnonymousRuleMgr getInstance: {}", ruleMgr.toString());

        LOGGER.info("end onInit");
    }

    /**
     * Start plugin instance, called by pipeline lib upon launching plugin
     */
    public void start() {
    }

    /**
     * Stop plugin instance, called by pipeline lib upon terminating plugin
     */
    public void stop() {
        // Passes whichever context the latest syncCollection or asyncCollection stored. If no
        // collection has run yet, the field is still null.
        CollectScriptUtil.stopCollection(scriptContext);
    }
}
