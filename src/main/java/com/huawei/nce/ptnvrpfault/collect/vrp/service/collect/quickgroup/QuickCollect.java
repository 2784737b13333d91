/*
 * Sends batches of diagnostic display commands to one network element through an agent, picking
 * the batch by device family and software release, and returns a success response after the last
 * command. Each public entry point records a start time, runs shared steps, then logs the elapsed
 * seconds. The shared steps enter user view for the ISSU queries and then diagnose view for
 * everything else. They read a device table to learn the slots and send per-slot commands built
 * with MessageFormat from a slot and a tag. The 7900 entry points repeat the per-slot work three
 * times, the other families once, and command lists handed to the base methods are extended in
 * place.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.quickgroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.constant.CardType;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 采集信息
 *
 */
public class QuickCollect {
    /**
     * Used only for warn-level start and elapsed-time messages in the public entry points.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QuickCollect.class);

    /**
     * Divisor turning millisecond readings into seconds as a double; for example, 2500 ms elapsed
     * becomes 2.5 and is logged as the string 2.5.
     */
    private static final double TRANS_SECOND = 1000.0;

    /**
     * Tag with a leading space: formatted into CMD_DIS_FE for slot 3 it yields display fe slot 3
     * error count, with two spaces before error. CMD_DIS_FE_ERROR_COUNT, a separate
     * single-placeholder pattern, gives the same words with one space.
     */
    private static final String ERROR_COUNT = " error count";

    /**
     * Shared by the TM and SM chip-id queries; for slot 2 with CMD_DIS_SM it yields display sm
     * slot 2 chip-id 0 register pivotal.
     */
    private static final String REGISTER_PIVOTAL = "register pivotal";

    /**
     * Filled into both the chip-id and the dev 0 TM patterns, and into the 980B slot loop, so
     * changing it alters all of those queries at once.
     */
    private static final String COUNT_DROP = "counter drop";

    /**
     * Passes over each slot in the 7900 entry points; with 4 slots and 3 passes the per-slot block
     * goes out 12 times, slot by slot rather than pass by pass.
     */
    private static final int FOR_TIME_THREE = 3;

    /**
     * Fixed commands without parameters start here. They take effect only once placed in one of
     * the lists in quickCollect79CommonInfo, quickCollectNeCommonDiagInfo,
     * quickCollectInfoWithParam or a family tail list.
     */
    private static final String CMD_DIS_ELA_BACKPLANE = "display elabel backplane";

    private static final String CMD_DIS_ELA_BRIEF = "display elabel brief";

    private static final String CMD_DIS_POWER_CHA = "display power chassis";

    private static final String CMD_DIS_MCSP_SESS = "display mcsp session";

    private static final String CMD_DIS_POWER_AREA = "display power area";

    private static final String CMD_DIS_ISSU_ISO = "display issu isolated board";

    private static final String CMD_DIS_SWITCHOVER_STATE = "display switchover state";

    private static final String CMD_DIS_MPU_SWITCH_CAUSE = "display mpu-switch-cause";

    private static final String CMD_DIS_LMSP_STATE0 = "display lmsp state 0";

    private static final String CMD_DIS_BFD_SESSION_ALL = "display bfd session all";

    private static final String CMD_DIS_BFD_STATIC_SESSION_ALL = "display bfd statistics session all";

    private static final String CMD_DIS_MPLS_RING_PRETC = "display mpls ring protection";

    private static final String CMD_DIS_IP_VPN_INST = "display ip vpn-instance";

    private static final String CMD_DIS_CLKM_STA_SLAVE = "display clkm state slave";

    private static final String CMD_DIS_ISSU_STATE = "display issu state";

    private static final String CMD_DIS_ISSU_REPORT = "display issu report";

    private static final String CMD_DIS_ISSU_CHECK = "display issu check-result";

    private static final String CMD_DIS_VER = "display version";

    private static final String CMD_DIS_BOARDINFO = "display board-info";

    private static final String CMD_DIS_STARUP = "display startup";

    private static final String CMD_DIS_INT_BRIEF = "display interface brief";

    private static final String CMD_DIS_ALARM_ACT_VERBOSE = "display alarm active verbose";

    /**
     * The unfiltered static-l2vc query narrowed by include to the total-connections line; both
     * forms are sent, the filtered one first, from the common set.
     */
    private static final String CMD_DIS_MPLS_STA_INCL_SVC =
        "display mpls static-l2vc state down | include Total svc connections";

    private static final String CMD_DIS_MPLS_STA = "display mpls static-l2vc state down";

    private static final String CMD_DIS_VSI_SER = "display vsi services all";

