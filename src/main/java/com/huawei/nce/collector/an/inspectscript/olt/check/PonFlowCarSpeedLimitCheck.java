/*
 * Records the service-port configuration of every Normal GPON or EPON board in frame 0, together
 * with the version, board and CAR-group echoes. execute gathers the three device-wide echoes in
 * sequence and stops with a warning at the first empty one. It then builds the accepted board-name
 * lists and calls collectSrvPortMsg for each matching slot. All output is kept only as command
 * echoes through setEcho, and a connection failure sets SEND_COMMAND_FAIL on the response instead
 * of propagating.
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
 * PonFlowCarSpeedLimitCheck PON流量CAR限速检查
 */
public class PonFlowCarSpeedLimitCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PonFlowCarSpeedLimitCheck.class);

    /**
     * 巡检业务逻辑
     *
     * @throws SendFailException SendFailException
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "PonFlowCarSpeedLimitCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            final String ip = context.getNeInfo().getIp();

            String retMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", retMsg);
            if (Utils.isEmptyStr(retMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display version", ip));
                return;
            }
            final String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }

            final String carMsg = CommandHelper.sendCommand(context, agent, "display car-group all");
            setEcho("display car-group all", carMsg);
            if (Utils.isEmptyStr(carMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display car-group all", ip));
                return;
            }

            // Names of Normal boards that start with H and a number followed by GP or XG, e.g.
            // H802GPBD. The shared GPON name constants are appended to the same list, so a board
            // name from either source qualifies.
            final List<String> gponBoard = Utils
                .findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);

            // Same as the GPON list but for EP or XE names, with the shared EPON constants
            // appended.
            final List<String> eponBoard = Utils
                .findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);

            // Slot and name pairs for every Normal board; only pairs whose name is in one of the
            // two lists get a service-port query.
            final List<List<String>> boardLst = Utils
                .findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            for (final List<String> slotAndBdName : boardLst) {// 业务板卡进入
                String boardName = slotAndBdName.get(1);
                if (!gponBoard.contains(boardName) && !eponBoard.contains(boardName)) {
                    continue;
                }
                collectSrvPortMsg(slotAndBdName);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Queries the service ports of frame 0 at the slot held in the first element, records the
     * echo, and waits two seconds before the next board.
     */
    private void collectSrvPortMsg(List<String> slotAndBdName) throws SendFailException, StopCollectExceptiopn {
        // 业务板卡入参
        String info = String.format(Locale.ENGLISH, "display service-port board 0/%s", slotAndBdName.get(0));
        String msg = CommandHelper.sendCommand(context, agent, info);
        setEcho(info, msg);
        Utils.sleep(2000);
    }
}
