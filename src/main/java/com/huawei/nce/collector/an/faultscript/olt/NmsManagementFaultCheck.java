/*
 * Collects diagnostic output from a device over the agent's command session. Each command's output
 * is stored with setEcho under the command text. The flow has five steps. First it makes sure the
 * session is in config mode. It then reads "display version" and parses the R and C numbers into
 * the two int fields. It stops unless the type is MA5800 or contains MA56. Otherwise it sends
 * board, log, per-slot, diagnose and su-mode commands, and then the dbwin sequence. The dbwin
 * sequence picks its print commands from the parsed version fields.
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
 * NMS管理故障采集脚本
 *
 */
public class NmsManagementFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NmsManagementFaultCheck.class);

    // 软件版本号 R版本
    int neRnum;

    // 软件版本号 C版本
    int neCnum;

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // Only IngestConnectionException is caught here, and it becomes a SEND_COMMAND_FAIL error
        // code with its message. SendFailException and StopCollectExceptiopn from any command go
        // on to the caller. The two early returns below end the script without setting any error
        // code.
        logInfo(LOGGER, "NmsManagementFaultCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 取版本信息
            String msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            // The three patterns all read the VERSION line. The R pattern needs a literal "R0"
            // before its digits, so a version written like R100 gives no capture and the parse
            // below stops the script.
            String neType = Utils.find(msg, "\\bVERSION\\s*:\\s*(\\w+)V");
            String neRversion = Utils.find(msg, "\\bVERSION\\s*:\\s*\\w+V\\d+R0(\\d+)");
            String neCversion = Utils.find(msg, "\\bVERSION\\s*:\\s*\\w+V\\d+R\\d+C(\\d)\\d+");
            // Both versions are parsed before the type check. A capture that is missing or not numeric
            // makes parseInt throw NumberFormatException, and the script then returns here. For
            // "VERSION : MA5800V100R019C10" the captures are type MA5800, R 19 and C 1 (only the
            // first digit after C).
            try {
                neRnum = Integer.parseInt(neRversion);
                neCnum = Integer.parseInt(neCversion);
            } catch (NumberFormatException e) {
                return;
            }
            // Only the exact type MA5800 or a type containing MA56 goes on; any other type string
            // ends the script after "display version".
            if (!"MA5800".equals(neType) && !neType.contains("MA56")) {
                return;
            }
            // The board output is kept in its own variable because msg is reused by later
            // commands, and the slot list is parsed from it only after the diagnose command.
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
            setEcho("display version backplane 0", msg);
            collectAlarmLog();
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            // The pattern matches a slot number followed by a board name of H, a digit and more
            // non-space text, then "normal" in any case. For example "1   H901XXXX   Normal" gives
            // slot "1". Slots in any other state are skipped.
            List<String> slotLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+normal");
            for (String slot : slotLst) {
                // 每个槽位采集两遍
                collectVerCpu(slot);
                // The second call repeats the same three commands for the slot, so each version,
                // cpu and mem command is sent and recorded twice in a row.
                collectVerCpu(slot);
            }
            msg = CommandHelper.sendCommand(context, agent, "display reset-record");
            setEcho("display reset-record", msg);
            for (String slot : slotLst) {
                msg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
                // Each slot adds a fixed 20000 ms pause, so four normal slots add 80 seconds to
                // the run. The echo is stored after the pause.
                Utils.sleep(20000L);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
            }
            collectDiagnoseMsg();
            // su mode is entered only here, so collectSuMsg and collectDbwin are the only commands
            // sent after the switch. Moving them above this line would send them in the earlier
            // mode.
            CommandHelper.enterSuMode(scriptResponse, context, agent);
            collectSuMsg();
            collectDbwin(neType);
            logInfo(LOGGER, "NmsManagementFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * The io-packetfile command is sent synchronously. The remaining five commands go through
     * sendAsyncCommandSB with the same option string.
     */
    private void collectAlarmLog() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all detail", "-i 3 -c 150");
        setEcho("display alarm history all detail", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all detail", "-i 3 -c 150");
        setEcho("display event history all detail", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display saved-configuration", "-i 3 -c 150");
        setEcho("display saved-configuration", msg);
    }

    /**
     * The order is enable plus print setting, then the seven send commands, then the matching
     * print setting and disable, and finally "config". It relies on neRnum and neCnum having
     * already been set by execute.
     */
    private void collectDbwin(String neType) throws SendFailException, StopCollectExceptiopn {
        openDbwin(neType);
        collectDebugMsg();
        closeDbwin(neType);
        String msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    private void closeDbwin(String neType) throws SendFailException, StopCollectExceptiopn {
        String msg;
        // The condition is true for R below 15, or R 15 with C 0, on a type other than MA5800. For
        // example R14C3 or R15C0 on an MA56 type takes the first branch, while R15C1, R19C1 or any
        // MA5800 take the else branch. The condition matches the one in openDbwin, so each close
        // command pairs with the open command chosen there.
        if (neRnum <= 15 && (neRnum != 15 || neCnum <= 0) && !"MA5800".equals(neType)) {
            // R15C0及以前版本且非MA5800时执行
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 1 0", "-i 3 -c 150");
            setEcho("dbwin print 0x46 1 0", msg);
        } else {
            // 其他情况执行
            String msg1 = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 0", "-i 3 -c 150");
            setEcho("dbwin print 0x46 0", msg1);
        }
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin disable", "-i 3 -c 150");
        setEcho("dbwin disable", msg);
    }

    private void openDbwin(String neType) throws SendFailException, StopCollectExceptiopn {
        // "dbwin enable" is sent with plain sendCommand, while every later dbwin command uses
        // sendAsyncCommandSB.
        String msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
        setEcho("dbwin enable", msg);
        if (neRnum <= 15 && (neRnum != 15 || neCnum <= 0) && !"MA5800".equals(neType)) {
            // R15C0及以前版本且非MA5800时执行
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 1 1", "-i 3 -c 150");
            setEcho("dbwin print 0x46 1 1", msg);
        } else {
            // 其他情况执行
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x46 1", "-i 3 -c 150");
            setEcho("dbwin print 0x46 1", msg);
        }
    }

    private void collectDebugMsg() throws SendFailException, StopCollectExceptiopn {
        // The seven commands differ only in their third argument, which is sent in the order 0x1,
        // 0x2, 0x3, 0x5, 0x6, 0x8, 0xa.
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x1 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x1 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x2 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x2 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x3 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x3 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x5 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x5 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x6 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x6 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0x8 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0x8 0x1", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x46 0x1 0xa 0x1", "-i 3 -c 150");
        setEcho("dbwin send 0x46 0x1 0xa 0x1", msg);
    }

    private void collectSuMsg() throws SendFailException, StopCollectExceptiopn {
        // Both reboot-record commands use sendAsyncCommand with scriptResponse, unlike the
        // sendAsyncCommandSB calls elsewhere.
        String msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record active", scriptResponse);
        setEcho("display reboot-record active", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);
    }

    private void collectDiagnoseMsg() throws SendFailException, StopCollectExceptiopn {
        // These three commands are sent synchronously in a loop, and each is recorded under its
        // own text. "display elabel 0" below is the only command here with the "-i 70 -c 140"
        // options.
        String[] cmdDiagnoseArr = {"display temperature 0", "display flash state active", "display efs active"};
        for (String cmd : cmdDiagnoseArr) {
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        }
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        setEcho("display elabel 0", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display flash state standby", scriptResponse);
        setEcho("display flash state standby", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby", scriptResponse);
        setEcho("display efs standby", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error active", "-i 3 -c 150");
        setEcho("display error active", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error standby", "-i 3 -c 150");
        setEcho("display error standby", msg);
    }

    private void collectVerCpu(String slot) throws SendFailException, StopCollectExceptiopn {
        // The same formatted string is both sent and used as the echo key, so both format calls
        // must stay identical for the stored key to match the command.
        String msg = CommandHelper.sendCommand(
                context, agent, String.format(Locale.ENGLISH, "display version 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display mem 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slot), msg);
    }
}
