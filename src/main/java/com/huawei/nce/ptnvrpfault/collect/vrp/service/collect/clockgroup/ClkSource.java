/*
 * Collects clock diagnostics from a device by sending display commands through the agent, with one
 * public entry point per device variant that chooses which clock commands to send. Each entry
 * point first enters the diagnose view and then sends its fixed commands in order. All entry
 * points except collectClk7900LowR7C00 then run two helpers that build more commands from parsed
 * output. One helper queries clock device info for every matching board over module indices 0 to
 * 11. The other queries the clock table for each CCS component id. The result is always the
 * success response built from the shared context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.clockgroup;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Holds no state, so all entry points can share one instance; only the command constants and the
 * slot bound are shared between them.
 */
public class ClkSource {
    private static final String CMD_DIS_CLOCK_SOURCE = "display clock source";

    private static final String CMD_DIS_CLOCK_CONFIG = "display clock config";

    private static final String CMD_DIS_CLOCK_ESETG = "display clock e-setg";

    private static final String CMD_DIS_CLOCK_HSETG = "display clock h-setg";

    private static final String CMD_DIS_CLOCK_HSETG_SLAVE = "display clock h-setg slave";

    private static final String CMD_DIS_CLOCK_ESETG_SLAVE = "display clock e-setg slave";

    private static final String CMD_DIS_CLOCK_ESETG_ZSP = "display clock e-setg zsp";

    private static final String CMD_DIS_CLKM_STA = "display clkm state";

    private static final String CMD_DIS_CLKM_STA_SLA = "display clkm state slave";

    private static final String CMD_DIS_CLO_PAC_STA = "display clock packet statistics";

    /**
     * MessageFormat template: {0} takes the board's slot and {1} the module index from the loop in
     * sendClkDevDataCmd.
     */
    private static final String CMD_DIS_CLO_DEV_SLO_MOD = "display clock device-info slot {0} module {1}";

    private static final String CMD_DIS_COM_CFG_INC_CCS = "display component cfg | include CCS";

    /**
     * {0} takes a component id with its 0x prefix already removed, for example 8101 rather than
     * 0x8101.
     */
    private static final String CMD_DIS_CLO_TAB_CID = "display clock table cid {0}";

    /**
     * Exclusive upper bound of the module index loop, so indices 0 through 11 are queried and each
     * board costs 12 commands.
     */
    private static final int SLOT_MAX = 12;

    /**
     * Sends source, config, both clkm state variants (master and slave) and packet statistics,
     * then both dynamic helpers; the diagnose view is entered before any display command.
     */
    public ScriptResponse collectClk980990E(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Same as collectClk980990E except that only the plain clkm state is sent, with no slave
     * variant.
     */
    public ScriptResponse collectClk930(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Adds the e-setg and e-setg slave views between clock config and clkm state, then sends both
     * clkm state variants and the helpers.
     */
    public ScriptResponse collectClk910EF960970990(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG_SLAVE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Uses the h-setg pair (plain and slave) in the position where the e-setg variants send their
     * e-setg views.
     */
    public ScriptResponse collectClk970C(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_HSETG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_HSETG_SLAVE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends h-setg without its slave counterpart, but still sends both clkm state variants.
     */
    public ScriptResponse collectClk916F(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_HSETG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * The one variant that skips display clock config; it goes straight from clock source to the
     * e-setg pair.
     */
    public ScriptResponse collectClk7900E(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG_SLAVE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends only the five fixed commands and returns without the device-info and CCS clock table
     * queries, so no per-board or per-component commands are issued.
     */
    public ScriptResponse collectClk7900LowR7C00(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends the same fixed commands as collectClk7900LowR7C00 but also runs both dynamic helpers.
     */
    public ScriptResponse collectClk7900HighEqualR7C00LowR8C00(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends the same sequence as collectClk910EF960970990, including the e-setg pair and both clkm
     * state variants.
     */
    public ScriptResponse collectClk7900HighEqualR8C00(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG_SLAVE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA_SLA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends the e-setg zsp view instead of the e-setg pair, and only the plain clkm state.
     */
    public ScriptResponse collectClk905DE(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG_ZSP);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends the e-setg pair but only the plain clkm state, with no slave variant.
     */
    public ScriptResponse collectClk905FG(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_SOURCE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_CONFIG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLOCK_ESETG_SLAVE);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLKM_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CLO_PAC_STA);
        sendClkDevDataCmd(context, neAgent);
        sendCcsClockTableCmd(context, neAgent);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Reads the device table, keeps the rows that match the board pattern, and for each of them
     * sends one device-info command per module index. The command output is the only input, so the
     * number of commands sent grows with the number of matching boards.
     */
    private void sendClkDevDataCmd(IContext context, INeAgent neAgent) {
        String devCmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MMB_NOR);
        // The pattern keeps rows that begin with one or two digits and contain Normal later in the
        // line, so boards in any other state get no device-info queries.
        List<DeviceInfo> devices = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Normal.+", devCmdResult);
        // With no matching boards, nothing more is sent and the method returns early.
        if (devices.isEmpty()){
            return;
        }
        // For a board in slot 3, this sends "display clock device-info slot 3 module 0" through
        // "module 11", in board order and then in module order.
        devices.forEach(device ->
                IntStream.range(0, SLOT_MAX).forEach(idx ->
                        CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_CLO_DEV_SLO_MOD,
                                device.getSlot(), idx))));
    }

    /**
     * Lists the CCS components and sends a clock table query for each component id found in the
     * listing.
     */
    private void sendCcsClockTableCmd(IContext context, INeAgent neAgent) {
        String clkTab = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_COM_CFG_INC_CCS);
        // Splits columns on whitespace, takes the header from a line starting with Cid Pid, and
        // treats as data the lines holding two 0x-prefixed values; each row becomes a JSONObject
        // keyed by header name.
        List<JSONObject> clkTabs = TableAnalyze.analyzeLongitudinalTable("\\s+", "Cid\\s+Pid.*", "0x\\S+\\s+0x\\S+.*", clkTab);
        clkTabs.forEach(clk -> {
            String cid = clk.getString("Cid");
            // Rows without a Cid column are skipped, so a malformed row sends no command.
            if (cid != null) {
                // Trims the value and removes every "0x" occurrence, so " 0x8101 " becomes 8101
                // before it is placed in the clock table template.
                cid = cid.trim().replace("0x", "");
                CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_CLO_TAB_CID, cid));
            }
        });
    }
}
