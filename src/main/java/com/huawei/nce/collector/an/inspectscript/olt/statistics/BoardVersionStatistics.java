/*
 * Reads the board table, then queries the version of each board whose state ends in ormal. display
 * board 0 is parsed for slot, H-prefixed board name and state, and an empty echo or no matching
 * board ends the run early. Otherwise the session enters diagnose and sends display version
 * 0/<slot> for each board, recording every echo. It pauses only when an echo neither reports
 * Failure nor names its board. Connection failures set SEND_COMMAND_FAIL on scriptResponse.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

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

public class BoardVersionStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardVersionStatistics.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BoardVersionStatistics start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String cmd = "display board 0";
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", cmd, ip));
                return;
            }
            List<List<String>> boardLst = Utils.findAllGroupsList(msg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+" + "(\\S{0,}ormal)\\b");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", cmd, ip));
                return;
            }
            // The per-slot version commands are sent after diagnose, and the session stays in
            // diagnose mode after the loop.
            cmd = "diagnose";
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                cmd = String.format(Locale.ENGLISH, "display version 0/%s", slot);
                String retMsg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, retMsg);
                // A slot whose echo contains "Failure" or its own board name moves the loop on to
                // the next slot.
                if (retMsg.contains("Failure") || retMsg.contains(boardName)) {
                    continue;
                }
                // The 3000 ms wait follows only an echo that lacks both markers.
                Utils.sleep(3000);
            }
        } catch (IngestConnectionException ex) {
            LOGGER.error("send ssh exception: {}", ex.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(ex.getMessage());
        }
    }
}
