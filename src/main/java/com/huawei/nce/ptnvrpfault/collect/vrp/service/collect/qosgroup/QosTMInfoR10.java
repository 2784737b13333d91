/*
 * Gathers tm display output for each slot in diagnose view, with public variants that differ in
 * how they pick slots and which command suffixes they send. Each variant gets its slot list from
 * DeviceTableUtil using a different selector constant, then formats slot and suffix into a chip-id
 * or dev command template. Two variants hold their own loops; the other four pass a tag array to
 * collectTmInfoBase, which sends the tags after fixed counter commands. Every variant returns a
 * success response built from the context, without examining command output.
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
 * qos tm信息采集
 */
public class QosTMInfoR10 {
    /**
     * {0} is the slot and {1} the command suffix, so slot "2" with "counter drop" gives "display
     * tm slot 2 chip-id 0 counter drop".
     */
    private static final String CMD_DIS_TM_SLOT_CHIPID = "display tm slot {0} chip-id 0 {1}";
    /**
     * Dev form of the tm command, used only by the low variant; same argument order as the chip-id
     * form.
     */
    private static final String CMD_DIS_TM_SLOT_DEVID = "display tm slot {0} dev 0 {1}";
    private static final String CMD_DIS_CLK_ESETG = "display clock e-setg";
    private static final String CMD_DIS_CLK_ESETG_SLAVE = "display clock e-setg slave";

    /**
     * Takes slots from the CMD_DIS_DEV_LC_MMB listing and sends four chip-id commands per slot:
     * drop and in-and-out counters, then interrupt and back-pressure registers.
     */
    public ScriptResponse collectTmInfo79HighEqualR10C00(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        slotList.forEach((slot) -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, "counter drop"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, "counter in-and-out"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, "register interrupt"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, "register back-pressure"));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Takes slots from the CMD_DIS_DEV_INC_A2EG24_A1MQ1_A1MPA listing and uses the dev form of the
     * tm command instead of the chip-id form.
     */
    public ScriptResponse collectTmInfo79LowR10C00(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_A2EG24_A1MQ1_A1MPA);
        slotList.forEach((slot) -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEVID, slot, "counter"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEVID, slot, "counter drop"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEVID, slot, "interrupt"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEVID, slot, "back-pressure"));
        });
        // The two clock commands are sent once after the slot loop, even when the slot list is
        // empty.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CLK_ESETG);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CLK_ESETG_SLAVE);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Shared body for the tag-driven variants: per slot it sends "counter" and "counter drop",
     * then each tag in array order, so each slot costs 2 + tags.length commands; an empty tags
     * array leaves only the two counter commands.
     */
    private ScriptResponse collectTmInfoBase(IContext iContext, INeAgent iNeAgent, String[] tags){
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // All tag-driven variants share the CMD_DIS_DEV_INC_MAS slot listing; only the tags
        // differ.
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        slotList.forEach((slot) -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, "counter"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, "counter drop"));
            Arrays.asList(tags).forEach((tag)->{
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CHIPID, slot, tag));
            });
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }


    public ScriptResponse collectTmInfoOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        // For slot "3" this sends counter, counter drop, device interrupt and state back-pressure,
        // which is four commands per slot.
        String[] tags = {"device interrupt", "state back-pressure"};
        return collectTmInfoBase(iContext, iNeAgent, tags);
    }

    public ScriptResponse collectTmInfo970C(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        // Adds only the back-pressure state query, giving three commands per slot.
        String[] tags = {"state back-pressure"};
        return collectTmInfoBase(iContext, iNeAgent, tags);
    }

    public ScriptResponse collectTmInfo980990E(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        // Uses the "backpressure verbose" spelling of the suffix, giving three commands per slot.
        String[] tags = {"backpressure verbose"};
        return collectTmInfoBase(iContext, iNeAgent, tags);
    }

    public ScriptResponse collectTmInfo980B(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        // Two tags, so four commands per slot, with interrupt queried after backpressure.
        String[] tags = {"backpressure", "interrupt"};
        return collectTmInfoBase(iContext, iNeAgent, tags);
    }

}
