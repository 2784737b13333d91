/*
 * Collects the command echoes needed to compare system MAC addresses on the main control boards of
 * frame 0. It reads the board table and stops if no board is Active_normal. Otherwise it enters
 * diagnose mode and sends one MAC-address query per board whose status ends in _normal, using the
 * active or the standby form of the command. Each command and its echo are stored with setEcho. A
 * connection failure is recorded on scriptResponse as SEND_COMMAND_FAIL, while SendFailException
 * and StopCollectExceptiopn reach the caller.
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
 * Main Control Board MAC Address Consistency Check
 */
public class MCBMacAddrConsistency extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MCBMacAddrConsistency.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " MCBMacAddrConsistency start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // With no active board, neither diagnose nor any MAC command is sent, and only the
            // board table echo is kept.
            if(!boardMsg.contains("Active_normal")){
                return;
            }
            // Captures the status column of rows whose board name is H followed by a digit. For
            // example, "9  H801SCUN  Active_normal" yields "Active_normal". The (?i) flag makes
            // the match ignore case.
            List<String> statusList = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+H\\d+\\S+\\s+(\\S+_normal)\\b");
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            for (String status : statusList) {
                // This comparison is case-sensitive, so every other captured status, such as
                // Standby_normal, takes the standby command.
                if("Active_normal".equals(status)){
                    msg = CommandHelper.sendCommand(context, agent, "display sysman mac-address");
                    setEcho("display sysman mac-address", msg);
                }else {
                    msg = CommandHelper.sendCommand(context, agent, "display sysman mac-address standby");
                    setEcho("display sysman mac-address standby", msg);
                }

            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
