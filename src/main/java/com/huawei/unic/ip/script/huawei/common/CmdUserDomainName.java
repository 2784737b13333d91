/*
 * Queries access users per domain. It reads the stored "display domain" output from msgDataMgr and
 * takes the first column of each line matching the row pattern. For each such name it sends
 * "display access-user domain <name>" over SSH and passes the reply to addMsgData.
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;
import com.huawei.unic.ip.util.MsgHandleTool;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * get user domain name cmd
 */
public class CmdUserDomainName extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdUserDomainName.class);

    private static final String[] CMDS = {
        "display domain",
        "display access-user domain "
    };

    /**
     * Captures the first token of a line that has at least three more tokens, where a later one
     * begins with digits. For "dom1  Active  none  10", group 1 is "dom1", which gives "display
     * access-user domain dom1".
     */
    private static final String[] REGEX = {
        "\\s*(\\S+)\\s+\\S+\\s+\\S*\\s*\\S+\\s+\\d+"
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);
        // Output must already be stored under "display domain"; only the first entry is read, and
        // a missing or empty one ends the run.
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("display domain get msg fail.");
            return;
        }

        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String domainInfo = msgs.get(0).getCliMsg();
        String[] lineArray = domainInfo.split("\n");
        // Fetched once through getRegex, which returns a copy of the static array.
        String[] regexs = getRegex();
        for (String content : lineArray) {
            String domainResult = MsgHandleTool.match(regexs[0], content, 1);
            if (null == domainResult) {
                continue;
            }

            String cmdCommand = CMDS[1] + domainResult;
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmdCommand, null), cmdCommand,
                getCommand(), msgDataMgr);
        }
    }

    /**
     * Returns a copy so callers cannot change the shared static pattern.
     */
    public String[] getRegex() {
        return REGEX.clone();
    }
}
