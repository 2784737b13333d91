/*
 * Collects device echoes for a static MAC inspection on shelf 0, and only when at least one ETHB
 * board is in Normal state. execute first makes sure the CLI is in config mode and reads the board
 * list. It stops early when that echo is empty or has no matching board. Otherwise it records the
 * patch list, the static MAC table and the link-aggregation summary, then queries each aggregation
 * group found in that summary. Every echo is stored through setEcho under its exact command text,
 * and a connection failure becomes a SEND_COMMAND_FAIL response while SendFailException and
 * StopCollectExceptiopn reach the caller.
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
 * 检查有静态MAC绑定的主控（一体机）
 */
public class EthbStaticMacCheck extends AbsCollectItem {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EthbStaticMacCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "EthbStaticMacCheck start collect...", context);
        try {
            // 1、进入系统视图，执行如下命令（0为框号）
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // 2、获取 NE IP 地址
            String ip = context.getNeInfo().getIp();

            // 3、发命令：display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // An empty board echo leaves nothing to match, so the check ends with only that echo
            // recorded.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            // 4、如果没有正常的ETHB板卡，结束
            List<String> boardList = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+H\\d+ETHB\\s+Normal\\b");
            // The captured slot numbers are used only for this emptiness test; one
            // case-insensitive match of a line such as "3  H802ETHB  Normal" is enough to go on.
            if (boardList.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            // 5、如果存在正常的ETHB板卡，采集补丁包信息，命令：display patch all，结果不判断
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            // This echo is stored as-is and is not checked.
            setEcho("display patch all", msg);

            // 6、发命令：display mac-address static
            msg = CommandHelper.sendCommand(context, agent, "display mac-address static");
            setEcho("display mac-address static", msg);

            // 7、发命令：display link-aggregation all
            String linkMsg = CommandHelper.sendCommand(context, agent, "display link-aggregation all");
            setEcho("display link-aggregation all", linkMsg);

            // (?i)\b(\d\s{0,}/\s{0,}\d+\s{0,}/\s{0,}\d)\s+\S+\b
            String regex = "(?i)\\b(\\d\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d)\\s+\\S+\\b";
            // Each match captures a single-digit frame, a slot and a single-digit port, such as
            // "0/7/0", followed by whitespace and another token; every capture drives one detail
            // query below, so a repeated triple is queried twice.
            List<String> linkList = Utils.findAllGroups(linkMsg, regex);

            // 8、从echo获取链路聚合portID，发命令：display  link-aggregation  实例号
            for (String fsp : linkList) {
                // display  link-aggregation  实例号  例如：display  link-aggregation  0/7/0
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display link-aggregation %s", fsp));
                setEcho(String.format(Locale.ENGLISH, "display link-aggregation %s", fsp), msg);
            }
        } catch (IngestConnectionException e) {
            // Only connection failures are handled here, and no further commands are sent once one
            // occurs.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
