/*
 * Collects the single echo that the MAC address aging time item needs. After beSureConfigMode it
 * sends the timer query and stores the result with setEcho.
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
 * MAC地址老化时间参数
 */
public class MacAddressAgingTimeCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MacAddressAgingTimeCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " MacAddressAgingTimeCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // No emptiness check is made here; whatever string sendCommand returns is passed to
            // setEcho.
            String msg = CommandHelper.sendCommand(context, agent, "display mac-address timer");
            setEcho("display mac-address timer", msg);
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is handled here. It sets SEND_COMMAND_FAIL and the
            // exception message on scriptResponse, while SendFailException and
            // StopCollectExceptiopn propagate to the caller of execute.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
