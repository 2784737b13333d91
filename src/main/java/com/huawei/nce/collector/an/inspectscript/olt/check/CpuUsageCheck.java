/*
 * Checks the CPU occupancy of every board in a normal state, and gathers overload history only
 * when some board is over the limit. execute parses slot numbers from the board table and reads
 * display cpu for each slot. Boards whose occupancy is above MAX_USAGE go into a slot-to-value
 * map. A non-empty map triggers diagnose mode, two cpu-overload commands and a return to config.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 【CPUUsageCheck】CPU告警
 * 任一单板CPU Usage大于80%
 */
public class CpuUsageCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CpuUsageCheck.class);

    /**
     * A percentage threshold with a strictly-greater comparison, so 80 counts as normal and 81 as
     * abnormal.
     */
    private static final int MAX_USAGE = 80;

    /**
     * 执行命令逻辑，实现类需要实现
     * <p>
     * 脚本代码逻辑流程入口
     *
     * @throws SendFailException
     * @throws StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CpuUsageCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String ip = context.getNeInfo().getIp();

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Captures the slot number of each board whose state ends in _normal, in any casing.
            List<String> boards = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal");

            // Unlike the empty-echo case, this does not return. With no boards, the loop and the
            // diagnose block below simply do not run.
            if (boards.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
            }

            //key:slot value:cpu data
            Map<String, String> cpuAbnormalMap = new HashMap<>();

            String cpuUsage;

            for (String board : boards) {
                String cpuMsg = CommandHelper
                        .sendCommand(context, agent, String.format(Locale.ENGLISH, "display cpu 0/%s", board));
                setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", board), cpuMsg);
                // Extracts the integer percentage after CPU occupancy:, so CPU occupancy: 85%
                // gives 85.
                cpuUsage = Utils.find(cpuMsg, "\\bCPU\\s+occupancy\\s*:\\s*(\\d+)\\s*%");

                // An empty result means no occupancy value was found, so that board is skipped
                // without parsing.
                if (cpuUsage.length() > 0 && Integer.parseInt(cpuUsage) > MAX_USAGE) {
                    cpuAbnormalMap.put(board, cpuUsage);
                }
            }

            // The overload commands run once for the whole device, not once per abnormal board.
            if (!cpuAbnormalMap.isEmpty()) {
                String msg = CommandHelper.sendCommand(context, agent, "diagnose");
                setEcho("diagnose", msg);

                msg = CommandHelper.sendCommand(context, agent, "display cpu-overload history");
                Utils.sleep(2000L);
                setEcho("display cpu-overload history", msg);

                msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-config");
                Utils.sleep(1000L);
                setEcho("display cpu-overload-control queue-config", msg);

                // Returns to config mode after the diagnose commands.
                CommandHelper.sendCommand(context, agent, "config");
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
