/*
 * Reads the full ARP table from the diagnose view and the ARP count from the config view. It
 * records the echo of every command, including the two mode switches, so the stored echoes show
 * which view each query ran in. The mode commands bracket the queries, so diagnose must come
 * before the table and config before the count. A connection failure ends the sequence and marks
 * the response as a send-command failure.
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

public class ArpNumCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ArpNumCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ArpNumCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // The full ARP table is read after diagnose. The count is read after config.
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            // This uses the plain sender, not sendAsyncCommandSB, so the table is taken from a
            // single echo.
            msg = CommandHelper.sendCommand(context, agent, "display arp all");
            setEcho("display arp all", msg);

            // A 5 s pause after the full table, before switching back with config.
            Utils.sleep(5 * 1000L);

            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

            // The ARP count is taken only after config has been sent.
            msg = CommandHelper.sendCommand(context, agent, "display arp number");
            setEcho("display arp number", msg);
        } catch (IngestConnectionException e) {
            // Echoes from commands sent before the failure stay recorded, and no command after the
            // failing one is sent.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
