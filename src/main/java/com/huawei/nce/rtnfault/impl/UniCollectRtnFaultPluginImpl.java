/*
 * Collects fault data from a network element by running a per-item collection script and wrapping
 * the script's echo text in a data event. `initialize` creates the `CollectItemMgr` singleton,
 * which maps each collect item name to a script path. `onCollection` then builds a memory-limited
 * cache and a script context, looks up the script for the requested metric group, and runs it with
 * an adapter around the command senders. It also clears the element's message data and the cache
 * before returning. The `scriptContext` field is shared: `onCollection` overwrites it each run,
 * and `stop` marks collection as finished on the latest one. `getModelSupport` separately reads
 * the supported-version JSON for the MML and HFCP protocols.
 */
package com.huawei.nce.rtnfault.impl;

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
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.nce.rtnfault.constant.Constant;
import com.huawei.nce.rtnfault.util.CollectItemMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache.MemRestrictedCollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.util.IOUtils;

/**
 * UniCollectRtnFaultPluginImpl
 *
 */
public class UniCollectRtnFaultPluginImpl extends BuiltinInputCmdPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectRtnFaultPluginImpl.class);

    /**
     * Context from the most recent `onCollection` call, replaced on every run; it stays null until
     * the first collection, and `stop` reads whatever value is current.
     */
    private ScriptContext scriptContext;

    @Override
    public DataEvent onCollection(PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender) throws PipelineTaskRunException {
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        LOGGER.info("Start onCollection, collectItem is: {}", collectItemName);

        // 创建cache，并添加到context中
        MemRestrictedCollectCache cache = ResContentUtil.getMemRestrictedCollectCache();
        // The script context is bound to this cache, so anything the script stores there lives
        // only until `cache.clear()` at the end of this call.
        scriptContext = ResContentUtil.getScriptContext(pipelinePluginContext, cache);
        // 创建脚本工具类，指定context
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);

        // 获取脚本路径
        Optional<CollectScriptItem> collectScriptItem =
            CollectItemMgr.getInstance().getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        // A missing item, an empty `Optional` or a blank script path stops the run here, before
        // any script is loaded or any command is sent.
        if (collectScriptItem == null || !collectScriptItem.isPresent()
            || StringUtils.isEmpty(collectScriptItem.get().getScriptPath())) {
            LOGGER.error("Collect script path is empty.");
            throw new PipelineTaskRunException("Collect script path is empty.");
        }

        // 脚本解析
        JavaScript javaScript = new JavaScript();
        NeAgentAdapter neAgent = new NeAgentAdapter(pipelinePluginContext, commandSender);

        Object object = null;
        // If no context was produced, no script runs and `object` stays null, which leads to an
        // event with an empty response map below.
        if (scriptContext != null) {
            object = javaScript.loadScript(collectScriptItem.get().getScriptPath(), scriptContext, neAgent,
                scriptUtil);
        }
        ScriptResponse scriptResponse = null;

        // 获取数据
        if (object instanceof ScriptResponse) {
            scriptResponse = (ScriptResponse) object;
        }

        // 构造返回结构
        Map<String, String> commandResponse = new HashMap<>();
        // The map holds at most one entry, keyed by the metric group name; for group "X" it
        // becomes {"X": echo text of the script}.
        if (scriptResponse != null) {
            commandResponse.put(collectItemName, scriptResponse.getCmdEchoInfo());
        }
        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setRawCmdResponse(commandResponse);

        // 清理上下文相关全局变量
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
            .getMsgDataMgr(pipelinePluginContext.getNeInfo().getUuid());
        // Message data is kept per network element UUID, so it is cleared after each run to stop
        // the next collection on the same element from seeing this run's data.
        msgDataMgr.clearMsgDatas();

        // 释放cache中的内容
        cache.clear();

        LOGGER.info("end onCollection");

        return commonDataEvent;
    }

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("start getModelSupport");
        JsonCollectionModelSupportUtil modelSupport = null;
        InputStream inputStream = null;
        try {
            // The name is built from the folder constant twice, e.g. "supportversion" + "/" +
            // "supportversion" + ".json" gives "supportversion/supportversion.json" where the
            // separator is '/'; it is loaded from this class's own class loader.
            inputStream =
                this.getClass().getClassLoader().getResourceAsStream(Constant.SUPPORTVERSION_FOLDER + File.separator
                    + Constant.SUPPORTVERSION_FOLDER + Constant.SUFFIX_JSON);
            Set<EnumProtocol> protocols = new HashSet<>();
            protocols.add(EnumProtocol.MML);
            protocols.add(EnumProtocol.HFCP);
            // The model support is declared for exactly two protocols, MML and HFCP, both read
            // from the same JSON stream.
            modelSupport = new JsonCollectionModelSupportUtil(protocols, inputStream);
        } catch (IOException e) {
            LOGGER.error("init JsonCollectionAbilitySupport failed: {}", e.getMessage());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        LOGGER.info("end getModelSupport");
        return modelSupport;
    }

    @Override
    public PipelinePluginType getPluginType() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // No designing-time parameters are offered, so an empty, modifiable list is returned.
        return new ArrayList<>();
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        // No runtime parameters are offered either.
        return new ArrayList<>();
    }

    /**
     * onInit<br/>
     *
     * @param pluginCommonConfigs pluginCommonConfigs
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    @Override
    public void initialize(Map<String, Object> pluginCommonConfigs) throws PipelineTaskRunException {
        // Calling `getInstance` here forces both managers to be built at plugin init, so the jar
        // scan in `CollectItemMgr` runs once now rather than during the first collection.
        LOGGER.info("start onInit");
        // 初始化CollectItemMgr
        CollectItemMgr collectItemMgr = CollectItemMgr.getInstance();
        LOGGER.info("CollectItemMgr getInstance: {}", collectItemMgr.toString());

        // 初始化AnonymousRuleMgr
        AnonymousRuleMgr anonymousRuleMgr = AnonymousRuleMgr.getInstance();
        LOGGER.info("AnonymousRuleMgr getInstance: {}", anonymousRuleMgr.toString());

        LOGGER.info("end onInit");
    }

    @Override
    public void start() throws PipelineTaskRunException {
    }

    /**
     * stop<br/>
     *
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    @Override
    public void stop() throws PipelineTaskRunException {
        try {
            // Uses the context left by the last `onCollection`; an `OutOfCacheException` is logged
            // and swallowed, so `stop` does not fail because of it.
            CacheUtil.setCollectStatus(scriptContext, false);
        } catch (OutOfCacheException e) {
            LOGGER.error("cache collect status failed: {}", e);
        }
    }
}
