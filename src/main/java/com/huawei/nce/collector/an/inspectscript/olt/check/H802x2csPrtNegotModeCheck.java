/*
 * Records the frame 0 board listing, then queries each slot whose line shows H802X2CS in Normal
 * state. Each matched slot gets "display board 0/<slot>" sent twice, with both echoes recorded.
 * Config mode is set up before any display command is sent. A connection failure is caught and
 * recorded on the response instead of being thrown, while SendFailException and
 * StopCollectExceptiopn pass to the caller.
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

import java.util.List;
import java.util.Locale;

/**
 * H802X2CS端口协商模式检查
 */
public class H802x2csPrtNegotModeCheck extends AbsCollectItem {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(H802x2csPrtNegotModeCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "H802x2csPrtNegotModeCheck start collect...", context);

        try {
            // 1、进入系统视图,输入命令display board 0检查在位情况
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // 2、get board info : display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            // The listing echo is recorded before parsing, so it is kept even when no H802X2CS
            // board matches and the loop sends nothing.
            setEcho("display board 0", boardMsg);

            // 3、找出所有H802X2CS单板
            List<List<String>> boardList = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H802X2CS)\\s+Normal\\b");

            // 4、display board
            for (List<String> boardInfo : boardList) {
                // Each H802X2CS slot is queried twice with the same command, 3 s apart, and both
                // echoes go to setEcho under the same command text.
                String cmd = String.format(Locale.ENGLISH, "display board 0/%s", boardInfo.get(0));
                // The first group is the slot number, so a line "5 H802X2CS Normal" produces
                // "display board 0/5".
                String msg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, msg);
                // The two 3 s pauses add 6 s per board.
                Utils.sleep(3000L);
                msg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, msg);
                Utils.sleep(3000L);
            }
        } catch (IngestConnectionException e) {
            // The exception ends the loop at once, so slots not yet queried get no echo, and the
            // response carries SEND_COMMAND_FAIL with the exception message.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
