/*
 * Runs a fixed sequence of OLT CLI commands and records each output through setEcho under its
 * command text. execute() checks the device type from "display version" and then gathers
 * configuration, logs and alarms. It enters diagnose mode and collects version, CPU, memory and
 * elabel data for the slots parsed from "display board 0". It finishes in su mode with reboot
 * records, the data sync state and a switch-over. The helper methods share only the inherited
 * context, agent and scriptResponse, and each is called after the mode command that precedes it.
 * An IngestConnectionException ends the run with SEND_COMMAND_FAIL, while the other declared
 * exceptions propagate to the caller.
 */
package com.huawei.nce.collector.an.faultscript.olt;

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

/**
 * Collects service-protection diagnostics. Only MA5800 devices or types containing MA56 go beyond
 * "display version", and other types end with no error set.
 */
public class ServiceProtectCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ServiceProtectCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ServiceProtectCheck start collect...", context);

        try {

            // Sent before any command so that the version echo and the type check below begin from
            // config mode.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            // Holds the device type before the V, for example "MA5800" from "VERSION :
            // MA5800V100R015C10".
            String version = Utils.find(msg, "\\bVERSION\\s*:\\s*(\\w+)V");

            // MA5800 must match exactly, but any type with MA56 as a substring also passes. Every
            // other type skips straight to the end of execute without sending further commands.
            if ("MA5800".equals(version) || version.contains("MA56")) {

                // The board table is held in boardMsg instead of msg because several later
                // commands overwrite msg before the slot list is parsed from it.
                String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
                setEcho("display board 0", boardMsg);

                msg = CommandHelper.sendCommand(context, agent, "display patch all");
                setEcho("display patch all", msg);

                msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
                setEcho("display version backplane 0", msg);

                msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
                setEcho("display io-packetfile information", msg);

                // The five long outputs are taken before "diagnose" is sent on the next step.
                sendLongCmd();

                // The error reads, per-slot queries, reset-record, elabel reads and
                // collectDiagnoseMsg are all sent after this command and before enterSuMode.
                msg = CommandHelper.sendCommand(context, agent, "diagnose");
                setEcho("diagnose", msg);

                msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error active", "-i 3 -c 150");
                setEcho("display error active", msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error standby", "-i 3 -c 150");
                setEcho("display error standby", msg);

                // Unlike ResourcePerformanceCheck, this requires a status of exactly "normal"
                // after whitespace. For example, "5  H901AB  normal" yields "5", while
                // "Active_normal" does not match.
                List<String> slotLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+normal");
                // Each matched slot is queried twice back to back, so slot 5 gives two rounds of
                // version, cpu and mem for 0/5, six commands in all. If no slot matches, both slot
                // loops do nothing and reset-record still runs.
                for (String slot : slotLst) {
                    collectBoardMsg(slot);
                    collectBoardMsg(slot);
                }

                msg = CommandHelper.sendCommand(context, agent, "display reset-record");
                setEcho("display reset-record", msg);

                // Each slot's elabel read waits 20 seconds before echoing, so this loop takes at
                // least 20 seconds per matched slot.
                for (String slot : slotLst) {
                    msg = CommandHelper.sendAsyncCommand(context, agent,
                            String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
                    // msg already holds what sendAsyncCommand returned, so the sleep delays the
                    // next slot's request and the later steps rather than changing this echo.
                    Utils.sleep(20*1000);
                    setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
                }

                collectDiagnoseMsg();

                // The su-mode switch must come before collectSuMsg and collectDebugMsg.
                // collectSuMsg ends by sending "config".
                CommandHelper.enterSuMode(scriptResponse, context, agent);
                collectSuMsg();
                collectDebugMsg();

                // Only the supported-type path reaches this line, so an unsupported device logs a
                // start line with no matching end line.
                logInfo(LOGGER, "ServiceProtectCheck end collect...", context);
            }

        } catch (IngestConnectionException e) {
            // The remaining steps are skipped, and the failure is reported through scriptResponse
            // with the exception message.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Every output here is fetched through sendAsyncCommandSB with the same options.
     */
    private void sendLongCmd() throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display saved-configuration", "-i 3 -c 150");
        setEcho("display saved-configuration", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all detail", "-i 3 -c 150");
        setEcho("display alarm history all detail", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all detail", "-i 3 -c 150");
        setEcho("display event history all detail", msg);

    }

    /**
     * Reads both reboot records through sendAsyncCommand with scriptResponse and then sends
     * "config", so collectDebugMsg starts after that command.
     */
    private void collectSuMsg() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record active", scriptResponse);
        setEcho("display reboot-record active", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * The data sync state is captured before "system switch-over" is sent.
     */
    private void collectDebugMsg() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display data sync state");
        setEcho("display data sync state", msg);

        // Sent only after the sync state has been echoed. "diagnose" is then sent again so that
        // the current lastwords read follows it.
        msg = CommandHelper.sendCommand(context, agent, "system switch-over");
        setEcho("system switch-over", msg);
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords current", "-i 3 -c 150");
        setEcho("display lastwords current", msg);

    }

    /**
     * Sends "display lastwords all" twice in a row before the temperature, active flash and active
     * efs reads, so that echo key is set twice.
     */
    private void collectDiagnoseMsg() throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);

        String[] cmdDiagnoseArr = new String[] {
                "display temperature 0",
                "display flash state active",
                "display efs active"
        };
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        for (String cmd : cmdDiagnoseArr) {
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        }

        // This read uses different async options from the other lastwords and elabel reads.
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        setEcho("display elabel 0", msg);

        // The standby flash and efs reads go through sendAsyncCommand with scriptResponse, unlike
        // the active ones, which are sent synchronously in the loop above.
        msg = CommandHelper.sendAsyncCommand(context, agent, "display flash state standby", scriptResponse);
        setEcho("display flash state standby", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby", scriptResponse);
        setEcho("display efs standby", msg);

    }

    /**
     * Sends the version, cpu and mem queries for 0/slot and keys each echo by the formatted
     * command, so slot "5" gives "display cpu 0/5".
     */
    private void collectBoardMsg(String slot) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display version 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display mem 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slot), msg);
    }
}
