/*
 * Collects E-Tree OAM diagnostic output from a device by sending display commands through CmdUtil.
 * Each public entry point enters the diagnose view, builds the selected slot list from a device
 * table command, and sends the fes table 2834 dump. It then runs either the fei path or the
 * feicommon path. Each path first queries a chassis-wide cst pool and sends a detail command for
 * every root cst id found, even when no slot is selected. It then queries the pool of the first
 * slot only and sends a detail command for every slot and cst id pair.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeiBaseInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.FeicommonTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * eTree OAM
 *
 */
public class EtreeOam {
    /**
     * Used only to log the cst ids found in the chassis-wide pool.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EtreeOam.class);

    private static final String CMD_DIS_FES_TAB_2834_V = "display fes table 2834 verbose";
    /**
     * {0} is a slot id. The include filter keeps TPOAM_FDI and ETREEOAM_NNILEAF pool rows, which
     * the parse pattern narrows further.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_INC_TPOAM_ETREE = "display feicommon slot {0} frame cst-pool all | include TPOAM_FDI|ETREEOAM_NNILEAF";
    private static final String CMD_DIS_FEI_SLOT_CST_ALL = "display fei slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEI_SLOT_CST_INC_TPOAM_ETREE = "display fei slot {0} frame cst-pool all | include TPOAM_FDI|ETREEOAM_NNILEAF";
    private static final String CMD_DIS_FEICOM_SLOT_CST_ALL = "display feicommon slot {0} frame cst {1} all";
    /**
     * These chassis-wide pool queries take no slot, and their cst ids fill {0} of
     * CMD_DIS_FEICOM_CST_ALL or CMD_DIS_FEISW_CST_ALL.
     */
    private static final String CMD_DIS_FEICOM_CST_INC_TPOAM_ETREE = "display feicommon frame cst-pool all | include TPOAM_ETREE";
    private static final String CMD_DIS_FEISW_CST_INC_TPOAM_ETREE = "display feisw frame cst-pool all | include TPOAM_ETREE";
    private static final String CMD_DIS_FEICOM_CST_ALL = "display feicommon frame cst {0} all";
    private static final String CMD_DIS_FEISW_CST_ALL = "display feisw frame cst {0} all";

