/*
 * Collects patch information from the device: after forcing config mode it sends two display
 * commands and stores each echo under its command text for later analysis. A connection failure is
 * caught and recorded on the script response rather than thrown, while send failures and
 * collection stops still propagate to the caller.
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
 * VanVersionCheck command execution
 */
public class VanVersionCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VanVersionCheck.class);

    /**
     * execute the command
     *
     * @throws SendFailException send ssh exception
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // Only echoes are collected here. Nothing is parsed.
        logInfo(LOGGER, "VanVersionCheck start collect...", context);
        try {
            // Config mode is set first so both display commands run from a known prompt.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            // Always sent, whatever "display patch all" returned.
            msg = CommandHelper.sendCommand(context, agent, "display patch SPH102");
            setEcho("display patch SPH102", msg);
        } catch (IngestConnectionException e) {
            // If the first command fails to connect, the second is never sent, but any echo
            // already stored through setEcho is kept.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            // The error code and message mark this item as failed, so the caller sees the failure
            // without an exception.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }

    }
}
