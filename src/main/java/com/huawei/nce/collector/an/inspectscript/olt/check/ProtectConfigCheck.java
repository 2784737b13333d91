/*
 * Collects protection-group output from the NE. It sends "display protect-group", records the
 * echo, pulls every Group ID out of it, and then sends and records "display protect-group <id>"
 * for each ID. Each echo is stored with setEcho under its exact command text. An empty echo, or an
 * echo with no Group ID, ends the run early with a warning. Connection failures become a
 * SEND_COMMAND_FAIL error on scriptResponse, while SendFailException and StopCollectExceptiopn
 * propagate to the caller.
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
 * 上行1+1主备配置检查
 */
public class ProtectConfigCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ProtectConfigCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ProtectConfigCheck start collect...", context);
        try {
            // Called before any command, so every query below is sent after it has run.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String protectMsg = CommandHelper.sendCommand(context, agent, "display protect-group");
            // The echo is recorded before the emptiness check, so an empty reply still appears
            // among the collected echoes.
            setEcho("display protect-group", protectMsg);
            if (Utils.isEmptyStr(protectMsg)) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}] echo is empty, NE IP: {1}",
                    "display protect-group", ip));
                return;
            }
            // This case only logs and does not return; the Group ID search below then finds
            // nothing and ends the run.
            if (protectMsg.contains("Protect group does not exist")) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}]: Protect group does not exist, NE IP: {1}",
                    "display protect-group", ip));
            }
            // Case-insensitive; captures the digits after "Group ID :", with optional spaces, so
            // "Group ID : 3" gives "3" and leads to "display protect-group 3".
            String groupRegex = "(?i)\\bGroup ID\\s*:\\s*(\\d+)";
            List<String> groupList = Utils.findAllGroups(protectMsg, groupRegex);
            if (groupList.isEmpty()) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}] echo no group list, NE IP: {1}",
                    "display protect-group", ip));
                return;
            }
            for (String groupId : groupList) {
                String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display protect-group %s", groupId));
                setEcho(String.format(Locale.ENGLISH, "display protect-group %s", groupId), msg);
            }
        } catch (IngestConnectionException e) {
            // Only connection failures are handled here; echoes recorded before the failure stay
            // in place, and the remaining commands are skipped.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
