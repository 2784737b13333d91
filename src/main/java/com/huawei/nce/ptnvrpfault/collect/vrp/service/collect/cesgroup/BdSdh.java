/*
 * Turns two device queries into patch-reserve display commands for the positions that each listed
 * service occupies. A public method first gathers the slots of the target boards from the
 * registered device table in the user view. It then enters the diagnose view and runs two handlers
 * in order. dealDisMplsL2vcDnIncSerResult parses down static L2VC rows that name a Serial
 * interface, and dealDisVllCccIncVc4Result parses VLL CCC rows that contain VC4. Each parsed row
 * whose slot is in the gathered list yields commands built from its port and path numbers,
 * addressed by the board slot alone (7900 path) or as a card under a master slot.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.cesgroup;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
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
import java.util.stream.Collectors;

public class BdSdh {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BdSdh.class);

    /**
     * Takes a slot and a card, then three values: the position string and two zero-based path
     * indexes.
     */
    private static final String CMD_DIS_PIC_CARD_PATCH_1_2_3 = "display pic slot {0} card {1} patch reserve {2} {3} {4}";
    private static final String CMD_DIS_VLL_CCC_INC_VC4 = "display vll ccc | include VC4";
    private static final String CMD_DIS_PIC_CARD_PATCH_1 = "display pic slot {0} card {1} patch reserve {2}";
    private static final String CMD_DIS_PIC_CARD_PATCH_1_2 = "display pic slot {0} card {1} patch reserve {2} {3}";


    private static final String CMD_DIS_MPLS_L2VC_DN_INC_SER = "display mpls static-l2vc state down | include Serial";


    /**
     * SLOT_INDEX drops the first six characters of the interface name, the length of "Serial".
     * PORT_INDEX and BD_INDEX pick the third "/"-separated field, and HP_POS and RP_POS pick the
     * second and third ":"-separated fields.
     */
    private static final int SLOT_INDEX = 6;
    private static final int PORT_INDEX = 2;
    private static final int BD_INDEX = 2;
    private static final int HP_POS = 1;
    private static final int RP_POS = 2;

    /**
     * mmb is null on the 7900 path and otherwise the master slot. lcList holds the board slots to
     * accept, compared as exact strings.
     */
    private void dealDisMplsL2vcDnIncSerResult(IContext collectContext, INeAgent iNeAgent,
        List<String> lcList, String mmb) {
        String sendDisMplsL2vcDownCmd = CmdUtil.sendCmdOnVrp(collectContext, iNeAgent,
            CMD_DIS_MPLS_L2VC_DN_INC_SER);

        // Splits rows on " : " and keeps only those containing "Serial"; the first value of each
        // resulting object is treated as the record text.
        List<JSONObject> mplsStaticL2VcList = TableAnalyze.analyzeLatitudinalTable("\\s+:\\s+",
            ".+\\s+:\\s+.*Serial.*", sendDisMplsL2vcDownCmd);
        mplsStaticL2VcList.forEach(jsonObject -> {
            Object obj = jsonObject.values().toArray()[0];
            LOGGER.info("Mpls record: {}", obj);
            String record = (String) obj;
            // Worked example: a first token "Serial3/0/2:1:5" gives mainInt "Serial3/0/2", slotId
            // "3", hpPos 0, rpPos 4 and portId 1, so lpPosition is "0x1ff0009".
            String[] serialSplit = record.split("\\s+")[0].split(":");
            String mainInt = serialSplit[0];
            String[] portString = mainInt.split("/");
            String slotId = portString[0].substring(SLOT_INDEX);
            // 该slot号是否存在
            if (!lcList.stream().anyMatch(slot -> slot.equals(slotId))) {
                return;
            }
            // One-based numbers become zero-based. A non-numeric field makes Integer.parseInt
            // throw, and a missing field throws ArrayIndexOutOfBoundsException; either one stops
            // the remaining rows.
            int hpPos = Integer.parseInt(serialSplit[HP_POS]) - 1;
            int rpPos = Integer.parseInt(serialSplit[RP_POS]) - 1;
            int portId = Integer.parseInt(portString[PORT_INDEX]) - 1;
            String lpPosition = "0x" + Integer.toHexString(portId) + "ff0009";
            // With mmb set, the command addresses slot mmb and card slotId; with mmb null it
            // addresses slot slotId and card 0. For the example with mmb null this gives "display
            // pic slot 3 card 0 patch reserve 0x1ff0009 0 4".
            CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, MessageFormat.format(CMD_DIS_PIC_CARD_PATCH_1_2_3,
                mmb != null ? mmb : slotId, mmb != null ? slotId : "0", lpPosition, hpPos, rpPos));
        });
    }

    /**
     * Uses the same slot filter and mmb addressing as the L2VC handler, but each accepted row
     * sends two commands: one for the port position, and one for the port position plus its first
     * path index.
     */
    private void dealDisVllCccIncVc4Result(IContext collectContext, INeAgent iNeAgent,
        List<String> lcList, String mmb) {
        CmdUtil.enterUserView(collectContext, iNeAgent);
        String sendDisVllCccVc4Cmd = CmdUtil.sendCmdOnVrp(collectContext, iNeAgent,
            CMD_DIS_VLL_CCC_INC_VC4);
        String filterRegex = ".+\\s+:\\s+.*VC4.*";
        String splitRegex = "\\s+:\\s+";
        List<JSONObject> vllCccVC4List = TableAnalyze.analyzeLatitudinalTable(splitRegex, filterRegex,
            sendDisVllCccVc4Cmd);
        for (JSONObject jsonObject : vllCccVC4List) {
            Object ob = jsonObject.values().toArray()[0];
            LOGGER.info("Vll record: {}", ob);
            // A row whose first value is not a String is skipped rather than cast.
            if (!(ob instanceof String)) {
                continue;
            }
            String record = (String) ob;
            // Worked example: record "3/0/2:4" gives slotId "3", portId 1 and hpPos 3, so position
            // is "0x1ff0007" and hpPosition is "0x1ff0008".
            String[] bDStringSplit = record.split("/");
            String slotId = bDStringSplit[0];
            // 该slot号是否存在
            if (!lcList.stream().anyMatch(lc -> lc.equals(slotId))) {
                continue;
            }
            String[] strList = bDStringSplit[BD_INDEX].split(":");
            int portId = Integer.parseInt(strList[0]) - 1;
            int hpPos = Integer.parseInt(strList[HP_POS]) - 1;
            String position = "0x" + Integer.toHexString(portId) + "ff0007";
            String hpPosition = "0x" + Integer.toHexString(portId) + "ff0008";
            // For each row the single-value command goes out before the two-value one. With the
            // example and mmb null, they end in "0x1ff0007" and "0x1ff0008 3".
            CmdUtil.sendCmdOnVrp(collectContext, iNeAgent,
                MessageFormat.format(CMD_DIS_PIC_CARD_PATCH_1,
                    mmb != null ? mmb : slotId, mmb != null ? slotId : "0", position));
            CmdUtil.sendCmdOnVrp(collectContext, iNeAgent,
                MessageFormat.format(CMD_DIS_PIC_CARD_PATCH_1_2,
                    mmb != null ? mmb : slotId, mmb != null ? slotId : "0", hpPosition, hpPos));
        }
    }

    /**
     * The slots come from the fixed three-type filter, read in the user view, and the diagnose
     * view is entered only after those queries. Passing null as mmb makes both handlers address
     * each board as slot slotId, card 0.
     */
    public ScriptResponse collectBdSdh7900(IContext collectContext, INeAgent iNeAgent,
        List<CmdVo> configAttributes) {
        CmdUtil.enterUserView(collectContext, iNeAgent);
        // 采集lc单板的slot
        String sendDevIncRegisterCmd = CmdUtil.sendCmdOnVrp(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        String filterRegex = "\\d{1,2}\\s+(A1CH1|A1CQ4|A1CO1)\\s.+";
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable(filterRegex, sendDevIncRegisterCmd).stream()
            .map(DeviceInfo::getSlot).collect(Collectors.toList());

        // 控制板信息采集
        CmdUtil.sendCmdOnVrp(collectContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED);
        CmdUtil.enterDiagnoseViewFromUser(collectContext, iNeAgent);
        dealDisMplsL2vcDnIncSerResult(collectContext, iNeAgent, slotList, null);
        dealDisVllCccIncVc4Result(collectContext, iNeAgent, slotList, null);
        return BaseCollectSrv.buildSuccessResponse(collectContext);
    }

    /**
     * 主控板采集 J1SQ1
     */
    public ScriptResponse collectBdSdh990(IContext collectContext, INeAgent iNeAgent,
        List<CmdVo> configAttributes) {
        // The three public variants differ only in the board type passed to collectBdSdhBase.
        return collectBdSdhBase(collectContext, iNeAgent, "J1SQ1");
    }

    /**
     * 905&D&E&F&G&930 主控板采集
     */
    public ScriptResponse collectBdSdh905DEFG930(IContext collectContext, INeAgent iNeAgent,
        List<CmdVo> configAttributes) {
        return collectBdSdhBase(collectContext, iNeAgent, "M1SQ1");
    }

    /**
     * 其他主控板采集
     */
    public ScriptResponse collectBdSdhOther(IContext collectContext, INeAgent iNeAgent,
        List<CmdVo> configAttributes) {
        return collectBdSdhBase(collectContext, iNeAgent, "K1SQ1");
    }

    /**
     * Same flow as collectBdSdh7900, except the filter is built from typeConst: "J1SQ1" gives
     * "\\d{1,2}\\s+J1SQ1\\s.+". The master slot is also looked up before the diagnose view is
     * entered and handed to both handlers as mmb.
     */
    private ScriptResponse collectBdSdhBase(IContext collectContext, INeAgent iNeAgent, String typeConst) {
        CmdUtil.enterUserView(collectContext, iNeAgent);
        // 采集lc单板的slot
        String sendDevIncRegisterCmd = CmdUtil.sendCmdOnVrp(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        String filterRegex = "\\d{1,2}\\s+" + typeConst + "\\s.+";
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable(filterRegex, sendDevIncRegisterCmd).stream()
            .map(DeviceInfo::getSlot).collect(Collectors.toList());

        // 控制板信息采集
        String masterSlot = findMasterSlot(collectContext, iNeAgent);
        CmdUtil.enterDiagnoseViewFromUser(collectContext, iNeAgent);
        dealDisMplsL2vcDnIncSerResult(collectContext, iNeAgent, slotList, masterSlot);
        dealDisVllCccIncVc4Result(collectContext, iNeAgent, slotList, masterSlot);
        return BaseCollectSrv.buildSuccessResponse(collectContext);
    }

    /**
     * Returns the slot of the last master-board row, or an empty string when the table yields no
     * rows.
     */
    private String findMasterSlot(IContext collectContext, INeAgent iNeAgent) {
        List<DeviceInfo> devMasRegInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(collectContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // 取最后一条主控板记录的slot值
        return devMasRegInfoList.isEmpty() ? "" : devMasRegInfoList.get(devMasRegInfoList.size() - 1).getSlot();
    }
}
