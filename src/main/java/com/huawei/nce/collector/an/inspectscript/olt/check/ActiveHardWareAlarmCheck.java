/*
 * Collects alarm data for every board in a *_normal state. The board listing gives the slot
 * numbers, and the method stops with a warning that includes the NE IP when the listing is empty
 * or has no such boards. It enters diagnose once and then, in order, sends a per-slot active alarm
 * parameter query for each slot, the full active alarm detail, a short pause and an asynchronous
 * history query. Each command and its echo are passed to setEcho.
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
import java.util.List;
import java.util.Locale;

public class ActiveHardWareAlarmCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ActiveHardWareAlarmCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ActiveHardWareAlarmCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // Used only in the warning messages below.
            String ip = context.getNeInfo().getIp();

            String boardMsg =
                    CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format(
                        "Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Captures only the slot. For "5  H1ABC  Standby_normal" it yields "5", because case
            // is ignored and any *_normal status counts.
            String reg = "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal\\b";
            List<String> boardLst = Utils.findAllGroups(boardMsg, reg);
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format(
                        "Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Sent once before the loop, so every later command in this method is sent after
            // diagnose.
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            for (String slot : boardLst) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display alarm active alarmparameter 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display alarm active alarmparameter 0/%s", slot), msg);
            }

            msg = CommandHelper.sendCommand(context, agent, "display alarm active all detail");
            setEcho("display alarm active all detail", msg);

            Utils.sleep(1000L);
            // The history query goes through sendAsyncCommandSB with "-i 3 -c 150", unlike the
            // other queries here, which use sendCommand.
            msg = CommandHelper.sendAsyncCommandSB(
                    context, agent, "display alarm history all detail", "-i 3 -c 150");
            setEcho("display alarm history all detail", msg);
        } catch (IngestConnectionException e) {
            // Only connection failures are caught and marked SEND_COMMAND_FAIL. Other exceptions
            // propagate.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
