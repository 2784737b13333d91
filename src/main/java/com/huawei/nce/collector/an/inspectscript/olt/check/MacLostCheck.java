/*
 * Puts the session in config mode, sends one system MAC address query and records its raw echo
 * under the command text. A connection failure while sending is caught and reported on
 * scriptResponse instead of being thrown.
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
 * MAC地址丢失问题
 */
public class MacLostCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MacLostCheck.class);

    /**
     * SendFailException and StopCollectExceptiopn are not caught here and reach the caller
     * unchanged.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MacLostCheck start collect...", context);
        try {
            // No diagnose mode is entered, so no closing config command is needed after the query.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // One query with no board filtering. The raw echo is stored as returned.
            String msg = CommandHelper.sendCommand(context, agent, "display sysman mac-address");
            setEcho("display sysman mac-address", msg);
        } catch (IngestConnectionException e) {
            // Connection failures become SEND_COMMAND_FAIL on scriptResponse, and the method
            // returns normally.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            // The code and the exception's message are both set, so the response carries the
            // failure reason alongside the code.
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
