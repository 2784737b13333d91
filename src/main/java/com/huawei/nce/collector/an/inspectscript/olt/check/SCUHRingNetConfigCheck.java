/*
 * Collects DHCP layer-2 and layer-3 statistics only for devices that pass three gates, which
 * execute runs in order: patchAndBoard, erpsAndStp and configCount. Each gate sends its own
 * commands, records their echoes, and returns true when the device is out of scope. A true result
 * ends execute, so a gate's commands are sent only when every earlier gate returned false. The
 * statistics commands are sent only when all three gates return false.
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
import java.util.List;

/**
 * 检查ai ring网络形态配置
 */
public class SCUHRingNetConfigCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SCUHRingNetConfigCheck.class);
    /**
     * Minimum SPC/SPH patch number at which V800R018C10 is treated as out of scope in
     * patchAndBoard.
     */
    private static final int PATCHVESION = 212;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "SCUHRingNetConfigCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 版本检查
            if (patchAndBoard()) {
                return;
            }
            // ERPS或STP检查
            if (erpsAndStp()) {
                return;
            }
            // 配置数量检查
            if (configCount()) {
                return;
            }
            String msg = CommandHelper.sendCommand(context, agent, "display dhcp l2 statistics");
            setEcho("display dhcp l2 statistics", msg);
            msg = CommandHelper.sendCommand(context, agent, "display dhcp l3 statistics");
            setEcho("display dhcp l3 statistics", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /*
    * DHCP Option82、DHCP三层中继、防IP地址欺骗、防MAC地址欺骗均未开启时返回真
    * */
    private boolean configCount() throws SendFailException, StopCollectExceptiopn {
        // Counts how many of four features the echoes show as enabled; the caller only tests
        // whether the total is zero.
        int count = 0;
        String option82Config = CommandHelper.sendCommand(context, agent, "display dhcp option82 config");
        setEcho("display dhcp option82 config", option82Config);
        // Plain substring test, so it matches "DHCP option82 is enabled" and any longer text
        // containing it.
        if (option82Config.contains("HCP option82 is enabled")) {
            count++;
        }
        String dhcpConfig = CommandHelper.sendCommand(context, agent, "display dhcp config");
        setEcho("display dhcp config", dhcpConfig);
        String regex = "(?i)\\bDHCP relay mode\\s*:\\s*(layer-3)\\b";
        List<String> list = Utils.findAllGroups(dhcpConfig, regex);
        if (!list.isEmpty()) {
            count++;
        }
        String securityConfig = CommandHelper.sendCommand(context, agent, "display security config");
        setEcho("display security config", securityConfig);
        // Both anti-spoofing patterns are searched in the same security echo, so one command
        // serves both checks.
        String regex1 = "(?i)\\bAnti-ipspoofing function\\s*:\\s*(enable)\\b";
        List<String> groups1 = Utils.findAllGroups(securityConfig, regex1);
        if (!groups1.isEmpty()) {
            count++;
        }
        String regex2 = "(?i)\\bAnti-macspoofing function\\s*:\\s*(enable)\\b";
        List<String> groups2 = Utils.findAllGroups(securityConfig, regex2);
        if (!groups2.isEmpty()) {
            count++;
        }
        return count == 0;
    }

    /*
    * ERPS和STP均未使能时返回真；
    *
    * 否则检查是否存在Discarding端口，不存在则返回真
    * */
    private boolean erpsAndStp() throws SendFailException, StopCollectExceptiopn {
        String erps = CommandHelper.sendCommand(context, agent, "display erps");
        setEcho("display erps", erps);
        boolean erpsSwitch = false;
        // ERPS counts as configured when this text appears. STP counts when the whole word
        // "Discarding" appears anywhere, since (?s) lets the match span lines.
        if (erps.contains("Total number of rings configure")) {
            erpsSwitch = true;
        }
        String stp = CommandHelper.sendCommand(context, agent, "display stp");
        setEcho("display stp", stp);
        boolean stpSwitch = false;
        if (stp.matches("(?is).*\\bDiscarding\\b.*")) {
            stpSwitch = true;
        }
        if (!erpsSwitch && !stpSwitch) {
            return true;
        }
        List<List<String>> discard1 = new ArrayList<>();
        // Captures frame, slot and port from a line with a space-separated Discarding after the
        // triple, such as "0/1/0 ... Discarding". The same pattern is applied to the STP echo and
        // to the verbose ERPS echo.
        String regex = "(?i)\\b(\\d+)\\s{0,}/\\s{0,}(\\d+)\\s{0,}/\\s{0,}(\\d+) .+ Discarding\\b";
        if (stpSwitch) {
            discard1 = Utils.findAllGroupsList(stp, regex);
        }
        List<List<String>> discard2 = new ArrayList<>();
        if (erpsSwitch) {
            // The verbose ERPS view is requested only when ERPS was detected; otherwise it is
            // absent from the echoes.
            String verbose = CommandHelper.sendCommand(context, agent, "display erps verbose");
            setEcho("display erps verbose", verbose);
            discard2 = Utils.findAllGroupsList(verbose, regex);
        }
        return discard1.isEmpty() && discard2.isEmpty();
    }

    /*
    * 版本不在待检查范围内，或版本为V800R018C10且最大SPC/SPH补丁号不小于212时返回真；
    *
    * 否则检查处于Active_normal状态的单板，不存在SCUH板时返回真
    * */
    private boolean patchAndBoard() throws SendFailException, StopCollectExceptiopn {
        String patchAll = CommandHelper.sendCommand(context, agent, "display patch all");
        setEcho("display patch all", patchAll);
        // Takes the version that follows an MA-prefixed name; a value of MA, model characters,
        // then V800R018C10 gives "V800R018C10". Only the first match is used below.
        String regex = "(?i)\\bSoftware\\s+Version\\s{0,}:\\s{0,}MA\\S+(V\\d+R\\S+)";
        List<String> patches = Utils.findAllGroups(patchAll, regex);
        if (patches.isEmpty()) {
            return true;
        }
        List<String> needCheckVersion = Arrays.asList("V800R017C00", "V800R017C10", "V800R018C00", "V800R018C10");
        if (!needCheckVersion.contains(patches.get(0))) {
            return true;
        }
        List<List<String>> patchSp = Utils.findAllGroupsList(patchAll,
            "(?i)\\bSP[C|H](\\d+)\\s+(running|activ\\S*)\\s+\\S+");
        int spVer = 0;
        for (List<String> sp : patchSp) {
            if (!sp.get(0).matches("\\d+")) {
                continue;
            }
            if (Integer.parseInt(sp.get(0)) > spVer) {
                spVer = Integer.parseInt(sp.get(0));
            }
        }
        // Only V800R018C10 has a patch exemption; the other three listed versions always go on to
        // the board check.
        if ("V800R018C10".equals(patches.get(0)) && spVer >= PATCHVESION) {
            return true;
        }
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);
        // Captures the text after H and digits on Active_normal rows, so "5  H12SCUH
        // Active_normal" gives "SCUH". The gate returns false only when an exact "SCUH" capture
        // exists.
        String boardRegex = "(?i)\\b\\d+\\s+H\\d+(\\S+)\\s+Active_normal\\b";
        List<String> boards = Utils.findAllGroups(boardMsg, boardRegex);
        return boards.isEmpty() || !boards.contains("SCUH");
    }
}
