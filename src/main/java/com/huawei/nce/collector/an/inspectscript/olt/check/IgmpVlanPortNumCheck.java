/*
 * Collects IGMP configuration for each VLAN from a network element. It records the patch list and
 * the IGMP VLAN configuration, pulls VLAN IDs out of that configuration, and then asks for the
 * uplink ports of each VLAN in turn. Every output goes to setEcho under the exact command text. A
 * connection failure becomes a SEND_COMMAND_FAIL code and message on scriptResponse.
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

import java.util.List;
import java.util.Locale;

public class IgmpVlanPortNumCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IgmpVlanPortNumCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "IgmpVlanPortNumCheck start collect...", context);
        try {
            String command;
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            command = "display igmp config vlan all";
            String vlanMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, vlanMsg);

            // Captures the number that comes before a token, a single space, more text, another
            // single space and a word ending in "able" (enable or disable, for instance). A row
            // "10 mode x enable" therefore yields "10".
            List<String> vlanList = Utils.findAllGroups(vlanMsg, "(?i)\\b(\\d+)\\s+\\S+ .+ \\S{0,}able\\b");
            // An empty list sends no per-VLAN command and the run ends normally.
            for (String vlan : vlanList) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display igmp uplink-port vlan %s", vlan));
                // The command string is formatted again so the echo key matches the sent command
                // exactly. Locale.ENGLISH keeps the number formatting independent of the default
                // locale.
                setEcho(String.format(Locale.ENGLISH, "display igmp uplink-port vlan %s", vlan), msg);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
