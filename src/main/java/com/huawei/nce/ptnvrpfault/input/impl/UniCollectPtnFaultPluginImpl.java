/*
 * Pipeline input plugin that runs one collect script for each collection request. When the class
 * loads, it reads the collect functions from JSON. onCollection looks up the script path by the
 * metric group name and builds a script context and an NE agent adapter. It then runs the script
 * and turns its echo into a CommonDataEvent, throwing error code 512 when the script item is
 * missing or the run fails. getModelSupport picks the supported protocols from the NE's product
 * type and gateway flag, then loads supportversion/supportversion.json. The scriptContext field
 * links onCollection and stop: stop ends the context built by the latest onCollection.
 */
package com.huawei.nce.ptnvrpfault.input.impl;

import static com.huawei.nce.ptnvrpfault.input.constant.Constant.LOG_NEIP_TAG;
import static com.huawei.nce.ptnvrpfault.input.constant.Constant.LOG_TAG;
import static com.huawei.nce.ptnvrpfault.input.constant.Constant.SUFFIX_JSON;
import static com.huawei.nce.ptnvrpfault.input.constant.Constant.SUPPORTVERSION_FOLDER;

import com.alibaba.fastjson.JSON;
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
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.Json2CollectFunctionParser;
import com.huawei.nce.ptnvrpfault.input.util.CollectItemMgr;
import com.huawei.nce.ptnvrpfault.input.util.ScriptContextUtil;
import com.huawei.nce.ptnvrpfault.input.util.TaskUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache.MemRestrictedCollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.AnonymousRuleMgr;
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
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * PTN VRP 故障采集输入插件
 */
