/*
 * Sends "display aaa domain" over SSH and stores its output. It then scans that output line by
 * line, pulls a domain name from each matching line, and records one message per domain.
 * Subclasses change only the pattern, through getRegex.
 */
package com.huawei.unic.ip.script.huawei.ce7800;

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

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CmdUserDomainCE78 extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdUserDomainCE78.class);

    /**
     * The second entry ends with a space so a domain name can be appended directly.
     */
    private static final String[] CMDS = new String[]{"display aaa domain", "display aaa access-user domain "};

    /**
     * Group 1 is the first token of a line that has at least three more tokens, the last of them
     * digits; for example "  abc x y 12" yields "abc".
     */
    private static final String[] REGEX = new String[] {"\\s*(\\S+)\\s+\\S+\\s+\\S+\\s+\\d+"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                    MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // 发送指令,获取信息
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        // The raw output is stored under "display aaa domain" and also returned for parsing here.
        String data = MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null),
            CMDS[0], getCommand(), msgDataMgr);
        // If the output is empty, no per-domain records are created.
        if (StringUtils.isEmpty(data)) {
            LOGGER.error("display aaa domain msg is null");
            return;
        }

        String[] dataArr = data.split("\n");
        // This goes through getRegex rather than REGEX so that a subclass override takes effect.
        String[] regexs = this.getRegex();
        for (String spline : dataArr) {
            String result = MsgHandleTool.match(regexs[0], spline, 1);
            if (null != result) {
                // For example, domain "abc" gives the key "display aaa access-user domain abc".
                String cmd = CMDS[1] + result.trim();
                // No command is sent for this key; the record pairs it with the full domain
                // listing text.
                MsgData msgData = new MsgData(cmd, data, "", this.getCommand(), "");
                msgDataMgr.addMsgData(msgData);
            }
        }
    }

    /**
     * Returns a copy, so callers cannot alter the shared static pattern array.
     */
    public String[] getRegex() {
        return REGEX.clone();
    }
}
