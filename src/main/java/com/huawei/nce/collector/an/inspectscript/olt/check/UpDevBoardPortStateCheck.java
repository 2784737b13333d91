/*
 * Records the port states of PON service boards in frame 0. It reads the board table and builds
 * GPON and EPON board-name lists from the echo plus fixed lists in Constants. For every board in
 * Normal state whose name is in either list, it shows the board details and enters the matching
 * interface view. It then dumps all port states and quits the view again. The echo is required to
 * be non-empty; otherwise only a warning is logged.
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

/**
 * 作用：单板口状态
 * <p>
 * 1.display board 0
 * 2.display board 0/%s
 * 3.interface gpon|epon 0/%s
 * 4.display port state all
 * 5.\n
 * 6.quit
 */
public class UpDevBoardPortStateCheck extends AbsCollectItem {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(UpDevBoardPortStateCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevBoardPortStateCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty echo gives no slots to query, so collection stops after logging the NE
            // address.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            // Collects GPON and 10G-GPON board names in Normal state, then adds the fixed model
            // lists so those models count as GPON even when they don't match the pattern.
            List<String> gponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);

            List<String> eponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            // Each match gives [slot, boardName]; for example "5  H901XXXX  Normal" yields ["5",
            // "H901XXXX"].
            List<List<String>> boardLst =
                    Utils.findAllGroupsList(boardMsg,
                            "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");

            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                String portType = getPortType(gponBoard, eponBoard, boardName);
                // An empty port type means the board is in neither list, and no command is sent
                // for it.
                if (portType.length() != 0) {
                    String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/%s", slot));
                    setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), msg);
                    msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "interface %s 0/%s", portType, slot));
                    setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", portType, slot), msg);
                    // Without the interface prompt, port collection is skipped and no quit is
                    // needed, because the view was never entered.
                    if (!msg.contains("config-if-")) {
                        continue;
                    }
                    collectPortMsg();
                }
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Must run inside the interface view. It dumps all port states, sends a bare newline and
     * checks that newline's echo. Quit is sent only when the interface prompt is still shown, so
     * the next slot's "interface" command starts outside the view.
     */
    private void collectPortMsg() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display port state all");
        setEcho("display port state all", msg);
        msg = CommandHelper.sendCommand(context, agent, "\n");
        setEcho("\n", msg);
        if (msg.contains("config-if-")) {
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }
    }

    /**
     * GPON is tested first, so a name in both lists gets "gpon"; a name in neither gets the empty
     * string.
     */
    private String getPortType(List<String> gponBoard, List<String> eponBoard, String boardName) {
        String portType;
        if (gponBoard.contains(boardName)) {
            portType = "gpon";
        } else if (eponBoard.contains(boardName)) {
            portType = "epon";
        } else {
            portType = "";
        }
        return portType;
    }
}
