/*
 * Gathers the VLAN echo for the VLAN service count check: after ensuring config mode it sends
 * "display vlan all", stores the output, and logs a warning naming the device IP when the output
 * is empty. A connection failure sets SEND_COMMAND_FAIL and the exception message on the response.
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
 * VlanServNumCheck command execution
 */
public class VlanServNumCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VlanServNumCheck.class);

    /**
     * execute the command
     *
     * @throws SendFailException send SSH exception
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "VlanServNumCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // The device IP is used only in the empty-echo warning.
            String ip = context.getNeInfo().getIp();
            // 业务配置数量
            String vlanServNumMsg = CommandHelper.sendCommand(context, agent, "display vlan all");
            setEcho("display vlan all", vlanServNumMsg);
            // An empty echo is still stored and the response is not marked as failed; only a
            // warning is logged.
            if (Utils.isEmptyStr(vlanServNumMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display vlan all", ip));
            }
        } catch (IngestConnectionException e) {
            // Only connection failures are caught; SendFailException and StopCollectExceptiopn
            // reach the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
