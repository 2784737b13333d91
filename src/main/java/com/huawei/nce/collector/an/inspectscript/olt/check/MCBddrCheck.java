/*
 * Gathers the software version, the board table and, in diagnose mode, the serial-number output of
 * each active or standby main control board in frame 0, then sends config. Each command's echo is
 * stored with setEcho. An IngestConnectionException marks scriptResponse with SEND_COMMAND_FAIL
 * and ends the collection, while the other declared exceptions propagate.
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
 * Main control board ddr check
 */
public class MCBddrCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MCBddrCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " MCBddrCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Each match is a list of three groups: slot, board name and status. Only
            // Active_normal or Standby_normal rows on boards named H plus a digit qualify. For
            // example, "8  H801SCUN  Standby_normal" gives ["8","H801SCUN","Standby_normal"].
            List<List<String>> boardList = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(Active_normal|Standby_normal)");
            // Diagnose is entered even when no board matched; in that case the loop below sends
            // nothing before config.
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            String cmd;
            for (List<String> strings : boardList) {
                // Index 0 is the slot group, so slot 8 yields "display board serial-number 0/8".
                cmd = String.format(Locale.ENGLISH, "display board serial-number 0/%s", strings.get(0));
                msg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, msg);
            }
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
