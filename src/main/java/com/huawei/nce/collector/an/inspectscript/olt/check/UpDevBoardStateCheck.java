/*
 * Gathers the board list of frame 0 as a single raw echo, with no parsing and no follow-up
 * commands for each slot.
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
 * 作用：单板状态
 * <p>
 * 1.display board 0
 **/
public class UpDevBoardStateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UpDevBoardStateCheck.class);

    /**
     * Collects only the display board 0 echo. A connection failure sets SEND_COMMAND_FAIL and the
     * error message on scriptResponse instead of throwing.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevBoardStateCheck start collect...", context);
        try {
            // Config mode is confirmed before the display command, and both calls share the try,
            // so a connection failure in either ends up in the catch below.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            // The echo is stored under the same command text that was sent.
            setEcho("display board 0", boardMsg);
        } catch (IngestConnectionException e) {
            // Nothing is rethrown here, so execute returns normally and no echo for display board
            // 0 is stored when the send fails.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
