/*
 * Records port states for online optical modules on boards of the single model named in the board
 * pattern, in frame 0. After capturing the patch list and board table, it enters each matching
 * slot with "interface epon 0/<slot>" and lists port states. It then queries each port whose
 * optical module is online. Finally it probes the prompt with a newline and sends quit if the
 * session is still in interface mode.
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

/**
 * new feitong optical check
 *
 */
public class NewfeitongOpticalCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NewfeitongOpticalCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "NewfeitongOpticalCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String ip = context.getNeInfo().getIp();
            // The patch list is captured before the board table and is kept even if the board echo
            // turns out empty.
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            // Only rows with that exact board name and status Normal match. The single group is
            // the slot, so a matching row starting with 7 yields "7".
            List<String> boardLst = Utils.findAllGroups(boardMsg, "(?i)(\\d+)\\s+H808EPSD\\s+Normal\\b");
            // An empty list ends the check with a warning before any interface command, so no quit
            // is needed.
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            for (String slotId : boardLst) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "interface epon 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "interface epon 0/%s", slotId), msg);
                // Sent right after entering the slot's interface, with no slot argument in the
                // command.
                String portMsg = CommandHelper.sendCommand(context, agent, "display port state all");
                setEcho("display port state all", portMsg);
                // Captures the number after the second slash for each port with an online module,
                // so "0/7/3 Optical Module status Online" gives 3. That number alone is passed to
                // the next command.
                List<String> portLst = Utils.findAllGroups(
                        portMsg, "(?i)0/\\d+/(\\d+)\\s+Optical\\s+Module\\s+status\\s+Online");

                for (String portId : portLst) {
                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display port state %s", portId));
                    setEcho(String.format(Locale.ENGLISH, "display port state %s", portId), msg);
                }
            }

            //leave interface mode if the prompt is still in it
            String spaceMsg = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", spaceMsg);
            // A prompt containing config-if- means the session is still in interface mode, so one
            // quit is sent to leave it.
            if (spaceMsg.contains("config-if-")) {
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is recorded as SEND_COMMAND_FAIL. SendFailException
            // and StopCollectExceptiopn propagate.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
