/*
 * Collects inner-port traffic for each board that "display board 0" reports as Normal. It extracts
 * slot numbers from that echo, sends "diagnose" once, sends "display traffic inner-port 0/<slot>"
 * for each slot, and then sends "config" once. The diagnose/config pair is sent only when at least
 * one board matched, so with no matching boards only the board listing is recorded. An empty board
 * listing ends the run with a warning.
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
 * 单板内部端口流量统计检查
 */
public class RfcBrdInnerPortTrafficCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RfcBrdInnerPortTrafficCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "RfcBrdInnerPortTrafficCheck start collect...", context);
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
            // Captures the slot number of rows whose board name is H, digits and more characters,
            // with state Normal; "3  H12GPAB  Normal" gives "3".
            String boardRegex = "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+Normal\\b";
            List<String> boardLst = Utils.findAllGroups(slotEcho, boardRegex);
            // Sent before the per-slot queries. The config command after the loop uses the same
            // non-empty condition, so the two are always sent together.
            if (!boardLst.isEmpty()) {
                String msg = CommandHelper.sendCommand(context, agent, "diagnose");
                setEcho("diagnose", msg);
            }
            for (String slotId : boardLst) {
                String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display traffic inner-port 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "display traffic inner-port 0/%s", slotId), msg);
            }
            if (!boardLst.isEmpty()) {
                String msg = CommandHelper.sendCommand(context, agent, "config");
                setEcho("config", msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
