/*
 * Collects MPLS ring protection diagnostics in diagnose view through four public variants built on
 * two shared walks. Each walk reads the device table and lists configured rings from the current
 * configuration. For every ring it dumps protection and switch info, then parses the ring's east
 * and west outgoing interfaces to find their boards. APS details are then fetched on those boards
 * in one walk, or on every master slot in the other, and the walk returns the slots on which the
 * public method dumps frame path statistics. The variants differ in which walk they use and in
 * sending the fei or feicommon statistics command; all end with the RING assert dump and a success
 * response.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * ring保护组的collect操作
 *
 */
public class RingGroup {

    /**
     * 打印info日志
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RingGroup.class);

    /**
     * The output of this command supplies the East/West Out Intf lines that are parsed for board
     * numbers.
     */
    private static final String CMD_DIS_MPLS_RING_GROUP = "display mpls ring {0}";

    private static final String CMD_DIS_RING_INFO_SLOT_GROUP = "display ring info slot {0} ring {1}";

    /**
     * Both APS commands take a slot and an ApsId parsed from the "display ring info" output.
     */
    private static final String CMD_DIS_RINGAPS_CSTINFO_APSINDEX = "display ringaps cstinfo slot {0} apsindex {1}";

    private static final String CMD_DIS_RINGAPS_STATUSEXT_APSINDEX = "display ringaps statusext slot {0} apsindex {1}";

    //命令 display feicommon slot {0} frame path statistics
    private static final String CMD_DIS_FEICOMMON_FRAME_PATH_STAT = "display feicommon slot {0} frame path statistics";

    //命令 display fei slot {0} frame path statistics
    private static final String CMD_DIS_FEI_FRAME_PATH_STAT = "display fei slot {0} frame path statistics";

    //命令 display assert 100 verbose | section include RING
    private static final String CMD_DIS_ASSERT_100_INC_RING = "display assert 100 verbose | section include RING";

    //命令 display current-configuration | section include mpls ring
    private static final String CMD_DIS_MPLS_RING_CFG = "display current-configuration | section include mpls ring";

    //命令 display mpls ring prot {0}
    private static final String CMD_DIS_MPLS_RING_PROT = "display mpls ring prot {0}";

    //命令 display ring sw info ring {0}
    private static final String CMD_DIS_RING_SW_INFO_RING = "display ring sw info ring {0}";

    /**
     * 匹配east、west端出接口行并分别取出其单板号的正则表达式
     */
    private static final String EAST_INTER_REGX = "\\s+East Out Intf\\s+:\\s.+" + "[a-zA-Z]+" + "(\\d+)/\\d+/\\d+\\s+"
        + "West Out Intf\\s+:\\s.+" + "[a-zA-Z]+\\d+/\\d+/\\d+\\s+";
    /**
     * Both patterns match the same line shape and differ only in which board number they capture.
     * For "  East Out Intf : GigabitEthernet3/0/1  West Out Intf : GigabitEthernet4/0/1 " the east
     * pattern captures 3 and this one captures 4. Because the shape is shared, lines filtered with
     * the east pattern also serve the west one.
     */
    private static final String WEST_INTER_REGX = "\\s+East Out Intf\\s+:\\s.+" + "[a-zA-Z]+\\d+/\\d+/\\d+\\s+"
        + "West Out Intf\\s+:\\s.+" + "[a-zA-Z]+" + "(\\d+)/\\d+/\\d+\\s+";

    /**
     * Field index of the ring ID in a configuration line split on blanks: "mpls ring 5" gives 5.
     */
    private static final int GROUPID_INDEX = 2;

    /**
     * 查找east、west端光口位于的单板
     *
     */
    private String findEastWestBoard(Set<String> boardSet, List<String> slotList, List<String> interList,
        String interRegex) {
        // Stays empty when no line matches, and callers use that to skip the APS queries for that
        // side.
        String interSlot = "";
        for (String line : interList) {
            Matcher matcher = Pattern.compile(interRegex).matcher(line);
            if (!matcher.find()) {
                continue;
            }
            // Each matching line overwrites the result, so the last match wins. It is returned
            // even if the slot is not registered, but only registered slots are added to boardSet.
            interSlot = matcher.group(1);
            if (slotList.contains(interSlot)) {
                boardSet.add(interSlot);
            }
        }
        return interSlot;
    }

