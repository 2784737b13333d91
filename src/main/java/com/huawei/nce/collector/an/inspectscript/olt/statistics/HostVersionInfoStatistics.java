/*
 * Collects an OLT's software version and patch list as one inspection item, storing each echo with
 * setEcho under its command text once the session is in config mode. A connection failure is
 * logged and recorded on scriptResponse, so the item ends without throwing.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

/**
 * 版本
 */
public class HostVersionInfoStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HostVersionInfoStatistics.class);

    /**
     * Records version and patch output. A send failure is stored in scriptResponse as
     * SEND_COMMAND_FAIL instead of being thrown.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "HostVersionInfoStatistics start collect...", context);
        try {
            // Both commands are sent only after the session is brought to config mode.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            // If the version read fails to connect, this patch read is skipped and the catch runs.
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is handled here. SendFailException and
            // StopCollectExceptiopn still propagate to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
