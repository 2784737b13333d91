/*
 * Collects CLI or SNMP data for one collect item of a pipeline task by running its scripts and
 * returning their combined output. onCollection resolves the collect item from the context's
 * metric group and registers task data and a false stop signal in ScriptContextCache. It then runs
 * each script item in map order, with all scripts writing into one MsgDataMgr. Afterwards
 * assembleMsg drops commands already delivered and prefixes each new output with the device
 * prompt, the NE cache is saved, and the messages are returned as JSON in a CommonDataEvent before
 * the script context is cleared. stop() flips the shared stop signal, which lets a running script
 * abort with StopCollectException. getModelSupport derives the needed protocols from the same
 * script items.
 */
package com.huawei.nce.unicollect.plugin.input.nwingestion.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.CollectItemMgr;
import com.huawei.nce.ScriptItemMgr;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.CollectMode;
import com.huawei.nce.cimgr.item.ScriptItem;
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
import com.huawei.nce.model.EnumShareObject;
import com.huawei.nce.model.TaskCacheData;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.IScript;
import com.huawei.nce.script.ScriptFactory;
import com.huawei.nce.script.exception.StopCollectException;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unicollect.plugin.input.nwingestion.model.NwCIResponse;
import com.huawei.nce.util.CliProtocolTool;
import com.huawei.nce.util.CollectErrorCodeEnum;
import com.huawei.nce.util.HFSOperationUtils;
import com.huawei.nce.util.JsonCollectionModelSupportUtil;
import com.huawei.nce.util.PipelinePluginContextUtil;
import com.huawei.nce.util.ScriptContextCache;
import com.huawei.nce.util.ShareObjectUtil;
import com.huawei.nce.util.TypeCastTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * SSH input plugin for network data ingestion, itself is a collection plugin
 */
