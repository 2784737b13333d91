/*
 * Checks PON boards in frame 0 for soft-error packet counters and gathers extra detail for boards
 * that have any. It reads the board list in config mode and returns early when no Normal board has
 * an EP, GP, XE or XG style name. Otherwise it records patch information and enters diagnose mode
 * once. For each PON slot it then reads the upstream and downstream soft-error counts. Only slots
 * with a non-zero count get a display elabel command, whose output is recorded after a 20-second
 * wait.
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

public class PonTMChipCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PonTMChipCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " PonTMChipCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            // Each entry is [slot, boardName], e.g. "5  H1XGX  Normal" gives ["5", "H1XGX"]; the
            // board output itself is not echoed.
            List<List<String>> ponList = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+EP\\S+|H\\d+GP\\S+|H\\d+XE\\S+|H\\d+XG\\S+)\\s+Normal\\b");

            if (ponList.isEmpty()) {
                return;
            }

            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            // The mode is switched here once, and the per-slot commands below are sent without
            // changing it again.
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            for (List<String> strings : ponList) {
                String slot = strings.get(0);
                String softMsg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot),
                        softMsg);

                // Only the first match of each counter is used below.
                List<String> groups1 = Utils.findAllGroups(softMsg,
                        "(?i)Upstream\\s+packets\\s+modified\\s+by\\s+soft\\s+error\\s*:\\s*(\\d+)\\b");
                List<String> groups2 = Utils.findAllGroups(softMsg,
                        "(?i)Downstream\\s+packets\\s+modified\\s+by\\s+soft\\s+error\\s*:\\s*(\\d+)\\b");

                // Skips the slot when either counter is missing or both are "0". For example,
                // upstream 0 with downstream 4 proceeds, while 0 with 0 skips. The test compares
                // text, so "00" is not taken as zero.
                if (groups1.isEmpty() || groups2.isEmpty() || ("0".equals(groups1.get(0))
                        && "0".equals(groups2.get(0)))) {
                    continue;
                }

                // Sent asynchronously with scriptResponse; the result is echoed only after the
                // 20-second pause below.
                msg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);

                // 等待20s后显示采集信息
                Utils.sleep(20000L);

                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
            }
        } catch (IngestConnectionException e) {
            // A connection failure stops the remaining slots and is reported as SEND_COMMAND_FAIL
            // with the exception message.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
