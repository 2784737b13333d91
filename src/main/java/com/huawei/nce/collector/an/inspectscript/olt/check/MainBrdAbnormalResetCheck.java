/*
 * Collects reboot records for the controller boards in frame 0. It reads the board table from
 * "display board 0" and stops if that echo is empty. Otherwise it enters diagnose mode and walks
 * each row whose status ends in _normal. For each row whose name is in Constants.C_TYPE_ALL, it
 * sends an active or standby reboot-record query, then sends "config". Each command's output is
 * stored with setEcho, and a connection failure is recorded on scriptResponse instead of thrown.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;

/**
 * mainboard reset abnormally check
 *
 */
public class MainBrdAbnormalResetCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MainBrdAbnormalResetCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MainBrdAbnormalResetCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board table leaves no slots to inspect, so the method returns before
            // diagnose is ever sent.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            // Each match gives slot, board name and status, read below as indices 0, 1 and 2. For
            // example, a row "9  H123ABCD  Active_normal" gives 9, H123ABCD and Active_normal.
            // Rows whose status does not end in _normal are not matched.
            List<List<String>> boardLst = Utils.findAllGroupsList(
                    boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S+_normal)\\b");
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                String boardStatus = slotAndBdName.get(2);

                //if it is controller card , send command
                if (Constants.C_TYPE_ALL.contains(boardName)) {
                    // Only the exact text Active_normal selects the active query. Any other
                    // matched status, such as Standby_normal, falls to the asynchronous standby
                    // query sent through scriptResponse.
                    if ("Active_normal".equals(boardStatus)) {
                        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
                        setEcho("display reboot-record active", msg);
                    } else {
                        msg = CommandHelper.sendAsyncCommand(
                                context, agent, "display reboot-record standby", scriptResponse);
                        setEcho("display reboot-record standby", msg);
                    }
                    Utils.sleep(2000);
                }
            }
            // Sent once after the loop, even when no board matched, so the session ends in config
            // rather than diagnose.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
