/*
 * Sends a series of patch-reserve display commands, one per position index, to boards of given
 * types, and reports success. Each position string comes from POSITION_TEMP with the index written
 * in hexadecimal. collectBdProt7900 walks the registered line-card table and picks the number of
 * positions from the board type, addressing each board by its own slot with card 0. The three
 * master-board variants go through collectBdProtBase. It sends four positions for each card of one
 * type, addressed under the slot of the last registered master board.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.cesgroup;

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
import java.util.Locale;
import java.util.stream.IntStream;

public class BdProt {
    /**
     * Placeholders are slot, card and the position string built from POSITION_TEMP.
     */
    private static final String CMD_DIS_PIC_CARD_X_PATCH_1 = "display pic slot {0} card {1} patch reserve {2}";

    /**
     * The index goes in as lower-case hex without padding: 0 gives "0x0ff0006", 10 gives
     * "0xaff0006" and 15 gives "0xfff0006". An index of 16 or more would add a digit, which the
     * counts below never reach.
     */
    private static final String POSITION_TEMP = "0x%sff0006";
    /**
     * Position counts per board are 16 for A1CH1 and 8 for A1CO1 on the 7900 path, and 4 for A1CQ4
     * and for every card matched by collectBdProtBase.
     */
    private static final int PATCH_RESERVE_16 = 16;
    private static final int PATCH_RESERVE_8 = 8;
    private static final int PATCH_RESERVE_4 = 4;


    /**
     * The diagnose view is entered before either table is read, so the queries and all patch
     * commands that follow are sent after that switch.
     */
    private ScriptResponse collectBdProtBase(IContext collectContext, INeAgent iNeAgent, String typeConst) {
        CmdUtil.enterDiagnoseView(collectContext, iNeAgent);
        List<DeviceInfo> devIncRegInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        String masterSlot = findMasterSlot(collectContext, iNeAgent);
        for (DeviceInfo deviceInfo : devIncRegInfoList) {
            String slot = deviceInfo.getSlot();
            String cardType = deviceInfo.getType();
            // A card of another type gets no command, and neither does any card when no master
            // slot was found. For master slot 9 and card slot 3, the four commands end with
            // 0x0ff0006 through 0x3ff0006.
            if (typeConst.equals(cardType) && !masterSlot.isEmpty()) {
                IntStream.range(0, PATCH_RESERVE_4).forEach(i -> {
                    String position = String.format(Locale.ENGLISH, POSITION_TEMP, Integer.toHexString(i));
                    CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_CARD_X_PATCH_1, masterSlot, slot, position));
                });
            }
        }
        return BaseCollectSrv.buildSuccessResponse(collectContext);
    }

    /**
     * 按单板类型采集不同数量的位置
     * A1CH1 16个, A1CQ4 4个, A1CO1 8个
     */
    public ScriptResponse collectBdProt7900(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        CmdUtil.enterDiagnoseView(collectContext, iNeAgent);
        List<DeviceInfo> devLcRegInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);

        // Each row is checked against all three types on its own. A type matching none of them
        // sends nothing, and positions go out in ascending index order.
        for (DeviceInfo deviceInfo : devLcRegInfoList) {
            String slot = deviceInfo.getSlot();
            String cardType = deviceInfo.getType();
            if ("A1CH1".equals(cardType)) {
                // An A1CH1 board in slot 5 gets sixteen commands, from "display pic slot 5 card 0
                // patch reserve 0x0ff0006" through the one ending in 0xfff0006.
                IntStream.range(0, PATCH_RESERVE_16).forEach(i -> {
                    String position = String.format(Locale.ENGLISH, POSITION_TEMP, Integer.toHexString(i));
                    CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_CARD_X_PATCH_1, slot, "0", position));
                });
            }
            if ("A1CQ4".equals(cardType)) {
                IntStream.range(0, PATCH_RESERVE_4).forEach(i -> {
                    String position = String.format(Locale.ENGLISH, POSITION_TEMP, Integer.toHexString(i));
                    CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_CARD_X_PATCH_1, slot, "0", position));
                });
            }
            if ("A1CO1".equals(cardType)) {
                IntStream.range(0, PATCH_RESERVE_8).forEach(i -> {
                    String position = String.format(Locale.ENGLISH, POSITION_TEMP, Integer.toHexString(i));
                    CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_CARD_X_PATCH_1, slot, "0", position));
                });
            }
        }
        return BaseCollectSrv.buildSuccessResponse(collectContext);
    }

    /**
     * Returns the slot of the last master-board row, or an empty string when there is none, which
     * the caller uses to skip all cards.
     */
    private String findMasterSlot(IContext collectContext, INeAgent iNeAgent) {
        List<DeviceInfo> devMasRegInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // 取最后一条主控板记录的slot值
        return devMasRegInfoList.isEmpty() ? "" : devMasRegInfoList.get(devMasRegInfoList.size() - 1).getSlot();
    }

    /**
     * 主控板 J1SQ1
     */
    public ScriptResponse collectBdProt990(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        // The three public variants differ only in the board type passed to collectBdProtBase.
        return collectBdProtBase(collectContext, iNeAgent, "J1SQ1");
    }

    /**
     * 905&D&E&F&G&930主控板 M1SQ1
     */
    public ScriptResponse collectBdProt905DEFG930(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        return collectBdProtBase(collectContext, iNeAgent, "M1SQ1");
    }

    /**
     * 其他主控板 K1SQ1
     */
    public ScriptResponse collectBdProtOther(IContext collectContext, INeAgent iNeAgent, List<CmdVo> configAttributes) {
        return collectBdProtBase(collectContext, iNeAgent, "K1SQ1");
    }
}
