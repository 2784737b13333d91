/*
 * Collects rollback, flash and error diagnostics from the active and standby control boards.
 * execute stops early if uptime is unreadable or under 2 days. It also stops if no Active_normal
 * board named H<digits>… is found, or if the active rollback state is missing or contains
 * "enable". When a Standby_normal board exists, rollbackCheckOnStandby queries the standby side.
 * Then, unless the main board name contains an entry of NOT_CHECK_BOARDS, it enters diagnose,
 * reads power-board elabels and the active flash state (repeated in su mode on an error location),
 * and finally the standby flash state. Connection failures become SEND_COMMAND_FAIL.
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DataSameAreaCtrlBrdCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataSameAreaCtrlBrdCheck.class);
    /**
     * Entries are tested with contains against the main board name, so "H902SCUN" matches SCUN,
     * and a name holding MCUD1 already matches MCUD.
     */
    private static final List<String> NOT_CHECK_BOARDS = Arrays.asList("SCUN", "SCUH", "MCUD", "MCUD1", "SCUK");

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "DataSameAreaCtrlBrdCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String echo = CommandHelper.sendCommand(context, agent, "display sysuptime");
            setEcho("display sysuptime", echo);
            String day = Utils.find(echo, "(?i)\\bSystem up time\\s*:\\s*(\\d+) day\\b");
            // A missing day count or a value of 0 or 1 ends the item with no error code set.
            if (Utils.isEmptyStr(day) || Integer.parseInt(day) < 2) {
                LOGGER.info("System start < 2 day, collect finish.");
                return;
            }
            String boardEcho = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardEcho);

            String ip = context.getNeInfo().getIp();
            // Takes the name from the first Active_normal row whose name starts with H and a
            // digit. For example, "9  H902SCUN  Active_normal" gives "H902SCUN", which later
            // matches NOT_CHECK_BOARDS.
            String mainBoard = Utils.find(boardEcho, "(?i)\\b\\d+\\s+(H\\d+\\S+)\\s+Active_normal\\b");
            if (Utils.isEmptyStr(mainBoard)) {
                LOGGER.warn(MessageFormat.format("Main board not find. NE IP: {0}", ip));
                return;
            }

            echo = CommandHelper.sendCommand(context, agent, "display rollback state active");
            setEcho("display rollback state active", echo);
            String state = Utils.find(echo, "(?i)\\bRollback function is (\\S+) in current state\\b");
            // Collection continues only when a state was found and it does not contain "enable".
            if (Utils.isEmptyStr(state) || state.contains("enable")) {
                LOGGER.warn(MessageFormat.format("Rollback state not find or enable. NE IP: {0}", ip));
                return;
            }

            // The standby checks run before the NOT_CHECK_BOARDS test, so they happen even when
            // the main board type is excluded below.
            if (boardEcho.contains("Standby_normal")) {
                rollbackCheckOnStandby();
            }

            for (String board : NOT_CHECK_BOARDS) {
                // Returning here ends execute, which skips diagnose, the elabel reads and both
                // flash-state reads.
                if (mainBoard.contains(board)) {
                    // This kind of boards no need to check.
                    return;
                }
            }
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            collectPowerBoardElabelInfo(boardEcho);

            echo = CommandHelper.sendCommand(context, agent, "display flash state active");
            setEcho("display flash state active", echo);
            // The active flash state is sent a second time only when the first echo reports an
            // error location.
            collectFlashTwice(echo);

            collectStandbyInfo(msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * The incoming msg value is replaced by the echo of the asynchronous standby flash query
     * before it is used.
     */
    private void collectStandbyInfo(String msg) throws SendFailException, StopCollectExceptiopn {
        msg = CommandHelper.sendAsyncCommand(context, agent, "display flash state standby", scriptResponse);
        setEcho("display flash state standby", msg);
    }

    private void collectFlashTwice(String echo) throws SendFailException, StopCollectExceptiopn {
        if (echo.contains("the error locates at")) {
            // A failed su entry is only logged, and the flash command is still resent.
            if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
                LOGGER.warn("Enter su mode failed.");
            }
            String msg = CommandHelper.sendCommand(context, agent, "display flash state active");
            setEcho("display flash state active", msg);
        }
    }

    /**
     * Order sent: standby rollback state, diagnose, then standby errors (asynchronous). It then
     * waits 5 s before reading the date format and the time. Because diagnose is sent here,
     * execute sends diagnose again later.
     */
    private void rollbackCheckOnStandby() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendAsyncCommand(context, agent, "display rollback state standby", scriptResponse);
        setEcho("display rollback state standby", msg);

        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);

        msg = CommandHelper.sendAsyncCommand(context, agent, "display error standby", scriptResponse);
        setEcho("display error standby", msg);

        Utils.sleep(5000);
        msg = CommandHelper.sendCommand(context, agent, "display time date-format");
        setEcho("display time date-format", msg);
        msg = CommandHelper.sendCommand(context, agent, "display time");
        setEcho("display time", msg);
    }

    /**
     * Returns unless a standby board is present. Rows match case-sensitively on "Normal", so
     * "Active_normal" rows are not taken. For example, "12  H901PRTE  Normal" gives slot 12 and
     * the command "display elabel 0/12".
     */
    private void collectPowerBoardElabelInfo(String boardEcho) throws SendFailException, StopCollectExceptiopn {
        if (!boardEcho.contains("Standby_normal")) {
            return;
        }
        List<List<String>> groupsList = Utils.findAllGroupsList(boardEcho, "(\\d+)\\s+(H\\d+PRT\\S)\\s+Normal");
        for (List<String> groups : groupsList) {
            // Skips any match that did not yield exactly a slot and a name.
            if (groups.size() != 2) continue;
            String msg = CommandHelper.sendAsyncCommand(context, agent, String.format(Locale.ENGLISH,
                    "display elabel 0/%s", groups.get(0)), scriptResponse);
            // Waits 20 s after each asynchronous elabel query before recording it, so two power
            // boards add 40 s.
            Utils.sleep(20000);
            setEcho(String.format(Locale.ENGLISH,
                    "display elabel 0/%s", groups.get(0)), msg);
        }
    }
}
