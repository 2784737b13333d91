/*
 * Collects port statistics echoes used to check CRC error packets on the uplink, Ethernet and
 * control boards of an OLT. execute sets the scroll length, reads the board table of frame 0 and
 * hands each Normal H8 board to collectMsgByBrd. That method skips boards outside the three name
 * lists, finds the online ports, and enters the board's interface view through getCmd.
 * collectPortMsg then resets each port's statistics and, after a pause, displays them.
 * beSureConfigMode is called again after each interface visit and after all boards, so later
 * commands start from the same mode.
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

public class UpPortCRCErrPackCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UpPortCRCErrPackCheck.class);

    /**
     * Board names treated as GIU boards, which getCmd turns into an interface GIU command.
     */
    List<String> giu = Arrays.asList("H801X2CS", "H801GICF", "H801GICK", "H801GICD", "H801GSCA");

    /**
     * Board names entered with interface ETH.
     */
    List<String> eth = Arrays.asList("H801ETHB", "H801ETHA");

    /**
     * Board names entered with interface SCU.
     */
    List<String> scu = Arrays.asList("H801SCUB", "H801SCUF", "H801SCUN", "H802SCUN", "H801SCUH");

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpPortCRCErrPackCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "scroll 100");
            setEcho("scroll 100", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // \S+ormal needs at least one character before ormal, so both "Normal" and
            // "Active_normal" match; e.g. "5  H801GICF  Normal" gives [5, H801GICF].
            List<List<String>> brdList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H8\\S+)\\s+\\S+ormal\\b");
            if (!brdList.isEmpty()) {
                for (List<String> strings : brdList) {
                    collectMsgByBrd(strings);
                }
                CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void collectMsgByBrd(List<String> strings) throws SendFailException, StopCollectExceptiopn {
        String slot = strings.get(0);
        String boardName = strings.get(1);
        if (giu.contains(boardName) || eth.contains(boardName) || scu.contains(boardName)) {
            String slotMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "display board 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), slotMsg);
            // Each match is [port, type, third column] for a normal port shown as online, with a
            // dash in the fifth column and four columns between that dash and online; only the
            // port number is used later.
            List<List<String>> portList = Utils.findAllGroupsList(slotMsg,
                    "(?i)\\b(\\d+)\\s+(\\w+)\\s+normal\\s+(\\-|\\d+)"
                            + "\\s+\\-\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+online\\b");
            // Without any online port the interface view is never entered, and beSureConfigMode is
            // not called for this board.
            if (portList.isEmpty()) {
                return;
            }
            // getCmd tests the same three lists as the check above, so here it always returns a
            // command.
            String cmd = getCmd(slot, boardName);
            if (cmd != null) {
                String msg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, msg);
                for (List<String> ports : portList) {
                    collectPortMsg(ports);
                }
                // Restores config mode after this board's ports, before the next board is handled.
                CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            }
        }
    }

    /**
     * Order matters only if a name is in two lists: GIU wins over ETH, and ETH wins over SCU; e.g.
     * slot 3 of an ETH board gives "interface ETH 0/3".
     */
    private String getCmd(String slot, String boardName) {
        String cmd;
        if (giu.contains(boardName)) {
            cmd = String.format(Locale.ENGLISH, "interface GIU 0/%s", slot);
        } else if (eth.contains(boardName)) {
            cmd = String.format(Locale.ENGLISH, "interface ETH 0/%s", slot);
        } else if (scu.contains(boardName)) {
            cmd = String.format(Locale.ENGLISH, "interface SCU 0/%s", slot);
        } else {
            return null;
        }
        return cmd;
    }

    /**
     * Resetting first means the displayed counters cover only the pause after the reset, so the
     * errors seen are recent rather than accumulated; each port costs one Utils.sleep(5000), e.g.
     * four online ports on a board add four pauses.
     */
    private void collectPortMsg(List<String> ports) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "reset port statistics %s", ports.get(0)));
        setEcho(String.format(Locale.ENGLISH, "reset port statistics %s", ports.get(0)), msg);
        Utils.sleep(5000);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display port statistics %s", ports.get(0)));
        setEcho(String.format(Locale.ENGLISH, "display port statistics %s", ports.get(0)), msg);
    }
}
