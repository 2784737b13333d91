/*
 * Gathers the active-alarm output for one fixed alarm ID from a network element. It first checks
 * that the frame 0 board listing returned some text. Both outputs go to setEcho under their
 * command strings, and a connection failure becomes a SEND_COMMAND_FAIL code and message on
 * scriptResponse.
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

public class HardwareAlarmCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HardwareAlarmCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "HardwareAlarmCheck start collect...", context);
        try {
            String command;
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();

            command = "display board 0";
            msg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, msg);
            // Only an empty echo stops the run here. Any non-empty board output lets the alarm
            // query go ahead, whatever its content.
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", command, ip));
                return;
            }

            // The alarm ID is fixed in the command text, so the board listing gates this query but
            // does not shape it.
            msg = CommandHelper.sendCommand(context, agent, "display alarm active alarmid 0x02310018");
            setEcho("display alarm active alarmid 0x02310018", msg);

        } catch (IngestConnectionException e) {
            // Echoes set before the failure are left as they are, and only the error code and
            // message are added.
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
