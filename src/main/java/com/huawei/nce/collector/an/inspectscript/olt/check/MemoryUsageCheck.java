/*
 * Checks memory occupancy on each healthy board in frame 0 and collects the device-wide memory
 * view whenever a board is over the limit. The slots come from the "display board 0" table. Each
 * slot gets "display mem 0/<slot>", whose percentage is parsed and compared with MAX_USAGE. An
 * echo without a readable percentage skips only that slot.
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
 * mainboard memory usage check
 *
 */
public class MemoryUsageCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MemoryUsageCheck.class);
    /**
     * Threshold in percent. The comparison is strictly greater, so 88% passes and 89% triggers the
     * extra commands.
     */
    private static final int MAX_USAGE = 88;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MemoryUsageCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardEcho = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardEcho);
            // Matches rows whose status ends in _normal, and group 1 is the slot, read below as
            // index 0. For example, "5  H123ABCD  Standby_normal" gives slot 5.
            String boardRegex = "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+_normal";
            List<List<String>> boardList = Utils.findAllGroupsList(boardEcho, boardRegex);

            String ip = context.getNeInfo().getIp();
            // No matching rows, including an empty echo, ends the check before any per-slot
            // command is sent.
            if (boardList.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            for (List<String> groups : boardList) {
                String slotId = groups.get(0);
                String memoryEcho = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display mem 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slotId), memoryEcho);
                int rate;
                try {
                    // "Memory occupancy : 91%" parses to 91. Integer.parseInt throws
                    // NumberFormatException for null or non-numeric text, which the catch turns
                    // into a warning and a move to the next slot.
                    rate = Integer.parseInt(Utils.find(memoryEcho, "Memory occupancy\\s*:\\s+(\\d+)%"));
                } catch (NumberFormatException e) {
                    LOGGER.warn(MessageFormat.format("Command [{0}] echo no memory occupancy, NE IP: {1}",
                            String.format(Locale.ENGLISH, "display mem 0/%s", slotId), ip));
                    continue;
                }
                //if rate more than MAX_USAGE, run below cmd
                if (rate > MAX_USAGE) {
                    // The diagnose, "display mem total" and config sequence runs once per board
                    // over the limit. Two such boards send it twice, and each run ends in config.
                    String msg = CommandHelper.sendCommand(context, agent, "diagnose");
                    setEcho("diagnose", msg);
                    msg = CommandHelper.sendCommand(context, agent, "display mem total");
                    setEcho("display mem total", msg);
                    msg = CommandHelper.sendCommand(context, agent, "config");
                    setEcho("config", msg);
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
