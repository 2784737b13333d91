/*
 * Records the device's version output: after setting config mode it sends "display version" once
 * and stores the echo with setEcho, without parsing it.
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

public class DeviceTypeLegalCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DeviceTypeLegalCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "DeviceTypeLegalCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display version");
            // The raw echo is stored unchecked, even when it is empty.
            setEcho("display version", msg);
        } catch (IngestConnectionException e) {
            // The connection error is not rethrown. The item ends normally with the failure
            // recorded only as SEND_COMMAND_FAIL plus the message on scriptResponse.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
