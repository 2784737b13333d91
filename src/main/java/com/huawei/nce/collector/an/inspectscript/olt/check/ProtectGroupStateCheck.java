/*
 * Collects the summary and the per-group detail of protection groups. It sends and records
 * "display protect-group", extracts each group ID from that echo, and sends and records "display
 * protect-group <id>" for each ID. Nothing beyond the ID extraction is parsed here. A connection
 * failure sets SEND_COMMAND_FAIL and the exception message on scriptResponse.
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
 * 上行1+1保护组状态检查
 */
public class ProtectGroupStateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ProtectGroupStateCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " ProtectGroupStateCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String protectGroup = CommandHelper.sendCommand(context, agent, "display protect-group");
            setEcho("display protect-group", protectGroup);
            // Needs at least one space, tab or '|' between "Group" and "ID" and before the colon,
            // and exactly one such character after it. "Group ID : 7" yields "7", while "Group ID:
            // 7" does not match.
            String groupRegex = "(?i)\\bGroup+[ |\\t]+ID+[ |\\t]+:+[ |\\t](\\d+)";
            List<String> groups = Utils.findAllGroups(protectGroup, groupRegex);
            // With no IDs, only the summary echo is kept.
            if (groups.isEmpty()) {
                return;
            }
            for (String group : groups) {
                String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display protect-group %s", group));
                setEcho(String.format(Locale.ENGLISH, "display protect-group %s", group), msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
