/*
 * Collects device output for a dual-power check. It first makes sure the session is in config
 * mode, then picks one of two command sequences from the network element's product-type prefix and
 * records each command with its output through setEcho. Devices in the first product list have
 * their EMU fan units inspected through the emu interface view. Devices in the second list have
 * their normal power boards in frame 0 queried. Any other product type gets no command beyond the
 * config-mode step, and an IngestConnectionException is stored on scriptResponse as a send-command
 * error.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * 双电源检查
 *
 */
public class DoublePowerCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DoublePowerCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "DoublePowerCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // Only the text before the first hyphen is compared, so a product type "ABC-01" is
            // matched as "ABC"; a type with no hyphen is used whole.
            String devType = context.getNeInfo().getProductType().split("-")[0];
            List<String> devTypes56T = Arrays.asList("MA5600T", "MA5603T",
                    "MA5608T", "MA5680T", "MA5683T");
            if (devTypes56T.contains(devType)) {
                powerCheck56T();
            }
            // The two lists share no entry, so at most one of the two checks runs for a device.
            List<String> devTypes58T = Arrays.asList("MA5800", "EA5800");
            if (devTypes58T.contains(devType)) {
                powerCheck58T();
            }

        } catch (IngestConnectionException e) {
            // The failure is recorded on the response rather than rethrown, so the item returns
            // normally; SendFailException and StopCollectExceptiopn still reach the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void powerCheck58T() throws SendFailException, StopCollectExceptiopn {
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);
        // If no board in the listing shows Active_normal, no per-board command is sent.
        if (!boardMsg.contains("Active_normal")) {
            return;
        }
        // Each match yields [slot, board name], case-insensitive; a row "9  H901XYZ  Normal" gives
        // ["9", "H901XYZ"].
        List<List<String>> brdList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal");
        // Keeps only rows whose board name (group index 1) is in Constants.POWER_5800.
        brdList = brdList.stream().filter(bd -> Constants.POWER_5800.contains(bd.get(1))).collect(Collectors.toList());
        for (List<String> brd : brdList) {
            String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/%s", brd.get(0)));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", brd.get(0)), msg);
        }

        // The second round of per-board queries runs only when exactly two power boards matched;
        // with one or three boards the method ends here.
        if (brdList.size() != 2) {
            return;
        }
        for (List<String> brd : brdList) {
            String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/%s", brd.get(0)));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", brd.get(0)), msg);
        }
    }

    private void powerCheck56T() throws SendFailException, StopCollectExceptiopn {
        String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
        setEcho("display emu", emuMsg);
        Utils.sleep(2000L);
        // Captures the id of each row reading "<id> FAN normal", ignoring case; a row "0  FAN
        // Normal" yields "0".
        List<String> fanIds = Utils.findAllGroups(emuMsg, "(?i)(\\d+)\\s+FAN\\s+normal");
        for (String fanId : fanIds) {
            String inter = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "interface emu %s", fanId));
            setEcho(String.format(Locale.ENGLISH, "interface emu %s", fanId), inter);
            // A reply without "config-if-" means the interface view was not entered, so the fan
            // commands and the quit are skipped for that EMU.
            if (!inter.contains("config-if-")) {
                continue;
            }

            String msg = CommandHelper.sendCommand(context, agent, "display fan alarm");
            setEcho("display fan alarm", msg);

            msg = CommandHelper.sendCommand(context, agent, "display fan environment info");
            setEcho("display fan environment info", msg);

            // quit leaves the interface view so the next interface emu command is sent from the
            // previous view.
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
            Utils.sleep(1000L);
        }
    }
}
