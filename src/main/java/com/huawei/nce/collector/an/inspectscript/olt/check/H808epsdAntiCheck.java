/*
 * Collects command output from one network element for an inspection of one board type. It sends
 * the frame 0 board listing, and stops if no slot of the board type named in the pattern appears.
 * Otherwise it also gathers the version and security configuration output. Each output goes to
 * setEcho under the exact command text. A connection failure during any send becomes a
 * SEND_COMMAND_FAIL code and message on scriptResponse instead of being thrown.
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

public class H808epsdAntiCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(H808epsdAntiCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "H808epsdAntiCheck start collect...", context);
        try {
            String command;
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();

            command = "display board 0";
            msg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, msg);
            // A missing Active_normal only logs a warning, and collection goes on to the board
            // match below.
            if (!msg.contains("Active_normal")) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo not contains Active_normal, NE IP: {1}", command,
                    ip));
            }
            // Captures, case-insensitively, the slot number in front of each entry of the board
            // name in the pattern, so a row "3  <name> ..." adds "3". The trailing \b stops longer
            // names that begin with the same letters from matching.
            List<String> boardLst = Utils.findAllGroups(msg, "(?i)(\\d+)\\s+H808EPSD\\b");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", command, ip));
                // With no matching board, the version and security commands are never sent, so
                // only the board echo is kept.
                return;
            }

            // The slot list only acts as a gate, because these two commands take no slot.
            msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            msg = CommandHelper.sendCommand(context, agent, "display security config");
            setEcho("display security config", msg);

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
