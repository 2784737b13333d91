/*
 * Input stage of a collection pipeline. For each onCollection call it finds the script registered
 * for the metric group, runs it against the NE through NeAgentAdapter, and returns the script's
 * command echo in a CommonDataEvent keyed by the metric group name. Lookup and script failures are
 * thrown as PipelineTaskRunException with code "512". The scriptContext field is replaced on every
 * collection and later handed to stop(), so stop acts on the most recent context, or on null if no
 * collection ran. getModelSupport reads supportversion/supportversion.json from the classpath and
 * declares the MML and HFCP protocols.
 */
package com.huawei.nce.ptnuspfault.input.impl;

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
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;
import com.huawei.nce.ptnuspfault.input.constant.Constant;
import com.huawei.nce.ptnuspfault.input.util.CollectItemMgr;
import com.huawei.nce.ptnuspfault.input.util.ScriptContextUtil;
import com.huawei.nce.ptnuspfault.input.util.TaskUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache.MemRestrictedCollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JsonCollectionModelSupportUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.NeAgentAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ResContentUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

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
 * Input plugin for PTN USP fault collection.
 */
public class UniCollectPtnUspFaultPluginImpl extends BuiltinInputCmdPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectPtnUspFaultPluginImpl.class);

    /**
     * The same code is used for every exception this plugin throws; only the message tells the
     * failures apart.
     */
    private static final String PLUGIN_ERROR_CODE = "512";

    /**
     * Overwritten on each onCollection; stop() passes whatever value was stored last.
     */
    private ScriptContext scriptContext;

    @Override
    public DataEvent onCollection(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol,
            CommandSender> commandSender) throws PipelineTaskRunException {
        // The metric group name serves as the script lookup key and as the only key of the
        // returned response map.
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        LOGGER.info("Start pipeline-plugin-input-ptnuspfault onCollection, ip is: {}, collectItem is: {}",
                pipelinePluginContext.getNeInfo().getIp(), collectItemName);

        // 从脚本库获取采集脚本
        CollectScriptItem collectScriptItem = CollectItemMgr.getInstance().getCollectItem(collectItemName);
        // Fails before any command is sent to the NE when no script is registered or its path is
        // empty.
        if (collectScriptItem == null || StringUtils.isEmpty(collectScriptItem.getScriptPath())) {
            LOGGER.error("Collect script path is empty.ip:{},collectItemName:{}.",
                    pipelinePluginContext.getNeInfo().getIp(), collectItemName);
            throw new PipelineTaskRunException(PLUGIN_ERROR_CODE, ErrorCodeEnum.PTN_USP_UNSUPPORTED_ERR.toString());
        }

        // The same cache instance goes into the script context and is cleared after a successful
        // run.
        MemRestrictedCollectCache cache = ResContentUtil.getMemRestrictedCollectCache();
        scriptContext = ScriptContextUtil.getScriptContext(pipelinePluginContext, cache);
        JavaScript javaScript = new JavaScript();
        NeAgentAdapter neAgent = new NeAgentAdapter(pipelinePluginContext, commandSender);
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);

        // 清空当前网元该采集项的任务数据
        String taskId = scriptContext.getTaskId();
        String neId = scriptContext.getNeInfo().getPhyNeId();
        String collectItemId = scriptContext.getCollectItemName();
        // Runs before loadScript, so the script starts without earlier data stored for this task,
        // physical NE id and item.
        TaskUtil.getInstance().clearCurrentCollectItem(taskId, neId, collectItemId);

        Object object = javaScript.loadScript(collectScriptItem.getScriptPath(), scriptContext, neAgent, scriptUtil);
        ScriptResponse scriptResponse = null;
        // Any other return value, including null, is treated as a missing response.
        if (object instanceof ScriptResponse) {
            scriptResponse = (ScriptResponse) object;
        }

        if (scriptResponse == null) {
            LOGGER.error("ScriptResponse is empty.ip:{},collectItemName:{}.",
                    pipelinePluginContext.getNeInfo().getIp(), collectItemName);
            throw new PipelineTaskRunException(PLUGIN_ERROR_CODE,
                    ErrorCodeEnum.PTN_USP_EXECUTE_SCRIPT_ERR.toString());
        }

        if (scriptResponse.getErrorCode() != EnumScriptErrorCode.SUCCESS) {
            LOGGER.error("{} ScriptResponse is not success:{}", pipelinePluginContext.getNeInfo().getIp(),
                    scriptResponse.getErrorMsg());
            // The script's own error message becomes the exception message.
            throw new PipelineTaskRunException(PLUGIN_ERROR_CODE, scriptResponse.getErrorMsg());
        }

        Map<String, String> commandResponse = new HashMap<>();
        // The map holds a single entry: the metric group name mapped to the echoed command output.
        commandResponse.put(collectItemName, scriptResponse.getCmdEchoInfo());

        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setRawCmdResponse(commandResponse);

        // 采集完成后清理消息队列数据
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
                .getMsgDataMgr(pipelinePluginContext.getNeInfo().getUuid());
        // The message queue and cache are cleared only on the success path; the exceptions thrown
        // above leave both untouched.
        msgDataMgr.clearMsgDatas();
        cache.clear();
        LOGGER.info("End onCollection");
        return commonDataEvent;
    }

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("Start getModelSupport");
        JsonCollectionModelSupportUtil modelSupport = null;
        // The path resolves to "supportversion/supportversion.json" on this plugin's class loader.
        try (InputStream inputStream = getClass().getClassLoader()
                .getResourceAsStream(Constant.SUPPORTVERSION_FOLDER + "/"
                        + Constant.SUPPORTVERSION_FOLDER + Constant.SUFFIX_JSON)) {
            Set<EnumProtocol> protocols = new HashSet<>();
            protocols.add(EnumProtocol.MML);
            protocols.add(EnumProtocol.HFCP);
            // When the resource is missing, modelSupport stays null and null is returned; an
            // IOException is logged and also yields null.
            if (inputStream != null) {
                modelSupport = new JsonCollectionModelSupportUtil(protocols, inputStream);
            }
        } catch (IOException e) {
            LOGGER.error("Init JsonCollectionAbilitySupport failed: {}", e.getMessage());
        }
        LOGGER.info("End getModelSupport");
        return modelSupport;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        // The plugin has no runtime-configurable parameters.
        return Collections.emptyList();
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // The plugin has no design-time parameters either.
        return Collections.emptyList();
    }

    @Override
    public PipelinePluginType getPluginType() {
        return PipelinePluginType.INPUT;
    }

    @Override
    public void initialize(Map<String, Object> map) {
        LOGGER.info("initialize...");
    }

    @Override
    public void start() {
        LOGGER.info("Start pipeline-plugin-input-ptnuspfault");
    }

    @Override
    public void stop() {
        LOGGER.info("Stop pipeline-plugin-input-ptnuspfault");
        // Uses the context from the last onCollection, which is null if collection never ran.
        ScriptContextUtil.stopCollection(scriptContext);
    }
}
