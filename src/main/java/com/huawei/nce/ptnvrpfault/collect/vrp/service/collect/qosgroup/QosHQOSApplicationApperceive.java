/*
 * Sends fixed sets of display commands to a device to gather CPU-defend car protocol statistics
 * and application-apperceive data, in a per-slot variant and a device-wide variant. Both methods
 * first enter system view so that every later command runs there, then send their commands in a
 * fixed order. The per-slot variant loops over the registered slots returned by DeviceTableUtil,
 * while the other sends the slot-less forms once. Neither method inspects command output, and both
 * finish with a success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.qosgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * qos application-apperceive采集
 */
public class QosHQOSApplicationApperceive {
    /**
     * Protocol keywords for the per-slot variant, 19 entries, each formatted as the {0} argument
     * of the slot form of the car protocol command.
     */
    private static final String[] INFO79AND79ELIST = {"802.1ag statistics",
        "bfd statistics", "bgp statistics", "dhcp statistics", "ftp-client statistics",
        "icmp statistics", "igmp statistics", "isis statistics", "ldp statistics", "lspping statistics", "pim statistics",
        "rsvp statistics", "snmp statistics", "ssh-client statistics", "ssh-server statistics",
        "telnet-client statistics", "telnet-server statistics", "tftp statistics", "vrrp statistics"};
    /**
     * Protocol keywords for the device-wide variant, 23 entries, sent without a slot argument; the
     * set differs from the per-slot list, adding entries such as arp and lacp and lacking bfd and
     * vrrp.
     */
    private static final String[] INFOOTHERSLIST = {"802.3ah statistics", "arp statistics", "arp-miss statistics",
        "bgp statistics", "dhcp statistics", "ftp-client statistics", "ftp-server statistics",
        "icmp statistics", "igmp statistics", "isis statistics", "lacp statistics", "ldp statistics", "lldp statistics",
        "lspping statistics", "msdp statistics", "pim statistics", "rsvp statistics", "snmp statistics",
        "ssh-client statistics", "ssh-server statistics", "telnet-client statistics", "telnet-server statistics",
        "tftp statistics"};
    /**
     * {0} takes a protocol keyword and {1} a slot string; since the slot is passed as a String,
     * MessageFormat inserts it unchanged with no number grouping.
     */
    private static final String CMD_DIS_CPUDEF_CAR_PRO_SLOT = "display cpu-defend car protocol {0} slot {1}";
    private static final String CMD_DIS_CPUDEF_APP_STA_SLOT = "display cpu-defend application-apperceive statistics slot {0}";
    private static final String CMD_DIS_APP_SLOT = "display application-apperceive slot {0}";
    private static final String CMD_DIS_CPUDEF_CAR_PRO = "display cpu-defend car protocol {0}";
    private static final String CMD_DIS_CPUDEF_APP_STA = "display cpu-defend application-apperceive statistics";
    private static final String CMD_DIS_APP_APPERCEIVE = "display application-apperceive";

    /**
     * 按单板采集application-apperceive信息
     *
     * @param iContext plugin context自定义
     * @param iNeAgent api of ne to response
     * @param collectTaskList list of CmdVo
     * @return script response
     */
    public ScriptResponse collectHQosApplicationApp79(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        CmdUtil.enterSystemView(iContext, iNeAgent);
        // If no slot is returned, no per-slot command is sent and the method still reports
        // success.
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_PRESENT_LC_REGISTERED);
        slotList.forEach((slot) -> {
            // For slot "1" and "bfd statistics" this yields "display cpu-defend car protocol bfd
            // statistics slot 1"; with the two commands below, each slot gets 19 + 2 = 21
            // commands.
            Arrays.asList(INFO79AND79ELIST).forEach((protocol) -> {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_CPUDEF_CAR_PRO_SLOT, protocol, slot));
            });
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_CPUDEF_APP_STA_SLOT, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_APP_SLOT, slot));
        });
        // The result does not depend on what the device answered, because the return values of
        // sendCmdOnVrp are discarded.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集application-apperceive信息
     *
     * @param iContext plugin context自定义
     * @param iNeAgent api of ne to response
     * @param collectTaskList list of CmdVo
     * @return script response
     */
    public ScriptResponse collectHQosApplicationAppOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        CmdUtil.enterSystemView(iContext, iNeAgent);
        // Sends 23 protocol commands, then the two statistics commands, giving 25 commands in all.
        Arrays.asList(INFOOTHERSLIST).forEach((protocol)->{
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_CPUDEF_CAR_PRO, protocol));
        });
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CPUDEF_APP_STA);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_APP_APPERCEIVE);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
