/*
 * Collects fan-related command echoes from an OLT over the agent's session and records each one
 * with setEcho. execute first makes sure the session is in config mode. For the listed older
 * chassis types it then reads fan speed in diagnose mode through collectDev300. Next it lists EMUs
 * from "display emu", and for each fan EMU it enters that EMU's interface view, lets
 * collectFanInfo run the fan displays, leaves the view, reads the EMU's electronic label in
 * diagnose mode and returns to config mode. Connection failures become a SEND_COMMAND_FAIL error
 * on scriptResponse instead of being thrown.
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 风扇
 */
public class FanInfoStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FanInfoStatistics.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " FanInfoStatistics start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            List<String> dev300 = Arrays.asList("MA5600T", "MA5603T", "MA5608T", "MA5680T", "MA5683T");
            // Keeps the product type up to its first hyphen, so a value such as "MA5608T-x"
            // becomes "MA5608T" and matches an entry in dev300.
            String devType = context.getNeInfo().getProductType().split("-")[0];
            if (dev300.contains(devType)) {
                // collectDev300 ends by sending "config", so the EMU loop below starts from config
                // mode whichever branch was taken.
                collectDev300();
            }
            String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
            setEcho("display emu", emuMsg);
            // Each match yields its captured groups, and the first group is the EMU number in
            // front of "FAN"; no match means there are no fan EMUs to visit.
            List<List<String>> emuList = Utils.findAllGroupsList(emuMsg, "(?i)(\\d+)\\s+FAN\\s+(\\S+)");
            if (emuList.isEmpty()) {
                return;
            }
            for (List<String> strings : emuList) {
                String emuId = strings.get(0);
                String inter = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "interface emu %s", emuId));
                setEcho(String.format(Locale.ENGLISH, "interface emu %s", emuId), inter);
                // When the prompt does not show an interface view, the whole method returns, so
                // the remaining EMUs are skipped as well.
                if (!inter.contains("config-if")) {
                    return;
                }
                collectFanInfo(devType);
                // An empty line only re-prompts; the prompt shows whether the session is still in
                // the interface view, and "quit" is sent only then, so diagnose is entered from
                // config mode.
                String empty = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", empty);
                if (empty.contains("config-if-")) {
                    String msg = CommandHelper.sendCommand(context, agent, "quit");
                    setEcho("quit", msg);
                }
                String msg = CommandHelper.sendCommand(context, agent, "diagnose");
                setEcho("diagnose", msg);
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "display elabel emu %s", emuId));
                setEcho(String.format(Locale.ENGLISH, "display elabel emu %s", emuId), msg);
                String empty1 = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", empty1);
                // "config" is sent only when the prompt shows diagnose mode, so the next
                // iteration's "interface emu" runs from config mode.
                if (empty1.contains("(diagnose)%%")) {
                    msg = CommandHelper.sendCommand(context, agent, "config");
                    setEcho("config", msg);
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            // Only the connection failure is recorded here; SendFailException and
            // StopCollectExceptiopn still propagate to the caller.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
            return;
        }

    }

    /**
     * Must be called while the session is inside an EMU interface view. The fixed pauses give the
     * device time between reads. "display fan speed" is sent only when devType contains "MA5800",
     * and it is followed by a further 3000 ms wait.
     */
    private void collectFanInfo(String devType) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display fan alarm");
        setEcho("display fan alarm", msg);
        msg = CommandHelper.sendCommand(context, agent, "display fan environment info");
        setEcho("display fan environment info", msg);
        msg = CommandHelper.sendCommand(context, agent, "display fan speed mode");
        setEcho("display fan speed mode", msg);
        Utils.sleep(1000L);
        if (devType.contains("MA5800")) {
            msg = CommandHelper.sendCommand(context, agent, "display fan speed");
            setEcho("display fan speed", msg);
            Utils.sleep(3000L);
        }
    }

    /**
     * Enters diagnose, reads fan speed and returns to config, so it both expects and leaves config
     * mode.
     */
    private void collectDev300() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        msg = CommandHelper.sendCommand(context, agent, "display fan speed");
        setEcho("display fan speed", msg);
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }
}
