/*
 * Collects version and patch-list output from a network element with no conditions. It sends the
 * two display commands in order and hands each output to setEcho under its command text. If a send
 * fails with a connection error, scriptResponse gets SEND_COMMAND_FAIL and the exception message.
 * When the version command is the one that fails, the patch list is not requested.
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

public class IssPatchLossCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IssPatchLossCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "IssPatchLossCheck start collect...", context);
        try {
            String msg;
            // The two display commands are only sent once this call returns without throwing.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

        } catch (IngestConnectionException e) {
            // The message is passed as a one-element array to fill the {} placeholder.
            LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
