/*
 * Collects SR-TE transit diagnostics from a device by sending a chain of display commands, where
 * later commands are built from labels, tunnel names, slots and indexes parsed out of earlier
 * outputs. Both public methods enter the diagnose view first, then query adjacency forwarding,
 * SR-TE tunnels and prefix forwarding in that order. collectSrtp5G7900 takes each adjacency's slot
 * from its interface name and keeps only registered slots, and the first kept slot drives the
 * tunnel label-stack queries. collectSrtp5GOther runs every slot-specific query on the last
 * selected master board. The class holds no state, only constants, and both methods return the
 * success response built from the context whatever the outputs contained.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.fiveggroup;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * SRTP5G
 *
 */
public class SRTP5G {
    /**
     * Matches interface numbering such as "3/0/1"; group 1, the first number, is used as the board
     * slot ("3" here).
     */
    private static final Pattern PAT_INTER = Pattern.compile("([0-9]+)/[0-9]+/[0-9]+");
    private static final int RADIX_HEX = 16;
    /**
     * Column indexes into a nine-column prefix forwarding row: column 2 holds the out label and
     * column 3 the interface.
     */
    private static final int LINEARR_INDEX_2 = 2;

    private static final int LINEARR_INDEX_3 = 3;

    /**
     * Row widths that getOutLabel and getInterfaceSlot recognise; a row of any other width yields
     * no label.
     */
    private static final int ACTIVE_LEN_7 = 7;

    private static final int ACTIVE_LEN_9 = 9;

    /**
     * Out-label text that means the prefix has no label; such rows are skipped before any FES
     * query is sent.
     */
    private static final String NULL_RECIEVE = "NULL";

    /**
     * Selects lines that contain "uiLspXcIndex:" followed by a hex digit; the blank-split column
     * at index 1 of that line is parsed as hex.
     */
    private static final String REGEX_UILSPXCINDEX = ".+uiLspXcIndex:\\s+[0-9a-fA-F].*";

    /**
     * Keeps forwarding rows that start with digits and have a number directly before "Active"; the
     * other lines of the verbose output are dropped.
     */
    private static final String REGEX_FOWARDINFO = "\\d+.+\\s+\\d+\\s+Active";

    /**
     * MessageFormat templates where {0} is a slot and {1} a label, tunnel or index; every argument
     * passed is a String, so it is inserted unchanged, without number grouping.
     */
    private static final String CMD_DIS_FE_SLOT_FE_TAB_INSE = "display fe slot {0} fe-id 0 table insegment {1}";

    private static final String CMD_DIS_MPLS_SRTELSPV = "display mpls sr-te-lsp verbose";

    private static final String CMD_DIS_MPLS_TE_TUN_PATH_TUN = "display mpls te tunnel path tunnel-name {0}";

    private static final String CMD_DIS_FE_SLOT_FE_TABLE_LAB_SRTE = "display fe slot {0} fe-id 0 table labelstack srte {1}";

    private static final String CMD_DIS_SE_PRE_MPLS_FOR_VER = "display segment-routing prefix mpls forwarding verbose";

    private static final String CMD_DIS_FES_TAB_FI_UIV = "display fes table 36 field-filter uiOutLabel {0} verbose";

    private static final String CMD_DIS_FE_SLOT_TAB_MUL = "display fe slot {0} table multinhp {1} 0 8 0";

    private static final String CMD_DIS_FEI_FRAME_IF = "display feicommon frame ifnet-map-info";

    private static final String CMD_DIS_SEGROUT_AD_MPLS_FOR = "display segment-routing adjacency mpls forwarding";

    /**
     * Picks the out label by row width: a nine-column row gives column 2 and a seven-column row
     * gives the first digit run of column 0 (for example "16001" from "16001/..."). Any other
     * width returns "", which callers treat as no label.
     */
    private String getOutLabel(String[] lineArr) {
        String lable = "";
        if (lineArr.length == ACTIVE_LEN_9) {
            lable = lineArr[LINEARR_INDEX_2];
        } else if (lineArr.length == ACTIVE_LEN_7) {
            Pattern pat = Pattern.compile("[0-9]+");
            Matcher mat = pat.matcher(lineArr[0]);
            if (mat.find()) {
                lable = mat.group();
            }
        }
        return lable;
    }

