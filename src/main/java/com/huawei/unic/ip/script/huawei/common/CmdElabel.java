/*
 * Collects electronic-label output over SSH. It first asks the CLI for the "display elabel"
 * argument help, stores that output, and extracts slot ids through getRegex and SlotIndexTool. It
 * then sends the plain command once and one command per slot, storing each result. Subclasses
 * change only the slot pattern by overriding getRegex.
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
import com.huawei.unic.ip.util.SlotIndexTool;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CmdElabel extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdElabel.class);

    /**
     * The third entry is a bare line break, sent on its own after the help query.
     */
    private static final String[] CMDS = new String[]{"display elabel ?", "display elabel ", "\r\n"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        // The help output is stored under "display elabel ?" and also returned for slot parsing.
        String data = MsgCommandTool
            .addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(),
                msgDataMgr);
        // This is sent before the error check, so it goes out even when the help output is
        // rejected.
        MsgCommandTool.handleSendCommand(cmdSender, CMDS[2], null);
        // If the help output is empty or contains "Error", nothing is sent apart from the help
        // query and the line break.
        if (StringUtils.isEmpty(data) || data.contains("Error")) {
            LOGGER.error("display elabel ? get backMsg fail");
            return;
        }
        // This is called through the instance, so the CmdElabelCE78 pattern replaces this one on
        // that device class.
        Matcher matcher = this.getRegex(data);
        // 获取所有slot id.
        List<String> slotlist = SlotIndexTool.getSlotList(matcher);
        // Trimming removes the trailing space, so the plain "display elabel" is sent once before
        // any per-slot command.
        String cmd = CMDS[1].trim();
        MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, this.getCommand(), msgDataMgr);
        for (String slotId : slotlist) {
            // For example, slot "1" gives "display elabel 1".
            String slotIdCmd = CMDS[1] + slotId;
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, slotIdCmd, null), slotIdCmd,
                this.getCommand(), msgDataMgr);
        }
    }

    /**
     * 搜索slot id的正则
     *
     * @param data 数据
     * @return 正则匹配
     */
    public Matcher getRegex(String data) {
        // The slot group takes letters, digits, spaces, commas and hyphens between angle brackets;
        // for example "  <1> x" captures "1".
        String regex = "^\\s*<(?<slot>[0-9 a-zA-Z,-]+)>(.*)";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(data);
    }
}
