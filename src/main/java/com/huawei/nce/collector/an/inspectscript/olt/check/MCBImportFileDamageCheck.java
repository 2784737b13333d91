/*
 * Collects alarm parameters for each frame 0 slot whose board state ends in _normal. It reads the
 * board list, extracts the slot numbers and sends one alarm parameter query per slot. Each output
 * goes to setEcho under the exact command. A connection failure stops the loop and sets
 * SEND_COMMAND_FAIL and the message on scriptResponse.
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

public class MCBImportFileDamageCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MCBImportFileDamageCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MCBImportFileDamageCheck start collect...", context);
        try {
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // A row counts when the board name starts with H and a digit and the state ends in
            // _normal. Active_normal and Standby_normal match, but a plain Normal does not, and "4
            // H1X Active_normal" gives "4".
            List<String> mainSlots = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal\\b");
            // With no matching slot the loop sends nothing, and the run ends with only the board
            // echo recorded.
            for (String slot : mainSlots) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display alarm active alarmparameter 0/%s", slot));
                // The command is formatted again so the echo key is identical to the sent text.
                setEcho(String.format(Locale.ENGLISH, "display alarm active alarmparameter 0/%s", slot), msg);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
