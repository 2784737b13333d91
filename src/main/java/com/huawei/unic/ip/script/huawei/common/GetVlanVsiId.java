/*
 * Sends "display l2-multicast forwarding-table vlan <id>" over SSH for each VLAN named in the
 * stored "display igmp-snooping configuration" output, and passes each reply to addMsgData. It
 * does not send the configuration command itself, so that output must already be in msgDataMgr.
 * GetVlanVsi sends that same command through addMsgAndReturn.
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
 * get Vlan Vsi id
 */
public class GetVlanVsiId extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetVlanVsiId.class);

    private static final String[] CMDS = {
        "display igmp-snooping configuration",
        "display l2-multicast forwarding-table vlan "
    };

    /**
     * Captures the word after the first "VLAN" on a line, so "VLAN 20" yields "20" and the command
     * "display l2-multicast forwarding-table vlan 20".
     */
    private static final String[] REGEX = {
        "^.*?VLAN\\s+(\\w+)"
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<MsgData> msgDataList = msgDataMgr.getMsgDatas(CMDS[0]);
        // Only the first stored entry is read; if it is missing or empty, the error is logged and
        // no command is sent.
        if (msgDataList.isEmpty() || StringUtils.isEmpty(msgDataList.get(0).getCliMsg())) {
            LOGGER.error("igmp-snooping configuration get msg fail.");
            return;
        }

        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String vlanInfo = msgDataList.get(0).getCliMsg();
        String[] vlanInfoArr = vlanInfo.split("\n");
        for (String vlan : vlanInfoArr) {
            String result = MsgHandleTool.match(REGEX[0], vlan, 1);
            // Lines without a VLAN are skipped, and a VLAN repeated on several lines is queried
            // each time.
            if (null == result) {
                continue;
            }

            String cmd = CMDS[1] + result.trim();
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                msgDataMgr);
        }
    }
}
