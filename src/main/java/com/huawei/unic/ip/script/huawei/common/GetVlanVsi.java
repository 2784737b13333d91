/*
 * Collects IGMP snooping router-port and port-info data for each VLAN and VSI named in the
 * snooping configuration. It sends "display igmp-snooping configuration" over SSH, passes the
 * reply through addMsgAndReturn, and scans each returned line for a VLAN and a VSI identifier.
 * Each identifier found triggers two further commands, and their replies go to addMsgData.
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

import java.util.Map;

/**
 * get Vlan Vsi
 */
public class GetVlanVsi extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetVlanVsi.class);

    private static final String[] CMDS = {"display igmp-snooping configuration",
            "display igmp-snooping router-port vlan ",
            "display igmp-snooping port-info vlan ",
            "display igmp-snooping router-port vsi ",
            "display igmp-snooping port-info vsi "
    };

    /**
     * Both patterns take the word after the first "VLAN" or "VSI" on a line, so "VLAN 10" captures
     * "10".
     */
    private static final String[] REGEX = {
            "^.*?VLAN\\s+(\\w+)",
            "^.*?VSI\\s+(\\w+)"
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
            MsgDataMgr msgDataMgr)
            throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);

        String data = MsgCommandTool.addMsgAndReturn(
                MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(), msgDataMgr);
        // Lines are not de-duplicated, so an identifier that appears on several lines is queried
        // once per line.
        String[] vDataArray = data.split("\n");
        for (String vData : vDataArray) {
            // For "VLAN 10" this sends "display igmp-snooping router-port vlan 10" and then
            // "display igmp-snooping port-info vlan 10".
            String vlanResult = MsgHandleTool.match(REGEX[0], vData, 1);
            if (null != vlanResult) {
                vlanResult = vlanResult.trim();
                String rCmd = CMDS[1] + vlanResult;
                String pCmd = CMDS[2] + vlanResult;

                MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, rCmd, null), rCmd, getCommand(), msgDataMgr);
                MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, pCmd, null), pCmd, getCommand(), msgDataMgr);
            }

            // Checked independently of the VLAN match, so a line naming both a VLAN and a VSI
            // sends all four commands.
            String vsiResult = MsgHandleTool.match(REGEX[1], vData, 1);
            if (null != vsiResult) {
                vsiResult = vsiResult.trim();
                String rCmd = CMDS[3] + vsiResult;
                String pCmd = CMDS[4] + vsiResult;

                MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, rCmd, null), rCmd, getCommand(), msgDataMgr);
                MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, pCmd, null), pCmd, getCommand(), msgDataMgr);
            }
        }
    }
}
