/*
 * Reads the IGMP online-user count. It falls back to listing all online IGMP users only when the
 * count line cannot be found in the echo.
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
 *  1.display igmp user number
 *  2.display igmp user online all (only when no online user total is found)
 **/
public class UpDevIgmpOnlineUserCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(
            UpDevIgmpOnlineUserCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevIgmpOnlineUserCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String retMsg = CommandHelper.sendCommand(context, agent, "display igmp user number");
            setEcho("display igmp user number", retMsg);
            // DOTALL lets the colon and number sit on a later line than the label; for example
            // "The total of online user : 12" yields ["12"].
            List<String> retLst1 =
                    Utils.findAllGroups(retMsg, "(?s)\\bThe total of online user\\s*:\\s*(\\d+)");
            // The fallback depends only on whether the count line was found. A count of 0 still
            // matches, so it does not trigger the full listing.
            if (retLst1.isEmpty()) {
                String msg = CommandHelper.sendCommand(context, agent, "display igmp user online all");
                setEcho("display igmp user online all", msg);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
