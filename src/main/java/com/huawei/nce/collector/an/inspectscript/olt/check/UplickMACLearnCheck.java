/*
 * Collects the patch list and the MAC address table of each active board of an OLT. It reads the
 * board table of frame 0, picks the slot numbers whose state ends in _normal, and sends display
 * mac-address board for each one. A connection failure sets a send-command error on the script
 * response.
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

public class UplickMACLearnCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UplickMACLearnCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UplickMACLearnCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Only states with text before _normal match, such as "Active_normal", so a board
            // shown as plain "Normal" is not queried; e.g. "9  H1SCUN  Active_normal" gives "9".
            // An empty or unmatched table simply sends no per-slot commands.
            List<String> slots = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal\\b");
            for (String slot : slots) {
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display mac-address board 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display mac-address board 0/%s", slot)
                        , msg);
            }
        } catch (IngestConnectionException e) {
            // Other exception types are declared by execute and left to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
