/*
 * Collects patch, IO packet file, diagnose and active flash state output from a network element.
 * It does so only when the frame 0 board listing shows a board in Active_normal state. That board
 * check is just a gate, because the matched board name is not used in any later command. Each
 * output goes to setEcho under its command text, and a connection failure is reported on
 * scriptResponse as SEND_COMMAND_FAIL.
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

public class IOPktVersStatCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IOPktVersStatCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "IOPktVersStatCheck start collect...", context);
        try {
            String msg;
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();

            String boardEcho = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardEcho);
            // The single capture group is the board name, which starts with H and a digit and sits
            // between a slot number and Active_normal. For "7  H1X  Active_normal" the capture is
            // "H1X". The \s{0,} spacing also matches columns that touch.
            String board = Utils.find(boardEcho, "(?i)\\d+\\s{0,}(H\\d+\\S+)\\s{0,}Active_normal");
            // When no Active_normal board is found, none of the four later commands is sent.
            if (Utils.isEmptyStr(board)) {
                LOGGER.warn(MessageFormat.format("Active_normal board not find. NE IP: {0}", ip));
                return;
            }

            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
            setEcho("display io-packetfile information", msg);
            // The flash state query comes after diagnose, so it runs in whatever mode that command
            // leaves the session in.
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            msg = CommandHelper.sendCommand(context, agent, "display flash state active");
            setEcho("display flash state active", msg);

        } catch (IngestConnectionException e) {
            // A failed send skips every later command in the list, so the echoes stop at the last
            // successful one.
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
