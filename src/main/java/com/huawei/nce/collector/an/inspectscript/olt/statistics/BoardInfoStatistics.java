/*
 * Runs one board check on the network element: once the session is confirmed in config mode, it
 * sends display board 0 and records the command with its echo. An empty echo only logs a warning
 * with the NE IP, and nothing is parsed. A connection failure becomes a SEND_COMMAND_FAIL error
 * code and message on scriptResponse, while SendFailException and StopCollectExceptiopn pass up to
 * the caller.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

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

public class BoardInfoStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardInfoStatistics.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BoardInfoStatistics start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String cmd = "display board 0";
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            // setEcho has already stored the echo before this check, so an empty result is still
            // recorded.
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", cmd, ip));
            }
        } catch (IngestConnectionException ex) {
            LOGGER.error("send ssh exception: {}", ex.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(ex.getMessage());
        }
    }
}