public class NwdataSshInputPlugin extends BuiltinInputCmdPlugin {
    /**
     * Resource file name, read under the supportversion folder on the class path by
     * getModelSupport.
     */
    private static final String SUPPORTVERSION = "supportversion.json";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NwdataSshInputPlugin.class);

    /**
     * Built on the first collection that has a non-null collect item and then reused, so later
     * calls keep that first call's NE uuid, task id and item name.
     */
    private TaskCacheData taskCacheData;

    @Override
    public DataEvent onCollection(PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender) throws PipelineTaskRunException {
        // The collect item is looked up by metric group and may be null; getScriptItems then
        // returns null and no event is produced.
        CollectItem collectItem = CollectItemMgr.getInstance()
                .getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        initScriptContext(pipelinePluginContext, collectItem);

        Map<ScriptItem, List<CollectItem>> scriptItems = getScriptItems(pipelinePluginContext, collectItem);
        if (scriptItems == null) {
            return null;
        }

        MsgDataMgr msgDataMgr = new MsgDataMgr();

        // Every script shares the same MsgDataMgr. A StopCollectException from any script ends the
        // loop, but the responses gathered so far are still assembled and returned.
        for (Map.Entry<ScriptItem, List<CollectItem>> entryScriptItem : scriptItems.entrySet()) {
            LOGGER.info("cmdItem is: {}", entryScriptItem.getKey().getName());
            try {
                runScript(entryScriptItem, pipelinePluginContext, commandSender, msgDataMgr);
            } catch (StopCollectException exception) {
                LOGGER.info("cmdItem {} need to be stopped", entryScriptItem.getKey().getName());
                break;
            }
        }
        // assembleMsg updates the prompt and delivered-command list in the map from getCurNeCache,
        // and the NE cache is saved only after that.
        assembleMsg(pipelinePluginContext, msgDataMgr);
        ShareObjectUtil.saveNeCache(pipelinePluginContext, msgDataMgr.getNeCache());
        NwCIResponse nwCLIResponse = new NwCIResponse();
        // The response pairs the collect item name with all message data serialized to JSON. The
        // store is cleared only after this serialization.
        nwCLIResponse.addResponse(collectItem.getName(), JSON.toJSONString(msgDataMgr.getMsgDatas()));
        msgDataMgr.clearMsgDatas();
        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setRawCmdResponse(nwCLIResponse.getRawResponse());
        // Clears the stop signal and the task data registered in initScriptContext once the event
        // is built.
        clearScriptContext();
        return commonDataEvent;
    }

    private void initScriptContext(PipelinePluginContext pipelinePluginContext, CollectItem collectItem) {
        // The task data is created only once; when no collect item has been found yet it stays
        // null and null is what gets registered.
        if (taskCacheData == null && collectItem != null) {
            taskCacheData = new TaskCacheData(pipelinePluginContext.getNeInfo().getUuid(),
                                              PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext),
                                              collectItem.getName());
        }
        ScriptContextCache.getInstance().addData(taskCacheData);
        // The signal is reset to false on each collection, so a stop flagged during an earlier run
        // does not abort this one.
        ScriptContextCache.getInstance().addStopSignal(false);
    }

    private void clearScriptContext() {
        ScriptContextCache.getInstance().clearCurrentCollectItemSignal();
        ScriptContextCache.getInstance().clearData();
    }

    // script items have converted from parameter
    private Map<ScriptItem, List<CollectItem>> getScriptItems(PipelinePluginContext pipelinePluginContext,
            CollectItem collectItem) {
        if (collectItem == null) {
            return null;
        }

        // ScriptItemMgr takes a list of collect items and maps each script item to the collect
        // items it serves, so the single item is wrapped in a list.
        List<CollectItem> collectItems = new ArrayList<CollectItem>();
        collectItems.add(collectItem);
        return ScriptItemMgr.getInstance().getScriptItems(pipelinePluginContext, collectItems);
    }

    private void runScript(Map.Entry<ScriptItem, List<CollectItem>> entryScriptItem,
            PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
            MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // A null sender map ends this script quietly instead of failing the task.
        if (commandSender == null) {
            LOGGER.info("commandSender is empty");
            return;
        }
        ScriptItem scriptItem = entryScriptItem.getKey();
        IScript script = ScriptFactory.getScript(scriptItem);
        if (script == null) {
            LOGGER.info("script is empty");
            return;
        }

        // The mode is trimmed and compared ignoring case, so " Cli " matches CLI. A CLI script
        // with no SSH sender, or an SNMP script with no SNMP sender, fails the whole collection
        // with CONNECT_FAIL; other modes pass unchecked.
        String protocol = scriptItem.getCollectMode().trim();
        if ((CollectMode.CLI.toString().equalsIgnoreCase(protocol) && commandSender.get(EnumProtocol.SSH) == null)
                || (CollectMode.SNMP.toString().equalsIgnoreCase(protocol)
                && commandSender.get(EnumProtocol.SNMP) == null)) {
            throw new PipelineTaskRunException(CollectErrorCodeEnum.CONNECT_FAIL.getErrorCode(), "");
        }

        // run fills msgDataMgr, and cacheResult is then called with the same parameter and store.
        ScriptParameter parameter = new ScriptParameter(scriptItem, entryScriptItem.getValue());
        script.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
        script.cacheResult(parameter, pipelinePluginContext, msgDataMgr);
    }

    // assemble prompt
    private void assembleMsg(PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr) {
        // Gets the current NE's share object, which holds the list of commands already delivered
        // and the last known prompt.
        Map<String, Object> curShareObj = msgDataMgr.getCurNeCache(pipelinePluginContext);
        List<Object> cmdDelivereds = TypeCastTool.castToList(curShareObj, EnumShareObject.DELINEREDCMDS.getKey());
        // A stored prompt is written back in its string form. If none is stored, the first kept
        // message with output supplies it below.
        Object objPro = curShareObj.get(EnumShareObject.CMDPROMPT.getKey());
        String lastPrompt = null;
        if (objPro != null) {
            lastPrompt = String.valueOf(objPro);
            curShareObj.put(EnumShareObject.CMDPROMPT.getKey(), lastPrompt);
        }
        Iterator<MsgData> iterator = msgDataMgr.getMsgDatas().iterator();
        while (iterator.hasNext()) {
            MsgData msgData = iterator.next();
            String cliMsg = msgData.getCliMsg();
            // Messages with neither inline output nor a temp file path are left in place and are
            // not marked as delivered.
            if (StringUtils.isEmpty(cliMsg) && StringUtils.isEmpty(msgData.getMsgPath())) {
                continue;
            }
            String cmd = msgData.getCmd();
            boolean hasTmpFile = StringUtils.isNotEmpty(msgData.getMsgPath());
            // remove the cmd that has been run
            if (cmdDelivereds.contains(cmd)) {
                // A command already delivered is removed along with its temp file. Each kept
                // command is added to the list at the end of the loop, so a duplicate later in the
                // same run is removed too.
                iterator.remove();
                if (hasTmpFile) {
                    HFSOperationUtils.deleteFileAndDir(msgData.getMsgPath());
                }
                continue;
            }
            // The prompt is parsed from a message's output only while none is known, and later
            // messages reuse it.
            if (StringUtils.isEmpty(lastPrompt)) {
                lastPrompt = CliProtocolTool.getLastPrompt(msgData.getCliMsg());
                if (StringUtils.isNotEmpty(lastPrompt)) {
                    curShareObj.put(EnumShareObject.CMDPROMPT.getKey(), lastPrompt);
                } else {
                    LOGGER.error("it does not get lastPrompt from cmdMsg,cmd:{}", msgData.getCmd());
                }
            }

            if (hasTmpFile) {
                // For file-backed output the prompt and a newline are passed as header and tail,
                // and the command text is not added.
                HFSOperationUtils.addFileHeaderAndTail(msgData.getMsgPath(), lastPrompt, "\n");
            } else {
                cliMsg = clearMsgData(msgData, lastPrompt);
                // Inline output becomes prompt, command, newline, trimmed output, newline. For
                // example, prompt "<R1>" and command "display version" give "<R1>display
                // version\n" followed by the output and "\n". A null prompt contributes nothing.
                msgData.setCliMsg(StringUtils.defaultString(lastPrompt) + msgData.getCmd() + "\n" + cliMsg + "\n");
            }
            cmdDelivereds.add(cmd);
        }
    }

    private String clearMsgData(MsgData msgData, String lastPrompt) {
        String cliMsg = msgData.getCliMsg();
        if (StringUtils.isEmpty(cliMsg) || StringUtils.isEmpty(lastPrompt)) {
            return StringUtils.defaultString(cliMsg);
        }
        // Output is cut just after the last prompt when it does not already end with it and the
        // prompt occurs past position 0. For example, "a<R1>b" with prompt "<R1>" has lastIndexOf
        // 1, so it is cut to substring(0, 5), which is "a<R1>". A prompt found only at position 0
        // leaves the output unchanged.
        if (!cliMsg.endsWith(lastPrompt) && cliMsg.lastIndexOf(lastPrompt) > 0) {
            cliMsg = cliMsg.substring(0, cliMsg.lastIndexOf(lastPrompt) + lastPrompt.length());
        }
        return cliMsg;
    }

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        // Stays null when building the support object throws IOException, so callers receive null
        // in that case.
        JsonCollectionModelSupportUtil nwingetsionModelSupport = null;
        // class path resource names always use '/' as separator
        try (InputStream inputStream = this.getClass().getClassLoader()
                .getResourceAsStream("supportversion" + "/" + SUPPORTVERSION)) {
            // Judge protocol support
            nwingetsionModelSupport =
                    new JsonCollectionModelSupportUtil(getProtocols(pipelinePluginContext), inputStream);
        } catch (IOException ioException) {
            LOGGER.error("[CLI] init JsonCollectionAbilitySupport failed", ioException);
        }
        return nwingetsionModelSupport;
    }

    /**
     * Uses the same lookup as onCollection. It returns null when no collect item is found.
     */
    private Set<EnumProtocol> getProtocols(PipelinePluginContext pipelinePluginContext) {
        CollectItem collectItem = CollectItemMgr.getInstance()
                .getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        Map<ScriptItem, List<CollectItem>> scriptItems = getScriptItems(pipelinePluginContext, collectItem);
        if (scriptItems == null) {
            return null;
        }

        Set<EnumProtocol> protocols = new HashSet<EnumProtocol>();
        for (Map.Entry<ScriptItem, List<CollectItem>> scriptItemsEntry : scriptItems.entrySet()) {
            ScriptItem scriptItem = scriptItemsEntry.getKey();
            // A script item adds SSH for CLI mode and SNMP for SNMP mode, compared trimmed and
            // ignoring case. Other modes add nothing, so the set can be empty.
            if (CollectMode.CLI.toString().equalsIgnoreCase(scriptItem.getCollectMode().trim())) {
                protocols.add(EnumProtocol.SSH);
            }
            if (CollectMode.SNMP.toString().equalsIgnoreCase(scriptItem.getCollectMode().trim())) {
                protocols.add(EnumProtocol.SNMP);
            }
        }
        return protocols;
    }

    @Override
    public PipelinePluginType getPluginType() {
        // NO use for Built-in plugins
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // NO use for Built-in plugins
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        // NO use for Built-in plugins
        return null;
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        // NO use for Built-in plugins
        LOGGER.info("initialize");
    }

    @Override
    public void start() throws PipelineTaskRunException {
        // NO use for Built-in plugins
        LOGGER.info("start");
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("stopping");
        // The signal is set to true only when ScriptContextCache already holds one, as registered
        // by initScriptContext. Code that checks it, such as the MIB fetch, throws
        // StopCollectException, and onCollection catches that to end its script loop.
        if (ScriptContextCache.getInstance().containsStopSignal()) {
            ScriptContextCache.getInstance().addStopSignal(true);
        }
    }
}
