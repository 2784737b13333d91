/*
 * Looks for a specific DCM_INSUFF alarm on boards matching LH_CHECK_BOARD and sends two nptp
 * commands to each board that has it. init queues one alm-get-curdata query per qualifying slot as
 * batch 1 and finishes at once if there is none. handleResultBySendTimes parses the alarm tables
 * and appends a command pair to nptpCmds for each matching row. Once every batch 1 result is in,
 * the list is sent as batch 2, or the task finishes if it is empty. Any later batch finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L620022011Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * This list lives in a field, so pairs added by earlier calls for batch 1 are kept until batch
     * 2 is queued.
     */
    private final List<String> nptpCmds = new ArrayList<>();

    /**
     * 拼接首批指令，发送 ":alm-get-curdata:%s,0" 指令
     */
    @Override
    public void init() {
        List<String> firstBatchCmd = prepareFirstBatchCmd();
        // The list is empty when no cached board passes the name checks.
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        needSendCmdMap.put(1, firstBatchCmd);
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * 遍历单板，拼接指令
     *
     * @return 拼接好的指令List
     */
    private List<String> prepareFirstBatchCmd() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            // 逻辑单板名与物理单板名一致，且物理单板匹配LH单板
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            String logicBoardName = boardInfo.getLogicBoardName();
            // The logical name must equal the physical name ignoring case, and LH_CHECK_BOARD must
            // be found somewhere in the physical name. A board in slot "5" gives
            // :alm-get-curdata:5,0.
            if (StringUtils.isNotEmpty(physicalBoardName) &&
                StringUtils.equalsIgnoreCase(logicBoardName, physicalBoardName) &&
                RegexConst.LH_CHECK_BOARD.matcher(physicalBoardName).find()) {
                String curAlarmCmd = String.format(Locale.ENGLISH, ":alm-get-curdata:%s,%s", boardInfo.getSlotId(), "0");
                firstBatchCmd.add(curAlarmCmd);
            }
        }
        return firstBatchCmd;
    }

    /**
     * 处理第一批指令所得到的结果
     *
     * @param sendTimes 已经发送的次数
     * @param cmdResultList 一批命令的执行结果
     * @param needSendCmdMap 保存需要下次发送命令的map，可以按需放入新的命令
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // 批量命令执行顺序
        if (sendTimes == 1) {
            // 遍历每行指令得到的结果
            handleFirstBatchResult(cmdResultList);
            // Batch 2 is not queued until the inherited check reports that every batch 1 result
            // has arrived.
            if (!isCurSendingCmdAllReceived()) {
                return;
            }
            // 一个NE上可能有多个符合条件的LH单板，所以nptpCmds是List，作为第二批发送
            if (CollectionUtils.isNotEmpty(nptpCmds)) {
                // The field list itself becomes batch 2, not a copy.
                needSendCmdMap.put(2, nptpCmds);
            } else {
                // 没有需要发送的nptp命令，直接结束
                initializerState = EnumInitializerState.FINISHED;
            }
        } else {
            // 结束
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleFirstBatchResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            // 对表格类型指令进行解析
            List<Map<String, String>> maps = new MmlTableResultHandler().parseSingleResult(result,
                Arrays.asList("NUM", "BID", "EID", "SEVERITY", "STATE", "START-TIME", "END-TIME", "PARA1", "PARA2",
                    "PARA3", "PARA4", "PARA5"));
            for (Map<String, String> resMap : maps) {
                // Missing columns default to "", so they fail every comparison below.
                String eid = MapUtils.getString(resMap, "EID", "");
                String bid = MapUtils.getString(resMap, "BID", "");
                String para1 = MapUtils.getString(resMap, "PARA1", "");
                String para2 = MapUtils.getString(resMap, "PARA2", "");
                String para3 = MapUtils.getString(resMap, "PARA3", "");
                String para4 = MapUtils.getString(resMap, "PARA4", "");
                // 存在 DCM_INSUFF 告警且参数满足条件时，为该单板生成nptp命令
                if (StringUtils.equalsIgnoreCase(eid, "DCM_INSUFF") &&
                    StringUtils.equalsIgnoreCase(para1, "0x01") && isSameParamValue(para2, para3, para4)) {
                    // The slot comes from the alarm row's BID. Each matching row adds its own
                    // pair, with no de-duplication. For BID "3" the pair is :nptp:3,18,c9,1,0,1
                    // and :nptp:3,18,c7,1,0,1.
                    String nptpCmd1 = String.format(Locale.ENGLISH, ":nptp:%s,%s", bid, "18,c9,1,0,1");
                    String nptpCmd2 = String.format(Locale.ENGLISH, ":nptp:%s,%s", bid, "18,c7,1,0,1");
                    nptpCmds.add(nptpCmd1);
                    nptpCmds.add(nptpCmd2);
                }
            }
        }
    }

    /**
     * PARA2, PARA3 and PARA4 must equal "0x00", "0x01" and "0xff" respectively, ignoring case. The
     * values are not compared with each other.
     */
    private boolean isSameParamValue(String para2, String para3, String para4) {
        return StringUtils.equalsIgnoreCase(para2, "0x00") &&
            StringUtils.equalsIgnoreCase(para3, "0x01") &&
            StringUtils.equalsIgnoreCase(para4, "0xff");
    }
}