    private static final String CMD_DIS_ALARM_HARD = "display alarm hardware";

    private static final String CMD_DIS_TEMPER = "display temperature";

    private static final String CMD_DIS_CLK_SOURCE = "display clock source";

    private static final String CMD_DIS_CLK_CFG = "display clock config";

    private static final String CMD_DIS_CLKM_STA = "display clkm state";

    private static final String CMD_DIS_IP_ROUTER = "display ip routing-table all-vpn-instance";

    private static final String CMD_DIS_STATIC_ROUTER = "display static-route routing-table";

    private static final String CMD_DIS_LACP_STATIC_LAG = "display lacp statistics lag";

    private static final String CMD_DIS_VOLT = "display voltage";

    private static final String CMD_DIS_PATCH = "display patch-information verbose";

    private static final String CMD_DIS_DCN_PPP = "display dcn pppoe session";

    private static final String CMD_DIS_LAG = "display lag";

    private static final String CMD_DIS_LDM_INNER_PACK_REV = "display ldm innerdata packet-box-receive";

    private static final String CMD_DIS_LDM_INNER_PACK_SEND = "display ldm innerdata packet-box-send";

    private static final String CMD_DIS_LDM_INNER_DISCARD = "display ldm innerdata discard-statistics";

    private static final String CMD_DIS_CFM_MD = "display cfm md";

    private static final String CMD_DIS_CFM_MA = "display cfm ma";

    private static final String CMD_DIS_CFM_MEP = "display cfm mep";

    private static final String CMD_DIS_CFM_REMOTE = "display cfm remote-mep";

    private static final String CMD_DIS_CFM_MIP = "display cfm mip";

    private static final String CMD_DIS_DCN_BRE = "display dcn brief";

    private static final String CMD_DIS_DCN_NE = "display dcn ne-info";

    private static final String CMD_DIS_CURR = "display current-configuration";

    private static final String CMD_DIS_ARP = "display arp all";

    private static final String CMD_DIS_POWER_SLOT = "display power slot";

    private static final String CMD_DIS_OSPF = "display ospf lsdb";

    private static final String CMD_DIS_HEAL = "display health";

    private static final String CMD_DIS_CPU_USE_CFG = "display cpu-usage configuration";

    private static final String CMD_DIS_ALARM_HIS = "display alarm history verbose";

    private static final String CMD_DIS_CPU_USE_SER = "display cpu-usage service";

    private static final String CMD_DIS_CPU_USE_ALL = "display cpu-usage all";

    /**
     * Patterns from here take the slot as {0} and, where present, a tag as {1}, and are filled by
     * MessageFormat.format; arguments beyond the placeholders a pattern has are ignored.
     */
    private static final String CMD_DIS_PIC = "display pic slot {0} card 0 {1}";

    private static final String CMD_DIS_FE = "display fe slot {0} {1}";

    /**
     * Has only the slot placeholder, so it can go into a cmdDiffList, which
     * quickCollectInfoWithParam formats with the slot alone.
     */
    private static final String CMD_DIS_FE_ERROR_COUNT = "display fe slot {0} error count";

    private static final String CMD_DIS_FE_DEV_REGISTER =
        "display fe slot {0} fe-id 0 device register exception statistics all";

    /**
     * Used in place of the fe error-count query by the entry points named for R021C00SPC100 and
     * later, and in the 980B slot loop.
     */
    private static final String CMD_DIS_FEI_ERROR_COUNT = "display fei slot {0} error count";

    /**
     * The tags passed in quickCollectCommonInfoWithParam begin with a space, so slot 4 yields
     * display feicommon slot 4  trouble-shooting frame-error, with two spaces after the slot.
     */
    private static final String CMD_DIS_FEICOMMON = "display feicommon slot {0} {1}";

    private static final String CMD_DIS_MEM_USE_SLOT = "display memory-usage slot {0}";

    /**
     * chip-id 0 form of the TM query, used by the paths named for R010C00 and later;
     * CMD_DIS_TM_DEV below is the dev 0 form used only by quickCollect79TmSmInfoLowR010C00.
     */
    private static final String CMD_DIS_TM = "display tm slot {0} chip-id 0 {1}";

    private static final String CMD_DIS_TM_DEV = "display tm slot {0} dev 0 {1}";

    private static final String CMD_DIS_POW_STA_SLOT = "display power-status slot {0}";

    private static final String CMD_DIS_SM = "display sm slot {0} chip-id 0 {1}";

