/*
 * Collects ring protection OAM diagnostics on NE versions accepted by isVersionMatch, with debug
 * state enabled first and disabled last. The protection-group query yields each RINGID, which
 * becomes east and west OAM-state queries, and the ring's east and west interface boards are
 * remembered in two maps. Any reported state other than "far-endm available" leads to a getoaminfo
 * query on the master board. The TASM from each reply becomes a GetLineTable query on that
 * direction's board. Each batch accumulates over partial deliveries and is queued only once all
 * replies are in. When a stage builds nothing, the disable command takes its place and turnOffFlag
 * makes the next result call finish.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 此组件提供发送命令并将结果返回的能力
 * 首次发送：:ptc-set-dbgstate:null,enable 以及 :mplstp-spr-get-pg:0
 * 第二次：根据ringId查询OAM状态 :mplstp-spr-get-oam-state:${ringId},east/west
 * 第三次：OAM状态异常时在主控卡上查询 mrpsoam::getoaminfo ${ringId},1/2
 * 第四次：根据 mrpsoam::getoaminfo 获取的TASM查询
 * bddm::drv drv::GetLineTable EAST-INT-BOARD,oam_send_mep_cfg,TASM,0,1
 * bddm::drv drv::GetLineTable WEST-INT-BOARD,oam_send_mep_cfg,TASM,0,1
 * 第五次：关闭调试状态 :ptc-set-dbgstate:null,disable
 * 任一步骤无命令可生成时直接关闭调试状态并结束
 */
