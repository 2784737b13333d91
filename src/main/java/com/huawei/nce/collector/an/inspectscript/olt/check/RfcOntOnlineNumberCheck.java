/*
 * Collects ONT information for every port of each Normal GPON or EPON service board. The board
 * listing is parsed three times: for GPON board names, for EPON board names, and for slot/name
 * pairs. A slot is queried only when its name appears in either name list. For each such slot it
 * fetches the port description, takes the port numbers from it, and sends and records "display ont
 * info 0 <slot> <port> all" for each port. An empty board listing stops the run with a warning.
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

/**
 * 单端口ONT在线数检查
 */
public class RfcOntOnlineNumberCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RfcOntOnlineNumberCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "RfcOntOnlineNumberCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String slotEcho = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", slotEcho);
            if (Utils.isEmptyStr(slotEcho)) {
                LOGGER.warn(MessageFormat.format(
                    "Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            String gponBoardRegex = "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b";
            List<String> gponBoard = Utils.findAllGroups(slotEcho, gponBoardRegex);
            // addAll needs findAllGroups to return a list that accepts additions. The constant
            // names let boards outside the H-digits-GP/XG naming still qualify.
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            String eponBoardRegex = "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b";
            List<String> eponBoard = Utils.findAllGroups(slotEcho, eponBoardRegex);
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            String boardRegex = "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b";
            // Each inner list holds the captures in order: index 0 is the slot and index 1 the
            // board name. "3  H12GPAB  Normal" gives ["3", "H12GPAB"], which passes the filter
            // because the GPON regex also captured "H12GPAB".
            List<List<String>> boardLst = Utils.findAllGroupsList(slotEcho, boardRegex);
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                String slotId = slotAndBdName.get(0);
                if (!gponBoard.contains(boardName) && !eponBoard.contains(boardName)) {
                    continue;
                }
                String portEcho = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display port desc 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "display port desc 0/%s", slotId), portEcho);
                // Captures the port, the third number of a frame/slot/port triple followed by
                // spaces and text. "0/3/5  up" gives "5", leading to "display ont info 0 3 5 all".
                String portRegex = "0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+) +\\S+";
                List<String> portLst = Utils.findAllGroups(portEcho, portRegex);
                // A slot with no parsable ports is skipped without any ONT queries.
                if (portLst.isEmpty()) {
                    continue;
                }
                for (String portId : portLst) {
                    String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slotId, portId));
                    setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slotId, portId), msg);
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
