/*
 * Reads the electronic labels of the active and standby main control boards in frame 0. The board
 * table supplies the slot numbers, and if none qualify, collection ends before diagnose mode is
 * entered. Each label is requested asynchronously with scriptResponse passed along, followed by a
 * fixed Utils.sleep pause. A final probe decides whether config has to be sent.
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
import java.util.Locale;

/**
 * 查看主控板E标签
 *
 */
public class MCBoardElableCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MCBoardElableCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MCBoardElableCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // The trailing \b keeps the status word whole. The groups are slot, board name and
            // status, and index 0 is used as the slot.
            List<List<String>> mains = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(Active_normal|Standby_normal)\\b");
            if (mains.isEmpty()) {
                return;
            }
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            for (List<String> main: mains) {
                String slot = main.get(0);
                // The echo stored below is the value returned here. The Utils.sleep(20000) pause
                // runs before that setEcho and before the next slot's command.
                msg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
                Utils.sleep(20000);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
            }
            // Sends a bare newline and checks its echo. Config is sent only if that echo contains
            // "diagnose)%%", so otherwise no extra command follows.
            String env = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", env);
            if(env.contains("diagnose)%%")){
                msg = CommandHelper.sendCommand(context, agent, "config");
                setEcho("config", msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