    /**
     * 获取prot detail
     *
     */
    private void collectProtectInfo(IContext context, INeAgent session,
        String slot, String groupId, Boolean isEast) {
        String cmdRes = CmdUtil.sendCmdOnVrp(context, session,
            MessageFormat.format(CMD_DIS_RING_INFO_SLOT_GROUP, slot, groupId));
        // Lines such as "ApsId = 12" hold the APS index; splitting on "=" and trimming yields
        // "12".
        List<String> apsIdInfos = TableAnalyze.filterLineData("ApsId\\s+=\\s\\d+.*",
            cmdRes);
        // With no ApsId line, no APS queries are sent for this slot and ring.
        if (apsIdInfos.isEmpty()) {
            return;
        }
        // East uses the first ApsId line and west the last; with a single line, both sides query
        // the same index.
        if (isEast) {
            String apsId = apsIdInfos.get(0).split("=")[1].trim();
            CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_RINGAPS_CSTINFO_APSINDEX, slot, apsId));
            CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_RINGAPS_STATUSEXT_APSINDEX, slot, apsId));
        } else {
            String apsId = apsIdInfos.get(apsIdInfos.size() - 1).split("=")[1].trim();
            CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_RINGAPS_CSTINFO_APSINDEX, slot, apsId));
            CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_RINGAPS_STATUSEXT_APSINDEX, slot, apsId));
        }
    }

    /**
     * 获取east、west端光口所在单板的prot detail，返回这些单板的集合
     *
     */
    private Set<String> collectRingGroup79Base(IContext context, INeAgent session) {
        //进入诊断视图
        CmdUtil.enterDiagnoseView(context, session);
        //获取单板信息
        String result = CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV);
        // Only registered slots can enter the returned board set.
        List<String> collectSlotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Registered.+", result)
                .stream().map(DeviceInfo::getSlot).collect(Collectors.toList());
        // Each configured "mpls ring n" line gives one ring to walk.
        List<String> mplsRingList = TableAnalyze.filterLineData("mpls\\s+ring\\s\\d+.*",
                CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_MPLS_RING_CFG));
        Set<String> boardSet = new HashSet<>();
        mplsRingList.forEach(mplsRing -> {
            String groupId = TableAnalyze.getColumnBySplitBlank(mplsRing)[GROUPID_INDEX].trim();
            LOGGER.info("groupId: {}", groupId);
            // Protection and switch info are dumped for every ring, whether or not its interfaces
            // parse.
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_MPLS_RING_PROT, groupId));
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_RING_SW_INFO_RING, groupId));
            List<String> interList = TableAnalyze.filterLineData(EAST_INTER_REGX,
                    CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_MPLS_RING_GROUP, groupId)));
            // boardSet accumulates registered boards across all rings and is what this walk
            // returns.
            String eastBoard = findEastWestBoard(boardSet, collectSlotList, interList, EAST_INTER_REGX);
            String westBoard = findEastWestBoard(boardSet, collectSlotList, interList, WEST_INTER_REGX);
            if (!eastBoard.isEmpty()) {
                // APS details are fetched on the board that holds the east interface, even if that
                // slot is not in the registered list.
                collectProtectInfo(context, session, eastBoard, groupId, true);
            }
            if (!westBoard.isEmpty()) {
                collectProtectInfo(context, session, westBoard, groupId, false);
            }
        });
        return boardSet;
    }

    /**
     * 在主板slot上获取east、west端的prot detail，返回主板slot列表
     *
     */
    private List<String> collectRingGroupOtherBase(IContext context, INeAgent session) {
        //进入诊断视图
        CmdUtil.enterDiagnoseView(context, session);
        //获取单板信息
        String result = CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV);
        List<String> collectSlotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Registered.+", result)
                .stream().map(DeviceInfo::getSlot).collect(Collectors.toList());
        // Master slots come from the same device output as the registered slots, so both lists
        // reflect one snapshot.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master", result)
                .stream().map(DeviceInfo::getSlot).collect(Collectors.toList());
        List<String> othermplsRingList = TableAnalyze.filterLineData("mpls\\s+ring\\s\\d+.*",
                CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_MPLS_RING_CFG));
        Set<String> boardSet = new HashSet<>();
        othermplsRingList.forEach(mplsRing -> {
            String groupId = TableAnalyze.getColumnBySplitBlank(mplsRing)[GROUPID_INDEX].trim();
            LOGGER.info("groupId: {}", groupId);
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_MPLS_RING_PROT, groupId));
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_RING_SW_INFO_RING, groupId));
            List<String> otherinterList = TableAnalyze.filterLineData(EAST_INTER_REGX,
                    CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_MPLS_RING_GROUP, groupId)));
            String eastBoard = findEastWestBoard(boardSet, collectSlotList, otherinterList, EAST_INTER_REGX);
            String westBoard = findEastWestBoard(boardSet, collectSlotList, otherinterList, WEST_INTER_REGX);
            // Here the parsed board only gates the query: when a side has an interface, that
            // side's APS details are fetched on every master slot instead of on the board.
            if (!eastBoard.isEmpty()) {
                slotList.forEach(slot -> collectProtectInfo(context, session, slot, groupId, true));
            }
            if (!westBoard.isEmpty()) {
                slotList.forEach(slot -> collectProtectInfo(context, session, slot, groupId, false));
            }
        });
        // The master slots, not the interface boards, are returned and drive the frame path
        // statistics.
        return slotList;
    }

    /**
     * 针对非7900系列设备信息收集
     *
     */
    public ScriptResponse collectRingGroupOtherHighEqualR021C00SPC100(IContext context, INeAgent session,
        List<CmdVo> cmdVOS) {
        // Walks rings through the master slots, then dumps fei frame path statistics on each
        // master slot.
        List<String> mmbSlotSet = collectRingGroupOtherBase(context, session);
        mmbSlotSet.forEach(slot -> CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_FEI_FRAME_PATH_STAT, slot)));
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_ASSERT_100_INC_RING);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 针对非7900系列设备信息收集
     *
     */
    public ScriptResponse collectRingGroupOtherLowR021C00SPC100(IContext context, INeAgent session,
        List<CmdVo> cmdVOS) {
        List<String> mmbSlotSet = collectRingGroupOtherBase(context, session);
        // Same as the fei variant above, except that it sends the feicommon form of the statistics
        // command.
        mmbSlotSet.forEach(slot -> CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_FEICOMMON_FRAME_PATH_STAT, slot)));
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_ASSERT_100_INC_RING);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 针对7900系列设备信息收集
     *
     */
    public ScriptResponse collectRingGroup7900HighEqualR021C00SPC100(IContext context, INeAgent session,
        List<CmdVo> cmdVOS) {
        // Frame path statistics go to each registered board that holds a ring's east or west
        // interface; HashSet gives no fixed order for these commands.
        Set<String> boardList = collectRingGroup79Base(context, session);
        boardList.forEach(slot -> CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_FEI_FRAME_PATH_STAT, slot)));
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_ASSERT_100_INC_RING);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 针对7900系列设备信息收集
     *
     */
    public ScriptResponse collectRingGroup7900LowR021C00SPC100(IContext context, INeAgent session,
        List<CmdVo> cmdVOS) {
        Set<String> boardList = collectRingGroup79Base(context, session);
        // Identical to the 7900 fei variant except for the feicommon statistics command.
        boardList.forEach(slot -> CmdUtil.sendCmdOnVrp(context, session,
                MessageFormat.format(CMD_DIS_FEICOMMON_FRAME_PATH_STAT, slot)));
        // The RING assert dump is sent last in every variant, even when no ring is configured.
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_ASSERT_100_INC_RING);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
