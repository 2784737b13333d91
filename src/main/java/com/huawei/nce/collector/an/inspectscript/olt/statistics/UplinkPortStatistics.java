/*
 * Collects per-slot board details. It records the board summary and the board bindings, then
 * requests "display board 0/<slot>" for every board row in a normal state, pausing one second
 * after each. An empty board echo or no matching rows ends the item with a warning and no error
 * code. IngestConnectionException sets SEND_COMMAND_FAIL.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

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

public class UplinkPortStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UplinkPortStatistics.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UplinkPortStatistics start collect...", this.context);
        try {
            CommandHelper.beSureConfigMode(this.scriptResponse, this.context, this.agent);
            String ip = this.context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(this.context, this.agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            // The bind query is sent before the slot list is parsed, so its echo is recorded even
            // when no board row matches.
            String msg = CommandHelper.sendCommand(this.context, this.agent, "display bind board all");
            setEcho("display bind board all", msg);
            // \S{0,}ormal accepts any state ending in "ormal", so "Normal" and "Active_normal"
            // rows both count; "5 H801ABCD Active_normal" yields slot "5".
            List<String> boardLst = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+H\\S+\\s+\\S{0,}ormal\\b");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            for (String slot : boardLst) {
                msg = CommandHelper.sendCommand(this.context, this.agent,
                    String.format(Locale.ENGLISH, "display board 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), msg);
                // One-second pause per slot, so ten matched slots add at least ten seconds to the
                // run.
                Utils.sleep(1000L);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            this.scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            this.scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
