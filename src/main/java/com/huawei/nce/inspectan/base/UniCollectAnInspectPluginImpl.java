/*
 * Runs one inspection collect item as a pipeline input plugin. onCollection takes the item name
 * from the metric group and parameters from the JSON "context" runtime value, then runs the script
 * class named by the item's script path through JavaScript.loadScript. The script receives the
 * shared AnScriptContext, an NeAgentAdapter wrapping the command senders, and a ScriptUtil. After
 * checks, its command echo is returned in a CommonDataEvent, and the NE's message data and the
 * collection cache are cleared. stop later hands the same AnScriptContext to
 * CollectScriptUtil.stopCollection, and getModelSupport declares SSH support from a bundled JSON
 * resource.
 */
package com.huawei.nce.inspectan.base;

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
import com.huawei.nce.inspectan.util.CollectItemMgr;
import com.huawei.nce.inspectan.util.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache.MemRestrictedCollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JsonCollectionModelSupportUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.NeAgentAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ResContentUtil;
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

/**
 * AN Inspect方案插件
 */
public class UniCollectAnInspectPluginImpl extends BuiltinInputCmdPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectAnInspectPluginImpl.class);

    /**
     * One instance lives as long as the plugin object, so stop works on whatever the most recent
     * onCollection call put into it.
     */
    private final AnScriptContext anScriptContext = new AnScriptContext();

    @Override
    public DataEvent onCollection(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSender) throws PipelineTaskRunException
    {
        // This name is used both to look up the collect item and as the only key of the raw
        // response map returned below.
        String collectItemName = context.getCollectionMetricGroup();
        LOGGER.info("Start onCollection, collectItem is: {}", collectItemName);
        MemRestrictedCollectCache memRestrictedCollectCache = ResContentUtil.getMemRestrictedCollectCache();
        ScriptContext scriptContext = ResContentUtil.getScriptContext(context, memRestrictedCollectCache);
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        // 解析入参
        Map<String, String> runtimeParams = context.getRuntimeParams();
        String contextString = runtimeParams.get("context");
        // 解析context的stopSignal
        ScriptContext stopContext = ResContentUtil.getScriptContext(context, memRestrictedCollectCache);
        if (null != stopContext) {
            anScriptContext.transfromScriptContext(stopContext);
        }
        // The "context" runtime parameter must be JSON matching UniContext; its params replace the
        // script's parameter map on every call.
        UniContext uniContext = JSON.parseObject(contextString, UniContext.class);
        anScriptContext.setParamMap(uniContext.getParams());
        CollectScriptItem collectScriptItem = CollectItemMgr.getInstance().getCollectItem(context.getCollectionMetricGroup());
        // An unknown item name aborts the collection before any script is loaded or any command is
        // sent.
        if (null == collectScriptItem) {
            LOGGER.error("collectScriptItem is null.");
            throw new PipelineTaskRunException("collectScriptItem is null");
        }
        LOGGER.info("Start onCollection, collectScriptItemName is: {} , collectScriptItemScriptPath is: {}", collectScriptItem.getName(), collectScriptItem.getScriptPath());
        // 执行采集项
        JavaScript javaScript = new JavaScript();
        // 反射加载对应脚本类并执行
        String path = "com.huawei.nce." + collectScriptItem.getScriptPath();
        NeAgentAdapter neAgentAdapter = new NeAgentAdapter(context, commandSender);
        Object object = javaScript.loadScript(path, anScriptContext, neAgentAdapter, scriptUtil);
        ScriptResponse scriptResponse = null;
        // Any other return type leaves scriptResponse null, and that null is what the checker
        // receives.
        if (object instanceof ScriptResponse) {
            scriptResponse = (ScriptResponse) object;
        }
        // 校验ScriptResponse是否异常
        ScriptResponseExpChecker.checkScriptResponse(collectItemName, scriptResponse);
        assert scriptResponse != null;
        // Only after the general check are errors mentioning "verify" turned into a failure
        // carrying code "102".
        catchVerifyException(context, scriptResponse);
        Map<String, String> rawCmdResponse = new HashMap<>();
        rawCmdResponse.put(collectItemName, scriptResponse.getCmdEchoInfo());
        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setRawCmdResponse(rawCmdResponse);
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid());
        // Cleanup runs only on the success path; if any earlier step throws, the NE's message data
        // and the cache are left as they were.
        msgDataMgr.clearMsgDatas();
        memRestrictedCollectCache.clear();
        LOGGER.info("end onCollection");
        return commonDataEvent;
    }

    // 捕获verify异常
    private void catchVerifyException(PipelinePluginContext context, ScriptResponse result) throws PipelineTaskRunException {
        // The match is a case-sensitive substring test, so "verify failed" throws while "Verify
        // failed" does not; other error messages do not stop the echo from being returned.
        if (result.getErrorMsg() != null && result.getErrorMsg().contains("verify")) {
            LOGGER.error("{} ScriptResponse is not success:{}", context.getNeInfo().getIp(), result.getErrorMsg());
            throw new PipelineTaskRunException("102", result.getErrorMsg());
        }
    }


    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext context){
        LOGGER.info("start getModelSupport");
        CollectionModelSupport jsonCollectionModelSupport = null;
        // The resource name is joined with File.separator, which gives
        // supportversion/supportversion.json where the separator is '/'; SSH is the only protocol
        // declared.
        try (InputStream supportInputStream = this.getClass().getClassLoader().getResourceAsStream("supportversion" + File.separator + "supportversion" + ".json")){
            Set<EnumProtocol> protocols = new HashSet<>();
            protocols.add(EnumProtocol.SSH);
            jsonCollectionModelSupport =  new JsonCollectionModelSupportUtil(protocols, supportInputStream);
        } catch (IOException e) {
            // Failures here, including one raised while closing the stream, are logged, and the
            // method then returns null instead of throwing.
            LOGGER.error("init JsonCollectionAbilitySupport failed: {}", new Object[]{e.getMessage()});
        }
        LOGGER.info("end getModelSupport");
        return jsonCollectionModelSupport;
    }

    @Override
    public PipelinePluginType getPluginType() {
        return PipelinePluginType.INPUT;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return Collections.emptyList();
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return Collections.emptyList();
    }

    @Override
    public void initialize(Map<String, Object> paramObject) throws PipelineTaskRunException {
        LOGGER.info("start onInit");
        LOGGER.info("end onInit");
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("start...");
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("stop...");
        // Stopping relies on the shared context still holding the state from the last collection.
        CollectScriptUtil.stopCollection(anScriptContext);
    }
}
