/*
 * Collects raw command echoes for checking ONT configuration state on an OLT. It reads the board
 * table of frame 0 and builds lists of GPON and EPON board names from that table plus fixed names
 * in Constants. It then captures the ONT version summary in diagnose mode and requests the ONT
 * info of every Normal slot whose board is on either list. Each echo is passed to setEcho with its
 * command text, and nothing is evaluated here. A connection failure stops collection and marks the
 * script response with a send-command error.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class UpDevOntConfigStateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UpDevOntConfigStateCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevOntConfigStateCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board table leaves nothing to scan, so the item ends after logging the NE
            // IP, and no error code is set on the script response.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            // Captures the board name only when Normal follows it directly, e.g. "1  H1GPA
            // Normal" yields "H1GPA"; names with GP or XG after the H and digits go to the GPON
            // list, and EP or XE go to the EPON list below.
            List<String> gponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            List<String> eponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);

            // diagnose is entered only for the version summary, and config is sent right after it
            // so the per-slot commands follow a config command.
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            msg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
            setEcho("display ont version summary 0", msg);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

            // Unlike the two lists above, the lazy .*? lets other columns sit between name and
            // Normal; each match gives [slot, board name], and only names also present in the GPON
            // or EPON list are queried.
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+.*?Normal\\b");
            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                if (!gponBoard.contains(boardName)
                        && !eponBoard.contains(boardName)) {
                    continue;
                }
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display ont info 0 %s all", slot));
                setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s all",
                        slot), msg);
                // Pauses after each queried slot, so the total wait grows with the number of
                // matching slots, e.g. three slots give three Utils.sleep(2000) calls.
                Utils.sleep(2000);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            // Only IngestConnectionException is caught here; SendFailException and
            // StopCollectExceptiopn reach the caller, and any commands not yet sent are skipped.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