    /**
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param picSlot  picSlot
     */
    private void collectTunnelInfo(IContext iContext, INeAgent iNeAgent, String picSlot) {
        // Pulls the verbose SR-TE LSP list; its text is then split into key/value blocks, each
        // starting at a "Tunnel-Interface : TunnelN" line.
        String mplsStitchRes = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_MPLS_SRTELSPV);
        List<JSONObject> tunnelInfos = TableAnalyze
                .analyzeLatitudinalTable("\\s+:\\s+", "\\s+Tunnel-Interface\\s+:\\s+Tunnel\\d+.*", mplsStitchRes);
        tunnelInfos.forEach(tunnel -> {
            // Takes the first value in the block's iteration order as the tunnel name, which fills
            // both follow-up commands.
            String tunnelNo = tunnel.values().toArray()[0].toString();
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_MPLS_TE_TUN_PATH_TUN, tunnelNo));
            // An empty slot means no registered slot was found, so only the path query runs for
            // each tunnel.
            if (!picSlot.isEmpty()) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_FE_TABLE_LAB_SRTE, picSlot, tunnelNo));
            }
        });
    }

    /**
     * For each active prefix row with a real out label, finds the LSP cross-connect index in FES
     * table 36 and queries the next-hop table on the slot taken from the row's interface.
     */
    private void collectmplsFowardInfo(IContext iContext, INeAgent iNeAgent) {
        String mplsfowardRes = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_SE_PRE_MPLS_FOR_VER);
        List<String> lineData = TableAnalyze.filterLineData(REGEX_FOWARDINFO, mplsfowardRes);
        for (String line : lineData) {
            String[] lineArr = TableAnalyze.getColumnBySplitBlank(line);
            String lable = getOutLabel(lineArr);
            if (!StringUtils.isEmpty(lable) && !NULL_RECIEVE.equals(lable)) {
                String cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FES_TAB_FI_UIV, lable));
                List<String> uiLspXcIndexInfos = TableAnalyze.filterLineData(REGEX_UILSPXCINDEX, cmdResult);

                // The FES query has already been sent even when this row is skipped for lack of a
                // slot or index line.
                String interfaceSlot = getInterfaceSlot(lineArr);
                if (StringUtils.isEmpty(interfaceSlot) || uiLspXcIndexInfos.isEmpty()) {
                    continue;
                }
                // Only the first matching index line is used; the hex text is turned into decimal,
                // so "1a" becomes "26". A column that is not hex throws NumberFormatException,
                // which ends the whole collection.
                String uiLspXcIndexInfo = uiLspXcIndexInfos.get(0);
                String lspXcIndexTemp = TableAnalyze.getColumnBySplitBlank(uiLspXcIndexInfo)[1];
                String lspXcIndex = Integer.toString(Integer.parseInt(lspXcIndexTemp, RADIX_HEX));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_MUL, interfaceSlot, lspXcIndex));
            }
        }
    }

    /**
     * The interface is column 3 of a nine-column row and column 1 of any other width. It returns
     * the first number of an "a/b/c" name, or "" when no such name is present.
     */
    private String getInterfaceSlot(String[] lineArr) {
        String interfaceName = lineArr.length == ACTIVE_LEN_9 ? lineArr[LINEARR_INDEX_3] : lineArr[1];
        Matcher matcher = PAT_INTER.matcher(interfaceName);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * 7900-5G中转点检查失败采集
     *
     * @param iContext   上下文
     * @param iNeAgent   网元代理
     * @param cmdVoList  命令列表
     * @return 采集响应
     */
    public ScriptResponse collectSrtp5G7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 采集子接口命令
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FEI_FRAME_IF);
        // 采集等效槽位
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_LB_EXC_AB);
        // Holds the slots of STATIC-V4 adjacencies that are also registered, in table order and
        // with duplicates; only the first one is used later.
        List<String> picSlotList = new ArrayList<>();
        // 采集display segment-routing adjacency mpls forwarding的数据
        String mplsfowardRes = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_SEGROUT_AD_MPLS_FOR);
        // Splits the adjacency table on runs of two or more spaces under the
        // Label/Interface/NextHop header and keeps only STATIC-V4 rows.
        List<JSONObject> mplsInfoList = TableAnalyze.analyzeLongitudinalTable("\\s{2,}",
                "Label\\s+Interface\\s+NextHop\\s+Type\\s+MPLSMtu\\s+Mtu.*", "\\d+\\s+.+STATIC-V4.+", mplsfowardRes);
        for (JSONObject mpls : mplsInfoList) {
            // Rows whose interface has no "a/b/c" numbering have no slot and are skipped.
            Matcher matcher = PAT_INTER.matcher(mpls.getString("Interface"));
            if (!matcher.find()) {
                continue;
            }
            String slot = matcher.group(1);
            // The insegment query runs only for labels whose slot is in the registered list; other
            // adjacencies are left out entirely.
            if (slotList.contains(slot)) {
                picSlotList.add(slot);
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_FE_TAB_INSE, slot, mpls.getString("Label")));
            }
        }
        // With no matching adjacency the slot is "", which makes collectTunnelInfo skip its
        // label-stack queries.
        String picSlot = picSlotList.isEmpty() ? "" : picSlotList.get(0);
        // 收集隧道信息
        collectTunnelInfo(iContext, iNeAgent, picSlot);
        // 收集前缀转标签命令
        collectmplsFowardInfo(iContext, iNeAgent);
        // The success response is returned even when every list was empty and only the fixed
        // commands ran.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 其他产品系差异化采集处理
     *
     * @param iContext   上下文
     * @param iNeAgent   网元代理
     * @param cmdVoList  命令列表
     * @return 采集响应
     */
    public ScriptResponse collectSrtp5GOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 选中的单板槽位集合
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        // 返回设备表(主控板)
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_MMB))
                .stream()
                // 过滤选中的主板
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet))
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
        // 采集子接口命令
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FEI_FRAME_IF);
        // With no selected master board only the diagnose view and the frame ifnet-map query have
        // run; the adjacency, tunnel and prefix queries are skipped.
        if (slotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        // 取最后一个槽位
        String slot = slotList.get(slotList.size() - 1);
        // 采集display segment-routing adjacency mpls forwarding的数据
        String mplsfowardRes = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_SEGROUT_AD_MPLS_FOR);
        // Same adjacency parse as the 7900 variant, but every STATIC-V4 label is queried on the
        // fixed slot, whatever its interface.
        List<JSONObject> mplsInfoList = TableAnalyze.analyzeLongitudinalTable("\\s{2,}",
                "Label\\s+Interface\\s+NextHop\\s+Type\\s+MPLSMtu\\s+Mtu.*", "\\d+\\s+.+STATIC-V4.+", mplsfowardRes);
        mplsInfoList.forEach(mpls -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_FE_TAB_INSE, slot, mpls.getString("Label"))));
        // 收集隧道信息，并传该槽位
        collectTunnelInfo(iContext, iNeAgent, slot);

        // 收集前缀转标签命令
        String mplsStitchRes = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_SE_PRE_MPLS_FOR_VER);
        // Repeats the prefix forwarding walk of collectmplsFowardInfo, but without the interface
        // slot check: every index found is queried on the fixed master slot.
        List<String> lineData = TableAnalyze.filterLineData(REGEX_FOWARDINFO, mplsStitchRes);
        for (String line : lineData) {
            String[] lineArr = TableAnalyze.getColumnBySplitBlank(line);
            String outLabel = getOutLabel(lineArr);
            if (!StringUtils.isEmpty(outLabel) && !NULL_RECIEVE.equals(outLabel)) {
                String cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FES_TAB_FI_UIV, outLabel));
                List<String> uiLspXcIndexInfos = TableAnalyze.filterLineData(REGEX_UILSPXCINDEX, cmdResult);
                // When FES output has no index line, no next-hop query is sent for that label.
                if (!uiLspXcIndexInfos.isEmpty()) {
                    String uiLspXcIndexInfo = uiLspXcIndexInfos.get(0);
                    String lspXcIndexTemp = TableAnalyze.getColumnBySplitBlank(uiLspXcIndexInfo)[1];
                    String lspXcIndex = Integer.toString(Integer.parseInt(lspXcIndexTemp, RADIX_HEX));
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_MUL, slot, lspXcIndex));
                }
            }
        }
        // Reached once every forwarding row has been handled; the result is the same success
        // response as the early exit.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
