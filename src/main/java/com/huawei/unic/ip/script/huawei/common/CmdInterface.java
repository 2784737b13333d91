/*
 * Reads every interface's state from the device over SSH and asks for PPP MP details of each
 * Mp-group interface. The "display interface" reply goes through addMsgAndReturn and is cut into
 * per-interface pieces at lines matching the first pattern. The second pattern then takes each
 * piece's interface name. Each name starting with "Mp-group" leads to one "display ppp mp
 * interface <name>" command, and that reply goes to addMsgData.
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;
import com.huawei.unic.ip.util.MsgHandleTool;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * get interface cmd
 */
public class CmdInterface extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdInterface.class);

    private static final String[] CMDS = {"display interface", "display ppp mp interface "};

    /**
     * The first pattern must fill a whole line that starts with a name like Eth-Trunk1 or
     * GigabitEthernet0/0/1.100 and then reads current state. The second pattern's group 1 is that
     * name, and the pattern also needs UP or DOWN after the colon.
     */
    private static final String[] REGEX = {
        "^([A-Za-z-]+\\d+(/\\d+)?(/\\d+)?(/\\d+)?((:|\\.)\\d+)?\\s*current\\s*state.*)$",
        "((([A-Za-z-]+)(\\d+)(/(\\d+))?(/(\\d+))?(/(\\d+))?)((:|\\.)(\\d)+)?)\\s*current\\s*state\\s*:"
            + "\\s*(Administratively)?\\s*(DOWN|UP)"
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        Optional<IngestionCommandSender> sshSender = getIngestionCommandSender(commandSender);
        // Without an SSH-capable sender nothing is sent, and the method only logs.
        if (!sshSender.isPresent()) {
            LOGGER.error("SshCommandSender is not present!");
            return;
        }

        IngestionCommandSender cmdSender = sshSender.get();
        String interfaceData = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(), msgDataMgr);
        String[] regexs = getRegex();
        List<String> contents = MsgHandleTool.dispartDataByRegex(regexs[0], interfaceData, true);
        // No piece means there is no Mp-group interface to query.
        if (contents.isEmpty()) {
            return;
        }

        for (String content : contents) {
            // For "Mp-group0/0/1 current state : UP", group 1 is "Mp-group0/0/1", which gives
            // "display ppp mp interface Mp-group0/0/1".
            String ifType = MsgHandleTool.match(regexs[1], content, 1);
            if (ifType == null || !ifType.startsWith("Mp-group")) {
                continue;
            }

            String cmdName = CMDS[1] + ifType;
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmdName, null), cmdName, getCommand(),
                msgDataMgr);
        }
    }

    /**
     * Returns a copy so callers cannot change the shared static patterns.
     */
    public String[] getRegex() {
        return REGEX.clone();
    }
}
