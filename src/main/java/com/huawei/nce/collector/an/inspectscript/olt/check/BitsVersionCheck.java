/*
 * Finds BITS clock boards in frame 0 in the board listing and records the version echo of each
 * one. Control runs from config mode to the board listing, then through the regex filter, then to
 * one version query per match. An empty listing or a listing with no match is logged as a warning
 * with the NE IP and ends the item early. A connection failure sets a send-command error on the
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

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class BitsVersionCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BitsVersionCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BitsVersionCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // The NE IP is read once and used only to identify the device in the warning messages.
            String ip = context.getNeInfo().getIp();

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board echo is logged and ends the item, with no version query.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format(
                        "Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Matches only H801CITD or H801CITB boards in state Normal with subtype BITSB. Of the
            // two captures, only the slot is used.
            String boardRegex = "(?i)\\b(\\d+)\\s+(H801CITD|H801CITB)\\s+Normal\\s+BITSB\\b";
            // findAllGroupsList returns one inner list per matched line, with the slot at index 0
            // and the board name at index 1.
            List<List<String>> boardList =
                    Utils.findAllGroupsList(boardMsg, boardRegex);
            if (boardList.isEmpty()) {
                // This is reached when the echo has text but no line matches. For example, a CITD
                // board not in state Normal, or a CITB board with a subtype other than BITSB,
                // yields nothing.
                LOGGER.warn(MessageFormat.format(
                        "Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
                return;
            }

            // One version query per matching slot, in the order the slots appear in the board
            // echo.
            for (List<String> slotAndBdName : boardList) {
                // The slot is used exactly as captured. A line such as "7 H801CITD Normal BITSB"
                // gives slotId 7.
                String slotId = slotAndBdName.get(0);

                // Continuing that example, slot 7 sends "display version 0/7".
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display version 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slotId), msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
