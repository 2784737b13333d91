/*
 * Sends an XML script's commands over SSH and stores each response in the shared message store.
 * run first checks the script's collect mode and returns without sending anything unless it equals
 * CLI, ignoring case. It then walks the items in order, skipping any that are not Command objects
 * or have a null or empty name. Each remaining command goes through the SSH sender via
 * MsgCommandTool, and the response is passed to MsgCommandTool.addMsgData together with the
 * command item and msgDataMgr.
 */
package com.huawei.nce.script.xml;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.CollectMode;
import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;

/**
 * Xml script that sends its CLI commands over SSH
 */
public class XmlCliScript extends XmlScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlCliScript.class);

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError,
            PipelineTaskRunException {
        ScriptItem scriptItem = parameter.getScript();
        // A true result means the mode is not CLI, so no command is sent and msgDataMgr is left
        // unchanged.
        if (collectModeMethod(scriptItem)) {
            return;
        }

        for (AbstractCmdItem item : scriptItem.getItems()) {
            Command cmdItem = null;
            if (item instanceof Command) {
                cmdItem = (Command) item;
            } else {
                // A non-Command item is logged and skipped, and the remaining items are still
                // sent.
                LOGGER.error("abstractCmdItem is not Command Object, cmd name: {}", item.getName());
                continue;
            }

            String cmd = cmdItem.getName();
            if (cmdIsNull(cmd)) {
                continue;
            }

            // The SSH entry is looked up again for every command and cast to
            // IngestionCommandSender, so any other sender type under SSH would fail with a
            // ClassCastException.
            IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
            CmdResponse cmdResponse = MsgCommandTool.handleSendCommand(cmdSender, cmd, null);
            MsgCommandTool.addMsgData(cmdResponse, cmd, cmdItem, msgDataMgr);
        }
    }

    /**
     * Returns true when the mode differs from CLI ignoring case; for example "cli" returns false
     * and "SNMP" returns true.
     */
    private boolean collectModeMethod(ScriptItem scriptItem) {
        String collectMode = scriptItem.getCollectMode();
        if (!collectMode.equalsIgnoreCase(CollectMode.CLI.toString())) {
            LOGGER.info("CollectMode is not CLI.");
            return true;
        }
        return false;
    }

    /**
     * Both null and the empty string count as missing, but a name made only of spaces passes and
     * is sent.
     */
    private boolean cmdIsNull(String cmd) {
        if ((cmd == null || cmd.isEmpty())) {
            LOGGER.warn("CollectMode is not CLI.");
            return true;
        }
        return false;
    }
}
