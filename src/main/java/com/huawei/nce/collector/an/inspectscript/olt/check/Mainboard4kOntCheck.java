/*
 * Gathers ONT details on GPON and EPON service boards when the ONT version summary reports an
 * error. It parses the board table into GPON and EPON name lists and extends them with names from
 * Constants. It then queries "display ont version summary 0" in diagnose mode and returns to
 * config. Only if that summary contains "the error locates at" does it send "display ont info 0
 * <slot> all" for each slot whose board name is in either list.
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

public class Mainboard4kOntCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Mainboard4kOntCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "Mainboard4kOntCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board table stops the check before diagnose is sent.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Only boards with status exactly Normal and GP or XG after the H and digits count, so
            // "3  H123GPXX  Normal" adds H123GPXX. The Constants lists are appended, so those
            // names match even when absent from the table.
            List<String> gponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            // Same rule for EP or XE names, building the EPON list.
            List<String> eponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            String retMsg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
            setEcho("display ont version summary 0", retMsg);
            Utils.sleep(1000);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

            // This pattern accepts any status ending in ormal, such as Normal or Active_normal, so
            // it yields every healthy slot. Index 0 holds the slot and index 1 the board name.
            List<List<String>> boardLst = Utils
                    .findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S{0,}ormal)\\b");
            // Without the error marker in the summary, no per-slot query is sent. When the marker
            // is present, the per-slot queries go out after "config", not from diagnose.
            if (!retMsg.contains("the error locates at")) {
                return;
            }

            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                // Slots whose board is in neither list are skipped, so the two-second pause below
                // applies only to queried slots.
                if (!(gponBoard.contains(boardName) || eponBoard.contains(boardName))) {
                    continue;
                }

                msg = CommandHelper.sendCommand(
                        context, agent, String.format(Locale.ENGLISH, "display ont info 0 %s all", slot));
                setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s all", slot), msg);
                Utils.sleep(2000);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
