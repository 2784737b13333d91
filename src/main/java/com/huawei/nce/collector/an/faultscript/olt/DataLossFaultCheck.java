/*
 * Collects a fixed series of CLI echoes from a device for a data-loss fault check, storing each
 * reply with setEcho under the exact command text. execute first forces config mode and reads the
 * version, then calls collectBaseInfo, queries unresumed configuration and reboot records, saves
 * and waits 20 s, and reads flash state. Only when that reply contains the error marker does it
 * try su mode, re-read flash state and run diagnose. The PRODUCT token parsed from the version
 * echo then picks collect56Info or two extra queries, and config is always sent last. An
 * IngestConnectionException ends the sequence early and is recorded on scriptResponse;
 * SendFailException and StopCollectExceptiopn propagate to the caller.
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

/**
 * Relies on the inherited context, agent and scriptResponse for every send; each command's echo is
 * keyed by its literal text, so a command sent twice (diagnose, config) reuses the same key.
 */
public class DataLossFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataLossFaultCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "DataLossFaultCheck start collect...", context);
        // Only IngestConnectionException is caught here, so a connection failure skips every later
        // command, including the closing config.
        try {
            /* 确保命令行到达特权模式 */
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            /* <orderCollector> 同步命令 display version */
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            // Runs between the version query and the unresumed-configuration query, so its
            // commands, including its per-slot elabel waits, reach the device in that order; the
            // returned board echo is not used here.
            collectBaseInfo();
            /* <orderCollector> 同步命令 display unresumed-configuration active */
            String msg = CommandHelper.sendCommand(context, agent, "display unresumed-configuration active");
            setEcho("display unresumed-configuration active", msg);
            /* <orderCollector> 同步命令 display reboot-record active */
            msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
            setEcho("display reboot-record active", msg);
            /* <orderCollector> 异步命令（带打印） save命令，等待20s */
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "save", "-i 5 -c 200");
            setEcho("save", msg);
            Utils.sleep(20000L);
            /* <orderCollector> 同步命令 display flash state active */
            String flashMsg = CommandHelper.sendCommand(context, agent, "display flash state active");
            setEcho("display flash state active", flashMsg);
            // The marker match is a case-sensitive substring test; without it, su mode and
            // diagnose are not attempted in this block.
            if (flashMsg.contains("the error locates at")) {
                /* 进入su模式 */
                boolean suBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
                // If su mode cannot be entered, the repeated flash-state read is skipped but
                // diagnose is still sent.
                if (suBool) {
                    /* 再次执行 <orderCollector> 同步命令 display flash state active */
                    flashMsg = CommandHelper.sendCommand(context, agent, "display flash state active");
                    setEcho("display flash state active", flashMsg);
                }
                /* <orderCollector> 同步命令 diagnose */
                msg = CommandHelper.sendCommand(context, agent, "diagnose");
                setEcho("diagnose", msg);
            }
            
            // Case-insensitive; captures the non-space token after "PRODUCT", e.g. "PRODUCT :
            // MA5600T" yields "MA5600T".
            String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\s*:\\s*(\\S+)"); 
            // Case-sensitive substring test: "MA5600T" takes collect56Info, while "MA5800-X7"
            // takes the else branch.
            if (product.contains("MA56")) {
                collect56Info();
            } else {
                /* <orderCollector> 同步命令 display autosave configuration */
                msg = CommandHelper.sendCommand(context, agent, "display autosave configuration");
                setEcho("display autosave configuration", msg);
                /* <orderCollector> 同步命令 display unresumed-configuration active detail */
                msg = CommandHelper.sendCommand(context, agent, "display unresumed-configuration active detail");
                setEcho("display unresumed-configuration active detail", msg);
            }
            /* <orderCollector> 同步命令 config */
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            logInfo(LOGGER, "DataLossFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            // The message is both logged and copied into the response together with
            // SEND_COMMAND_FAIL.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends the base command set, then derives slot numbers from the display board 0 echo and
     * reads each slot's elabel; returns that board echo.
     */
    private String collectBaseInfo() throws SendFailException, StopCollectExceptiopn {
        /* <orderCollector> 同步命令 display patch all */
        String msg = CommandHelper.sendCommand(context, agent, "display patch all");
        setEcho("display patch all", msg);
        /* <orderCollector> 同步命令 display board 0 */
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);
        /* <orderCollector> 同步命令 display io-packetfile information */
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);
        /* <orderCollector> 异步命令（带打印） display saved-configuration */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display saved-configuration", "-i 3 -c 150");
        setEcho("display saved-configuration", msg);
        /* <orderCollector> 异步命令（带打印） display event history all detail */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all detail", "-i 3 -c 150");
        setEcho("display event history all detail", msg);
        /* <orderCollector> 异步命令（带打印） display current-configuration */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        /* <orderCollector> 异步命令（带打印） display log all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);
        /* <orderCollector> 同步命令 diagnose */
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        // Captures the leading number of each board row whose type starts with H plus digits and
        // whose status ends in "ormal", case-insensitively. For "1  H901MPLA  Active_normal" the
        // slot is "1"; a row with status "Failed" is skipped, and no match leaves the loop empty.
        List<String> boardLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+ormal\\b");
        for (String slot : boardLst) {
            /* <orderCollector> 异步命令 display elabel 0/{slot} */
            msg = CommandHelper.sendAsyncCommand(context, agent, String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
            Utils.sleep(20000L);
            setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
        }
        return boardMsg;
    }

    /**
     * Runs only for MA56 products. It sends config first, then mixes plain sends,
     * sendAsyncCommandSB calls with option strings, and sendAsyncCommand calls that take
     * scriptResponse.
     */
    private void collect56Info() throws SendFailException, StopCollectExceptiopn {
        String msg;
        /* <orderCollector> 同步命令 config */
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
        /* <orderCollector> 同步命令 display version backplane 0 */
        msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
        setEcho("display version backplane 0", msg);
        /* <orderCollector> 同步命令 display sysuptime */
        msg = CommandHelper.sendCommand(context, agent, "display sysuptime");
        setEcho("display sysuptime", msg);
        /* <orderCollector> 同步命令 display time */
        msg = CommandHelper.sendCommand(context, agent, "display time");
        setEcho("display time", msg);
        /* <orderCollector> 异步命令（带打印） display alarm history all detail */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all detail", "-i 3 -c 150");
        setEcho("display alarm history all detail", msg);
        /* <orderCollector> 同步命令 diagnose */
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        /* <orderCollector> 同步命令 display temperature 0 */
        msg = CommandHelper.sendCommand(context, agent, "display temperature 0");
        setEcho("display temperature 0", msg);
        /* <orderCollector> 同步命令 display reset-record */
        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        setEcho("display reset-record", msg);
        /* <orderCollector> 异步命令（带打印） display lastwords all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        /* <orderCollector> 异步命令 display flash state standby */
        msg = CommandHelper.sendAsyncCommand(context, agent, "display flash state standby", scriptResponse);
        setEcho("display flash state standby", msg);
        /* <orderCollector> 异步命令 display efs standby */
        msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby", scriptResponse);
        setEcho("display efs standby", msg);
        /* <orderCollector> 异步命令 display reboot-record standby */
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);
        /* <orderCollector> 同步命令 display efs active */
        msg = CommandHelper.sendCommand(context, agent, "display efs active");
        setEcho("display efs active", msg);
        /* <orderCollector> 同步命令 display upgrade-log active */
        msg = CommandHelper.sendCommand(context, agent, "display upgrade-log active");
        setEcho("display upgrade-log active", msg);
        /* <orderCollector> 异步命令（带打印） display elabel 0 */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        setEcho("display elabel 0", msg);
    }

}