public class L620013036Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 第二次的指令不是一次构成，是需要根据上次下发的结果构建
     */
    private final List<String> secondBatchCmds = new ArrayList<>();

    /**
     * 第三次的指令根据第二次下发的结果构建
     */
    private final List<String> thirdBatchCmds = new ArrayList<>();

    /**
     * 第四次的指令根据第三次结果中的TASM构建，方向1使用东向单板，否则使用西向单板
     */
    private final List<String> fourthBatchCmds = new ArrayList<>();

    /**
     * Ring id to EAST-INT-BOARD, created lazily while parsing batch 1 and read for direction 1
     * queries in batch 4.
     */
    private Map<String, String> ringId2EastBidMap;

    /**
     * Ring id to WEST-INT-BOARD, filled alongside the east map and read for every direction other
     * than 1.
     */
    private Map<String, String> ringId2WestBidMap;

    /**
     * Set once disable has been queued in place of a stage. The next result call then finishes at
     * once, whatever its send number.
     */
    private boolean turnOffFlag;

    /**
     * Batches 1 to 3 are parsed by the helpers below. The batch 4 replies are not inspected; they
     * only trigger disable as batch 5. The default branch finishes once the batch 5 replies
     * arrive.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        if (turnOffFlag) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        switch (sendTimes) {
            case 1:
                handleFirstBatchResults(cmdResultList);
                break;
            case 2:
                handleSecondBatchResults(cmdResultList);
                break;
            case 3:
                handleThirdBatchResults(cmdResultList);
                break;
            case 4:
                needSendCmdMap.put(5, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * Parses this delivery's getoaminfo replies, then waits for the rest. If no TASM was found in
     * any reply, disable replaces batch 4.
     */
    private void handleThirdBatchResults(List<CmdResult> cmdResultList) {
        handleThirdEachBatchResults(cmdResultList);
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        if (CollectionUtils.isEmpty(fourthBatchCmds) && !turnOffFlag) {
            fourthBatchCmds.add(":ptc-set-dbgstate:null,disable");
            turnOffFlag = true;
        }
        needSendCmdMap.put(4, fourthBatchCmds);
    }

    /**
     * If no OAM state qualified, or no master board exists, the third batch holds only disable.
     */
    private void handleSecondBatchResults(List<CmdResult> cmdResultList) {
        handleSecondEachBatchResults(cmdResultList);
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        if (CollectionUtils.isEmpty(thirdBatchCmds) && !turnOffFlag) {
            thirdBatchCmds.add(":ptc-set-dbgstate:null,disable");
            turnOffFlag = true;
        }
        needSendCmdMap.put(3, thirdBatchCmds);
    }

    /**
     * Collects ring ids from this delivery and queues batch 2 only after every batch 1 reply is
     * in.
     */
    private void handleFirstBatchResults(List<CmdResult> cmdResultList) {
        handleFirstEachBatchResults(cmdResultList);
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        if (CollectionUtils.isEmpty(secondBatchCmds)) {
            // 若无法获取到ringId,则中断此次插件的执行
            secondBatchCmds.add(":ptc-set-dbgstate:null,disable");
            turnOffFlag = true;
        }
        needSendCmdMap.put(2, secondBatchCmds);
    }

    /**
     * Only ptc-debug commands are considered. A command ending in ",1\"" uses the east board, and
     * any other uses the west. For example, ":ptc-debug:9,\"mrpsoam::getoaminfo 5,1\"" with TASM T
     * and east board 2 gives ":ptc-debug:2,\"bddm::drv drv::GetLineTable
     * 2,oam_send_mep_cfg,T,0,1\"".
     */
    private void handleThirdEachBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (!StringUtils.contains(command, "ptc-debug")) {
                continue;
            }
            String ringId = getRingIdFromCmd(command);
            String tasm = getTasmValueFromResult(cmdResult.getResult());
            if (StringUtils.isEmpty(tasm)) {
                continue;
            }
            if (StringUtils.endsWith(command, ",1\"")) {
                String eastBid = ringId2EastBidMap.get(ringId);
                fourthBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", eastBid,
                    String.format(Locale.ENGLISH, "bddm::drv drv::GetLineTable %s,oam_send_mep_cfg,%s,0,1", eastBid, tasm)));
            } else {
                String westBid = ringId2WestBidMap.get(ringId);
                fourthBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", westBid,
                    String.format(Locale.ENGLISH, "bddm::drv drv::GetLineTable %s,oam_send_mep_cfg,%s,0,1", westBid, tasm)));
            }
        }
    }

    /**
     * Only the first parsed row's TASM counts. An empty reply or a table with no rows gives an
     * empty string, which makes the caller skip that command.
     */
    private String getTasmValueFromResult(String result) {
        if (StringUtils.isEmpty(result)) {
            return StringUtils.EMPTY;
        }
        MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> resMaps =
                mmlTableResultHandler.parseSingleResult(result, Arrays.asList("TASM", "TB", "PATHID"));
        // 取第一行的TASM
        return CollectionUtils.isNotEmpty(resMaps) ? MapUtils.getString(resMaps.get(0), "TASM", StringUtils.EMPTY)
            : StringUtils.EMPTY;
    }

    /**
     * Splitting ":ptc-debug:9,\"mrpsoam::getoaminfo 5,1\"" on single spaces gives "5,1\"" as the
     * second token, and its part before the comma is "5".
     */
    private String getRingIdFromCmd(String command) {
        // 从 :ptc-debug:${bid},"mrpsoam::getoaminfo ${ringId},1" 中取出ringId
        String tempValue = command.split(" ")[1];
        return tempValue.split(",")[0];
    }

    /**
     * Without a master board slot nothing is added, which leaves batch 3 empty and leads to
     * disable. The ring id is the text after the last colon, up to the comma:
     * ":mplstp-spr-get-oam-state:5,east" gives "5".
     */
    private void handleSecondEachBatchResults(List<CmdResult> cmdResultList) {
        // 获取主控卡槽位
        String masterSlotId = Optional.ofNullable(BoardDataFilterUtil.getMasterBoard()).map(BoardInfo::getSlotId)
            .orElse(StringUtils.EMPTY);
        if (StringUtils.isEmpty(masterSlotId)) {
            return;
        }
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (!StringUtils.contains(command, "mplstp-spr-get-oam-state")) {
                continue;
            }
            String ringId = command.substring(command.lastIndexOf(':') + 1).split(",")[0];
            MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
            List<Map<String, String>> eastResMaps =
                mmlTableResultHandler.parseSingleResult(cmdResult.getResult(),
                    Arrays.asList("RINGID", "DIR", "STATE", "DEFECT-TYPE", "UNALVAILABLE-TIME", "DEFECT-POSITION"));
            // Only the first row's STATE is passed on. A missing table or column gives an empty
            // state, which builds no command.
            String state = CollectionUtils.isNotEmpty(eastResMaps) ? MapUtils.getString(eastResMaps.get(0), "STATE", StringUtils.EMPTY) : StringUtils.EMPTY;
            joinCmdWithParams(masterSlotId, command, ringId, state);
        }
    }

    /**
     * An empty state or exactly "far-endm available" adds nothing. Otherwise a command ending in
     * "east" queries direction 1 and any other queries direction 2, both on the master slot.
     */
    private void joinCmdWithParams(String masterSlotId, String command, String ringId, String state) {
        if (StringUtils.isNotEmpty(state) && !StringUtils.equals(state, "far-endm available")) {
            if (StringUtils.endsWith(command, "east")) {
                thirdBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", masterSlotId,
                    String.format(Locale.ENGLISH, "mrpsoam::getoaminfo %s,1", ringId)));
            } else {
                thirdBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", masterSlotId,
                    String.format(Locale.ENGLISH, "mrpsoam::getoaminfo %s,2", ringId)));
            }
        }
    }

    /**
     * Only mplstp-spr-get-pg replies are parsed, so the enable reply in the same batch is ignored.
     * Rows without RINGID are skipped. Each remaining ring adds an east and a west query. A ring
     * id seen twice overwrites its board entries but adds its queries again.
     */
    private void handleFirstEachBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (!StringUtils.contains(command, "mplstp-spr-get-pg")) {
                continue;
            }
            MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
            List<Map<String, String>> resMaps = mmlTableResultHandler.parseSingleResult(cmdResult.getResult(),
                Arrays.asList("RINGID", "SPR-NODEID", "SPR-MODE", "NODE-NUM", "EAST-OAM-MODE", "WEST-OAM-MODE",
                    "EAST-OAM-STATE", "WEST-OAM-STATE", "EAST-OAM-FREQUENCY", "WEST-OAM-FREQUENCY", "EAST-OAM-EXP",
                    "WEST-OAM-EXP", "EAST-APS-STATE", "WEST-APS-STATE", "APS-WTR(MIN)", "APS-HOLDOFF(100ms)",
                    "EAST-SF", "WEST-SF", "EAST-SD", "WEST-SD", "EAST-INT-BOARD", "EAST-INT-SUBBD", "EAST-INT-PORT",
                    "EAST-INT-NHP", "WEST-INT-BOARD", "WEST-INT-SUBBD", "WEST-INT-PORT", "WEST-INT-NHP", "RING-MTU",
                    "RING-NAME"));
            for (Map<String, String> resMap : resMaps) {
                // 获取到ringID的值
                String ringId = MapUtils.getString(resMap, "RINGID", StringUtils.EMPTY);
                if (StringUtils.isEmpty(ringId)) {
                    continue;
                }
                secondBatchCmds.add(String.format(Locale.ENGLISH, ":mplstp-spr-get-oam-state:%s,east", ringId));
                secondBatchCmds.add(String.format(Locale.ENGLISH, ":mplstp-spr-get-oam-state:%s,west", ringId));
                // 获取东方向的BID槽位
                String eastBid = MapUtils.getString(resMap, "EAST-INT-BOARD", StringUtils.EMPTY);
                ringId2EastBidMap = MapUtils.isEmpty(ringId2EastBidMap) ? new HashMap<>() : ringId2EastBidMap;
                ringId2EastBidMap.put(ringId, eastBid);
                // 获取西方向的BID槽位
                String westBid = MapUtils.getString(resMap, "WEST-INT-BOARD", StringUtils.EMPTY);
                ringId2WestBidMap = MapUtils.isEmpty(ringId2WestBidMap) ? new HashMap<>() : ringId2WestBidMap;
                ringId2WestBidMap.put(ringId, westBid);
            }
        }
    }

    /**
     * Unmatched versions finish without sending anything. Otherwise batch 1 enables debug state
     * and queries protection group 0 in a single list.
     */
    @Override
    public void init() {
        if (isVersionMatch()) {
            initializerState = EnumInitializerState.INITIALIZED;
            needSendCmdMap.put(1,
                new ArrayList<>(
                    Arrays.asList(":ptc-set-dbgstate:null,enable", ":mplstp-spr-get-pg:0")));
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Accepts exact V100R006C20 and C10 releases from fixed lists, exact V100R006C00 releases, or
     * any VRC containing V100R006C00 when the SPH is SPH320T or SPH310. The last check is a
     * full-string regex over the V100R007C00SPC releases, so "V100R007C00SPC300" matches while
     * "V100R007C00SPC3001" does not.
     */
    private boolean isVersionMatch() {
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neVRCVer = neBaseInfoMode.getNeVRCVer();
        String neSPHVer = neBaseInfoMode.getNeSPHVer();
        if (StringUtils.equals(neVRCVer, "V100R006C20SPC300") || StringUtils.equals(neVRCVer, "V100R006C20SPC310")) {
            return true;
        }
        if (StringUtils.equals(neVRCVer, "V100R006C10SPC500")) {
            return true;
        }
        if (StringUtils.equals(neVRCVer, "V100R006C00") || StringUtils.equals(neVRCVer, "V100R006C00SPC300") ||
            StringUtils.equals(neVRCVer, "V100R006C00SPC200")) {
            return true;
        }
        // V100R006C00的其他版本需结合SPH版本判断
        if (StringUtils.contains(neVRCVer, "V100R006C00") &&
            (StringUtils.equals(neSPHVer, "SPH320T") || StringUtils.equals(neSPHVer, "SPH310"))) {
            return true;
        }
        return neVRCVer.matches("^V100R007C00SPC(220T|300|200|110|220)$");
    }
}
