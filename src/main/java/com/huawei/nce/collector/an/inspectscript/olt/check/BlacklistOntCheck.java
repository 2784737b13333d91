/*
 * Collects ONT version data for the boards in slots whose name is in a fixed list. It reads the
 * board listing and keeps the slots of Normal boards whose names are in EPONS. It returns early
 * when there are none. On a product version containing V800R013C10 it sends one version command
 * per slot. Any other version gets a warning, unless it contains V800R015C00, and then a diagnose,
 * summary and quit sequence per slot.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BlacklistOntCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlacklistOntCheck.class);

    /**
     * Board names matched exactly against the second field of the board listing.
     */
    private static final List<String> EPONS;

    static {
        List<String> tempEpon = Arrays.asList("H802EPBC",
                "H802EPBD", "H808EPSD", "H809EPBD", "H802EPFD", "H803EPFD");

        EPONS = Collections.unmodifiableList(tempEpon);
    }

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BlacklistOntCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // For "3  H802EPBD  Normal" this yields ["3", "H802EPBD"]. A status such as
            // Active_normal does not match, because "Normal" must follow whitespace directly.
            List<List<String>> boardInfoList = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");

            List<String> eponSlotList = new ArrayList<>();
            for (List<String> boardInfo : boardInfoList) {
                if (EPONS.contains(boardInfo.get(1))) {
                    eponSlotList.add(boardInfo.get(0));
                }
            }

            if (eponSlotList.isEmpty()) {
                return;
            }

            String version = context.getNeInfo().getProductVersion();
            // Only a warning: collection continues, and an unrecognised version takes the else
            // branch below.
            if (!version.contains("V800R013C10")
                    && !version.contains("V800R015C00")
            ) {
                LOGGER.warn(String.format(Locale.ENGLISH,
                        "BlacklistOntCheck: current device version: %s, not in V800R013C10 or V800R015C00!", version));
            }

            for (String slot : eponSlotList) {
                // V800R013C10 uses the space-separated "0 <slot>" form. All other versions use
                // "0/<slot>".
                if (version.contains("V800R013C10")) {
                    String msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display ont version 0 %s all", slot));
                    setEcho(String.format(Locale.ENGLISH, "display ont version 0 %s all", slot), msg);
                } else {
                    // diagnose and quit wrap every slot's summary, so each iteration starts and
                    // ends in the same view.
                    String msg = CommandHelper.sendCommand(context, agent, "diagnose");
                    setEcho("diagnose", msg);

                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display ont version summary 0/%s", slot));
                    setEcho(String.format(Locale.ENGLISH, "display ont version summary 0/%s", slot), msg);

                    msg = CommandHelper.sendCommand(context, agent, "quit");
                    setEcho("quit", msg);
                }
            }
        } catch (IngestConnectionException e) {
            // Only connection failures are caught. SendFailException and StopCollectExceptiopn
            // propagate to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
