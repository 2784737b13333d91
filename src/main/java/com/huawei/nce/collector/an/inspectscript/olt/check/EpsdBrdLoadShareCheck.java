/*
 * Gathers output to judge load sharing between EPSD boards and the main control boards. It reads
 * the frame-0 board listing and goes on only when it finds exactly two boards in a "_normal" state
 * that share one listed control-board type, plus at least one normal EPSD board. It then records
 * the patch list and the system exchange mode. Unless that mode contains "backup", it also records
 * the link-aggregation state of each GE port on the first control board. A failed guard ends the
 * item early with no error code set.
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * EPSD与主控板负荷分担检查
 *
 */
public class EpsdBrdLoadShareCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EpsdBrdLoadShareCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "EPSDLoadShareWarningCheck start collect...", context);
        String msg = "";
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (!boardMsg.contains("Active_normal")) {
                return;
            }

            // Any board whose state ends in "_normal" counts here, for example Active_normal or
            // Standby_normal, so the size check below needs exactly two such rows.
            List<List<String>> mainBrdLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+_normal\\b");

            // EPSD boards must show a plain Normal state; only whether any matched is used later.
            List<List<String>> epsdBrdLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+EPSD)\\s+Normal\\b");
            if (mainBrdLst.size() != 2 || epsdBrdLst.isEmpty()) {
                return;
            }
            // The board name loses its "H" and digit prefix before lookup: "H901MCUD" becomes
            // "MCUD", which is listed, so the check goes on.
            List<String> mainMark = Arrays.asList("SCUN", "SCUH", "MCUD", "SCUK", "SCUV");
            // Both control boards must have the same name, and that name without its H-digit prefix must be in mainMark.
            if (!mainMark.contains(mainBrdLst.get(0).get(1).replaceFirst("(?i)^H\\d+", "")) || !mainBrdLst.get(0).get(1).equals(mainBrdLst.get(1).get(1))) {
                return;
            }
            // The patch list is recorded only after the board checks pass.
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            String exModeMsg = CommandHelper.sendCommand(context, agent, "display system ex-mode");
            setEcho("display system ex-mode", exModeMsg);
            // Captures the rest of the line after "system exchange mode is"; only the first match
            // is examined below.
            List<String> exModeLst = Utils.findAllGroups(exModeMsg, "(?i)\\bsystem\\s+exchange\\s+mode\\s+is\\s+(.*)");
            if (exModeLst.isEmpty() || exModeLst.get(0).contains("backup")) {
                return;
            }

            // Ports are read from the first matched control board only.
            String mainSlot = mainBrdLst.get(0).get(0);
            String portMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/%s", mainSlot));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", mainSlot), portMsg);

            // Captures the port number of each row whose type ends in GE, so "0  10GE ..." gives
            // "0"; \S{0,} allows any prefix before GE.
            List<String> portLst = Utils.findAllGroups(portMsg, "(?i)\\b(\\d+)\\s+\\S{0,}GE\\s+");
            for (String port : portLst) {
                // Ports are addressed as frame/slot/port, so slot 9 and port 0 give "display
                // link-aggregation 0/9/0".
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display link-aggregation 0/%s/%s", mainSlot, port));
                setEcho(String.format(Locale.ENGLISH, "display link-aggregation 0/%s/%s", mainSlot, port), msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
