/*
 * Collects the AAA section of the running configuration and the local user list from a network
 * element. It needs a non-empty frame 0 board listing first. It then displays the aaa section,
 * enters aaa, lists local users and sends a bare newline to read the current prompt. If that
 * prompt still contains config-aaa, quit is sent. Outputs go to setEcho under the command text,
 * and connection failures set SEND_COMMAND_FAIL on scriptResponse.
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

public class LocalUserConfigCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LocalUserConfigCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "LocalUserConfigCheck start collect...", context);
        try {
            String command;
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();

            command = "display board 0";
            msg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, msg);
            // Only an empty board echo stops the run, and the board content is not otherwise
            // examined.
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", command, ip));
                return;
            }

            msg = CommandHelper.sendCommand(context, agent, "display current-configuration section aaa");
            setEcho("display current-configuration section aaa", msg);
            // From here the order matters: local users are listed after aaa, and the prompt check
            // runs last.
            msg = CommandHelper.sendCommand(context, agent, "aaa");
            setEcho("aaa", msg);
            msg = CommandHelper.sendCommand(context, agent, "display local-user");
            setEcho("display local-user", msg);
            // The newline's echo serves as the current prompt text for the check below, and it is
            // stored under the newline string itself as its key.
            msg = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", msg);
            // leave aaa mode if the prompt still shows it
            if (msg.contains("config-aaa")) {
                // The output of quit is not passed to setEcho, so it does not appear among the
                // echoes.
                CommandHelper.sendCommand(context, agent, "quit");
            }

        } catch (IngestConnectionException e) {
            // A failure after aaa skips the prompt check and quit, so the session can stay in that
            // view.
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