    /**
     * Returns the slots of present boards listed by cmd_dis_dev, in table order, keeping only
     * those that isSelectedBoard accepts against the context's slot set. The result may be empty.
     */
    private List<String> getEtreeOamSlotList(IContext context, INeAgent neAgent, String cmd_dis_dev) {
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, cmd_dis_dev);
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result)
                .stream().map(DeviceInfo::getSlot).collect(Collectors.toList());
        Set<String> devSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        return slotList.stream().filter(slot -> DeviceTableUtil.isSelectedBoard(slot, devSlotSet)).collect(Collectors.toList());
    }

    /**
     * Feicommon path. The chassis-wide step runs before the empty-slot check, so its commands are
     * sent even when slotList is empty.
     */
    private void collectFeicommonInfo(IContext context, INeAgent neAgent, List<String> slotList) {
        String cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FEICOM_CST_INC_TPOAM_ETREE);
        // 上报display feicommon frame cst xxx all
        List<String> mmbCstIdList = FeicommonTableUtil.analyzeFeicTable("\\s*\\d+\\s+(CST_TPOAM_ETREE_ROOT_INFO|CST_TPOAM_ETREE_ROOT_RESPOOL).*", cmdResult)
                .stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
        LOGGER.info("MMB Cstid: {}",mmbCstIdList.toArray());
        // mmbSlot holds a cst id from the chassis-wide listing, not a slot. One feicommon frame
        // cst command is sent per id, and none if the listing has no ROOT_INFO or ROOT_RESPOOL
        // rows.
        mmbCstIdList.forEach(mmbSlot ->
                CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_CST_ALL, mmbSlot)));
        // Guards slotList.get(0) below. Returning here skips only the per-slot step.
        if (slotList.isEmpty()) {
            return;
        }
        // 只对第一块单板进行display feicommon slot slotid frame cst-pool all命令上报, 上报display feicommon slot xxx frame cst xxx all
        cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_TPOAM_ETREE, slotList.get(0)));
        // Only CST_TPOAM_FDI_ECM and CST_ETREEOAM_NNILEAF_SEND rows from the first slot's pool are
        // parsed, and their ids are reused for every slot.
        List<String> cstIdList = FeicommonTableUtil.analyzeFeicTable("\\s*\\d+\\s+(CST_TPOAM_FDI_ECM|CST_ETREEOAM_NNILEAF_SEND).*", cmdResult)
                .stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
        // Sends commands slot by slot. For example, slots 2 and 5 with ids 7 and 9 send slot 2 cst
        // 7, slot 2 cst 9, slot 5 cst 7, slot 5 cst 9.
        slotList.forEach(slot -> cstIdList.forEach(cstId -> CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_ALL, slot, cstId))));
    }


    /**
     * Same steps as collectFeicommonInfo, but using feisw for the chassis-wide pool and fei for
     * the per-slot pool and details.
     */
    private void collectFeiInfo(IContext context, INeAgent neAgent, List<String> slotList) {
        String cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FEISW_CST_INC_TPOAM_ETREE);
        // 上报display feisw frame cst xxx all
        List<String> mmbCstIdList = FeicommonTableUtil.analyzeFeicTable("\\s*\\d+\\s+(CST_TPOAM_ETREE_ROOT_INFO|CST_TPOAM_ETREE_ROOT_RESPOOL).*", cmdResult)
                .stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
        LOGGER.info("MMB Cstid: {}",mmbCstIdList.toArray());
        mmbCstIdList.forEach(mmbSlot ->
                CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEISW_CST_ALL, mmbSlot)));
        if (slotList.isEmpty()) {
            return;
        }
        // 只对第一块单板进行display fei slot slotid frame cst-pool all命令上报, 上报display fei slot xxx frame cst xxx all
        cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_TPOAM_ETREE, slotList.get(0)));
        List<String> cstIdList = FeicommonTableUtil.analyzeFeicTable("\\s*\\d+\\s+(CST_TPOAM_FDI_ECM|CST_ETREEOAM_NNILEAF_SEND).*", cmdResult)
                .stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
        slotList.forEach(slot -> cstIdList.forEach(cstId -> CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_ALL, slot, cstId))));
    }

    /**
     * The four entry points differ in the device command used for slots (CMD_DIS_DEV_LC_REGISTERED
     * or CMD_DIS_DEV_INC_MAS) and in the path (fei or feicommon). This one pairs
     * CMD_DIS_DEV_LC_REGISTERED slots with the fei path.
     */
    public ScriptResponse collectEtreeOam7900HighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);

        List<String> slotList = getEtreeOamSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);

        // display fes table 2834 verbose
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_2834_V);

        // Runs after the fes table 2834 dump, whose output is not parsed.
        collectFeiInfo(context, neAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Pairs CMD_DIS_DEV_LC_REGISTERED slots with the feicommon path.
     */
    public ScriptResponse collectEtreeOam7900LowR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);

        List<String> slotList = getEtreeOamSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);

        // display fes table 2834 verbose
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_2834_V);

        collectFeicommonInfo(context, neAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Pairs CMD_DIS_DEV_INC_MAS slots with the fei path.
     */
    public ScriptResponse collectEtreeOamOtherHighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);

        List<String> slotList = getEtreeOamSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);

        // display fes table 2834 verbose
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_2834_V);

        collectFeiInfo(context, neAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Pairs CMD_DIS_DEV_INC_MAS slots with the feicommon path.
     */
    public ScriptResponse collectEtreeOamOtherLowR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);

        List<String> slotList = getEtreeOamSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);

        // display fes table 2834 verbose
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_2834_V);

        collectFeicommonInfo(context, neAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
