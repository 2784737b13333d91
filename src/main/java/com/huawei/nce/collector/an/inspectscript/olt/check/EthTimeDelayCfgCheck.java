/*
 * Records the patch list and the protection-group configuration, then queries each protection
 * group by id. After display protect-group, an empty echo or an echo with no Group ID line stops
 * the item with a warning naming the element's IP. A "Failure" in that echo is only logged, and
 * parsing goes on. Connection failures while sending are stored on scriptResponse as a
 * send-command error.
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

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * ETH时延配置检查
 *
 */
public class EthTimeDelayCfgCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EthTimeDelayCfgCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "EthTimeDelayCfgCheck start collect...", context);
        CommandHelper.beSureConfigMode(scriptResponse, context, agent);
        String msg = "";
        try {
            String ip = context.getNeInfo().getIp();

            // The patch list comes before any protection-group check, so it is recorded even when
            // later steps stop early.
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            String protectMsg = CommandHelper.sendCommand(context, agent, "display protect-group");
            setEcho("display protect-group", protectMsg);
            if (Utils.isEmptyStr(protectMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display protect-group", ip));
                return;
            }
            // Failure is only logged; group ids are still parsed from the same output.
            if (protectMsg.contains("Failure")) {
                LOGGER.warn(MessageFormat.format("Command [{0}] contains Failure, NE IP: {1}", "display protect-group", ip));
            }
            // Captures the id from lines like "Group ID : 0", where spaces around the colon are
            // optional, giving "0".
            List<String> groupList = Utils.findAllGroups(protectMsg, "(?i)\\bGroup\\s+ID\\s*:\\s*(\\d+)");
            if (groupList.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no group list, NE IP: {1}", "display protect-group", ip));
                return;
            }
            for (String groupId : groupList) {
                // Ids are queried in the order found; a repeated id is queried again.
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display protect-group %s", groupId));
                setEcho(String.format(Locale.ENGLISH, "display protect-group %s", groupId), msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
