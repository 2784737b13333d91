/*
 * Queries outbound port-queue statistics for each Ethernet, POS and Eth-Trunk interface on the
 * device. It sends "display interface brief main" over SSH. For each output line whose start
 * matches the interface-name pattern, except GigabitEthernet0/0/0, it formats and sends "display
 * port-queue statistics interface <name> outbound".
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

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * get port queue cmd
 */
public class CmdPortQueue extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdPortQueue.class);

    private static final String[] CMDS = {"display interface brief main",
        "display port-queue statistics interface %s outbound"};

    /**
     * The pattern is anchored only at the start, so indented lines never match and text after the
     * name is ignored. For "10GE0/1/0 up up" the named group is "10GE0/1/0", and "Eth-Trunk12"
     * matches through the second branch.
     */
    private static final String[] REGEX = {
        "^(?<interfaceName>((?:X?(?:Gigabit)?Ethernet|(?:FlexE-)?\\d+\\S*?GE?|Pos)\\s*(?:\\d+/\\S+/\\d+)|"
            + "Eth-Trunk\\d+))"
    };

    /**
     * Holds the named group to extract and the single interface name that is skipped.
     */
    private static final String[] INTER_PARAM = {"interfaceName", "GigabitEthernet0/0/0"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
            MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        Optional<IngestionCommandSender> sshSender = getIngestionCommandSender(commandSender);
        if (!sshSender.isPresent()) {
            LOGGER.error("SshCommandSender is not present!");
            return;
        }

        IngestionCommandSender cmdSender = sshSender.get();
        String interfaceData = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(), msgDataMgr);
        // Empty or missing output means there are no interfaces, so nothing more is sent.
        if (StringUtils.isEmpty(interfaceData)) {
            LOGGER.info("interface brief is null");
            return;
        }

        String[] interfaceArr = interfaceData.split("\n");
        for (String lineData : interfaceArr) {
            String interfaceName = MsgHandleTool.match(REGEX[0], lineData, INTER_PARAM[0]);
            if (null == interfaceName) {
                continue;
            }

            // This is an exact string comparison, so only this one name is left out.
            if (INTER_PARAM[1].equals(interfaceName)) {
                continue;
            }

            // Locale.ENGLISH keeps formatting independent of the default locale;
            // GigabitEthernet0/1/0 gives "display port-queue statistics interface
            // GigabitEthernet0/1/0 outbound".
            String cmd = String.format(Locale.ENGLISH, CMDS[1], interfaceName);
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                msgDataMgr);
        }
    }
}
