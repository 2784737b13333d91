/*
 * Records the board details of every frame that is online or normal. It reads the frame list and
 * falls back to a second pattern when the first pattern finds nothing. For each frame it lists the
 * boards and queries every slot whose status ends in NORMAL. Frame 0 is handled differently. Its
 * active and standby control boards are queried first through collectBrdMsg and skipped in the
 * general loop. Processing stops entirely if frame 0 shows no Active_normal board.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 作用：子盒在位且状态正常
 * <p>
 * 1.display frame info
 * 2.display board %s
 **/
public class SubboardStatusCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SubboardStatusCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "SubboardStatusCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String frameInfo = CommandHelper.sendCommand(context, agent, "display frame info");
            setEcho("display frame info", frameInfo);

            // Takes the frame number from rows ending in ONLINE; for example "0  x  y  ONLINE"
            // yields "0".
            List<String> frameList = Utils.findAllGroups(frameInfo, "(?i)\\b(\\d+)+[ |\\t]+\\S+[ |\\t]+\\S+[ |\\t]+ONLINE");
            if (frameList.isEmpty()) {
                // Fallback for echoes that mark frames as NORMAL with an H-prefixed type; if both
                // patterns fail, only the frame echo is recorded.
                frameList = Utils.findAllGroups(frameInfo, "(?i)\\b(\\d+)\\s+H\\S+\\s+NORMAL\\b");
                if (frameList.isEmpty()) {
                    return;
                }
            }
            for (String frame : frameList) {
                String boardMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board %s", frame));
                setEcho("display board " + frame, boardMsg);
                // Each match gives [slot, statusText], where the status text must end in NORMAL,
                // so boards in other states are never queried.
                List<List<String>> boardList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)+[ |\\t]+H\\d+\\S+[ |\\t]+([\\S+| ]+NORMAL)+[ |\\t]+\\S+");
                List<String> mainSlotList = new ArrayList<>();
                // Only frame 0 holds the control boards, so mainSlotList stays empty for every
                // other frame.
                if ("0".equals(frame)) {
                    mainSlotList = getCtrlBoardSlotId(boardList);
                    if (!boardMsg.contains("Active_normal")) {
                        // This return ends execute, not just this frame, so frames after 0 are
                        // skipped as well.
                        return;
                    }
                    collectBrdMsg(boardMsg);
                }
                for (List<String> strings : boardList) {
                    String slot = strings.get(0);
                    // Control slots were already queried by collectBrdMsg, so they are skipped
                    // here to avoid sending the same command twice.
                    if ("0".equals(frame) && mainSlotList.contains(slot)) {
                        continue;
                    }
                    String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board %s/%s", frame, slot));
                    setEcho(String.format(Locale.ENGLISH, "display board %s/%s", frame, slot), msg);
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends "display board 0/slot" for each board in the frame 0 echo whose state is Active_normal
     * or Standby_normal, using the slot in the first group.
     */
    private void collectBrdMsg(String boardMsg) throws SendFailException, StopCollectExceptiopn {
        List<List<String>> boards = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+(Active_normal|Standby_normal)[ |\\t]+\\S+");
        for (List<String> board : boards) {
            String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/%s", board.get(0)));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", board.get(0)), msg);
        }
    }

    /**
     * Returns, in board order, the slots whose status text contains ACTIVE or STANDBY in any
     * letter case; for example "Standby_normal" becomes "STANDBY_NORMAL" and its slot is kept.
     */
    private List<String> getCtrlBoardSlotId(List<List<String>> boardList) {
        List<String> slotList = new ArrayList<>();
        for (List<String> strings : boardList) {
            String normalUpper = strings.get(1).toUpperCase(Locale.ENGLISH);
            if (!normalUpper.contains("ACTIVE") && !normalUpper.contains("STANDBY")) {
                continue;
            }
            slotList.add(strings.get(0));
        }
        return slotList;
    }
}
