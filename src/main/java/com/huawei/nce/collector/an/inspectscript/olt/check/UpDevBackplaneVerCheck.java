/*
 * Runs one read-only inspection command, display version backplane 0, after making sure the
 * session is in config mode, and stores its raw output as an echo for later analysis.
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
 *  1.display version backplane 0
 */
public class UpDevBackplaneVerCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(
            UpDevBackplaneVerCheck.class);

    /**
     * Collects the backplane version echo only, with no parsing. A send failure records
     * SEND_COMMAND_FAIL in scriptResponse. The other declared exceptions propagate.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevBackplaneVerCheck start collect...", context);
        try {
            // This call sits inside the try, so an IngestConnectionException raised while
            // switching mode is reported the same way as one from the send below.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String retMsg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
            setEcho("display version backplane 0", retMsg);

        } catch (IngestConnectionException e) {
            // Only the message is logged and the exception is not rethrown, so execute returns
            // normally and the failure is visible only through scriptResponse.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
