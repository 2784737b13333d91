/*
 * Collects echoes for checking the number of service ports against ONTs on an OLT. It records the
 * service-port count, switches to diagnose to read the ONT version summary, and sends config
 * again; the summary decides whether to go on. Only when a configured-ONT count is reported does
 * it read the board table of frame 0. It then requests ONT info for every Normal slot holding a
 * GPON or EPON board, with names taken from that table and from Constants. Connection failures set
 * a send-command error on the script response.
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
import java.util.Locale;

public class UpDevSrvPortNumCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UpDevSrvPortNumCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevSrvPortNumCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display service-port number all");
            setEcho("display service-port number all", msg);
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            String onVer = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
            setEcho("display ont version summary 0", onVer);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            // Pulls the count from text such as "The number of configured ONT : 12", giving
            // ["12"]; the number itself is never compared, only whether the line is present.
            List<String> retLst2 = Utils.findAllGroups(onVer, "\\bThe number of configured ONT\\s*:\\s*(\\d+)");
            // With no count line, or with the "ONT does not exist" message, there are no ONTs to
            // inspect, so the board table and the per-slot ONT info are skipped.
            if (retLst2.isEmpty() || onVer.contains("ONT does not exist")) {
                return;
            }
            String ip = context.getNeInfo().getIp();
            String slotEcho = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", slotEcho);
            // An empty board table ends the item with a warning only, and the scriptResponse error
            // code is left untouched.
            if (Utils.isEmptyStr(slotEcho)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            List<String> gponBoard = Utils.findAllGroups(slotEcho,
                    "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            List<String> eponBoard = Utils.findAllGroups(slotEcho,
                    "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            // Requires Normal right after the board name, like the two lists; each match is [slot,
            // name], and a name is queried only if it was also matched as GPON or EPON above or is
            // listed in Constants.
            List<List<String>> boardLst = Utils.findAllGroupsList(slotEcho,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                String slotId = slotAndBdName.get(0);
                if (!gponBoard.contains(boardName)
                        && !eponBoard.contains(boardName)) {
                    continue;
                }
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display ont info 0 %s all", slotId));
                setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s all",
                        slotId), msg);
                // Pauses after each queried slot before the next command is sent.
                Utils.sleep(2000);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            // SendFailException and StopCollectExceptiopn are not caught here and go to the
            // caller.
            scriptResponse.setErrorMsg(e.getMessage());
            return;
        }
    }
}
