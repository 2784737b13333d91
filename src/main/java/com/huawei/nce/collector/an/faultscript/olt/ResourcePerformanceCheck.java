/*
 * Collects resource and performance diagnostics from an OLT over a command session and stores each
 * command's output with setEcho. execute reads the version banner and parses the device type and
 * two version numbers into fields. Only MA5800 or MA56-series devices then go on to further
 * collection, in this order: general configuration, diagnose-mode CPU and memory, su-mode memory
 * and message queries, and finally the dbwin sequence, whose command variants depend on the parsed
 * numbers. A connection failure sets an error code on scriptResponse; an unparseable version
 * number only logs, and the script ends.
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

public class ResourcePerformanceCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ResourcePerformanceCheck.class);

    /**
     * Digits after "R0" in the VERSION line; for a banner such as MA5800V100R017C10 this becomes
     * 17. execute must set it before collectDbwinInfo reads it.
     */
    int neRnum;
    /**
     * Only the first digit after "C" in the VERSION line; for MA5800V100R017C10 this becomes 1,
     * and for R015C00 it becomes 0.
     */
    int neCnum;


    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ResourcePerformanceCheck start collect...", context);
        try {

            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);

            // The three patterns share the VERSION prefix: the type is the word before "V", the R
            // capture needs a literal "R0" before its digits, and the C capture takes one digit
            // followed by at least one more.
            String neType = Utils.find(msg, "\\bVERSION\\s*:\\s*(\\w+)V");
            String neRversion = Utils.find(msg, "\\bVERSION\\s*:\\s*\\w+V\\d+R0(\\d+)");
            String neCversion = Utils.find(msg, "\\bVERSION\\s*:\\s*\\w+V\\d+R\\d+C(\\d)\\d+");
            // Both captures must be digit strings, otherwise Integer.parseInt throws
            // NumberFormatException. The catch below then ends the script with no error set.
            neRnum = Integer.parseInt(neRversion);
            neCnum = Integer.parseInt(neCversion);

            // Any other device type records only the version echo and returns without an error.
            if ("MA5800".equals(neType) || neType.contains("MA56")) {
                // The board listing returned here is the only input collectDiagnoseMsg uses to
                // choose slots, so this call must come first.
                String boardMsg = collectConfigMsg();
                collectDiagnoseMsg(boardMsg);

                // The su-mode commands run after the diagnose-mode queries above.
                CommandHelper.enterSuMode(scriptResponse, context, agent);
                String[] cmdSuArr = new String[] {
                        "display mem alarm history",
                        "display mem static",
                        "display mem allocation",
                        "display msginfo all",
                        "display msginfo alarm history",
                        "display msginfo timelt",
                        "display mem total",
                        "display mem block module",
                        "display reboot-record active"
                };
                for (String cmd : cmdSuArr) {
                    msg = CommandHelper.sendCommand(context, agent, cmd);
                    setEcho(cmd, msg);
                }
                // Unlike the synchronous commands in the loop, this query passes scriptResponse to
                // the async sender.
                msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
                setEcho("display reboot-record standby", msg);

                collectDbwinInfo(neType);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            // Only this branch marks the script as failed; the NumberFormatException branch below
            // leaves the error code unset.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        } catch (NumberFormatException e) {
            LOGGER.error("unsupported version echo: {}", e.getMessage());
        }
    }

    /**
     * Enables dbwin, exchanges print and send requests for 0x20 and then 0x46, waits, prints 0x46
     * again and disables dbwin. It relies on neRnum and neCnum having been parsed by execute.
     */
    private void collectDbwinInfo(String neType) throws SendFailException, StopCollectExceptiopn {

        String msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
        setEcho("dbwin enable", msg);

        //0x20
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x20 1", "-i 3 -c 150");
        setEcho("dbwin print 0x20 1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x20 3 0", "-i 3 -c 150");
        setEcho("dbwin send 0x20 3 0", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x20 0", "-i 3 -c 150");
        setEcho("dbwin print 0x20 0", msg);

        //0x46
        if (neRnum > 15 || (neRnum == 15 && neCnum > 0) || "MA5800".equals(neType)) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 1", "-i 3 -c 150");
            setEcho("dbwin print 0x46 1", msg);
        } else {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 1 1", "-i 3 -c 150");
            setEcho("dbwin print 0x46 1 1", msg);
        }

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x1 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x1 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x2 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x2 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x3 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x3 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x5 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x5 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x6 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x6 0x1", msg);
        // Pauses one minute between the 0x46 send requests and the closing print.
        Utils.sleep(1000*60);

        // This test has no MA5800 clause, so an MA5800 at R015C00 takes the short form above but
        // the "1 0" form here.
        if (neRnum > 15 || (neRnum == 15 && neCnum > 0)) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 0", "-i 3 -c 150");
            setEcho("dbwin print 0x46 0", msg);
        } else {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 1 0", "-i 3 -c 150");
            setEcho("dbwin print 0x46 1 0", msg);
        }

        // This line is reached only when every earlier send succeeded, because their exceptions
        // propagate out of this method.
        msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
        setEcho("dbwin disable", msg);

    }

    /**
     * Runs diagnose-mode queries, including per-slot CPU and memory reads for the slots taken from
     * the board listing.
     */
    private void collectDiagnoseMsg(String boardMsg) throws SendFailException, StopCollectExceptiopn {

        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);

        // Case-insensitive match on board rows whose name starts with H and whose status ends in
        // "_normal"; a row "1  H901MPLA  Active_normal" yields slot "1", giving "display cpu 0/1".
        // If no row matches, the per-slot loop is skipped.
        List<String> activeSlotLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal");
        for (String slot : activeSlotLst) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display mem 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slot), msg);
        }

        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-msg-mapping");
        setEcho("display cpu-overload-control queue-msg-mapping", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-config");
        // The sleep falls between the first queue-config read and its recording, so the two reads
        // of this command are taken 15 seconds apart.
        Utils.sleep(15000);
        setEcho("display cpu-overload-control queue-config", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-config");
        setEcho("display cpu-overload-control queue-config", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu task top5-info");
        setEcho("display cpu task top5-info", msg);
        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        setEcho("display reboot-record active", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);
    }

    /**
     * Sends fixed configuration, alarm and progress commands and returns the raw "display board 0"
     * output for slot selection.
     */
    private String collectConfigMsg() throws SendFailException, StopCollectExceptiopn {
        String msg;
        String[] cmdArr = new String[] {
                "display version backplane 0",
                "display patch all",
                "display sysuptime"
        };
        for (String cmd : cmdArr) {
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        }

        // This output is kept separately because it is the method's return value.
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);

        String[] cmdArr1 = new String[] {
                "display time",
                "display alarm history alarmid 0x2e121999",
                "display alarm history alarmid 0x2e122001",
                "display alarm history alarmid 0x2e122002",
                "display alarm history alarmid 0x2e122003",
                "display alarm history alarmid 0x2e122004",
                "display alarm history alarmid 0x2e122006",
                "display alarm history alarmid 0x2e122007",
                "display alarm history alarmid 0x2e122008",
                "display alarm active alarmid 0x3641a001",
                "display resource threshold cpu",
                "display resource threshold mem",
                "display security config",
                "display pitp config",
                "display dhcp option82 config",
                "idle-timeout 6",
                "display time",
                "display terminal user online",
                "display data sync state",
                "display progress load",
                "display progress backup",
                "display progress duplicate",
                "display progress upgrade"
        };
        // The full alarm history is read again after each of the 23 entries in cmdArr1, so it is
        // recorded 23 times.
        for (String cmd : cmdArr1) {
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all", "-i 3 -c 150");
            setEcho("display alarm history all", msg);
        }

        // Sent through the same async sender and options as the alarm history reads.
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);

        return boardMsg;
    }

}
