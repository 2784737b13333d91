/*
 * Collects the board table of each frame that "display frame info" reports as Normal. It makes
 * sure the session is in config mode, sends the frame command, takes the frame numbers from its
 * echo by regex, and sends "display board" for each one. Every echo is recorded with setEcho. It
 * never enters diagnose or super mode, so the session stays in config mode throughout. A
 * connection failure sets SEND_COMMAND_FAIL and its message on scriptResponse.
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
 * 单板运行状态采集
 */
public class BoardRunningStateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardRunningStateCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BoardRunningStateCheck start collect...", context);
        try {
            // 配置模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 框信息 display frame info
            String ip = context.getNeInfo().getIp();
            String frameMsg = CommandHelper.sendCommand(context, agent, "display frame info");
            setEcho("display frame info", frameMsg);
            // An empty echo ends the check with a warning only; no error code is set.
            if (Utils.isEmptyStr(frameMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display frame info", ip));
                return;
            }
            // Group 1 is a number at a word boundary, followed by a space, any text on the same
            // line, and a final word "Normal"; "0  H801MABO  Normal" gives "0". Matching is
            // case-insensitive, so "normal" also counts.
            List<String> frameList = Utils.findAllGroups(
                frameMsg, "(?i)\\b(\\d+) .+ Normal\\b");
            // With no frame found, only the frame echo is recorded and no board command is sent.
            if (frameList.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no frame list, NE IP: {1}",
                    "display frame info", ip));
                return;
            }

            // Each frame number found becomes "display board <frame>". The send is synchronous
            // with no wait, unlike the elabel loops.
            for (String frame : frameList) {
                // Frame "0" gives "display board 0".
                String msg = CommandHelper.sendCommand(
                    context, agent, String.format(Locale.ENGLISH, "display board %s", frame));
                setEcho(String.format(Locale.ENGLISH, "display board %s", frame), msg);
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
