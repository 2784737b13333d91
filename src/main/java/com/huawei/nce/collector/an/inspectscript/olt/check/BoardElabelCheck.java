/*
 * Collects the electronic label of every board that "display board 0" lists in a state ending in
 * "ormal", from diagnose mode. It makes sure the session is in config mode, reads the board table
 * of frame 0, and takes the slot numbers from it by regex. It then sends diagnose once and an
 * async elabel command for each slot. Each echo is recorded under its command string with setEcho.
 * A connection failure sets SEND_COMMAND_FAIL and its message on scriptResponse instead of
 * propagating.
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
 * 单板电子标签采集
 */
public class BoardElabelCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardElabelCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BoardElabelCheck start collect...", context);
        try {
            // 配置模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 通用表 display board 0
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty echo ends the check with a warning only; no error code is set.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            // Group 1 is the slot number of a row whose board name is H plus digits and whose
            // state ends in "ormal", matched case-insensitively; "3 H802GPBD Active_normal" gives
            // "3".
            List<String> boardLst = Utils.findAllGroups(
                boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+ormal\\b");
            // With no matching row, it returns before diagnose is sent, so the session is left in
            // config mode.
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                    "display board 0", ip));
                return;
            }

            // 诊断模式
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            // The session stays in diagnose mode after the loop; no quit is sent.
            for (String slot : boardLst) {
                // The slot is formatted with Locale.ENGLISH, so slot "3" gives "display elabel
                // 0/3".
                msg = CommandHelper.sendAsyncCommand(context, agent,
                    String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
                // Waits 20 s per board before recording the echo, so five boards take at least 100
                // s.
                Utils.sleep(20000L);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
            }
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is caught here; SendFailException and
            // StopCollectExceptiopn propagate to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
