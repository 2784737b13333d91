/*
 * Collects ONT data for packet loop detection on the Normal H808EPSD boards of shelf 0. execute
 * reads display board 0 and stops with a warning when no Active_normal text is present or no
 * H808EPSD board is Normal; findActive and findBrdLst each log and return true to signal that
 * stop. For every matching slot it checks PON ports 0 and 4 only. A port is skipped when it has no
 * ONT, no parsed ONT id, or a service-port echo reporting Failure; otherwise display ont info is
 * recorded for each ONT id. A connection failure becomes a SEND_COMMAND_FAIL response.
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 分组回环检测功能采集
 */
public class H808PktLoopCheck extends AbsCollectItem {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(H808PktLoopCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "H808PktLoopCheck start collect...", context);

        try {
            // 1、进入系统视图，执行如下命令（0为框号）
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // 2、获取 NE IP 地址
            String ip = context.getNeInfo().getIp();

            // 3、发命令：display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // 4、检查单板状态，如果没有Active_normal的单板，给出告警提示，采集结束
            // 5、如果没有正常的H808EPSD板卡，结束
            List<String> boardLst = Utils.findAllGroups(boardMsg, "(?i)(\\d+)\\s+H808EPSD\\s+Normal\\b");

            // The || short-circuits, so when Active_normal is missing only that warning is logged
            // and the board list is not checked.
            if (findActive(ip, boardMsg) || findBrdLst(ip, boardLst)) {
                return;
            }
            // Only these two ports are queried on each board; every other port is skipped.
            List<String> portLst = Arrays.asList("0", "4");
            for (String slotId : boardLst) {
                for (String portId : portLst) {
                    // 6、获取单板的ONT版本信息，检查PON口是否有注册ONT，若无注册ONT，则不采集该板的PON信息,以下步骤均在此循环中操作对应板。
                    // 发命令：display ont version 0 slotId portId all
                    String verMsg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display ont version 0 %s %s all", slotId, portId));
                    setEcho(String.format(Locale.ENGLISH, "display ont version 0 %s %s all", slotId, portId), verMsg);

                    // A "does not exist" echo means no registered ONT, so the service-port and ONT
                    // info queries for this port are skipped.
                    if (verMsg.contains("does not exist")) {
                        continue;
                    }
                    // 7、从ONT版本回显中获取PON口下所有注册的ONT
                    List<String> ontLst = Utils.findAllGroups(verMsg,
                            "(?i)0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s+(\\d+)");
                    // The pattern takes the number after the third slash, which must follow at
                    // least one space: "0/ 3/0/ 12" yields "12", while "0/3/0/12" does not match.
                    if (ontLst.isEmpty()) {
                        continue;
                    }

                    // 8、获取板上各PON口service-port的配置信息，若没有service-port，无需采集
                    String portMsg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display service-port port 0/%s/%s", slotId, portId));
                    setEcho(String.format(Locale.ENGLISH, "display service-port port 0/%s/%s", slotId, portId),
                            portMsg);
                    // Any "Failure" text in the service-port echo skips ONT info for the whole
                    // port.
                    if (portMsg.contains("Failure")) {
                        continue;
                    }

                    // 9、收集板上各PON口下ONT的，display ont info
                    for (String ontId : ontLst) {
                        // One query is sent per ONT id in echo order, so a repeated id is queried
                        // again.
                        String msg = CommandHelper.sendCommand(context, agent,
                                String.format(Locale.ENGLISH, "display ont info 0 %s %s %s", slotId, portId, ontId));
                        setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s %s %s", slotId, portId, ontId),
                                msg);
                    }
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private boolean findActive(String ip, String boardMsg) {
        // The test is case-sensitive, so "ACTIVE_NORMAL" alone does not count as present.
        if (!boardMsg.contains("Active_normal")) {
            LOGGER.warn(MessageFormat.format("Command [{0}] echo not contains Active_normal, NE IP: {1}",
                    "display board 0", ip));
            return true;
        }
        return false;
    }

    private boolean findBrdLst(String ip, List<String> boardLst) {
        // An empty slot list means no Normal H808EPSD board, and returning true stops execute.
        if (boardLst.isEmpty()) {
            LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                    "display board 0", ip));
            return true;
        }
        return false;
    }
}
