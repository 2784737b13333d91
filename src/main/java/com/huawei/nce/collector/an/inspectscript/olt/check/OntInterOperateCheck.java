/*
 * Records the device's patch list, then in su mode drives a fixed dbwin sequence and records each
 * echo. The sequence is enable, print with value 1, send, print with value 0, disable, and finally
 * config. The patch list is read before su mode is entered, so it is still recorded when entering
 * su mode fails and the item stops early.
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

public class OntInterOperateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntInterOperateCheck.class);

    /**
     * Option string passed with each of the three dbwin steps sent through sendAsyncCmdWeirdly;
     * enable and disable go through the plain sendCommand.
     */
    private static final String CMD_MODE = "-m 2 -c 25";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntInterOperateCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
                return;
            }
            msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
            setEcho("dbwin enable", msg);
            msg = sendAsyncCmdWeirdly("dbwin print 0x19e 1", CMD_MODE);
            setEcho("dbwin print 0x19e 1", msg);

            msg = sendAsyncCmdWeirdly("dbwin send 0x19e 2 0xff 2", CMD_MODE);
            setEcho("dbwin send 0x19e 2 0xff 2", msg);

            msg = sendAsyncCmdWeirdly("dbwin print 0x19e 0", CMD_MODE);
            setEcho("dbwin print 0x19e 0", msg);

            msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
            setEcho("dbwin disable", msg);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            // Connection failures become SEND_COMMAND_FAIL with the exception message, and the
            // echoes recorded before the failure are kept.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
