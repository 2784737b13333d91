/*
 * Sends one fixed patch-reserve display command per matching board and reports success.
 * collectBdCes7900 enters the diagnose view and reads the registered line-card table. It keeps
 * boards of types A1CH1, A1CQ4 and A1CO1 whose slot the context selects, and addresses each by its
 * own slot with card 0. The other three public methods share collectBdCesBase, which reads the
 * registered table and the master-board table and addresses each card of one given type as a card
 * under the last master slot. Replies to the patch commands are not read, and each return builds
 * its response with BaseCollectSrv.buildSuccessResponse.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.cesgroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;

public class BdCes {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BdCes.class);

    /**
     * Placeholder {0} takes a slot and {1} a card. The 7900 path passes the board slot and "0";
     * the master-board paths pass the master slot and the card slot.
     */
    private static final String CMD_DIS_PIC_PATCH_00FF000E = "display pic slot {0} card {1} patch reserve 0x00ff000e";

    public ScriptResponse collectBdCes7900(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        CmdUtil.enterDiagnoseView(collectContext, iNeAgent);
        String sendDevLcRegisterCmd = CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Keeps rows with a one- or two-digit slot, whitespace, one of the three board types, then
        // whitespace and more text.
        String filterRegex = "\\d{1,2}\\s+(A1CH1|A1CQ4|A1CO1)\\s.+";
        List<DeviceInfo> devLcRegInfoList = DeviceTableUtil.analyzeDeviceTable(filterRegex, sendDevLcRegisterCmd);
        // Finding no matching board is not an error for the caller: it is logged and the same
        // success response is returned.
        if (devLcRegInfoList.isEmpty()) {
            LOGGER.error("Can not find Type: {}", filterRegex);
            return BaseCollectSrv.buildSuccessResponse(collectContext);
        }
        // Only boards whose slot is in the set the context supplies get the command; any other
        // board is skipped silently.
        Set<String> selectedBoardList = DeviceTableUtil.getDeviceSlotSet(collectContext);
        devLcRegInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardList))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_PATCH_00FF000E, deviceInfo.getSlot(), "0")));
        return BaseCollectSrv.buildSuccessResponse(collectContext);
    }

    /**
     * Reads the master-board rows and returns the slot of the last one, or an empty string when
     * none is registered. Callers treat the empty string as a reason to send nothing.
     */
    private String findMasterSlot(IContext collectContext, INeAgent iNeAgent) {
        List<DeviceInfo> devMasRegInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // 取最后一条主控板记录的slot值
        return devMasRegInfoList.isEmpty() ? "" : devMasRegInfoList.get(devMasRegInfoList.size() - 1).getSlot();
    }

    private ScriptResponse collectBdCesBase(IContext collectContext, INeAgent iNeAgent, String typeConst) {
        CmdUtil.enterDiagnoseView(collectContext, iNeAgent);
        List<DeviceInfo> devIncRegInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        String masterSlot = findMasterSlot(collectContext, iNeAgent);
        for (DeviceInfo deviceInfo : devIncRegInfoList) {
            String slot = deviceInfo.getSlot();
            String cardType = deviceInfo.getType();
            // The type check is an exact string match on the type column, and an empty master slot
            // sends nothing. Example: a J1SQ1 card in slot 3 with master slot 9 gives "display pic
            // slot 9 card 3 patch reserve 0x00ff000e".
            if (typeConst.equals(cardType) && !masterSlot.isEmpty()) {
                CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_PATCH_00FF000E, masterSlot, slot));
            }
        }
        return BaseCollectSrv.buildSuccessResponse(collectContext);
    }

    /**
     * 主控板采集
     * J1SQ1
     */
    public ScriptResponse collectBdCes990(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        // The three public variants differ only in the board type they pass to collectBdCesBase.
        return collectBdCesBase(collectContext, iNeAgent, "J1SQ1");
    }

    /**
     * 905&D&E&F&G&930主控板采集
     * M1SQ1
     */
    public ScriptResponse collectBdCes905DEFG930(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        return collectBdCesBase(collectContext, iNeAgent, "M1SQ1");
    }

    /**
     * 其他主控板采集
     * K1SQ1
     */
    public ScriptResponse collectBdCesOther(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        return collectBdCesBase(collectContext, iNeAgent, "K1SQ1");
    }

}
