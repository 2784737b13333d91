/*
 * Collects ONT version summaries from each GPON or EPON service board of frame 0 on one NE. It
 * reads "display board 0" and builds EPON and GPON name lists from rows with status Normal plus
 * fixed Constants lists. It then sends "display patch all", switches to diagnose mode, queries
 * each matching slot with a two-second pause, and sends "config" at the end. A connection failure
 * becomes a SEND_COMMAND_FAIL error on scriptResponse; SendFailException and StopCollectExceptiopn
 * propagate to the caller.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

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
 * 功能描述: ONT批量业务统计信息统计
 */
public class OntInventoryInfoStat extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntInventoryInfoStat.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntInventoryInfoStat start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String neIp = context.getNeInfo().getIp();
            // 分别在EPON通用业务板/GPON通用业务板执行下列命令
            String command = "display board 0";
            String brdAllMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, brdAllMsg);
            // An empty board echo ends collection with only a warning; no error code is set.
            if (Utils.isEmptyStr(brdAllMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", command, neIp));
                return;
            }
            // 判断板类型是Gpon还是Epon业务板
            List<String> gponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            List<String> eponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            command = "display patch all";
            String patchMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, patchMsg);
            // This exit comes before "diagnose" is sent, so an empty patch echo never leaves the
            // session in diagnose mode.
            if (Utils.isEmptyStr(patchMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", command, neIp));
                return;
            }
            command = "diagnose";
            // patchMsg only holds each echo from here on; none of the later echoes is parsed.
            patchMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, patchMsg);
            // This pattern, unlike the name lists, lets text sit before Normal. So "5  H901GPHF
            // Active_normal" also yields ["5", "H901GPHF"]. Only rows whose name is in the GPON or
            // EPON lists are queried.
            List<List<String>> boardLst = Utils.findAllGroupsList(brdAllMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+.*?Normal\\b");
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                if (gponBoard.contains(boardName) || eponBoard.contains(boardName)) {
                    command = String.format(Locale.ENGLISH, "display ont version summary 0/%s", slotAndBdName.get(0));
                    patchMsg = CommandHelper.sendCommand(context, agent, command);
                    setEcho(command, patchMsg);
                    // The pause is two seconds per queried slot, so ten service boards add about
                    // 20 s.
                    Utils.sleep(2000L);
                }
            }
            command = "config";
            patchMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, patchMsg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
