/*
 * Gathers fan and temperature evidence for each fan EMU on the device. It records the frame 0
 * board table and the EMU list. For every EMU of type FAN, it enters that EMU's interface view and
 * reads alarms, environment and speed data. It then leaves the view, reads the fan speed again
 * from diagnose mode and fetches the EMU's electronic label asynchronously. It returns to config
 * mode so the next EMU starts from the same mode.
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
 * 作用：主板单板高温
 * <p>
 * 1.display board 0
 * 2.display emu
 * 3.interface emu %s
 * 4.display fan alarm
 * 5.display fan environment info
 * 6.display fan speed
 * 7.display fan speed mode
 * 8.quit
 * 9.diagnose
 * 10.display fan speed
 * 11.display elabel emu %s
 * 12.config
 */
public class UpDevBoardHighTempCheck extends AbsCollectItem {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(UpDevBoardHighTempCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevBoardHighTempCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", msg);
            String emuEcho = CommandHelper.sendCommand(context, agent, "display emu");
            setEcho("display emu", emuEcho);
            // Matches rows such as "3  FAN  state"; the first group, the EMU id "3", drives the
            // per-EMU commands.
            List<List<String>> groupsList = Utils.findAllGroupsList(emuEcho, "(\\d+)\\s+FAN\\s+(\\S+)");
            for (List<String> groups : groupsList) {
                String emuId = groups.get(0);

                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "interface emu %s", emuId));
                setEcho(String.format(Locale.ENGLISH, "interface emu %s", emuId), msg);
                // The echo must show the interface prompt; otherwise the EMU is skipped and the
                // session stays in config mode for the next one.
                if (!msg.contains("config-if")) {
                    continue;
                }

                msg = CommandHelper.sendCommand(context, agent, "display fan alarm");
                setEcho("display fan alarm", msg);
                msg = CommandHelper.sendCommand(context, agent, "display fan environment info");
                setEcho("display fan environment info", msg);
                msg = CommandHelper.sendCommand(context, agent, "display fan speed");
                setEcho("display fan speed", msg);
                msg = CommandHelper.sendCommand(context, agent, "display fan speed mode");
                setEcho("display fan speed mode", msg);
                // Leaves the interface view before switching to diagnose mode.
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
                msg = CommandHelper.sendCommand(context, agent, "diagnose");
                setEcho("diagnose", msg);
                msg = CommandHelper.sendCommand(context, agent, "display fan speed");
                setEcho("display fan speed", msg);
                // Fixed three-second pause before the asynchronous label query.
                Utils.sleep(3000);

                msg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel emu %s", emuId), scriptResponse);
                setEcho(String.format(Locale.ENGLISH, "display elabel emu %s", emuId), msg);
                // Fixed five-second pause after the asynchronous send and before the next command.
                Utils.sleep(5000);

                // Returning to config mode here is what lets the next iteration's "interface emu"
                // command work again.
                msg = CommandHelper.sendCommand(context, agent, "config");
                setEcho("config", msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
