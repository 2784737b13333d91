/*
 * Sends "display access-user domain <name>" over SSH for each domain found in the stored "display
 * domain" output. run reads that output from msgDataMgr rather than sending the command, so an
 * earlier step must have stored it. It cuts the text into sections after each line starting with
 * "-" and takes one name per section. The patterns come from getRegex(), which the S2700
 * subclasses override.
 */
package com.huawei.unic.ip.script.huawei.s5700;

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
 * Collects access-user information for each domain on S5700
 */
public class CmdUserDomainUnicS5700Name extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdUserDomainUnicS5700Name.class);

    private static final String[] CMDS = {
        "display domain", "display access-user domain "
    };

    private static final String[] REGEX = {
        "^\\s*-",
        "\\s*\\d+\\s+(\\S+)"
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws PipelineTaskRunException {
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);
        // Only the first stored message is used; if there is no message or its text is empty, the
        // run ends after a log line.
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("display domain' get msg fail.");
            return;
        }
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);

        String domainInfo = msgs.get(0).getCliMsg();

        String[] regexs = getRegex();

        // With isStart false, each section begins right after the matched dash. Sections come back
        // last-first, so the commands go out in reverse order of the output.
        List<String> contents = MsgHandleTool.dispartDataByRegex(regexs[0], domainInfo, false);
        for (String content : contents) {
            // Only the first match in a section counts, e.g. a first row "  0  default" gives
            // "default".
            String domainResult = MsgHandleTool.match(regexs[1], content, 1);
            // A section with no name is skipped, and later sections still send their command.
            if (null == domainResult) {
                continue;
            }
            String cmd = CMDS[1] + domainResult;
            MsgCommandTool
                    .addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                            msgDataMgr);
        }
    }

    /**
     * Returns a copy so callers cannot change the shared array.
     */
    public String[] getRegex() {
        return REGEX.clone();
    }
}
