/*
 * Gathers raw device output for the restart-recovery risk check. It sends five fixed commands in
 * sequence: the board 0 listing, all patches, the service-port count, the as-mainboard lines of
 * the current configuration and its scu section. Each echo is recorded under its command text, and
 * nothing is parsed. If a connection fails, the remaining commands are skipped, echoes already
 * recorded stay, and scriptResponse gets SEND_COMMAND_FAIL with the exception message.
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
 * 检查重启无法恢复风险
 */
public class ReStartCannotUPRiskCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReStartCannotUPRiskCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ReStartCannotUPRiskCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // One msg variable is reused for all five commands; each echo is stored with setEcho
            // before the next command overwrites it.
            String msg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", msg);
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            msg = CommandHelper.sendCommand(context, agent, "display service-port number all");
            setEcho("display service-port number all", msg);
            msg = CommandHelper.sendCommand(context, agent, "display current-configuration | include as-mainboard");
            setEcho("display current-configuration | include as-mainboard", msg);
            msg = CommandHelper.sendCommand(context, agent, "display current-configuration section scu");
            setEcho("display current-configuration section scu", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
