/*
 * Collects free-resource output from each normal H808EPSD board through a transparent channel
 * opened from su mode. After confirming config mode and an Active_normal board, it enters su mode
 * once. For each EPSD slot it opens a transparent channel, validates it, sends two commands
 * through sendAsyncCmdWeirdly and closes the channel. A failed open or validation closes the
 * channel and moves on to the next slot. Once all slots are done, it sends config.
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

import java.util.List;

/**
 * EPSD板空闲资源检查
 *
 */
public class EpsdFreeResourceCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EpsdFreeResourceCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "EpsdFreeResourceCheck start collect...", context);
        String msg = "";
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (!boardMsg.contains("Active_normal")) {
                return;
            }

            // Only boards named H808EPSD (any case) in Normal state are kept; the group yields the
            // slot number.
            List<String> epsdBrdLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H808EPSD\\s+Normal\\b");
            if (epsdBrdLst.isEmpty()) {
                return;
            }
            // If su mode cannot be entered, the item stops here without sending config.
            boolean suBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
            if (!suBool) {
                return;
            }
            for (String slot : epsdBrdLst) {
                // Two-second pause (2000 ms) before each slot's transparent channel is opened.
                Utils.sleep(2000L);
                boolean transparentOnBool = CommandHelper.transparentOn(scriptResponse, context, agent, slot);
                if (!transparentOnBool) {
                    // Each path through the loop body calls transparentOff, so the channel is
                    // closed before the next slot is tried.
                    CommandHelper.transparentOff(scriptResponse, context, agent);
                    continue;
                }

                boolean invalRet = CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
                if (!invalRet) {
                    CommandHelper.transparentOff(scriptResponse, context, agent);
                    continue;
                }
                // The second argument is passed to sendAsyncCmdWeirdly as given; the output is
                // echoed under the plain command name.
                msg = sendAsyncCmdWeirdly("user", "-m 2 -i 10 -c 25");
                setEcho("user", msg);

                msg = sendAsyncCmdWeirdly("tm display flow-res", "-m 2 -p PYTHON_S -i 5 -c 15");
                setEcho("tm display flow-res", msg);

                CommandHelper.transparentOff(scriptResponse, context, agent);
            }

            // Sent after the loop even when no slot produced output.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
