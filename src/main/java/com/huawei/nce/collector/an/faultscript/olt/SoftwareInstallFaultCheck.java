/*
 * Runs a fixed fault-collection session against one network element around a patch install, saving
 * each command's raw output with setEcho under the command text. execute reads the target IP and
 * patch name from one packed parameter string. It gathers version, patch, board, control-board
 * CPU/memory and common system data, pings the IP, then activates and runs the patch. After that,
 * collectDiagnoseMsg gathers post-install diagnostics, saves the configuration and checks flash
 * state. The board list parsed from "display board 0" is shared by the pre-install and
 * post-install helpers, and each command runs on the session opened by beSureConfigMode.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.AnScriptContext;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * SoftwareInstallFaultCheck network element inspection
 */
public class SoftwareInstallFaultCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SoftwareInstallFaultCheck.class);

    /**
     * Commands run strictly in sequence on one agent session, so their order decides what the
     * patch commands see: all pre-install data is captured before "patch activate", and
     * diagnostics only after "patch run".
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "SoftwareInstallFaultCheck start collect...", context);
        try {
            AnScriptContext anScriptContext = Utils.transformIContext(context);
            Map<String, String> param = anScriptContext.getParamMap();
            String singleParam = param.get("AN_SOFTWARE_INSTALL_FAULT_CHECK");
            // The AN_SOFTWARE_INSTALL_FAULT_CHECK entry is itself a packed string;
            // Utils.getStringToMap splits it into the map from which IP and PATCHNAME are read.
            Map<String, String> paramMap = Utils.getStringToMap(singleParam);
            String ip = paramMap.get("IP");
            String patchname = paramMap.get("PATCHNAME");
            LOGGER.info("[SoftwareInstallFaultCheck], param is: {}", param);
            LOGGER.info("[SoftwareInstallFaultCheck], ip is: {}, patchname is: {}", ip, patchname);

            // Puts the session into config mode first, because every command that follows is sent
            // as-is without any mode switch until collectDiagnoseMsg.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 升级前采集
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);

            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            msg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time", msg);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // Captures the slot number of each board row whose type starts with H plus digits and
            // whose status ends in "ormal". For example, a row "3  H12ABC  Normal" yields "3", and
            // a row ending "Active_normal" also matches.
            List<String> boardLst = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+ormal\\b");

            collectBrdMsg(boardLst);

            // 控制板CPU&内存
            List<String> ctrBrdLst = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+_normal\\b");
            for (String slot : ctrBrdLst) {
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display cpu 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display mem 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slot), msg);
            }

            colllectCommonMsg();

            // 检查网络连通性
            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "ping %s", ip));
            setEcho(String.format(Locale.ENGLISH, "ping %s", ip), msg);

            // 补丁状态修改
            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "patch activate %s", patchname));
            setEcho(String.format(Locale.ENGLISH, "patch activate %s", patchname), msg);

            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "patch run %s", patchname));
            setEcho(String.format(Locale.ENGLISH, "patch run %s", patchname), msg);

            // The boardLst from before the install is reused, so any board whose status changed
            // during the patch is still queried here.
            collectDiagnoseMsg(boardLst);

            logInfo(LOGGER, "SoftwareInstallFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            this.scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            this.scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends two commands per matched slot, so N slots produce 2N echoes; an empty list sends
     * nothing.
     */
    private void collectBrdMsg(List<String> boardLst) throws SendFailException, StopCollectExceptiopn {
        for (String slot : boardLst) {
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display version 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);

            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display board 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), msg);
        }
    }

    /**
     * Post-install sequence: diagnose-mode logs and records, per-slot auto-load progress, a save,
     * a fixed wait, then a flash state check, ending with a switch back to config mode.
     */
    private void collectDiagnoseMsg(List<String> boardLst) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);

        msg = CommandHelper.sendCommand(context, agent, "display temperature 0");
        setEcho("display temperature 0", msg);

        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        setEcho("display reset-record", msg);

        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        setEcho("display reboot-record active", msg);

        // The standby reboot record uses sendAsyncCommand with the script response instead of the
        // SB variant used for the lastwords commands.
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby",
                this.scriptResponse);
        setEcho("display reboot-record standby", msg);

        msg = CommandHelper.sendCommand(context, agent, "display upgrade-log active");
        setEcho("display upgrade-log active", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords current",
                "-i 3 -c 150");
        setEcho("display lastwords current", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all",
                "-i 3 -c 150");
        setEcho("display lastwords all", msg);

        for (String slot : boardLst) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "display progress auto-load 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display progress auto-load 0/%s", slot), msg);
        }

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "save", "-i 5 -c 200");
        setEcho("save", msg);

        // Blocks for 200 * 1000 ms = 200 seconds after save, before flash state is read.
        Utils.sleep(200 * 1000L);

        String flashMsg = CommandHelper.sendCommand(context, agent, "display flash state active");
        setEcho("display flash state active", flashMsg);

        // When the flash output reports an error location, the query is repeated after entering su
        // mode; if enterSuMode returns false, only the first output is kept. The "config" command
        // below is sent in either case.
        if (flashMsg.contains("the error locates at")) {
            boolean suBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
            if (suBool) {
                flashMsg = CommandHelper.sendCommand(context, agent, "display flash state active");
                setEcho("display flash state active", flashMsg);
            }
        }
        // 回到配置模式
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * Gathers general system state with no per-slot commands; the alarm, configuration and log
     * dumps use sendAsyncCommandSB with the same option string, and the others use plain
     * sendCommand.
     */
    private void colllectCommonMsg() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display link-aggregation all");
        setEcho("display link-aggregation all", msg);

        msg = CommandHelper.sendCommand(context, agent, "display sysuptime");
        setEcho("display sysuptime", msg);

        msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
        setEcho("display version backplane 0", msg);

        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm active all",
                "-i 3 -c 150");
        setEcho("display alarm active all", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all detail",
                "-i 3 -c 150");
        setEcho("display alarm history all detail", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration",
                "-i 3 -c 150");
        setEcho("display current-configuration", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log failure", "-i 3 -c 150");
        setEcho("display log failure", msg);

        msg = CommandHelper.sendCommand(context, agent, "display sysman source all");
        setEcho("display sysman source all", msg);

        msg = CommandHelper.sendCommand(context, agent, "display file-server auto-backup data");
        setEcho("display file-server auto-backup data", msg);

        msg = CommandHelper.sendCommand(context, agent, "display file-server auto-load program");
        setEcho("display file-server auto-load program", msg);
    }
}
