/*
 * Puts the session in config mode, then records what the device prints for alarm jitter-proof
 * status and for the full patch listing. A lost connection does not propagate; it is recorded on
 * the script response as a send-command failure.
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
 * 描述: 告警防抖功能查询
 */
public class AlarmAntiShakeStatusCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AlarmAntiShakeStatusCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "AlarmAntiShakeStatusCheck start collect...", context);

        try {
            // The jitter-proof status and the patch list are collected one after the other, as
            // separate echoes.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // Each setEcho call repeats the exact command string it was sent with, so a changed
            // command must be changed in both places.
            String msg = CommandHelper.sendCommand(context, agent, "display alarm jitter-proof");
            setEcho("display alarm jitter-proof", msg);

            // msg is reused because the first echo is already stored, so overwriting it loses
            // nothing.
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is caught here; SendFailException and
            // StopCollectExceptiopn still reach the caller, as the throws clause declares.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