public class UniCollectPtnFaultPluginImpl extends BuiltinInputCmdPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectPtnFaultPluginImpl.class);
    /**
     * Error code for every PipelineTaskRunException this plugin throws.
     */
    private static final String PLUGIN_ERROR_CODE = "512";
    /**
     * Written by each onCollection and read by stop; it is null until the first collection.
     */
    private ScriptContext scriptContext;

    /**
     * 初始化类取数函数
     */
    static {
        // Runs once when the class loads, so the collect functions are ready before any instance
        // method runs.
        Json2CollectFunctionParser.initCollectFunctionFromJson();
    }

    @Override
    public DataEvent onCollection(PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender) throws PipelineTaskRunException {
        LOGGER.error("pipelinePluginContext is : {}", JSON.toJSONString(pipelinePluginContext));
        // The metric group name is both the key for finding the script item and the key of the
        // returned response map.
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        String neIp = pipelinePluginContext.getNeInfo().getIp();
        LOGGER.info("{} start onCollection, collectItem is: {}",
                String.format(Locale.ENGLISH, LOG_NEIP_TAG, neIp), collectItemName);
        // This cache is cleared at the end of a successful run only; both exception paths leave
        // the method before the clear.
        MemRestrictedCollectCache cache = ResContentUtil.getMemRestrictedCollectCache();

        scriptContext = ScriptContextUtil.getScriptContext(pipelinePluginContext, cache);
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        CollectItemMgr instance = CollectItemMgr.getInstance();
        CollectScriptItem collectScriptItem = instance.getCollectItem(collectItemName);
        // A missing item or an empty script path fails the collection before any command reaches
        // the NE.
        if (collectScriptItem == null || StringUtils.isEmpty(collectScriptItem.getScriptPath())) {
            LOGGER.error("{} collect script path is empty.", String.format(Locale.ENGLISH, LOG_NEIP_TAG, neIp));
            throw new PipelineTaskRunException(PLUGIN_ERROR_CODE, "Collect script path is empty.");
        }
        String taskId = scriptContext.getTaskId();
        String neId = scriptContext.getNeInfo().getPhyNeId();
        String collectItemId = scriptContext.getCollectItemName();
        // Removes results already recorded for this task, physical NE id and collect item before
        // the script runs again.
        TaskUtil.getInstance().clearCurrentCollectItem(taskId, neId, collectItemId);

        NeAgentAdapter neAgent = new NeAgentAdapter(pipelinePluginContext, commandSender);
        JavaScript javaScript = new JavaScript();

        // loadScript returns Object; any result that is not a ScriptResponse stays null below and
        // counts as a failure.
        Object object = javaScript.loadScript(collectScriptItem.getScriptPath(), scriptContext, neAgent, scriptUtil);
        ScriptResponse scriptResponse = null;
        if (object instanceof ScriptResponse) {
            scriptResponse = (ScriptResponse) object;
        }
        // Any error code other than SUCCESS fails the run; the message is the script's own
        // errorMsg, or a fixed text when there is no response.
        if (scriptResponse == null || scriptResponse.getErrorCode() != EnumScriptErrorCode.SUCCESS) {
            LOGGER.error("{} execute script error.", String.format(Locale.ENGLISH, LOG_NEIP_TAG, neIp));
            throw new PipelineTaskRunException(PLUGIN_ERROR_CODE,
                    scriptResponse == null ? "Execute script error" : scriptResponse.getErrorMsg());
        }

        Map<String, String> commandResponse = new HashMap<>();
        // The event carries a single entry: the collect item name mapped to the script's command
        // echo.
        commandResponse.put(collectItemName, scriptResponse.getCmdEchoInfo());
        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setRawCmdResponse(commandResponse);
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(
                pipelinePluginContext.getNeInfo().getUuid());
        // Empties the message data held for this NE uuid, such as the lists the resource
        // collectors publish under "/neresourceinfo", so it does not carry over to the next run.
        msgDataMgr.clearMsgDatas();
        cache.clear();
        LOGGER.info("{} end onCollection", String.format(Locale.ENGLISH, LOG_NEIP_TAG, neIp));
        return commonDataEvent;
    }

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("{} Start getModelSupport", LOG_TAG);
        // Stays null when the JSON resource is missing or reading it throws IOException.
        CollectionModelSupport collectionModelSupport = null;

        // The resource name is "supportversion", a slash, then "supportversion.json".
        try (InputStream inputStream = this.getClass()
                .getClassLoader()
                .getResourceAsStream(SUPPORTVERSION_FOLDER + "/" + SUPPORTVERSION_FOLDER + SUFFIX_JSON)) {
            // 初始化支持的协议列表
            Set<EnumProtocol> neProtocolSet = new HashSet<>();

            // With no context, all four protocols are offered; a missing resource here throws
            // NullPointerException from requireNonNull, which the IOException catch does not
            // handle.
            if (pipelinePluginContext == null) {
                neProtocolSet.add(EnumProtocol.EQX); // 增加所有支持的协议
                neProtocolSet.add(EnumProtocol.HFTP);
                neProtocolSet.add(EnumProtocol.SSH);
                neProtocolSet.add(EnumProtocol.SFTP);
                return new JsonCollectionModelSupportUtil(neProtocolSet, Objects.requireNonNull(inputStream));
            }

            Boolean gateWayFlag = pipelinePluginContext.getNeInfo().getGateWayFlag();
            String mdn = pipelinePluginContext.getNeInfo().getProductType();

            // EQX and HFTP are chosen only when the product type lacks "6900" and the gateway flag
            // is explicitly false. E.g. flag false on a non-6900 type gives EQX+HFTP, while a null
            // flag or a 6900 type gives SSH+SFTP.
            if (!mdn.contains("6900")
                    && gateWayFlag != null
                    && !gateWayFlag) {
                neProtocolSet.add(EnumProtocol.EQX);
                neProtocolSet.add(EnumProtocol.HFTP);
            } else {
                neProtocolSet.add(EnumProtocol.SSH);
                neProtocolSet.add(EnumProtocol.SFTP);
            }

            // Unlike the null-context branch, a missing resource here just leaves the result null.
            if (inputStream != null) {
                collectionModelSupport = new JsonCollectionModelSupportUtil(neProtocolSet, inputStream);
            }
        } catch (IOException e) {
            LOGGER.error("{} init JsonCollectionAbilitySupport failed: {}", LOG_TAG, e.getMessage());
        }
        LOGGER.info("{} nd getModelSupport", LOG_TAG);
        return collectionModelSupport;
    }

    @Override
    public PipelinePluginType getPluginType() {
        // Registers the plugin as a pipeline input stage.
        return PipelinePluginType.INPUT;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // No designing-time parameters are exposed.
        return Collections.emptyList();
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        // No runtime parameters are exposed either.
        return Collections.emptyList();
    }

    @Override
    public void initialize(Map<String, Object> pipelinePluginConfig) throws PipelineTaskRunException {
        LOGGER.info("{} start onInit", LOG_TAG);
        // Calling getInstance here creates the singletons at initialization rather than on the
        // first collection, and logs them.
        CollectItemMgr instance = CollectItemMgr.getInstance();
        LOGGER.info("{} instance {}", LOG_TAG, instance);
        AnonymousRuleMgr anonymousRuleMgr = AnonymousRuleMgr.getInstance();
        LOGGER.info("{} instance {}", LOG_TAG, anonymousRuleMgr);
        LOGGER.info("{} end onInit", LOG_TAG);
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} start pipeline-plugin-input-ptnvrpfault", LOG_TAG);
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} stop pipeline-plugin-input-ptnvrpfault", LOG_TAG);
        // Passes the context from the latest onCollection, or null if no collection has run.
        ScriptContextUtil.stopCollection(scriptContext);
    }
}
