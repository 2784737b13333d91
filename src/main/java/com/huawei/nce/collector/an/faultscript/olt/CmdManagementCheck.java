/*
 * Collects a series of diagnostic command replies from an OLT, but only when the reported version
 * names an MA5800 or MA56-series device. execute first calls CommandHelper.beSureConfigMode, then
 * sends `display version` and reads the device type from it. For a matching device it sends fixed
 * board, log, alarm, configuration and per-slot queries (baseInfoCollect), then reset,
 * temperature, progress, save, flash and error queries. After CommandHelper.enterSuMode it sends
 * the reboot-record queries for the active and standby boards and finishes with `config`. Each
 * reply is passed to setEcho together with the exact command text that produced it.
 */
package com.huawei.nce.collector.an.faultscript.olt;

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

public class CmdManagementCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdManagementCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CmdManagementCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String msg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", msg);
            // The pattern captures the word characters just before a `V` that follows `VERSION :`.
            // For a line like `VERSION : MA5800V100R019C10`, the group holds `MA5800`, and
            // MA5608T-style names are caught by the contains check below.
            String neType = Utils.find(msg, "\\bVERSION\\s*:\\s*(\\w+)V");
            // The exact "MA5800" comparison runs first. A device of any other type skips every
            // command below, so only the version query is sent and no error code is set.
            if ("MA5800".equals(neType) || neType.contains("MA56")) {
                String boardMsg = baseInfoCollect();
                // The board listing returned by baseInfoCollect is only logged here; the slot
                // queries based on it have already run inside that method.
                LOGGER.info("boardMsg: {}", boardMsg);
                msg = CommandHelper.sendCommand(context, agent, "display reset-record");
                setEcho("display reset-record", msg);
                msg = CommandHelper.sendCommand(context, agent, "display temperature 0");
                setEcho("display temperature 0", msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords current",
                        "-i 3 -c 150");
                setEcho("display lastwords current", msg);
                msg = CommandHelper.sendCommand(context, agent, "display progress load");
                setEcho("display progress load", msg);
                msg = CommandHelper.sendCommand(context, agent, "display progress backup");
                setEcho("display progress backup", msg);
                msg = CommandHelper.sendCommand(context, agent, "display progress duplicate");
                setEcho("display progress duplicate", msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "save", "-i 5 -c 200");
                setEcho("save", msg);
                // The pause sits between the `save` reply and the flash-state query. Removing it
                // makes the flash state get read immediately after `save` returns.
                Utils.sleep(20_000L);
                msg = CommandHelper.sendCommand(context, agent, "display flash state active");
                setEcho("display flash state active", msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
                setEcho("display lastwords all", msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error active", "-i 3 -c 150");
                setEcho("display error active", msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error standby", "-i 3 -c 150");
                setEcho("display error standby", msg);
                // The two reboot-record queries (here and in collectStandbyInfo) are sent only
                // after enterSuMode, so they must stay below this call.
                CommandHelper.enterSuMode(scriptResponse, context, agent);
                msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
                setEcho("display reboot-record active", msg);
                collectStandbyInfo();
                // This is sent last, after the su-mode and standby commands, and is skipped when
                // the device type does not match.
                msg = CommandHelper.sendCommand(context, agent, "config");
                setEcho("config", msg);
                logInfo(LOGGER, "CmdManagementCheck end collect...", context);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * The standby-board reboot record is sent through sendAsyncCommand with scriptResponse, unlike
     * the active-board query, which uses sendCommand.
     */
    private void collectStandbyInfo() throws SendFailException, StopCollectExceptiopn {
        // 备板检查
        String msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby",
                scriptResponse);
        setEcho("display reboot-record standby", msg);
    }

    /**
     * Returns the raw `display board 0` reply. That same text drives the two per-slot loops below,
     * so the board query must run before them.
     */
    private String baseInfoCollect() throws SendFailException, StopCollectExceptiopn {
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);
        String msg = CommandHelper.sendCommand(context, agent, "display patch all");
        setEcho("display patch all", msg);
        msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
        setEcho("display version backplane 0", msg);
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log failure", "-i 3 -c 150");
        setEcho("display log failure", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all detail",
                "-i 3 -c 150");
        setEcho("display alarm history all detail", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all detail",
                "-i 3 -c 150");
        setEcho("display event history all detail", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration",
                "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        // The pattern matches board rows whose status column is exactly `normal`
        // (case-insensitive). A row like `3  H901MPLA  normal` yields slot `3`, which produces
        // `display version 0/3`. An empty list sends nothing.
        List<String> slotLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+normal");
        for (String slot : slotLst) {
            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display version 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);
        }
        // The pattern matches rows whose status ends in `_normal`, such as `active_normal`, which
        // the previous pattern cannot match. Each such slot gets a CPU query and a memory query. A
        // slot with plain `normal` status appears in only the first list.
        List<String> activeSlotLst = Utils.findAllGroups(boardMsg,
                "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal");
        for (String slot : activeSlotLst) {
            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);
            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display mem 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slot), msg);
        }
        return boardMsg;
    }
}