    /**
     * Sends the chip-id TM, power-status and SM queries for one slot. Each getSet check is
     * independent, so a type can match several sets and get several optional queries. A type in
     * getSet5813 gets counter drop twice, once in its branch and once in the fixed block. A type
     * in no set skips the optional queries but still gets the fixed block.
     */
    private void quickCollect79TmSmInfoHighEqualR010C00(IContext context, INeAgent agent, String slot, String type) {
        // 统计参数
        if (CardType.getSet5892().contains(type)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "counter in-and-out"));
        }

        if (CardType.getSet5813().contains(type)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, COUNT_DROP));
        }
        // Exactly one of the two packet queries goes out: packet etmin for getSet5896 types,
        // packet egressin for every other type, including types found in no set.
        if (CardType.getSet5896().contains(type)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "counter"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "packet etmin"));
        } else {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "packet egressin"));
        }
        // Fixed block sent for every slot regardless of type, covering counters, drops, errors,
        // pivotal registers and back-pressure, then power status and the SM register queries.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "counter all-counter"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, COUNT_DROP));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "counter error"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, REGISTER_PIVOTAL));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "state back-pressure"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_POW_STA_SLOT, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_SM, slot, REGISTER_PIVOTAL));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_SM, slot, "register interrupt"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_SM, slot, "register counter"));
        // Formats as display tm slot N chip-id 0 counter sm-counter probtype 3 moduletype 8, with
        // the trailing numbers sent exactly as written.
        CmdUtil.sendCmdOnVrp(context, agent,
            MessageFormat.format(CMD_DIS_TM, slot, "counter sm-counter probtype 3 moduletype 8"));
    }

    /**
     * Older-release counterpart of the chip-id method above, using the dev 0 TM form. It has no
     * packet, state back-pressure, power-status or SM query, and getSet5896 types only get an
     * extra counter query with no else branch for other types.
     */
    private void quickCollect79TmSmInfoLowR010C00(IContext context, INeAgent agent, String slot, String type) {
        // 统计参数
        if (CardType.getSet5892().contains(type)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM_DEV, slot, "counter in-and-out"));
        }
        if (CardType.getSet5813().contains(type)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM_DEV, slot, COUNT_DROP));
        }
        if (CardType.getSet5896().contains(type)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM_DEV, slot, "counter"));
        }
        // Sent for every type, so a getSet5813 type again receives counter drop twice per call.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM_DEV, slot, COUNT_DROP));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM_DEV, slot, "counter error"));
        // Uses the hyphenated pivotal-register tag, not REGISTER_PIVOTAL, so the wording differs
        // from the chip-id path.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM_DEV, slot, "pivotal-register"));
    }

    /**
     * Per-slot PIC, memory, feicommon and FE queries; only getSet5873 types get the three PIC
     * queries, formatted as display pic slot N card 0 followed by the tag. The common and FE steps
     * run for every type.
     */
    private void quickCollect79InfoWithParam(IContext context, INeAgent agent, String slot, String type) {
        if (CardType.getSet5873().contains(type)) {
            Arrays.asList("statistic drop-cnt 1", "statistic io-cnt 0 0", "state back-press")
                .forEach(tag -> CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_PIC, slot, tag)));
        }
        quickCollectCommonInfoWithParam(context, agent, slot);
        quickCollectFeInfoWithParam(context, agent, slot);
    }

    /**
     * Sends the FE tag list in order for one slot through CMD_DIS_FE, e.g. display fe slot 2 fe-id
     * 0 temperature. The list is shared by the 7900 loops and quickCollectInfoWithParam, so
     * editing it changes every family except 980B.
     */
    private void quickCollectFeInfoWithParam(IContext context, INeAgent agent, String slot) {
        Arrays.asList("fe-id 0 device register backpressure", "fe-id 0 statistics discard clear",
            "fe-id 0 statistics to-cp clear", "fe-id 0 device cpu-counter", "fe-id 0 device register statistics all",
            "mfsm state fedepend", "mfsm state tmdepend", "fe-id 0 heartbeat status",
            "fe-id 0 device register thread background-thread", "fe-id 0 temperature", "fe-id 0 voltage")
            .forEach(tag -> CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE, slot, tag)));
    }

    /**
     * Memory-usage plus two feicommon troubleshooting queries for one slot; every per-slot path
     * reaches it, the 980B loop directly and the others through quickCollect79InfoWithParam or
     * quickCollectInfoWithParam.
     */
    private void quickCollectCommonInfoWithParam(IContext context, INeAgent agent, String slot) {
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_MEM_USE_SLOT, slot));
        CmdUtil.sendCmdOnVrp(context, agent,
            MessageFormat.format(CMD_DIS_FEICOMMON, slot, " trouble-shooting frame-error"));
        CmdUtil.sendCmdOnVrp(context, agent,
            MessageFormat.format(CMD_DIS_FEICOMMON, slot, " trouble-shooting tblm-program-interface"));
    }

    /**
     * Sends the given device-table command and hands the raw reply to
     * DeviceTableUtil.analyzeDeviceTable. The list it returns drives every per-slot loop, so an
     * empty list means no per-slot command is sent.
     */
    private List<DeviceInfo> collectDeviceInfo(IContext context, INeAgent agent, String cmdDisDev) {
        String result = CmdUtil.sendCmdOnVrp(context, agent, cmdDisDev);
        return DeviceTableUtil.analyzeDeviceTable(result);
    }

    /**
     * Family-independent diagnostic set, sent in list order; every caller enters diagnose view
     * before calling it.
     */
    private void quickCollectNeCommonDiagInfo(IContext context, INeAgent agent) {
        Arrays.asList(CMD_DIS_VER, CMD_DIS_BOARDINFO, CMD_DIS_STARUP, CMD_DIS_INT_BRIEF, CMD_DIS_ALARM_ACT_VERBOSE,
            CMD_DIS_MPLS_STA_INCL_SVC, CMD_DIS_MPLS_STA, CMD_DIS_VSI_SER, CMD_DIS_ALARM_HARD, CMD_DIS_TEMPER,
            CMD_DIS_CLK_SOURCE, CMD_DIS_CLK_CFG, CMD_DIS_CLKM_STA, CMD_DIS_IP_ROUTER, CMD_DIS_STATIC_ROUTER,
            CMD_DIS_LACP_STATIC_LAG, CMD_DIS_VOLT, CMD_DIS_PATCH, CMD_DIS_DCN_PPP, CMD_DIS_LAG, CMD_DIS_LDM_INNER_PACK_REV,
            CMD_DIS_LDM_INNER_PACK_SEND, CMD_DIS_LDM_INNER_DISCARD, CMD_DIS_CFM_MD, CMD_DIS_CFM_MA, CMD_DIS_CFM_MEP,
            CMD_DIS_CFM_REMOTE, CMD_DIS_CFM_MIP, CMD_DIS_DCN_BRE, CMD_DIS_DCN_NE, CMD_DIS_CURR, CMD_DIS_ARP,
            CMD_DIS_POWER_SLOT, CMD_DIS_OSPF, CMD_DIS_HEAL, CMD_DIS_CPU_USE_CFG, CMD_DIS_ALARM_HIS, CMD_DIS_CPU_USE_SER,
            CMD_DIS_CPU_USE_ALL).forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, cmd));
        // VPN FRR queries go out through QuickCollectUtil only after every fixed command in the
        // list above.
        QuickCollectUtil.collectVpnFrrInfo(context, agent);
    }

    /**
     * 7900 fixed sequence: four ISSU queries after entering user view, then chassis, power,
     * switchover, BFD, ring and VPN queries after entering diagnose view, then the common set.
     * Unlike quickCollectInfoWithParam it includes the isolated-board query and reads no device
     * table itself.
     */
    private void quickCollect79CommonInfo(IContext context, INeAgent agent) {
        // Comes before the ISSU queries. The diagnose-view switch below is the from-user variant,
        // so this call also sets up that transition.
        CmdUtil.enterUserView(context, agent);
        Arrays.asList(CMD_DIS_ISSU_STATE, CMD_DIS_ISSU_REPORT, CMD_DIS_ISSU_CHECK, CMD_DIS_ISSU_ISO)
            .forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, cmd));
        CmdUtil.enterDiagnoseViewFromUser(context, agent);
        Arrays.asList(CMD_DIS_ELA_BACKPLANE, CMD_DIS_ELA_BRIEF, CMD_DIS_POWER_CHA, CMD_DIS_MCSP_SESS, CMD_DIS_POWER_AREA,
            CMD_DIS_SWITCHOVER_STATE, CMD_DIS_MPU_SWITCH_CAUSE, CMD_DIS_LMSP_STATE0, CMD_DIS_BFD_SESSION_ALL,
            CMD_DIS_BFD_STATIC_SESSION_ALL, CMD_DIS_MPLS_RING_PRETC, CMD_DIS_IP_VPN_INST)
            .forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, cmd));
        quickCollectNeCommonDiagInfo(context, agent);
    }

    /**
     * 采集7900诊断信息，版本低于R010C00
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect7900LowR010C00(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        // Elapsed time spans every send and the table parsing. The start is logged as start
        // divided by 1000.0, and String.valueOf prints doubles of 10^7 or more in exponent form.
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation7900 at time {}", String.valueOf(start / TRANS_SECOND));
        quickCollect79CommonInfo(context, agent);
        // Uses the CMD_DIS_DEVICE_INCL_REG_EXCL_MMB_OTHER_PIU table, not the CMD_DIS_DEV_MMB table
        // the other families read, so the slot set can differ.
        List<DeviceInfo> deviceInfos =
            collectDeviceInfo(context, agent, DeviceTableUtil.CMD_DIS_DEVICE_INCL_REG_EXCL_MMB_OTHER_PIU);
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            // Each pass sends the dev 0 TM block, the PIC, common and FE block, and the fe error
            // count. All three passes for one slot finish before the next slot starts.
            for (int i = 0; i < FOR_TIME_THREE; i++) {
                quickCollect79TmSmInfoLowR010C00(context, agent, slot, type);
                quickCollect79InfoWithParam(context, agent, slot, type);
                // Formats with ERROR_COUNT, giving display fe slot N  error count with a double
                // space.
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE, slot, ERROR_COUNT));
            }
        });
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation7900 cost time: {}", time);
        // Nothing in this method inspects the replies; the response is built from the context
        // alone.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集7900诊断信息，版本不低于R010C00且低于R012C00
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect7900HighEqualR010C00LowR012C00(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collect7900Information at time {}", String.valueOf(start / TRANS_SECOND));
        quickCollect79CommonInfo(context, agent);
        List<DeviceInfo> deviceInfos =
            collectDeviceInfo(context, agent, DeviceTableUtil.CMD_DIS_DEVICE_INCL_REG_EXCL_MMB_OTHER_PIU);
        deviceInfos.forEach(deviceInfo -> {
            String type = deviceInfo.getType();
            String slot = deviceInfo.getSlot();
            // Same three-pass shape as the older 7900 path, but with the chip-id TM/SM block and a
            // closing TM register interrupt query in each pass.
            for (int i = 0; i < FOR_TIME_THREE; i++) {
                quickCollect79TmSmInfoHighEqualR010C00(context, agent, slot, type);
                quickCollect79InfoWithParam(context, agent, slot, type);
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE, slot, ERROR_COUNT));
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "register interrupt"));
            }
        });
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation7900 cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集7900诊断信息，版本不低于R012C00且低于R21C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect7900HighEqualR012C00LowR21C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("Start to collectInformation7900 at time {}", String.valueOf(start / TRANS_SECOND));
        quickCollect79CommonInfo(context, agent);
        List<DeviceInfo> deviceInfos =
            collectDeviceInfo(context, agent, DeviceTableUtil.CMD_DIS_DEVICE_INCL_REG_EXCL_MMB_OTHER_PIU);
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            // Unlike the R010C00 path, the fe error count comes before the PIC/FE block and each
            // pass closes with TM state interrupt instead of register interrupt.
            for (int i = 0; i < FOR_TIME_THREE; i++) {
                quickCollect79TmSmInfoHighEqualR010C00(context, agent, slot, type);
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE, slot, ERROR_COUNT));
                quickCollect79InfoWithParam(context, agent, slot, type);
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "state interrupt"));
            }
        });
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("GetInfomation7900 cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集7900诊断信息，版本不低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect7900HighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation7900 at time {}", String.valueOf(start / TRANS_SECOND));
        quickCollect79CommonInfo(context, agent);
        List<DeviceInfo> deviceInfos =
            collectDeviceInfo(context, agent, DeviceTableUtil.CMD_DIS_DEVICE_INCL_REG_EXCL_MMB_OTHER_PIU);
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            // The fei error-count pattern replaces the fe one from this entry point on and opens
            // each pass, ahead of the TM/SM block.
            for (int i = 0; i < FOR_TIME_THREE; i++) {
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_ERROR_COUNT, slot));
                quickCollect79TmSmInfoHighEqualR010C00(context, agent, slot, type);
                quickCollect79InfoWithParam(context, agent, slot, type);
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, "state interrupt"));
            }
        });
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation7900 cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集公共诊断信息，并按单板下发命令列表
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdDiffList 自动下发命令列表
     */
    private void quickCollectInfoWithParam(IContext context, INeAgent agent, List<String> cmdDiffList) {
        // Shared path for the non-7900 families: ISSU state, report and check after entering user
        // view, then diagnose view, the common set, and one pass per MMB slot. cmdDiffList holds
        // single-placeholder patterns, so display tm slot {0} dev 0 counter drop becomes display
        // tm slot 5 dev 0 counter drop; a pattern without {0} is sent unchanged for each slot.
        CmdUtil.enterUserView(context, agent);

        Arrays.asList(CMD_DIS_ISSU_STATE, CMD_DIS_ISSU_REPORT, CMD_DIS_ISSU_CHECK)
            .forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, cmd));
        // The common set and the whole slot loop below run after this diagnose-view switch.
        CmdUtil.enterDiagnoseViewFromUser(context, agent);
        quickCollectNeCommonDiagInfo(context, agent);
        // Slots come from the MMB device table here, unlike the 7900 table variant.
        List<DeviceInfo> deviceInfos = collectDeviceInfo(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            quickCollectCommonInfoWithParam(context, agent, slot);
            quickCollectFeInfoWithParam(context, agent, slot);
            // Caller patterns go last for each slot, in the order the caller appended them.
            cmdDiffList.forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(cmd, slot)));
        });
    }

    /**
     * getTmSlotLowR010
     *
     * @return list
     */
    private List<String> getTmSlotLowR010() {
        // Returns a new ArrayList on every call, so callers can append FE patterns without the
        // additions carrying into later calls; the three patterns use the dev 0 TM form.
        List<String> cmdDiffList = new ArrayList<>();
        cmdDiffList.add("display tm slot {0} dev 0 counter drop");
        cmdDiffList.add("display tm slot {0} dev 0 counter error");
        cmdDiffList.add("display tm slot {0} dev 0 back-pressure");
        return cmdDiffList;
    }

    /**
     * getTmSlotHighEqualR010C00
     *
     * @return list
     */
    private List<String> getTmSlotHighEqualR010C00() {
        // chip-id form ending in state back-pressure; also a new mutable list per call, which
        // callers and the base methods extend.
        List<String> cmdDiffList = new ArrayList<>();
        cmdDiffList.add("display tm slot {0} chip-id 0 counter drop");
        cmdDiffList.add("display tm slot {0} chip-id 0 counter error");
        cmdDiffList.add("display tm slot {0} chip-id 0 state back-pressure");
        return cmdDiffList;
    }

    /**
     * getTmSlotHighEqualR010C00For980990E
     *
     * @return list
     */
    private List<String> getTmSlotHighEqualR010C00For980990E() {
        // Same as getTmSlotHighEqualR010C00 except the last tag is backpressure, with no state
        // prefix and no hyphen; only the two 980/990E entry points use it.
        List<String> cmdDiffList = new ArrayList<>();
        cmdDiffList.add("display tm slot {0} chip-id 0 counter drop");
        cmdDiffList.add("display tm slot {0} chip-id 0 counter error");
        cmdDiffList.add("display tm slot {0} chip-id 0 backpressure");
        return cmdDiffList;
    }

    /**
     * 采集910/916F诊断信息，版本低于R010C00
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect910916fDiagInfoLowR010C00(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // 910/916F low path: dev 0 TM patterns, then FE device register before FE error count,
        // then the shared path, then ring protection and clkm slave state once.
        long start = System.currentTimeMillis();
        LOGGER.warn("Start to collectInformation at time {}", String.valueOf(start / TRANS_SECOND));
        List<String> cmdDiffList = getTmSlotLowR010();
        // The register pattern is appended before the error-count one here, the reverse of the
        // other low-release paths, so per-slot order differs.
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        cmdDiffList.add(CMD_DIS_FE_ERROR_COUNT);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        // Sent once after all slots; no view call is made here after quickCollectInfoWithParam,
        // whose last switch was to diagnose view.
        QuickCollectUtil.sendCmdList(context, agent, Arrays.asList(CMD_DIS_MPLS_RING_PRETC, CMD_DIS_CLKM_STA_SLAVE));
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation910EF cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集910/916F诊断信息，版本不低于R010C00且低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect910916fDiagInfoHighEqualR010C00LowR021C00SPC100(IContext context,
        INeAgent agent, List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("Start to collectInformation at time {}", String.valueOf(start / TRANS_SECOND));
        List<String> cmdDiffList = getTmSlotHighEqualR010C00();
        // The error count comes first here, then the register statistics, the reverse of the
        // lower-release 910/916F order.
        cmdDiffList.add(CMD_DIS_FE_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        QuickCollectUtil.sendCmdList(context, agent, Arrays.asList(CMD_DIS_MPLS_RING_PRETC, CMD_DIS_CLKM_STA_SLAVE));
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation910EF cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集910/916F诊断信息，版本不低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect910916fDiagInfoHighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("Start to collectInformation at time {}", String.valueOf(start / TRANS_SECOND));
        List<String> cmdDiffList = getTmSlotHighEqualR010C00();
        // The fei error-count pattern takes the place of the fe one from this release on; the
        // register pattern still follows it.
        cmdDiffList.add(CMD_DIS_FEI_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        QuickCollectUtil.sendCmdList(context, agent, Arrays.asList(CMD_DIS_MPLS_RING_PRETC, CMD_DIS_CLKM_STA_SLAVE));
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation910EF cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集905系列诊断信息，版本低于R010
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect905SerieDiagInfoLowR010(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation905 at time {}", String.valueOf(start / TRANS_SECOND));
        // 905 family, low release: the same TM and FE patterns as the other families, with the VPN
        // instance query as its only tail command.
        List<String> cmdDiffList = getTmSlotLowR010();
        cmdDiffList.add(CMD_DIS_FE_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        // Single tail query sent once after the slot loop; no ring protection or clkm query is
        // sent for this family.
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_IP_VPN_INST);
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation905 cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集905系列诊断信息，版本不低于R010C00且低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect905SerieDiagInfoHighEqualR010C00LowR021C00SPC100(IContext context,
        INeAgent agent, List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation905 at time {}", String.valueOf(start / TRANS_SECOND));

        // chip-id TM patterns plus FE error count and register, the same per-slot list as the
        // R010C00 base for other boards.
        List<String> cmdDiffList = getTmSlotHighEqualR010C00();
        cmdDiffList.add(CMD_DIS_FE_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_IP_VPN_INST);
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation905 cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集905系列诊断信息，版本不低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect905SerieDiagInfoHighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation905 at time {}", String.valueOf(start / TRANS_SECOND));
        List<String> cmdDiffList = getTmSlotHighEqualR010C00();
        // The fei error count replaces the fe one, matching the other entry points named for
        // R021C00SPC100 and later.
        cmdDiffList.add(CMD_DIS_FEI_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_IP_VPN_INST);
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("getInfomation905 cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集其他单板诊断信息，版本低于R010C00
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollectOtherDiagInfoLowR010C00(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation at time {}", String.valueOf(start / TRANS_SECOND));
        // The isolated-board query goes out in user view before the shared path;
        // quickCollectInfoWithParam then enters user view again for its own ISSU queries.
        CmdUtil.enterUserView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_ISSU_ISO);
        List<String> cmdDiffList = getTmSlotLowR010();
        cmdDiffList.add(CMD_DIS_FE_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        // Tail list sent once after the slot loop; the switchover, LMSP, BFD, ring and VPN queries
        // appear here rather than in the common set.
        QuickCollectUtil.sendCmdList(context, agent, Arrays.asList(CMD_DIS_SWITCHOVER_STATE, CMD_DIS_MPU_SWITCH_CAUSE,
            CMD_DIS_LMSP_STATE0, CMD_DIS_BFD_SESSION_ALL, CMD_DIS_BFD_STATIC_SESSION_ALL, CMD_DIS_MPLS_RING_PRETC,
            CMD_DIS_IP_VPN_INST));
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("collectInformation cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 诊断信息采集公共流程，版本不低于R010C00且低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdDiffList 命令列表
     * @return 命令结果
     */
    public ScriptResponse quickCollectDiagInfoHighEqualR010C00LowR021C00SPC100Base(IContext context, INeAgent agent,
        List<String> cmdDiffList) {
        // Shared body for the 'other' and 980/990E entry points in this release range. It appends
        // FE error count and FE register to cmdDiffList in place, so the list must support add; a
        // list from Arrays.asList would throw UnsupportedOperationException. The getTmSlot helpers
        // supply a fresh ArrayList each call.
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation at time {}", String.valueOf(start / TRANS_SECOND));
        CmdUtil.enterUserView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_ISSU_ISO);
        cmdDiffList.add(CMD_DIS_FE_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        QuickCollectUtil.sendCmdList(context, agent, Arrays.asList(CMD_DIS_SWITCHOVER_STATE, CMD_DIS_MPU_SWITCH_CAUSE,
            CMD_DIS_LMSP_STATE0, CMD_DIS_BFD_SESSION_ALL, CMD_DIS_BFD_STATIC_SESSION_ALL, CMD_DIS_MPLS_RING_PRETC,
            CMD_DIS_IP_VPN_INST));
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("collectInformation cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集其他单板诊断信息，版本不低于R010C00且低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollectOtherDiagInfoHighEqualR010C00LowR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // chip-id patterns ending in state back-pressure; the 980/990E variant differs only in
        // that last tag.
        List<String> cmdDiffList = getTmSlotHighEqualR010C00();
        return quickCollectDiagInfoHighEqualR010C00LowR021C00SPC100Base(context, agent, cmdDiffList);
    }

    /**
     * 采集980/990E诊断信息，版本不低于R010C00且低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect980990EDiagInfoHighEqualR010C00LowR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // Same base flow as the 'other' boards, with the backpressure tag variant as the only
        // difference.
        List<String> cmdDiffList = getTmSlotHighEqualR010C00For980990E();
        return quickCollectDiagInfoHighEqualR010C00LowR021C00SPC100Base(context, agent, cmdDiffList);
    }

    /**
     * 诊断信息采集公共流程，版本不低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdDiffList 命令列表
     * @return 命令结果
     */
    public ScriptResponse quickCollectDiagInfoHighEqualR021C00SPC100Base(IContext context, INeAgent agent,
        List<String> cmdDiffList) {
        // Same as the R010C00 base except the fei error count replaces the fe one; the caller's
        // list is extended in place here too.
        long start = System.currentTimeMillis();
        LOGGER.warn("start to collectInformation at time {}", String.valueOf(start / TRANS_SECOND));
        CmdUtil.enterUserView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_ISSU_ISO);
        cmdDiffList.add(CMD_DIS_FEI_ERROR_COUNT);
        cmdDiffList.add(CMD_DIS_FE_DEV_REGISTER);
        quickCollectInfoWithParam(context, agent, cmdDiffList);
        QuickCollectUtil.sendCmdList(context, agent, Arrays.asList(CMD_DIS_SWITCHOVER_STATE, CMD_DIS_MPU_SWITCH_CAUSE,
            CMD_DIS_LMSP_STATE0, CMD_DIS_BFD_SESSION_ALL, CMD_DIS_BFD_STATIC_SESSION_ALL, CMD_DIS_MPLS_RING_PRETC,
            CMD_DIS_IP_VPN_INST));
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("collectInformation cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集其他单板诊断信息，版本不低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollectOtherDiagInfoHighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // chip-id patterns handed to the R021C00SPC100 base, which appends the fei error count and
        // register patterns.
        List<String> cmdDiffList = getTmSlotHighEqualR010C00();
        return quickCollectDiagInfoHighEqualR021C00SPC100Base(context, agent, cmdDiffList);
    }

    /**
     * 采集980/990E诊断信息，版本不低于R021C00SPC100
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect980990EDiagInfoHighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // Backpressure tag variant handed to the same R021C00SPC100 base.
        List<String> cmdDiffList = getTmSlotHighEqualR010C00For980990E();
        return quickCollectDiagInfoHighEqualR021C00SPC100Base(context, agent, cmdDiffList);
    }

    /**
     * 采集980B诊断信息
     *
     * @param context 上下文
     * @param agent ne agent
     * @param cmdVoList 包含自动拼的cli命令vo对象
     * @return 命令结果
     */
    public ScriptResponse quickCollect980BDiagInfo(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        // 980B path: no TM pattern list and no FE tag list. Each MMB slot gets common info, fei
        // error count and chip-id TM counter drop once. Its tail queries, with no BFD entries, go
        // out before the device table is read.
        long start = System.currentTimeMillis();
        LOGGER.warn("Start to collect980BInformation at time {}", String.valueOf(start / TRANS_SECOND));
        CmdUtil.enterUserView(context, agent);
        Arrays.asList(CMD_DIS_ISSU_STATE, CMD_DIS_ISSU_REPORT, CMD_DIS_ISSU_CHECK, CMD_DIS_ISSU_ISO)
            .forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, cmd));
        CmdUtil.enterDiagnoseViewFromUser(context, agent);
        quickCollectNeCommonDiagInfo(context, agent);
        // Sent before the slot loop here, unlike the other families, where switchover and ring
        // queries follow it.
        Arrays.asList(CMD_DIS_SWITCHOVER_STATE, CMD_DIS_MPU_SWITCH_CAUSE, CMD_DIS_LMSP_STATE0, CMD_DIS_MPLS_RING_PRETC,
            CMD_DIS_IP_VPN_INST).forEach(cmd -> CmdUtil.sendCmdOnVrp(context, agent, cmd));

        List<DeviceInfo> deviceInfos = collectDeviceInfo(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            quickCollectCommonInfoWithParam(context, agent, slot);
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_ERROR_COUNT, slot));
            // Formats as display tm slot N chip-id 0 counter drop, the only TM query this family
            // sends.
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_TM, slot, COUNT_DROP));
        });
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("Collect980BInformation cost time: {}", time);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
