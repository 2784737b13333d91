/*
 * Collects inner-port statistics for each matched board slot of frame 0, reading them after
 * entering diagnose. It sends diagnose first and then reads the board list. For each matched slot
 * it sends three statistics queries (main board, main board standby, service board), with a
 * Utils.sleep(1000L) after each one. After the loop it sends config. Outputs go to setEcho under
 * the exact command text, and a connection failure becomes a SEND_COMMAND_FAIL code and message on
 * scriptResponse.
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

public class InnPortCRCErrPackCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InnPortCRCErrPackCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "InnPortCRCErrPackCheck start collect...", context);
        try {
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // Diagnose is sent before the board list, so every per-slot query below is issued
            // after it.
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // Captures the slot number of each row whose board name starts with H and a digit and
            // whose state word ends in "ormal", such as Normal, Active_normal or Standby_normal.
            // For example, "5 H1X Active_normal" gives "5".
            List<String> slots = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S{0,}ormal\\b");
            // Each slot costs three queries and three sleep calls, so 4 matched slots mean 12
            // queries and 12 Utils.sleep(1000L) calls.
            for (String slot : slots) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display inner-port statistics 0/%s main-board", slot));
                // The command is formatted again so the echo key matches exactly what was sent.
                setEcho(String.format(Locale.ENGLISH, "display inner-port statistics 0/%s main-board", slot), msg);
                Utils.sleep(1000L);
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display inner-port statistics 0/%s main-board standby", slot));
                setEcho(String.format(Locale.ENGLISH, "display inner-port statistics 0/%s main-board standby", slot),
                        msg);
                Utils.sleep(1000L);
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display inner-port statistics 0/%s service-board", slot));
                setEcho(String.format(Locale.ENGLISH, "display inner-port statistics 0/%s service-board", slot), msg);
                Utils.sleep(1000L);

            }

            // Sent once after all slots, even when no slot matched, and its output is recorded
            // like the others. A connection failure inside the loop jumps to the catch, so config
            // is then not sent.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
