/*
 * Collects the MAC address table of each board and the overall MAC address count. It reads the
 * board table, stops if that echo is empty, and extracts the slot of every board whose status ends
 * in "ormal". It then sends one MAC table query per slot with a short pause between queries.
 * Finally it sends the count query through sendAsyncCommandSB. Echoes are stored with setEcho, and
 * a connection failure is recorded on scriptResponse as SEND_COMMAND_FAIL.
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
 * MAC地址数量巡检
 */
public class MacNumCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MacNumCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MacNumCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            // Group 1 is the slot, so the result is a list of slot strings. "\\S+ormal" accepts,
            // ignoring case, any status ending in "ormal" with at least one character before it.
            // For example, "3  H801SCUN  Active_normal" gives "3", and a plain "Normal" status
            // also matches.
            List<String> boards = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+\\S+\\s+\\S+ormal");
            // An empty list is only logged. Collection continues to the count query without any
            // per-board commands.
            if (boards.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
            }
            for (String slot : boards) {
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display mac-address board 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display mac-address board 0/%s", slot), msg);
                // Utils.sleep(1000) follows each slot's query, so the total wait grows with the
                // number of matched boards.
                Utils.sleep(1000);
            }
            String msg;
            // This query is sent whatever the board list held, and Utils.sleep(3000) follows
            // before execute returns.
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display mac-address number", "-i 10 -c 25");
            setEcho("display mac-address number", msg);
            Utils.sleep(3000);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
