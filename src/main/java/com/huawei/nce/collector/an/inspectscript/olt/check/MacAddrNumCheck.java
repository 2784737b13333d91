/*
 * Collects the echoes for a MAC address count inspection: the patch list, the board table and the
 * MAC address number output, in that order. Each step stores its echo with setEcho. If an echo is
 * empty, the step logs the command and the NE's IP and stops early. The last command is sent
 * through sendAsyncCommandSB with the option string "-i 10 -c 25" as given. A connection failure
 * is recorded on scriptResponse as SEND_COMMAND_FAIL.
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

/**
 * MAC地址数量巡检
 */
public class MacAddrNumCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MacAddrNumCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MacAddrNumCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // The IP is read once so that each empty-echo warning can name the NE.
            String ip = context.getNeInfo().getIp();
            String patchMsg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", patchMsg);
            // The echo is stored before this check, so an empty result is still recorded. The
            // board and MAC count commands are then skipped.
            if (Utils.isEmptyStr(patchMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display patch all", ip));
                return;
            }
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board table likewise ends collection before the MAC count command is sent.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            String macNumMsg = CommandHelper.sendAsyncCommandSB(context, agent,
                    "display mac-address number", "-i 10 -c 25");
            setEcho("display mac-address number", macNumMsg);
            // As this is the last step, an empty echo here is only logged, since nothing remains
            // to skip.
            if (Utils.isEmptyStr(macNumMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                        "display mac-address number", ip));
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
