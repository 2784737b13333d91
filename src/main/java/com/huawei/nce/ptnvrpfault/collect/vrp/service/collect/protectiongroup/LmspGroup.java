/*
 * Collects LMSP protection-group diagnostics from a device in two variants that share the same
 * group and controller discovery. Each public entry records startup and directory output in user
 * view, switches to diagnose view, picks the first master slot, and walks every group ID reported
 * by "display lmsp group 0", querying each group's controllers and the boards their Cpos ports sit
 * on. The non-7900 variant sends its per-board group queries to the master slot. The 7900 variant
 * sends them to each board's own slot and returns those boards, so FES tables are also dumped for
 * them. Neither entry checks command output for errors; each returns the success response built
 * from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * lmsp保护信息
 *
 */
public class LmspGroup {
    /**
     * display startup 命令对应的字符串
     */
    private static final String CMD_DIS_STARTUP = "display startup";

    /**
     * dir命令对应的字符串
     */
    private static final String CMD_DIR = "dir";
    //命令 display fes table 1508 slot {0}，跟设备信息绑定，需按照机框信息填入
    private static final String CMD_DIS_FES_TABLE_1508_SLOT = "display fes table 1508 slot {0}";
    //命令 display fes table 1509 slot {0}，跟设备信息绑定，需按照机框信息填入
    private static final String CMD_DIS_FES_TABLE_1509_SLOT = "display fes table 1509 slot {0}";
    //命令 display fes table 890 slot {0}，跟设备信息绑定，需按照机框信息填入
    private static final String CMD_DIS_FES_TABLE_890_SLOT = "display fes table 890 slot {0}";
    //命令 display lmsp group 0
    private static final String CMD_DIS_LMSP_GROUP0 = "display lmsp group 0";
    //命令 display fei lmsp slot {0} group-info {1}
    private static final String CMD_DIS_LMSP_GROUP_INFO = "display fei lmsp slot {0} group-info {1}";
    //命令 display fei lmsp slot {0} event {1}
    private static final String CMD_DIS_LMSP_EVENT_INFO = "display fei lmsp slot {0} event {1}";
    //命令 display lmsp state {0}
    private static final String CMD_DIS_LMSP_STATE = "display lmsp state {0}";
    //命令 display controller {0}
    private static final String CMD_DIS_CRTLER_INTFACE = "display controller {0}";
    //命令 display fei lmsp slot {0} group-info {1}
    private static final String CMD_DIS_FEI_LMSP_SLOT_GROUP_INFO = "display fei lmsp slot {0} group-info {1}";
    //命令 display mcsp session
    private static final String CMD_DIS_MCSP_SESSION = "display mcsp session";

    /**
     * grouID行的正则表达式
     */
    private static final Pattern PAT_GROUP_ID = Pattern.compile("GroupID\\s+:\\s+(\\d+).*");

    /**
     * Cpos行的正则表达式
     */
    private static final String PAT_CPOS = ".*\\s+(Cpos\\d+\\/\\d+\\/\\d+)\\s+.*";

    /**
     * Cpos板卡的正则表达式
     */
    private static final String PAT_BOARD = "Cpos(\\d+)/";

