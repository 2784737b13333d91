/*
 * Sends a fixed sequence of commands and passes each echo to setEcho without parsing it. The order
 * is: board listing, MAC address count, diagnose, ARP table, then config. The ARP query comes
 * after diagnose, and config is sent last, once that query is done.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

public class ArpMacTableCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ArpMacTableCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " ArpMacTableCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg =
                    CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", msg);

            // Only this query goes through sendAsyncCommandSB, with "-i 10 -c 25". The others use
            // sendCommand.
            msg =
                    CommandHelper.sendAsyncCommandSB(context, agent, "display mac-address number", "-i 10 -c 25");
            setEcho("display mac-address number", msg);

            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            msg =
                    CommandHelper.sendCommand(context, agent, "display arp all");
            setEcho("display arp all", msg);

            // Sent after the diagnose-view query, and its echo is recorded like the rest.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            // A connection failure stops the sequence at the failing command and sets
            // SEND_COMMAND_FAIL with the exception message.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
