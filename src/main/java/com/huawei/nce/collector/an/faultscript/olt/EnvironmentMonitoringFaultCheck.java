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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 环境监控故障检查
 *
 */
public class EnvironmentMonitoringFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EnvironmentMonitoringFaultCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "EnvironmentMonitoringFaultCheck start collect...", context);
        try {
            /* 确保命令行到达特权模式 */
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            /* <orderCollector> 同步命令 display version */
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            /* <orderCollector> 同步命令 display patch all */
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            /* <orderCollector> 同步命令 display time */
            msg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time", msg);
            /* <orderCollector> 同步命令 display board 0 */
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            /* 根据 display board 0 回显结果，提取slot，查询硬件信息 */
            List<String> boardLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+ormal\\b");
            for (String slot : boardLst) {
                /* <orderCollector> 同步命令 display version 0/{slot} */
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display version 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);
                /* <orderCollector> 同步命令 display board maintenance-info 0/{slot} */
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board maintenance-info 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display board maintenance-info 0/%s", slot), msg);
            }
            // Runs before checkEmuInfo and before "diagnose", so these echoes come from the mode
            // set by beSureConfigMode.
            colllectConfigInfo();
            // Enters and leaves each emu interface. It must finish before "diagnose" below, which
            // is sent from the mode left after the last quit.
            checkEmuInfo();
            /* <orderCollector> 同步命令 diagnose */
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            // Sent right after "diagnose", so its commands run after that mode change.
            collectDiagnoseInfo();
            /* 进入su模式 */
            boolean suBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
            if (suBool) {
                /* 提取版本号R,C */
                List<String> versionLst = Utils.findAllGroups(verMsg, "(?i)\\bVERSION\\s*:\\s*\\S+R(\\d+)C(\\d+)");
                /* 执行版本 DBWIN 命令收集 */
                collectDbwinInfo(versionLst);
            }
            /* <orderCollector> 同步命令 config */
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            logInfo(LOGGER, "EnvironmentMonitoringFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Collects frame, uptime, EMU baud rate, per-id alarm history, and bulk alarm, event, config
     * and log echoes, in this order.
     */
    private void colllectConfigInfo() throws SendFailException, StopCollectExceptiopn {
        String msg;
        /* <orderCollector> 同步命令 display frame info 0 */
        msg = CommandHelper.sendCommand(context, agent, "display frame info 0");
        setEcho("display frame info 0", msg);
        /* <orderCollector> 同步命令 display sysuptime */
        msg = CommandHelper.sendCommand(context, agent, "display sysuptime");
        setEcho("display sysuptime", msg);
        /* <orderCollector> 同步命令 display emu baudrate */
        msg = CommandHelper.sendCommand(context, agent, "display emu baudrate");
        setEcho("display emu baudrate", msg);
        /* 硬件执行告警查询 */
        List<String> alarmidLst;
        // Each id is queried on its own and echoed under its own command key, in list order.
        alarmidLst = Arrays.asList("0x023100ed", "0x1541a025", "0x1541101b", "0x15411265", "0x15411256", "0x1541a24c", 
                "0x1541a00b", "0x1541a009", "0x15411204", "0x15411203", "0x15411202", "0x15411201", "0x15410001", 
                "0x15411001", "0x15411005", "0x15411018", "0x15411101", "0x15411103", "0x15411104", "0x15411108", 
                "0x1541110a", "0x1541110b", "0x1541110d", "0x1541110e", "0x1541110f", "0x15411113", "0x15411114", 
                "0x15411115");
        for (String alarmid : alarmidLst) {
            /* <orderCollector> 同步命令 display alarm history alarmid {alarmid} */
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,"display alarm history alarmid %s", alarmid));
            setEcho(String.format(Locale.ENGLISH,"display alarm history alarmid %s", alarmid), msg);
        }
        /* <orderCollector> 异步命令（带打印） display alarm active all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm active all", "-i 3 -c 150");
        setEcho("display alarm active all", msg);
        /* <orderCollector> 异步命令（带打印） display alarm history all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all", "-i 3 -c 150");
        setEcho("display alarm history all", msg);
        /* <orderCollector> 异步命令（带打印） display event history all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all", "-i 3 -c 150");
        setEcho("display event history all", msg);
        /* <orderCollector> 同步命令 display alarm statistics all */
        msg = CommandHelper.sendCommand(context, agent, "display alarm statistics all");
        setEcho("display alarm statistics all", msg);
        /* <orderCollector> 异步命令（带打印） display current-configuration */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        /* <orderCollector> 同步命令 display io-packetfile information */
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);
        /* <orderCollector> 异步命令（带打印） display log all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);
        /* <orderCollector> 异步命令（带打印） display log failure */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log failure", "-i 3 -c 150");
        setEcho("display log failure", msg);
        /* <orderCollector> 同步命令 display emu baudrate */
        msg = CommandHelper.sendCommand(context, agent, "display emu baudrate");
        setEcho("display emu baudrate", msg);
    }

    /**
     * Lists the EMUs, then enters each one to collect version and type-specific data.
     */
    private void checkEmuInfo() throws SendFailException, StopCollectExceptiopn {
        String msg;
        /* <orderCollector> 同步命令 display emu */
        String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
        setEcho("display emu", emuMsg);
        /* 提取 emuid 与 emutype */
        List<List<String>> emuLst = Utils.findAllGroupsList(emuMsg, "(?i)(\\d+)\\s+(\\S+)\\s+(?:normal|offline)\\b");
        for (List<String> emuidAndType : emuLst) {
            /* 进入emu接口 */
            String emuId = emuidAndType.get(0);
            /* <orderCollector> 同步命令 interface emu {emuid} */
            String interfaceMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,"interface emu %s", emuId));
            setEcho(String.format(Locale.ENGLISH,"interface emu %s", emuId), interfaceMsg);
            // Only proceeds when the echo contains "-" followed by the id (e.g. "-3" for id 3).
            // "quit" is sent only on this path, so it leaves the emu interface rather than the
            // mode the session was already in.
            if (interfaceMsg.contains(String.format(Locale.ENGLISH,"-%s", emuId))) {
                /* <orderCollector> 同步命令 display version */
                msg = CommandHelper.sendCommand(context, agent, "display version");
                setEcho("display version", msg);
                /* 根据不同emutype收集信息 */
                collectEmuTypeInfo(emuidAndType);
                /* <orderCollector> 同步命令 quit */
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        }

    }

    /**
     * The type checks are independent ifs, not else-ifs. "fan" must match the whole type (any
     * case), while the others are substring matches, so one type can trigger more than one block.
     */
    private void collectEmuTypeInfo(List<String> emuidAndType) throws SendFailException, StopCollectExceptiopn {
        String msg;
        String emuType = emuidAndType.get(1);
        if ("fan".equalsIgnoreCase(emuType)) {
            /* <orderCollector> 同步命令 display fan alarm */
            msg = CommandHelper.sendCommand(context, agent, "display fan alarm");
            setEcho("display fan alarm", msg);
            /* <orderCollector> 同步命令 display fan environment info */
            msg = CommandHelper.sendCommand(context, agent, "display fan environment info");
            setEcho("display fan environment info", msg);
            /* <orderCollector> 同步命令 display fan system parameter */
            msg = CommandHelper.sendCommand(context, agent, "display fan system parameter");
            setEcho("display fan system parameter", msg);
        }
        if (emuType.toLowerCase(Locale.ENGLISH).contains("esc")) {
            /* <orderCollector> 同步命令 display esc alarm */
            msg = CommandHelper.sendCommand(context, agent, "display esc alarm");
            setEcho("display esc alarm", msg);
            /* <orderCollector> 同步命令 display esc environment info */
            msg = CommandHelper.sendCommand(context, agent, "display esc environment info");
            setEcho("display esc environment info", msg);
            /* <orderCollector> 同步命令 display esc system parameter */
            msg = CommandHelper.sendCommand(context, agent, "display esc system parameter");
            setEcho("display esc system parameter", msg);
        }
        if (emuType.toLowerCase(Locale.ENGLISH).contains("pmu") 
                || emuType.toLowerCase(Locale.ENGLISH).contains("smu") 
                || emuType.toLowerCase(Locale.ENGLISH).contains("power")) {
            /* <orderCollector> 同步命令 display power alarm */
            msg = CommandHelper.sendCommand(context, agent, "display power alarm");
            setEcho("display power alarm", msg);
            /* <orderCollector> 同步命令 display power environment info */
            msg = CommandHelper.sendCommand(context, agent, "display power environment info");
            setEcho("display power environment info", msg);
            /* <orderCollector> 同步命令 display power environment parameter */
            msg = CommandHelper.sendCommand(context, agent, "display power environment parameter");
            setEcho("display power environment parameter", msg);
            /* <orderCollector> 同步命令 display power system parameter */
            msg = CommandHelper.sendCommand(context, agent, "display power system parameter");
            setEcho("display power system parameter", msg);
        }
        if (emuType.toLowerCase(Locale.ENGLISH).contains("tcu")) {
            /* <orderCollector> 同步命令 display tcu alarm */
            msg = CommandHelper.sendCommand(context, agent, "display tcu alarm");
            setEcho("display tcu alarm", msg);
            /* <orderCollector> 同步命令 display tcu environment info */
            msg = CommandHelper.sendCommand(context, agent, "display tcu environment info");
            setEcho("display tcu environment info", msg);
            /* <orderCollector> 同步命令 display tcu system parameter */
            msg = CommandHelper.sendCommand(context, agent, "display tcu system parameter");
            setEcho("display tcu system parameter", msg);
        }

    }

    /**
     * Expects to run after "diagnose". Standby-board queries go through sendAsyncCommand with
     * scriptResponse; active-board queries are synchronous.
     */
    private void collectDiagnoseInfo() throws SendFailException, StopCollectExceptiopn {
        String msg;
        /* <orderCollector> 同步命令 display fan speed */
        msg = CommandHelper.sendCommand(context, agent, "display fan speed");
        setEcho("display fan speed", msg);
        /* <orderCollector> 同步命令 display reset-record */
        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        setEcho("display reset-record", msg);
        /* <orderCollector> 同步命令 display reboot-record active */
        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        setEcho("display reboot-record active", msg);
        /* <orderCollector> 异步命令 display reboot-record standby */
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);
        /* <orderCollector> 异步命令 display efs standby */
        msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby", scriptResponse);
        setEcho("display efs standby", msg);
        /* <orderCollector> 异步命令 display error standby */
        msg = CommandHelper.sendAsyncCommand(context, agent, "display error standby", scriptResponse);
        setEcho("display error standby", msg);
        /* <orderCollector> 同步命令 display efs active */
        msg = CommandHelper.sendCommand(context, agent, "display efs active");
        setEcho("display efs active", msg);
        /* <orderCollector> 同步命令 display error active */
        msg = CommandHelper.sendCommand(context, agent, "display error active");
        setEcho("display error active", msg);
        /* <orderCollector> 异步命令（带打印） display lastwords history */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords history", "-i 3 -c 150");
        setEcho("display lastwords history", msg);
        /* <orderCollector> 异步命令（带打印） display lastwords all */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        /* <orderCollector> 异步命令（带打印） display lastwords current */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords current", "-i 3 -c 150");
        setEcho("display lastwords current", msg);
        /* <orderCollector> 异步命令（带打印） display elabel 0 */
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        setEcho("display elabel 0", msg);
    }

    /**
     * Sends nothing when the list is empty. Otherwise it expects at least two entries, the R and C
     * numbers, and brackets all print/send commands between "dbwin enable" and "dbwin disable".
     */
    private void collectDbwinInfo(List<String> versionLst) throws SendFailException, StopCollectExceptiopn {
        String msg;
        if (!versionLst.isEmpty()) {
            int ver1 = Integer.parseInt(versionLst.get(0));
            int ver2 = Integer.parseInt(versionLst.get(1));
            /* <orderCollector> 异步命令（带打印） dbwin enable */
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin enable", "-i 3 -c 150");
            setEcho("dbwin enable", msg);
            // Chooses the first command set for R15C10 and for every R above 15, and the second
            // set for R15 with any other C and for everything below R15. For example R18C00 and
            // R15C10 take the first branch; R15C00 and R13C10 take the else branch.
            if (ver1 >= 15 && (ver1 != 15 || ver2 == 10)) {
                /* <orderCollector> 异步命令（带打印） dbwin print 0x75 1 */
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x75 1", "-i 3 -c 150");
                setEcho("dbwin print 0x75 1", msg);
                /* <orderCollector> 异步命令（带打印） dbwin send 0x75 1 1 */
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x75 1 1", "-i 5 -c 200");
                setEcho("dbwin send 0x75 1 1", msg);
                /* <orderCollector> 异步命令（带打印） dbwin print 0x75 0 */
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x75 0", "-i 3 -c 150");
                setEcho("dbwin print 0x75 0", msg);
            } else {
                /* <orderCollector> 异步命令（带打印） dbwin print 0x75 1 1 */
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x75 1 1", "-i 3 -c 150");
                setEcho("dbwin print 0x75 1 1", msg);
                /* <orderCollector> 异步命令（带打印） dbwin send 0x75 1 1 1 */
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin send 0x75 1 1 1", "-i 3 -c 150");
                setEcho("dbwin send 0x75 1 1 1", msg);
                /* <orderCollector> 异步命令（带打印） dbwin print 0x75 1 0 */
                msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin print 0x75 1 0", "-i 3 -c 150");
                setEcho("dbwin print 0x75 1 0", msg);
            }
            /* <orderCollector> 异步命令（带打印） dbwin disable */
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin disable", "-i 3 -c 150");
            setEcho("dbwin disable", msg);
        }

    }

}
