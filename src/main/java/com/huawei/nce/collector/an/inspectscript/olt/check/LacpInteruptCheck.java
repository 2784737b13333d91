/*
 * Sends four fixed commands in order and stores each echo under its own command text through
 * setEcho. The diagnose step sits between the patch listing and the last two queries, so the order
 * of sends matters. A connection failure is caught and written to scriptResponse as a send-command
 * error instead of being thrown.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

/**
 * Records patch, link-aggregation and ONT version summary echoes without any condition.
 */
public class LacpInteruptCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LacpInteruptCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "LacpInteruptCheck start collect...", context);
        try {
            String msg;
            // Called before any command is sent.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            // Each echo key equals the sent command text.
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            // These two commands follow diagnose and run in the mode it leaves. Nothing here
            // returns to config mode.
            msg = CommandHelper.sendCommand(context, agent, "display link-aggregation all");
            setEcho("display link-aggregation all", msg);
            msg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
            setEcho("display ont version summary 0", msg);

        } catch (IngestConnectionException e) {
            // The sequence stops at the failing command, so no later command is sent.
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
