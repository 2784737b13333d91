/*
 * Collects TWAMP CST table dumps from a device. Each public collector enters the diagnose view,
 * reads a slot list through DeviceTableUtil.getRegisteredSlotList, sends one display command per
 * slot per CST table, and returns the success response built from iContext. The return values of
 * sendCmdOnVrp are discarded. The six collectors differ in only three choices. The slot query is
 * CMD_DIS_DEV_LC_REGISTERED for the 79 and 79E variants and CMD_DIS_DEV_INC_MAS for the other
 * variants. The command family is fei for the HighEqual variants and feicommon for the Lower ones.
 * The table range is 1158 to 1160 for 79E and 1156 to 1160 otherwise.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

/**
 * 功能描述 twamp
 */
public class TwampCst {
    /**
     * Templates for the feicommon command family, used by the Lower collectors. MessageFormat puts
     * the slot string in place of {0} as given, so slot "3" yields "display feicommon slot 3 frame
     * cst 1156 all". The patterns contain no single quotes, which MessageFormat would otherwise
     * treat as escapes.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_1156 = "display feicommon slot {0} frame cst 1156 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1157 = "display feicommon slot {0} frame cst 1157 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1158 = "display feicommon slot {0} frame cst 1158 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1159 = "display feicommon slot {0} frame cst 1159 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1160 = "display feicommon slot {0} frame cst 1160 all";
    /**
     * The same five tables in the fei command family, used by the HighEqual collectors. Only the
     * command word after display differs from the feicommon set above.
     */
    private static final String CMD_DIS_FEI_SLOT_CST_1156 = "display fei slot {0} frame cst 1156 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1157 = "display fei slot {0} frame cst 1157 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1158 = "display fei slot {0} frame cst 1158 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1159 = "display fei slot {0} frame cst 1159 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1160 = "display fei slot {0} frame cst 1160 all";

    /**
     * 采集79E设备高于或等于R021C00SPC100版本的TWAMP CST表项
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampCst79EHighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取单板
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Tables 1158, 1159 and 1160 are sent in that order for one slot before the loop moves to
        // the next slot. With slots "1" and "2" this sends six commands. An empty slot list sends
        // none, but the method still returns success.
        slotList.forEach(slot -> {
            // CST
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1158, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1159, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1160, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集79设备高于或等于R021C00SPC100版本的TWAMP CST表项
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampCst79HighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取单板
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Unlike the 79E variant, this loop sends all five fei tables from 1156 to 1160 per slot,
        // so n slots produce 5n commands.
        slotList.forEach(slot -> {
            // CST
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1156, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1157, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1158, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1159, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1160, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集79设备低于R021C00SPC100版本的TWAMP CST表项
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampCst79LowerR021C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取单板
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Delegates to batchSendCmd, which sends feicommon tables 1156 to 1160 for each slot from
        // the registered line card query.
        batchSendCmd(iContext, iNeAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集79E设备低于R021C00SPC100版本的TWAMP CST表项
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampCst79ELowerR021C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取单板
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Feicommon counterpart of the 79E HighEqual loop: the same three tables 1158 to 1160,
        // with only the command word changed.
        slotList.forEach(slot -> {
            // CST
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1158, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1159, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1160, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集其他设备高于或等于R021C00SPC100版本的TWAMP CST表项
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampCstOtherHighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // Unlike the 79 and 79E collectors, the slot list comes from the CMD_DIS_DEV_INC_MAS query
        // rather than the registered line card query, so only the slots that query returns are
        // dumped.
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // The same five fei tables as the 79 HighEqual loop, applied to the slots from that query.
        slotList.forEach(slot -> {
            // CST
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1156, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1157, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1158, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1159, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1160, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集其他设备低于R021C00SPC100版本的TWAMP CST表项
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampCstOtherLowerR021C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取主控单板
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // The same feicommon batch as the 79 Lower collector, applied to the slots from the
        // CMD_DIS_DEV_INC_MAS query.
        batchSendCmd(iContext, iNeAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Sends feicommon tables 1156 to 1160 slot by slot, in list order. It is shared by the two
     * Lower collectors that need the full range; the 79E Lower collector keeps its own three-table
     * loop.
     */
    private void batchSendCmd(IContext iContext, INeAgent iNeAgent, List<String> slotList) {
        slotList.forEach(slot -> {
            // CST
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1156, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1157, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1158, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1159, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1160, slot));
        });
    }
}
