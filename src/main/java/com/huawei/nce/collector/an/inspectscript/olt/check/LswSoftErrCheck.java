/*
 * Decides in two gates whether to collect the patch list from a network element. First, at least
 * one frame 0 board must be Active_normal or in a Standby_ state. Second, at least one active
 * alarm must say the board hardware is abnormal with Parameter1 31 and Parameter2 23. Only then is
 * display patch all sent. Each output sent goes to setEcho, and a connection failure puts
 * SEND_COMMAND_FAIL and the message on scriptResponse.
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

import java.util.List;

public class LswSoftErrCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LswSoftErrCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " LswSoftErrCheck start collect...", context);
        try {
            String command;
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            command = "display board 0";
            String boardMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, boardMsg);

            // The pattern captures slot, board name and state. Only whether anything matched is
            // used below, and the groups themselves are not read.
            List<List<String>> brdList = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(\\S+)\\s+(Active_normal|Standby_\\S+)\\b");
            if (brdList.isEmpty()) {
                // Returning here ends the run without the alarm query and without setting an error
                // code.
                return;
            }

            command = "display alarm active all list";
            msg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, msg);
            // Matches the alarm text with flexible spacing around colons and commas, capturing the
            // slot and the two fixed parameter values. The \b after 23 keeps a value such as 230
            // from matching, and the required comma after 31 does the same for 310.
            String regex = "(?i)\\bThe\\s+board\\s+hardware\\s+is\\s+abnormal\\s+FrameID\\s{0,}:\\s+\\d+\\s{0,},\\s+SlotID\\s{0,}:\\s+(\\d+)\\s{0,},\\s{0,}Parameter1\\s{0,}:\\s{0,}(31)\\s{0,},\\s{0,}Parameter2\\s{0,}:\\s{0,}(23)\\b";
            List<List<String>> alarmList = Utils.findAllGroupsList(msg, regex);
            if (alarmList.isEmpty()) {
                // With no such alarm, the patch list is not requested.
                return;
            }
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
