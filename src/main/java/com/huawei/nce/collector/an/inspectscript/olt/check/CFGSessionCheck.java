/*
 * Collects a fixed set of command echoes for the configuration-session check. It first makes sure
 * the session is in config mode, then lists patches and switches to diagnose mode. There it reads
 * two cmf-info depository records and goes back to config. Each echo is stored through setEcho
 * under the exact command text. A connection failure at any step stops the remaining commands and
 * is reported as SEND_COMMAND_FAIL.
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
 * CFGSessionCheck命令组
 */
public class CFGSessionCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CFGSessionCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CFGSessionCheck start collect...", context);

        try {
            // The later commands start from config mode, and diagnose is entered from it.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            msg = CommandHelper.sendCommand(context, agent, "display cmf-info records depository process 3");
            setEcho("display cmf-info records depository process 3", msg);

            msg = CommandHelper.sendCommand(context, agent, "display cmf-info records depository process 6");
            setEcho("display cmf-info records depository process 6", msg);

            // Sent last so the session ends in the same config mode that beSureConfigMode set up
            // at the start.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
