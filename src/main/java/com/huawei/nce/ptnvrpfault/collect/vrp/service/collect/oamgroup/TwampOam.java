/*
 * Collects TWAMP diagnostic output in two stages. First it enters the diagnose view and keeps the
 * device table slots that match a one- or two-digit "Present" line pattern and pass
 * DeviceTableUtil.isSelectedBoard, then sends four fixed fes table commands. Second, it queries
 * the TWAMP cst-pool of the first kept slot and dumps each CST table listed there. The CST ids
 * parsed from that first slot drive every later command. The 79 collectors dump those ids on every
 * slot from the registered line card query, while the other collectors use only the first slot
 * from the CMD_DIS_DEV_INC_MAS query. HighEqual collectors use the fei command word and Lower
 * collectors use feicommon.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeicommonInfo;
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
 * 功能描述 twamp oam
 */
public class TwampOam {
    /**
     * Record pattern handed to FeicommonTableUtil.analyzeFeicTable. It describes one or more
     * digits, then whitespace, one of the ten CST_TWAMP names listed, more whitespace, and at
     * least one further character. For example, "12 CST_TWAMP_GIDRES x" fits, while a line naming
     * another CST entry, or ending right after the name, does not.
     */
    private static final String TWAMP_REGEX_RECORD = "\\d{1,}\\s(CST_TWAMP_CLIENT_ACL|CST_TWAMP_REFLECTOR_ACL"
        + "|CST_TWAMP_CLIENT_NODE_ID|CST_TWAMP_SESSIONID_ID|CST_TWAMP_CLIENT_PKT_ID"
        + "|CST_TWAMP_GIDRES|CST_TWAMP_DEGLOS_RECORD|CST_TWAMP_DEGDLY_RECORD"
        + "|CST_TWAMP_DEG_THRESHOLD|CST_TWAMP_CLPKT_INFO)\\s.+";
    /**
     * Fixed fes table dumps that take no slot argument; sendCommonCmd sends them once per
     * collection.
     */
    private static final String CMD_DIS_FES_TAB_2322_V = "display fes table 2322 verbose";
    private static final String CMD_DIS_FES_TAB_2324_V = "display fes table 2324 verbose";
    private static final String CMD_DIS_FES_TAB_2328_V = "display fes table 2328 verbose";
    private static final String CMD_DIS_FES_TAB_2334_V = "display fes table 2334 verbose";
    /**
     * Per-table template: {0} is the slot and {1} is the CST id read from a parsed TWAMP record.
     * For slot "1" and id "5" it gives "display feicommon slot 1 frame cst 5 all". The fei
     * template at the end of this block differs only in the command word.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_ALL = "display feicommon slot {0} frame cst {1} all";
    /**
     * Pool queries take only the slot and pipe their output through include TWAMP, so the text
     * handed to the record pattern holds only TWAMP lines.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_INC_TWAMP =
            "display feicommon slot {0} frame cst-pool all | include TWAMP";
    private static final String CMD_DIS_FEI_SLOT_CST_INC_TWAMP =
            "display fei slot {0} frame cst-pool all | include TWAMP";
    private static final String CMD_DIS_FEI_SLOT_CST_ALL = "display fei slot {0} frame cst {1} all";

    /**
     * 采集79设备高于或等于R21C00SPC100版本的TWAMP信息
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwamp79HighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取当前设备主备选择的板
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        // 获取单板
        List<String> slotList = DeviceTableUtil
            .analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED))
            .stream()
            .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
            .map(DeviceInfo::getSlot)
            .collect(Collectors.toList());

        // The fes commands are sent before the empty check, so they go out even when no slot
        // passes the filter. In that case the method returns success with no CST commands issued.
        sendCommonCmd(iContext, iNeAgent);
        if (slotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        // 获取CST id
        String slotId = slotList.get(0);
        // Only the first slot's cst-pool is queried, and the CST ids parsed from it are applied to
        // every slot in the list.
        List<FeicommonInfo> feicommonInfos = FeicommonTableUtil.analyzeFeicTable(TWAMP_REGEX_RECORD,
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_TWAMP, slotId)));
        // The slot is the outer loop and the record is the inner loop. With slots "1" and "2" and
        // records with ids 5 and 7, commands go out for 1/5, 1/7, 2/5 and 2/7, four in all.
        slotList.forEach(slot -> feicommonInfos
            .forEach(feiInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEI_SLOT_CST_ALL, slot, feiInfo.getCstId()))));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集79设备低于R21C00SPC100版本的TWAMP信息
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwamp79LowerR21C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取当前设备主备选择的板
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        // 获取单板
        List<String> slotList = DeviceTableUtil
            .analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED))
            .stream()
            .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
            .map(DeviceInfo::getSlot)
            .collect(Collectors.toList());
        // Same order as the HighEqual 79 collector: the common fes tables first, then the early
        // return on an empty slot list.
        sendCommonCmd(iContext, iNeAgent);
        if (slotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        // 获取CST id
        String slotId = slotList.get(0);
        // Feicommon counterpart of the HighEqual 79 flow. The pool query and the per-table dumps
        // use the feicommon command word, and the ids again come from the first slot only.
        List<FeicommonInfo> feicommonInfos = FeicommonTableUtil.analyzeFeicTable(TWAMP_REGEX_RECORD,
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_TWAMP, slotId)));
        slotList.forEach(slot -> feicommonInfos
                .forEach(feiInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_ALL, slot, feiInfo.getCstId()))));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集其他设备高于或等于R21C00SPC100版本的TWAMP信息
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampOtherHighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取主控单板
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // 获取当前设备主备选择的板
        Set<String> set = DeviceTableUtil.getDeviceSlotSet(iContext);
        // The slots come from the CMD_DIS_DEV_INC_MAS output sent just above. They are filtered by
        // the same Present pattern and selected-board set as the 79 collectors.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result).stream()
            .filter(t -> DeviceTableUtil.isSelectedBoard(t.getSlot(), set))
            .map(DeviceInfo::getSlot)
            .collect(Collectors.toList());
        sendCommonCmd(iContext, iNeAgent);
        if (slotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        // Only this first slot is used from here on; any further slots in the list get no CST
        // commands.
        String mmbSlot = slotList.get(0);
        List<FeicommonInfo> feicommonInfos = FeicommonTableUtil.analyzeFeicTable(TWAMP_REGEX_RECORD, CmdUtil
            .sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_TWAMP, mmbSlot)));
        // One dump per parsed record on that single slot: three TWAMP records give three commands,
        // and no records give none.
        feicommonInfos.forEach(feiInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
            MessageFormat.format(CMD_DIS_FEI_SLOT_CST_ALL, mmbSlot, feiInfo.getCstId())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集其他设备低于R21C00SPC100版本的TWAMP信息
     *
     * @param iContext   iContext
     * @param iNeAgent   iNeAgent
     * @param cmdVoList  cmdVoList
     * @return script
     */
    public ScriptResponse collectTwampOtherLowerR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 获取主控单板
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // 获取当前设备主备选择的板
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result).stream()
            .filter(t -> DeviceTableUtil.isSelectedBoard(t.getSlot(), deviceSlotSet))
            .map(DeviceInfo::getSlot)
            .collect(Collectors.toList());
        sendCommonCmd(iContext, iNeAgent);
        if (slotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        String mmbSlot = slotList.get(0);
        // Same single-slot flow as the HighEqual other collector, with feicommon commands in place
        // of fei.
        List<FeicommonInfo> feicommonInfos = FeicommonTableUtil.analyzeFeicTable(TWAMP_REGEX_RECORD, CmdUtil
            .sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_TWAMP, mmbSlot)));
        feicommonInfos.forEach(feiInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
            MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_ALL, mmbSlot, feiInfo.getCstId())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Sends the verbose dumps of fes tables 2322, 2324, 2328 and 2334 in that fixed order. Every
     * collector calls it after building its slot list and before any CST command.
     */
    private void sendCommonCmd(IContext iContext, INeAgent iNeAgent) {
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_2322_V);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_2324_V);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_2328_V);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_2334_V);
    }
}
