/*
 * Lists the EVPN VPN instances over SSH and records that output. It then parses the returned text
 * line by line, and each row taken as an instance gets three follow-up commands: DF result, ESI
 * advance and AD-route table. Each response is recorded in the same way. The listing must come
 * first, because the instance names are read from its returned text. Without an
 * IngestionCommandSender under SSH, only an error is logged.
 */
package com.huawei.unic.ip.script;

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

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class VpnServiceInstanceScript extends CliParseRuleScript {
    private static final String VPN_INSTANCE_CMD = "display evpn vpn-instance";
    /**
     * The trailing space separates this prefix from the instance name appended after it.
     */
    private static final String BGP_EVPN_VPN_INSTANCE = "display bgp evpn vpn-instance ";
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VpnServiceInstanceScript.class);

    @Override
    public void run(PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        CommandSender sender = commandSender.get(EnumProtocol.SSH);
        if (sender instanceof IngestionCommandSender) {
            IngestionCommandSender cmdSender = (IngestionCommandSender) sender;
            // addMsgAndReturn both records the listing and hands back its text, which is the only
            // input to parseCmdResult.
            String cmdResult =
                MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, VPN_INSTANCE_CMD, null),
                    VPN_INSTANCE_CMD, getCommand(), msgDataMgr);
            parseCmdResult(cmdResult, cmdSender, msgDataMgr);
        } else {
            LOGGER.error("get IngestionCommandSender failed!");
        }
    }

    private void parseCmdResult(String data, IngestionCommandSender cmdSender, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        // A null or empty listing means no per-instance command is sent.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        // Splitting on "\n" alone still works for CRLF output, because the pattern's trailing \s*
        // absorbs a leftover "\r".
        String[] vpnDatas = data.split("\n");
        String dfResultCmd;
        String esiAdvanceCmd;
        String adRouteCmd;

        // 匹配出EVPN-VPN实例名称
        Pattern pattern = Pattern.compile("^\\s*(\\S+)\\s+(\\d+:\\d+|)\\s+(\\S+)\\s*$", Pattern.CASE_INSENSITIVE);
        // A row matches as a name, a digits:digits token and a last token, e.g. "vpna 100:1 evpl"
        // gives vpna. When the middle token is absent, the empty alternative sits between two \s+,
        // so "vpna   evpl" matches but "vpna evpl" with a single space does not.
        for (String str : vpnDatas) {
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                String vpnName = matcher.group(1).trim();
                // For vpna this builds "display evpn vpn-instance name vpna df result", "display
                // bgp evpn vpn-instance vpna esi advance" and "display bgp evpn vpn-instance vpna
                // routing-table ad-route".
                dfResultCmd = "display evpn vpn-instance name " + vpnName + " df result";
                esiAdvanceCmd = BGP_EVPN_VPN_INSTANCE + vpnName + " esi advance";
                adRouteCmd = BGP_EVPN_VPN_INSTANCE + vpnName + " routing-table ad-route";

                // The three commands are sent and recorded one after another for each instance, in
                // the order DF result, ESI advance, AD route.
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, dfResultCmd, null), dfResultCmd,
                    getCommand(), msgDataMgr);
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, esiAdvanceCmd, null),
                    esiAdvanceCmd, getCommand(), msgDataMgr);
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, adRouteCmd, null), adRouteCmd,
                    getCommand(), msgDataMgr);
            }
        }
    }

}