    /**
     * 针对非7900系列设备信息收集
     *
     * @param context 采集上下文
     * @param session 会话
     * @param cmdVOS  命令对象集合
     * @return 信息收集回执
     */
    public ScriptResponse collectLmspOther(IContext context, INeAgent session, List<CmdVo> cmdVOS) {
        // 先在用户视图下采集启动信息，再进入诊断视图
        CmdUtil.enterUserView(context, session);
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_STARTUP);
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIR);
        // From here on every command, including the group and FES queries, runs in diagnose view,
        // so this switch must come after the two user-view commands above.
        CmdUtil.enterDiagnoseViewFromUser(context, session);
        //获取本板状态为主板位的slot
        List<String> mmbSlots = DeviceTableUtil.getRegisteredSlotList(context, session, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // With no master slot registered, nothing further is collected, yet the response is still
        // a success.
        if (!mmbSlots.isEmpty()) {
            // Only the first master slot is used even if several are returned; it hosts both the
            // LMSP group walk and the three FES table dumps.
            String mmbSlot = mmbSlots.get(0);
            collectBoardSetOther(context, session, mmbSlot);
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_1508_SLOT, mmbSlot));
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_1509_SLOT, mmbSlot));
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_890_SLOT, mmbSlot));
        }

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 针对7900系列设备信息收集
     *
     * @param context 采集上下文
     * @param session 会话
     * @param cmdVOS  命令对象集合
     * @return 信息收集回执
     */
    public ScriptResponse collectLmsp7900(IContext context, INeAgent session, List<CmdVo> cmdVOS) {
        // 先在用户视图下采集启动信息，再进入诊断视图
        CmdUtil.enterUserView(context, session);
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_STARTUP);
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIR);
        CmdUtil.enterDiagnoseViewFromUser(context, session);
        //获取可用的单板信息
        Set<String> slotSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Master slots are device-table rows that start with one or two digits and contain Master;
        // isSelectedBoard against slotSet then drops any master slot that is not selected.
        List<String> mmbSlots = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master",
            CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV))
            .stream()
            .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), slotSet))
            .map(DeviceInfo::getSlot)
            .collect(Collectors.toList());
        // Stays empty when no master slot is found, so the per-board FES loop below sends nothing
        // while "display mcsp session" is still collected.
        Set<String> boardSet = Collections.emptySet();
        //针对设备状态为主板的slot采集
        if (!mmbSlots.isEmpty()) {
            String mmbSlot = mmbSlots.get(0);
            // Returns the union of Cpos boards across all LMSP groups; the master slot's own FES
            // tables are dumped after the group walk finishes.
            boardSet = collectBoardSet79(context, session, mmbSlot);
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_1508_SLOT, mmbSlot));
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_1509_SLOT, mmbSlot));
            CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_890_SLOT, mmbSlot));
        }
        CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_MCSP_SESSION);
        // Boards are checked against slotSet again, so FES tables are dumped only for selected
        // boards.
        boardSet.stream().filter(board -> DeviceTableUtil.isSelectedBoard(board, slotSet)).forEach(
            board -> {
                CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_1508_SLOT, board));
                CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_1509_SLOT, board));
                CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_FES_TABLE_890_SLOT, board));
            }
        );

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 获取lmsp保护组的组号
     *
     * @param context 采集上下文
     * @param session 连接设备通道
     * @return 组号列表
     */
    private List<String> collectgroupIdList(IContext context, INeAgent session) {
        // Only lines carrying a "GroupID : n" token pass the filter below; every other line of the
        // group-0 listing is dropped.
        List<String> lineData = TableAnalyze.filterLineData(CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_LMSP_GROUP0));

        return lineData.stream()
            .filter(line -> PAT_GROUP_ID.matcher(line).find())
            .map(line -> {
                // A fresh matcher is needed because the filter's matcher is not kept; for example,
                // "GroupID  : 3  State ..." yields "3".
                Matcher matcher = PAT_GROUP_ID.matcher(line);
                return matcher.find() ? matcher.group(1) : line;
            })
            .collect(Collectors.toList());
    }

    /**
     * 获取所有主要控制器
     *
     * @param context 采集上下文
     * @param session 连接设备通道
     * @param mmbSlot slot槽位
     * @param groupId 保护组号
     * @return 控制器数据
     */
    private List<String> collectControllerList(IContext context, INeAgent session,
        String mmbSlot, String groupId) {
        // The group-info and event outputs are not parsed here; only the state output below feeds
        // the controller list.
        CmdUtil.sendCmdOnVrp(context, session,
            MessageFormat.format(CMD_DIS_LMSP_GROUP_INFO, mmbSlot, groupId));
        CmdUtil.sendCmdOnVrp(context, session,
            MessageFormat.format(CMD_DIS_LMSP_EVENT_INFO, mmbSlot, groupId));
        String result = CmdUtil.sendCmdOnVrp(context, session,
            MessageFormat.format(CMD_DIS_LMSP_STATE, groupId));
        // Keeps lines that contain a whitespace-bounded Cpos port such as Cpos1/0/0, then takes
        // the field at index 1 of each line split on blanks as the controller name.
        List<String> lines = TableAnalyze.filterLineData(PAT_CPOS, result);
        return lines.stream().map(line -> TableAnalyze.getColumnBySplitBlank(line)[1]).collect(
            Collectors.toList());
    }

    /**
     * 获取所有光口对应单板的状态信息
     *
     * @param context       采集上下文
     * @param session       连接设备通道
     * @param mmbSlot       slot槽位
     */
    private void collectBoardSetOther(IContext context, INeAgent session, String mmbSlot) {
        // Each group ID from the group-0 listing is handled on its own, with a board set that
        // starts empty for every group.
        collectgroupIdList(context, session).forEach(groupId -> {
            List<String> controllerList = collectControllerList(context, session, mmbSlot, groupId);
            Set<String> boardSet = new HashSet<>();
            for (String port : controllerList) {
                // "display controller" is sent for every port, including ports whose name does not
                // yield a board number.
                CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_CRTLER_INTFACE, port));
                // PAT_BOARD takes the digits between Cpos and the first slash, so Cpos3/0/1 gives
                // board 3; ports without that prefix skip the group-info query.
                Matcher matcher = Pattern.compile(PAT_BOARD).matcher(port);
                if (!matcher.find()) {
                    continue;
                }
                String board = matcher.group(1);
                // The group-info query runs once per distinct board within one group and always
                // targets the master slot, not the board; because boardSet resets per group, the
                // same board triggers it again in the next group.
                if (!boardSet.contains(board)) {
                    CmdUtil.sendCmdOnVrp(context, session,
                        MessageFormat.format(CMD_DIS_FEI_LMSP_SLOT_GROUP_INFO, mmbSlot, groupId));
                    boardSet.add(board);
                }
            }
        });
    }

    /**
     * 获取所有光口对应单板的状态信息
     *
     * @param context       采集上下文
     * @param session       连接设备通道
     * @param mmbSlot       slot槽位
     * @return 光口所在的单板集合
     */
    private Set<String> collectBoardSet79(IContext context, INeAgent session, String mmbSlot) {
        // Shared across all groups, so the returned set is the union of boards seen for every
        // group.
        Set<String> boardSet = new HashSet<>();
        collectgroupIdList(context, session).forEach(groupId -> {
            List<String> controllerList = collectControllerList(context, session, mmbSlot, groupId);
            // boardTmp holds the previous port's board within this group, so repeats are
            // suppressed only for consecutive ports: Cpos1/0/0, Cpos1/0/1, Cpos2/0/0, Cpos1/0/2
            // send group-info for boards 1, 2, then 1 again.
            String boardTmp = null;
            for (String port : controllerList) {
                CmdUtil.sendCmdOnVrp(context, session, MessageFormat.format(CMD_DIS_CRTLER_INTFACE, port));
                Matcher matcher = Pattern.compile(PAT_BOARD).matcher(port);
                if (!matcher.find()) {
                    continue;
                }
                String board = matcher.group(1);
                // Every parsed board is added to the result before the repeat check, so it is
                // returned even when no new query is sent for it.
                boardSet.add(board);
                if (!board.equals(boardTmp)) {
                    // Unlike the non-7900 walk, this query targets the board's own slot rather
                    // than the master slot.
                    CmdUtil.sendCmdOnVrp(context, session,
                        MessageFormat.format(CMD_DIS_FEI_LMSP_SLOT_GROUP_INFO, board, groupId));
                    boardTmp = board;
                }
            }
        });
        return boardSet;
    }

}
