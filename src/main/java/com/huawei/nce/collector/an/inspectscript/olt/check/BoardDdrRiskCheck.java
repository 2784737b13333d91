/*
 * Records the frame 0 board table and collects the electronic label of each slot holding one of
 * three named board types. The label is read in diagnose mode and recorded after a fixed wait.
 * Slots are read one after another. A connection failure stops the loop and is reported in
 * scriptResponse as a send-command failure.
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

public class BoardDdrRiskCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardDdrRiskCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BoardDdrRiskCheck start collect...", context);
        try {
            // 配置模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 通用表 display board 0
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // A missing "Active_normal" is only logged, and collection still goes on.
            if (!boardMsg.contains("Active_normal")) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo not contains Active_normal, NE IP: {1}", "display board 0", ip));
            }
            // The single group yields the slot number alone. "\S+ormal" accepts both "Normal" and
            // "Active_normal", so "1  H802EPBC  Active_normal" gives "1".
            List<String> boardLst = Utils.findAllGroups(
                boardMsg, "(?i)\\b(\\d+)\\s+(?:H802EPBC|H802EPBD|H801SCUL)\\s+\\S+ormal\\b");
            // With no matching board, the method returns before diagnose mode and sets no error
            // code.
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
                return;
            }

            // 诊断模式
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            for (String slotId : boardLst) {
                msg = CommandHelper.sendAsyncCommand(
                    context, agent, String.format(Locale.ENGLISH, "display elabel 0/%s", slotId), scriptResponse);
                // Each slot waits 20 seconds before its echo is recorded, so n boards take at
                // least 20n seconds.
                Utils.sleep(20000L);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slotId), msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
