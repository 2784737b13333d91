/*
 * Records the network-role output of each ETH board and the details of every mux VLAN. It reads
 * the frame-0 board listing, enters the interface view of each ETH board slot to run display
 * network-role and then quit. It then lists the mux VLANs and queries each one by id. An empty
 * board listing or a listing with no ETH board ends the item with a warning naming the element's
 * IP, and a connection failure is stored on scriptResponse.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * ETH端口网络角色检查
 *
 */
public class EthNetRoleCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EthNetRoleCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "EthNetRoleCheck start collect...", context);
        String msg = "";
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // The IP is used only in warning messages.
            String ip = context.getNeInfo().getIp();

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Captures the slot of each row whose board name is H, digits and ETHB, whatever its
            // state; "3  H801ETHB  Normal" gives "3".
            List<String> boardLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+ETHB)\\b");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("boardLst is empty, NE IP: {0}", ip));
                return;
            }
            for (String slotId : boardLst) {
                String interfaceMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "interface eth 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "interface eth 0/%s", slotId), interfaceMsg);
                // Without a config-if prompt the interface view was not entered, so neither
                // network-role nor quit is sent for that slot.
                if (!interfaceMsg.contains("config-if")) {
                    continue;
                }

                msg = CommandHelper.sendCommand(context, agent, "display network-role");
                setEcho("display network-role", msg);

                // quit leaves the interface view before the next slot's interface command.
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
            // The VLAN query runs whether or not any interface view was entered.
            String muxVlanMsg = CommandHelper.sendCommand(context, agent, "display vlan all mux");
            setEcho("display vlan all mux", muxVlanMsg);
            // Captures each VLAN id followed by the word mux, so "100  mux" gives "100"; if
            // nothing matches, no further command is sent.
            List<String> muxVlanList = Utils.findAllGroups(muxVlanMsg, "(?i)\\b(\\d+)\\s+mux\\b");
            for (String vlanID : muxVlanList) {
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display vlan %s", vlanID));
                setEcho(String.format(Locale.ENGLISH, "display vlan %s", vlanID), msg);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
