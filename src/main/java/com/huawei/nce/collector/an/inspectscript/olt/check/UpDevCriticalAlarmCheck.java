/*
 * Queries the active critical-level alarms with detail in one command and keeps the raw output as
 * an echo, after the session is placed in config mode.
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
 * 作用：主板严重告警
 * <p>
 *  1.display alarm active alarmlevel critical detail
 */
public class UpDevCriticalAlarmCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(
            UpDevCriticalAlarmCheck.class);

    /**
     * Collects the echo of the active critical-alarm listing without parsing it. A connection
     * failure is recorded in scriptResponse as SEND_COMMAND_FAIL. Other failures propagate.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevCriticalAlarmCheck start collect...", context);
        try {
            // Mode setup runs inside the try, so a connection failure there skips the alarm query
            // and is recorded the same way as a send failure.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display alarm active alarmlevel critical detail");
            // The echo is stored whatever it contains, even an empty alarm list, because nothing
            // here checks the content.
            setEcho("display alarm active alarmlevel critical detail", msg);
        } catch (IngestConnectionException e) {
            // The catch swallows the exception, so scriptResponse carries the error code and
            // message, and no echo is stored for the alarm command.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
