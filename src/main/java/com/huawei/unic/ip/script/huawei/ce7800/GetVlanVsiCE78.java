/*
 * Expands an earlier IGMP snooping configuration dump into per-VLAN queries. It reads the stored
 * "display igmp-snooping configuration" output rather than sending that command, so another script
 * must have recorded it first. For each VLAN id it finds, it sends a router-port query and a
 * port-info query over SSH, and stores each result under its own command text.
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

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class GetVlanVsiCE78 extends CliParseRuleScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetVlanVsiCE78.class);

    // 最初始命令。
    private static final String[] CMDS = new String[]{
        "display igmp-snooping configuration", "display igmp snooping router-port vlan ",
        "display igmp snooping port-info vlan "
    };

    // 匹配参数
    private static final String[] REGEX = new String[]{"^.*?VLAN\\s+(\\w+)"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                    MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // Only the first stored record for the configuration command is used.
        List<MsgData> msgDatas = msgDataMgr.getMsgDatas(CMDS[0]);
        // A missing record or empty CLI text ends the run before any SSH sender is fetched.
        if (msgDatas.isEmpty() || StringUtils.isEmpty(msgDatas.get(0).getCliMsg())) {
            LOGGER.error("igmp-snooping config get msg fail.");
            return;
        }
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String vlanInfo = msgDatas.get(0).getCliMsg();
        String[] vlanArr = vlanInfo.split("\n");
        for (String vlan : vlanArr) {
            // The lazy prefix stops at the first "VLAN" followed by whitespace, which is
            // case-sensitive; for example "  VLAN 10 enabled" gives "10".
            String result = MsgHandleTool.match(REGEX[0], vlan, 1);
            if (null != result) {
                // Both commands end with a space, so "10" gives "display igmp snooping router-port
                // vlan 10" and the matching port-info command.
                String rCmd = CMDS[1] + result.trim();
                String pCmd = CMDS[2] + result.trim();
                // The router-port query is sent and stored before the port-info query for the same
                // VLAN.
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, rCmd, null), rCmd, getCommand(),
                    msgDataMgr);
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, pCmd, null), pCmd, getCommand(),
                    msgDataMgr);
            }
        }
    }
}
