/*
 * Runs inspection collection scripts for one network element and reports the outcome to the
 * pipeline. syncCollection looks up the registered script for the metric group, runs it through a
 * script engine with an agent wrapping the command senders, checks the response and wraps its echo
 * text in a data event. asyncCollection chooses a pre-check, post-check or general asynchronous
 * script by metric group and reports failures through the callback. Both store the pipeline's
 * script context in a shared field, which stop later hands to the collection stopper, so stop acts
 * on the context of the most recent collection. getModelSupport builds the supported-model
 * description from a bundled JSON resource and a protocol set chosen by metric group.
 */
package com.huawei.nce.tninspect.impl;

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
import com.huawei.nce.tninspect.constant.Constant;
import com.huawei.nce.tninspect.util.CollectItemMgr;
import com.huawei.nce.tninspect.util.CollectionPrepareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSendExceptionHandler;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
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
 *
 * WDM inspect common plugin
 *
 */
public class UniCollectTnInspectCommonPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectTnInspectCommonPlugin.class);

    /**
     * script context
     */
    private ScriptContext scriptContext;

    public UniCollectTnInspectCommonPlugin() {
    }

    /**
     * Throws with code 512 when the metric group has no registered script item, when its script
     * path is empty, or when the script returns anything other than a ScriptResponse; failures
     * recorded inside the response are left to ScriptResponseExpChecker.
     */
    public DataEvent syncCollection(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSenders)
        throws PipelineTaskRunException {

        // get the current collection item.
        String collectItem = context.getCollectionMetricGroup();

        LOGGER.info("Start syncCollection, collectItem is: {}", collectItem);

        CollectScriptItem collectScriptItem = CollectItemMgr.getInstance().getCollectItem(collectItem);

        if (collectScriptItem == null || StringUtils.isEmpty(collectScriptItem.getScriptPath())) {
            LOGGER.error("check collect item:{} validation result:failed.", collectItem);

            String errorMsg = "Collect item not supported:" + collectItem;
            throw new PipelineTaskRunException("512", errorMsg);
        }

        CommonHfsOutputUtil.prepareForWriting(context);

        // Overwrites the shared field, so a later stop() acts on this run's context.
        scriptContext = PipelineContextUtil.getScriptContextFromContext(context);

        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        JavaScript javaScript = new JavaScript();
        NeAgentAdapter neAgent = new NeAgentAdapter(context, commandSenders);

        // The script result is typed Object; only a ScriptResponse produces an event, every other
        // value falls through to the exception at the end.
        Object response = javaScript.loadScript(collectScriptItem.getScriptPath(), scriptContext, neAgent, scriptUtil);

        if (response instanceof ScriptResponse) {
            ScriptResponse collectResponse = (ScriptResponse) response;

            ScriptResponseExpChecker.checkScriptResponse(collectItem, collectResponse);

            // The event's raw response map holds a single entry keyed by the collect item, e.g.
            // {item -> echo text returned by the script}.
            Map<String, String> commandResponse = new HashMap<>();
            commandResponse.put(collectItem, collectResponse.getCmdEchoInfo());
            CommonDataEvent commonDataEvent = new CommonDataEvent();
            commonDataEvent.setRawCmdResponse(commandResponse);

            MsgDataMgr msgDataMgr =
                InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid());
            // Buffered message data for this element's UUID is cleared only on success; every
            // exception path above leaves it in place.
            msgDataMgr.clearMsgDatas();

            LOGGER.info("end syncCollection, collectItem is: {}", collectItem);
            return commonDataEvent;
        }

        throw new PipelineTaskRunException("512",
            "Inspect plugin inner error");
    }

    public void asyncCollection(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSenders,
        IBuiltInPluginCallback builtInPluginCallback) {

        try {
            // The physical element id is used both for logging and as the key for the
            // element-level error lookup below.
            String neId = context.getNeInfo().getPhyNeId();
            String collectItem = context.getCollectionMetricGroup();
            LOGGER.info("Start asyncCollection, ne:{} collectItem is: {}", neId, collectItem);
            // Validation failures surface as PipelineTaskRunException and end in the catch block,
            // which reports them through the callback.
            CollectionPrepareUtil.checkCollectItemFromContext(context);

            scriptContext = PipelineContextUtil.getScriptContextFromContext(context);

            ScriptUtil scriptUtil = new ScriptUtil();
            scriptUtil.setContext(scriptContext);
            NeAgentAdapter neAgent = new NeAgentAdapter(context, commandSenders);
            // Pre-check is matched by case-insensitive equality, while post-check matches any item
            // ending with the name, ignoring case; e.g. "X_WDM_INSPECT_COLLECT_POST_CHECK" is
            // routed to the post-check script.
            if (StringUtils.equalsIgnoreCase(collectItem, "WDM_INSPECT_COLLECT_PRE_CHECK")) {
                PreCheckItemScript preCheckItemScript = new PreCheckItemScript();
                preCheckItemScript.asyncRun(context, scriptContext, neAgent, builtInPluginCallback);
            } else if (StringUtils.endsWithIgnoreCase(collectItem, "WDM_INSPECT_COLLECT_POST_CHECK")) {
                PostCheckItemScript postCheckItemScript = new PostCheckItemScript();
                postCheckItemScript.asyncRun(context, scriptContext, neAgent, builtInPluginCallback);
            } else {
                String taskId = scriptContext.getTaskId();
                // If an element-level error was already recorded for this task and element, fails
                // at once with that error's numeric code and message instead of starting the
                // script.
                EnumConnectorErrorCode neLevelErrorCode = TaskCache.getInstance().getNeFailedErrorCode(taskId, neId);
                if (neLevelErrorCode != null) {
                    String errorMsg = CmdSendExceptionHandler.getUniErrorCodeMsg(neLevelErrorCode);
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("feedback collection failed state since ne level error code, neId:{}, "
                            + "collectItem:{}, errorMsg:{}", neId, collectItem, errorMsg);
                    }
                    builtInPluginCallback.onFailed(String.valueOf(neLevelErrorCode.getCode()), errorMsg);
                    return;
                }

                CommonAsyncCollectScript asyncCollectScript = new CommonAsyncCollectScript();
                asyncCollectScript.init(context, scriptContext, neAgent);
                // 6 * 3600 * 1000 = 21,600,000 ms, six hours; the int product stays well below
                // Integer.MAX_VALUE (2,147,483,647), so it does not overflow before widening to
                // long.
                final long DEFAULT_SCRIPT_EXECUTE_TIMEOUT = 6 * 3600 * 1000;
                long timeOutPoint = System.currentTimeMillis() + DEFAULT_SCRIPT_EXECUTE_TIMEOUT;
                // The callback receives an absolute deadline in epoch milliseconds (now plus six
                // hours), not a duration.
                builtInPluginCallback.setTimeoutMillions(timeOutPoint);
                asyncCollectScript.startCollection(builtInPluginCallback);
            }

            // Logged once the chosen script has been started; its results arrive later through the
            // callback. The element-level failure path returns before reaching this line.
            LOGGER.info("asyncCollection to be executing, collectItem is: {}", collectItem);
        } catch (PipelineTaskRunException e) {
            String errorCode = "512";
            String callBackErrorMsg;
            String errorMsg = e.getMessage();
            if (StringUtils.equals(errorMsg, "WDM_I18N_NE_DEVICE_TYPE_NOT_SUPPORT")) {
                callBackErrorMsg = errorMsg;
            } else {
                callBackErrorMsg = "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR";
            }

            LOGGER.error("feedback collection failed state since exception:{}", e.toString());
            builtInPluginCallback.onFailed(errorCode, callBackErrorMsg);
        }
    }

    /**
     * Returns null if building the model support throws IOException. Protocols depend on the
     * metric group: post-check gets none, pre-check gets MML only, and every other item gets both
     * MML and EQX.
     */
    public CollectionModelSupport getModelSupport(PipelinePluginContext context) {
        LOGGER.info("start getModelSupport");
        JsonCollectionModelSupportUtil modelSupport = null;
        InputStream inputStream = null;
        try {
            // The resource name is the folder, the platform separator, then the same name plus
            // ".json", e.g. "supportversion/supportversion.json" where the separator is '/'.
            inputStream = getClass().getClassLoader().getResourceAsStream(Constant.SUPPORTVERSION_FOLDER
                + File.separator + Constant.SUPPORTVERSION_FOLDER + Constant.SUFFIX_JSON);
            Set<EnumProtocol> protocols = new HashSet<>();
            String collectItem = context.getCollectionMetricGroup();
            if (!StringUtils.equalsIgnoreCase(collectItem, "WDM_INSPECT_COLLECT_POST_CHECK")) {
                protocols.add(EnumProtocol.MML);
            }

            if (!StringUtils.equalsIgnoreCase(collectItem, "WDM_INSPECT_COLLECT_PRE_CHECK")
                && !StringUtils.equalsIgnoreCase(collectItem, "WDM_INSPECT_COLLECT_POST_CHECK")) {
                protocols.add(EnumProtocol.EQX);
            }

            modelSupport = new JsonCollectionModelSupportUtil(protocols, inputStream);
        } catch (IOException e) {
            LOGGER.error("init JsonCollectionAbilitySupport failed: {}", e.getMessage());
        } finally {
            // Closed in finally so the stream is released whether construction succeeds or throws.
            IOUtils.close(inputStream);
        }
        LOGGER.info("end getModelSupport");
        return modelSupport;
    }

    public PipelinePluginType getPluginType() {
        return PipelinePluginType.INPUT;
    }

    public List<PluginConfigurableParam> getDesigningParamItems() {
        return Collections.emptyList();
    }

    public List<PluginConfigurableParam> getRunningParamItems() {
        return Collections.emptyList();
    }

    /**
     * The init map is not read; the method only obtains the two singletons, so both are obtained
     * here, before any collection runs.
     */
    public void initialize(Map<String, Object> context) {
        LOGGER.info("start onInit");

        CollectItemMgr collectItemMgr = CollectItemMgr.getInstance();
        LOGGER.info("CollectItemMgr getInstance: {}", collectItemMgr.toString());

        AnonymousRuleMgr anonymousRuleMgr = AnonymousRuleMgr.getInstance();
        LOGGER.info("AnonymousRuleMgr getInstance: {}", anonymousRuleMgr.toString());

        LOGGER.info("end onInit");
    }

    /**
     * Does nothing; collection starts only through syncCollection or asyncCollection.
     */
    public void start() {
    }

    public void stop() {
        // Passes the context stored by the most recent collection call; before any collection has
        // run, the field is still null.
        CollectScriptUtil.stopCollection(scriptContext);
    }
}
