/*
 * Finds e-trunk ids in the running configuration and queries each one. The filtered configuration
 * is fetched over SSH and stored, split into blocks with the first pattern, and each block's id is
 * taken with the second pattern. One "display e-trunk <id>" result is then stored per id.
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

public class CmdEtrunk extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdEtrunk.class);

    /**
     * The first pattern allows "e-trunk" with no digits when splitting blocks, so the second
     * requires at least one digit before an id is used.
     */
    private static final String[] REGEX = new String[]{"^\\s*e-trunk\\s*(\\d*)", "\\s*e-trunk\\s*(\\d+)"};

    // 最初始命令。
    private static final String[] CMDS = new String[]{
            "display current-configuration | include e-trunk", "display e-trunk "
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                    MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // The parent supplies the SSH sender as an Optional, so a missing sender is logged and the
        // run stops instead of failing on a cast.
        Optional<IngestionCommandSender> sshSender = getIngestionCommandSender(commandSender);
        if (!sshSender.isPresent()) {
            LOGGER.error("SshCommandSender is not present!");
            return;
        }
        IngestionCommandSender cmdSender = sshSender.get();
        // The configuration output is stored under its own command text before it is parsed.
        String configData = MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null),
                            CMDS[0], getCommand(), msgDataMgr);

        List<String> contents = MsgHandleTool.dispartDataByRegex(REGEX[0], configData, true);
        // Having no e-trunk blocks ends the run with an info log, not an error.
        if (contents.isEmpty()) {
            LOGGER.info("serach E-trunk info fail.");
            return;
        }
        for (String content : contents) {
            String trunkNum = MsgHandleTool.match(REGEX[1], content, 1);
            if (null == trunkNum) {
                // A block without an id is skipped, and later blocks are still queried.
                continue;
            }
            // For example, block "e-trunk 1" gives "display e-trunk 1".
            String cmdName = CMDS[1] + trunkNum;
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmdName, null), cmdName,
                    getCommand(), msgDataMgr);
        }
    }
}
