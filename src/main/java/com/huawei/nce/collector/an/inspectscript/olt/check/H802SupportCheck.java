/*
 * Collects electronic labels of the Normal H801X2CS boards on shelf 0. execute checks display
 * board 0 for Active_normal text, which only raises a warning, and stops if no H801X2CS board is
 * Normal. Otherwise it sends diagnose once and queries each slot's label with a fixed wait plus a
 * wait that grows after refused commands. A connection failure becomes a SEND_COMMAND_FAIL
 * response.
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
 * 检查X2CS类型单板支持情况，采集H801X2CS单板电子标签
 */

public class H802SupportCheck extends AbsCollectItem {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(H802SupportCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "H802SupportCheck start collect...", context);

        try {
            // 1、进入系统视图，执行如下命令（0为框号）
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String ip = context.getNeInfo().getIp();

            // 2、执行查询命令display board 0，检查板卡状态，寻找带ACTIVE_NORMAL的板卡
            String boardMsg = CommandHelper.sendCommand(context, agent,
                    "display board 0");
            setEcho("display board 0", boardMsg);

            // 如果没有带ACTIVE_NORMAL的板卡，给个warn；继续往下执行
            if (!boardMsg.contains("Active_normal")) {
                // The test is case-sensitive, and its result only logs a warning; collection goes
                // on.
                LOGGER.warn(MessageFormat.format("Command [{0}] echo not contains Active_normal, NE IP: {1}",
                        "display board 0", ip));
            }

            //3、 检查是否存在H801X2CS类型板卡
            List<String> boardLst = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+H801X2CS\\s+Normal\\b");
            // Boards are matched case-insensitively as "<slot> H801X2CS Normal", and no match ends
            // the check before diagnose is sent.
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                        "display board 0", ip));
                return;
            }

            // 4、发命令：diagnose
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            // 5、查询所有的H801X2CS卡版本，执行display elabel 0/X
            int waitTimes = 10000;
            for (String slot : boardLst) {
                // display elabel 0/%s
                // 命令发送后等待20s
                String elableMsg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
                // Each slot costs a fixed 20 s after its query, and the echo recorded is the one
                // returned before this wait.
                Utils.sleep(20000L);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), elableMsg);

                // 6 、验证回显
                // 6.1 回显包含Command can not be executed时，等待并延长下次等待时间
                if (elableMsg.contains("Command can not be executed")) {
                    Utils.sleep(waitTimes);
                    // Example: two refused slots wait 20 + 10 s and then 20 + 20 s, and a later
                    // slot without BarCode waits 20 + 30 s.
                    waitTimes = waitTimes + 10000;
                    continue;
                }
                // 6.2 回显中不包含BarCode时，等待
                if (!elableMsg.contains("BarCode")) {
                    // A missing BarCode waits the current extra time without growing it.
                    Utils.sleep(waitTimes);
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
