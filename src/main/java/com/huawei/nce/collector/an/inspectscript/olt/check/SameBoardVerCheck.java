/*
 * Collects the data for comparing versions across boards. Rows of "display board 0" whose state
 * ends in _normal give the slot numbers, "display version 0/<slot>" is sent for each slot, and the
 * efs standby and active views are then gathered between diagnose and config. At least two such
 * boards are required. An empty echo, no matching rows or a single row each end the run with a
 * warning before any version query.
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
 * 主备单板版本一致性检查
 */
public class SameBoardVerCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SameBoardVerCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "SameBoardVerCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            // Captures slot, a name starting with H and a state ending in _normal, so both
            // Active_normal and Standby_normal rows qualify; only index 0, the slot, is used
            // below.
            String boardRegex = "(?i)\\b(\\d+)\\s+(H\\S+)\\s+(\\S+_normal)\\b";
            List<List<String>> boardList = Utils.findAllGroupsList(boardMsg, boardRegex);
            if (boardList.isEmpty()) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}] echo no board list, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            // With one qualifying board there is nothing to compare against.
            if (boardList.size() == 1) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}] echo no Standby board, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            for (List<String> boardInfo : boardList) {
                String slot = boardInfo.get(0);
                String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display version 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);
            }
            // Sent after all version queries; the efs commands come next, and config is sent last.
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            // Only the standby view goes through sendAsyncCommand, which also receives
            // scriptResponse; the active view uses the ordinary sendCommand.
            msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby", scriptResponse);
            setEcho("display efs standby", msg);
            msg = CommandHelper.sendCommand(context, agent, "display efs active");
            setEcho("display efs active", msg);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
