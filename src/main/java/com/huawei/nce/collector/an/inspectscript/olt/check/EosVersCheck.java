/*
 * Collects the NE's "display version" output as a single recorded echo. execute ensures config
 * mode, sends the command and stores the reply with setEcho under the command text. An
 * IngestConnectionException is caught and turned into SEND_COMMAND_FAIL plus its message on
 * scriptResponse, while SendFailException and StopCollectExceptiopn are passed to the caller.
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
 * EOS版本检查
 *
 */
public class EosVersCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EosVersCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // Records the "display version" echo only. An empty echo is logged with the NE IP, and the
        // check still completes normally.
        logInfo(LOGGER, "EosVersCheck start collect...", context);
        String msg = "";
        try {
            // Sits inside the try, so a connection failure while entering config mode ends in the
            // same error code as a failed send.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // The IP serves only to name the NE in the warning below.
            String ip = context.getNeInfo().getIp();

            msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display version", ip));
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            // Recording the error instead of rethrowing lets execute return normally after a lost
            // connection.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
