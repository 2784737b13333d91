/*
 * Records the shelf 0 board list for an H802EPAD/EPBD and MCUD mode match check: execute makes
 * sure the CLI is in config mode, sends display board 0 and stores the echo unparsed, and a
 * connection failure becomes a SEND_COMMAND_FAIL response.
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
 * H802EPAD/EPBD和MCUD模式匹配检查
 */
public class H802EPBDMCUDMatchCheck extends AbsCollectItem {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(H802EPBDMCUDMatchCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "H802EPBDMCUDMatchCheck start collect...", context);

        try {
            // 1、进入系统视图,输入命令display board 0检查在位情况
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // 2、display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            // No matching is done, so the echo is recorded even when it is empty.
            setEcho("display board 0", boardMsg);
        } catch (IngestConnectionException e) {
            // SendFailException and StopCollectExceptiopn are not caught here and reach the
            // caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
