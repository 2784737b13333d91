/*
 * Sends display elabel for each board that is in a normal state and whose name
 * Constants.C_TYPE_ALL contains. It reads display board 0 in config mode and stops if that echo is
 * empty. It then enters diagnose and issues each elabel command asynchronously, pausing 20 seconds
 * before recording the echo. The session is put back into config at the end, and a connection
 * failure instead sets SEND_COMMAND_FAIL on scriptResponse.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class CBrdElabelInfoStat extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CBrdElabelInfoStat.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CBrdElabelInfoStat start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String cmd = "display board 0";
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", cmd, ip));
                return;
            }
            // Switches to diagnose before the per-slot commands, and this echo is not recorded.
            CommandHelper.sendCommand(context, agent, "diagnose");
            // The state is not captured. The lazy .*? lets any text on the same line sit between
            // the board name and Normal, matched without regard to case, so Active_normal
            // qualifies too.
            List<List<String>> boardLst = Utils.findAllGroupsList(msg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+.*?Normal\\b");
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                if (Constants.C_TYPE_ALL.contains(boardName)) {
                    cmd = String.format(Locale.ENGLISH, "display elabel 0/%s", slotAndBdName.get(0));
                    msg = CommandHelper.sendAsyncCommand(context, agent, cmd, scriptResponse);
                    // The 20000 ms wait follows each async send and comes before setEcho.
                    Utils.sleep(20000);
                    setEcho(cmd, msg);
                }
            }
            cmd = "config";
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        } catch (IngestConnectionException ex) {
            LOGGER.error("send ssh exception: {}", ex.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(ex.getMessage());
        }
    }
}
