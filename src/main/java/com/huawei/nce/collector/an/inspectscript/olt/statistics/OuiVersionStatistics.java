/*
 * Collects ONT version echoes: it finds slots holding H802EPBC or H802EPBD boards in Normal state,
 * requests each slot's ONT version summary, then asks for a per-ONT version only for ONTs whose
 * vendor field is not in hwOntList. Each command's output is recorded with setEcho. An empty board
 * echo or no matching slot ends the run with only a warning. A connection failure becomes a
 * SEND_COMMAND_FAIL response.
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OuiVersionStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OuiVersionStatistics.class);

    // vendor IDs of own ONTs; only other vendors are queried in detail
    List<String> hwOntList = Arrays.asList("HWTC", "HWHW", "0211", "2011");

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OuiVersionStatistics start collect...", this.context);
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
            // Captures the slot number of each row naming one of the two board types in Normal
            // state, ignoring case; a row "3  H802EPBC  Normal" yields "3".
            List<String> boardLst = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+(?:H802EPBC|H802EPBD)\\s+Normal\\b");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            String msgs;
            for (String slotId : boardLst) {
                msgs = CommandHelper.sendCommand(this.context, this.agent,
                    String.format(Locale.ENGLISH, "display ont version 0 %s all", slotId));
                setEcho(String.format(Locale.ENGLISH, "display ont version 0 %s all", slotId), msgs);
                Utils.sleep(2000L);
                // Each match gives port, ONT id and the next token as vendor. For example,
                // "0/3/1/5 ABCD" yields port "1", ONT "5" and vendor "ABCD". The slot digits in
                // the row are not captured, so the loop's slotId is used in the detailed command.
                List<List<String>> ontLst = Utils.findAllGroupsList(msgs,
                        "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s{0,}/\\s{0,}(\\d+)\\s+(\\S+)");
                for (List<String> ontInfo : ontLst) {
                    String portId = ontInfo.get(0);
                    String ontId = ontInfo.get(1);
                    String vendor = ontInfo.get(2);
                    // The vendor is upper-cased before lookup, so "hwtc" is excluded just like
                    // "HWTC". Reusing msgs below does not disturb this loop, because ontLst was
                    // parsed before it started.
                    if (!this.hwOntList.contains(vendor.toUpperCase(Locale.ENGLISH))) {
                        msgs = CommandHelper.sendCommand(this.context , this.agent,
                            String.format(Locale.ENGLISH, "display ont version 0 %s %s %s", slotId, portId, ontId));
                        setEcho(String.format(Locale.ENGLISH,
                            "display ont version 0 %s %s %s", slotId, portId, ontId), msgs);
                    }
                }
            }
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is caught here; SendFailException and
            // StopCollectExceptiopn propagate to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            this.scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            this.scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
