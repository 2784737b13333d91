/*
 * Collects version output for boards in frame 0. execute sets config mode and reads the board list
 * with "display board 0". It then sends "display version 0/<slot>" for the boards it picks and
 * stores every echo with setEcho. Only rows whose status ends in _normal are considered. If the
 * product version contains A58, all such boards are queried; otherwise only those whose name
 * contains SCUL, SCUN or SCUH. A connection failure is caught and recorded on scriptResponse
 * instead of being thrown.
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

public class CtrlBoardHardWareVerCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CtrlBoardHardWareVerCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CtrlBoardHardWareVerCheck start collect...", context);
        try {
            // The display commands that follow rely on the mode set here, so this call must come
            // first.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String msg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", msg);
            // An empty board echo ends the item early with only a warning, and no error code is
            // set on scriptResponse.
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            // Group 1 is the slot and group 2 the board name, matched case-insensitively. For
            // example, the row "3  H901SCUL  Active_normal" yields ["3", "H901SCUL"], while a row
            // with a status such as Failed is skipped.
            List<List<String>> boardLst = Utils.findAllGroupsList(msg, "(?i)\\b(\\d+)\\s+(\\S+)\\s+\\S+_normal\\b");
            String version = context.getNeInfo().getProductVersion();
            // The version is tested with contains, so any product version string holding A58 takes
            // the query-all-boards branch.
            if (version.contains("A58")) {
                for (List<String> slotAndBdName : boardLst) {
                    String slot = slotAndBdName.get(0);
                    msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                            "display version 0/%s", slot));
                    setEcho(String.format(Locale.ENGLISH,
                            "display version 0/%s", slot), msg);
                    // Waits one second after each version query before sending the next command.
                    Utils.sleep(1000L);
                }
            } else {
                for (List<String> slotAndBdName : boardLst) {
                    String slot = slotAndBdName.get(0);
                    String boardName = slotAndBdName.get(1);
                    // Substring match, so a board named H902SCUN qualifies, while a non-matching
                    // name such as H901MPLB is skipped.
                    if (boardName.contains("SCUL") || boardName.contains("SCUN") || boardName.contains("SCUH")) {
                        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                                "display version 0/%s", slot));
                        setEcho(String.format(Locale.ENGLISH,
                                "display version 0/%s", slot), msg);
                        Utils.sleep(1000L);
                    }
                }
            }

        } catch (IngestConnectionException e) {
            // The exception is not rethrown, so execute returns normally with the failure kept
            // only in scriptResponse. SendFailException and StopCollectExceptiopn still propagate.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            // set error code
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
