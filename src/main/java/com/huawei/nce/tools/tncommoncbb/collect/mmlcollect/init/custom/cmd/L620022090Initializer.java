/*
 * Checks XC/SXM boards in three batches and sends corrective commands when their reported counts
 * disagree. init collects the bids of boards whose physical name contains xcm or sxm and, if there
 * are at least two, queries the cross-connection table. handleFirstBatchResult removes rows that
 * repeat a destination, stores the remaining row count in xcListSec and sends one woptp command
 * per XC bid. handleSecondBatchResult reads a hex count from each reply; if a board's count
 * differs both from another board's count and from xcListSec, it sends two more woptp commands per
 * XC bid. Results of the third batch end the run.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 工单L620022090初始化类
 */
public class L620022090Initializer extends AbstractBaseMultiCmdListInitializer {
    /** 星型XC/SXM板卡bid */
    private List<String> xcBidList;
    /** 第一批命令中 xc 数量 */
    private int xcListSec;

    /**
     *
     * @param sendTimes       执行次数
     * @param cmdResultList   指令执行结果
     * @param needSendCmdMap  发送指令结果
     */
    @Override
    public void handleResultBySendTimes(int sendTimes,
        List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // The batch number alone selects the handler, so the order is fixed: table query, first
        // woptp batch, second woptp batch.
        if (sendTimes == 1) {
            // 执行结果第一批命令
            handleFirstBatchResult(cmdResultList);
        } else if (sendTimes == 2) {
            // 执行结果第二批命令
            handleSecondBatchResult(cmdResultList);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 第二批命令结果
     *
     * @param cmdResultList 第二批命令结果列表
     */
    private void handleSecondBatchResult(List<CmdResult> cmdResultList) {
        // 遍历第二批的结果 获取结果里的16进制数据转换为10进制 容器为LIST，因为有两个命令
        List<Map<String, String>> bidLowXcList = new ArrayList<>();
        // 存放bid与被下挂xc数量
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult(); //获取的16进制信息
            String tempXcNum = getXcNum(result);
            // Replies that lack the marker or a readable count are left out of the comparison.
            if (StringUtils.isEmpty(tempXcNum)) {
                continue;
            }
            // 容器存放bid与被下挂xc数量
            Map<String, String> tempMap = new HashMap<>();
            String command = cmdResult.getCommand();
            // For ':woptp:X,1,83,...' the text after the last colon, split on commas, gives X.
            String hexBid = command.substring(command.lastIndexOf(':') + 1).split(",")[0];
            tempMap.put("HexBid",hexBid);
            tempMap.put("XC_NUM",tempXcNum);
            bidLowXcList.add(tempMap);
        }
        List<String> errorList = new ArrayList<>();
        // 遍历对比第二批的两条命令得到的下挂xc，若不相等，那么需要进行异常命令下发
        for (Map<String, String> xcInfoMap1 : bidLowXcList) {
            for (Map<String, String> xcInfoMap2 : bidLowXcList) {
                // Each pair is compared in both orders. A bid is flagged when its count differs
                // from some other count and also from xcListSec. Example: counts 3 and 2 with
                // xcListSec 2 flag only the board reporting 3, because the other board's count
                // matches the row count.
                int firXcNum = Integer.parseInt(xcInfoMap1.get("XC_NUM"));
                int secXcNum = Integer.parseInt(xcInfoMap2.get("XC_NUM"));
                if (firXcNum != secXcNum) {
                    if (firXcNum != xcListSec) {
                        // The contains check keeps each bid once, even though it can meet several
                        // differing partners.
                        if (!errorList.contains(xcInfoMap1.get("HexBid"))) {
                            errorList.add(xcInfoMap1.get("HexBid"));
                        }
                    }
                }
            }
        }
        List<String> woptpCmds = new ArrayList<>();
        // errorList is only tested for emptiness; once any bid is flagged, every XC bid gets both
        // commands, not just the flagged ones.
        if (CollectionUtils.isNotEmpty(errorList)) {
            for (String xcBid : xcBidList) {
                String woptpCmd1 = String.format(Locale.ENGLISH, ":woptp:%s,%s",
                    ParamSlotIdUtil.dectoHexBid(xcBid),
                    "1,83,1,16,65,1,1");
                String woptpCmd2 = String.format(Locale.ENGLISH, ":woptp:%s,%s",
                    ParamSlotIdUtil.dectoHexBid(xcBid),
                    "1,83,1,16,65,3,1");
                woptpCmds.add(woptpCmd1);
                woptpCmds.add(woptpCmd2);
            }
        }
        // 如果异常命令不为空，那么放入第三批命令
        if (CollectionUtils.isNotEmpty(woptpCmds)) {
            // Stored as batch 3, which is sendTimes + 1 here; its results reach the else branch of
            // handleResultBySendTimes and end the run.
            needSendCmdMap.put(3,woptpCmds);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 获取被下挂星型XC数
     *
     * @param result 执行结果
     * @return 十进制被下挂的星型XC数量
     */
    private String getXcNum(String result) {
        // Returns an empty string for anything it cannot read, and the caller skips those replies.
        if (StringUtils.containsIgnoreCase(result, "Optp cmd")) {
            String[] split = result.split("\\r?\\n");
            if (split.length < 2) {
                return "";
            }
            // The line is split on single spaces, and its first two tokens are taken as the high
            // and low parts.
            String[] tempStr = split[1].split(" ");
            if (tempStr.length < 2) {
                return "";
            }
            String highNum = tempStr[0].trim();
            String lowNum = tempStr[1].trim();
            // 由于高低位都需要转十进制，因此可将其拼接为16进制后直接转换
            String hexXcNumStr = highNum + lowNum;
            // Joining the two hex parts reads them as one number: '00' and '0c' become '000c',
            // which is 12. The pattern check keeps parseInt from failing on non-hex text.
            if (Pattern.matches("^[0-9a-fA-F]+$", hexXcNumStr)) {
                return String.valueOf(Integer.parseInt(hexXcNumStr, 16));
            }
        }
        return "";
    }

    /**
     * 处理第一批命令结果
     *
     * @param cmdResultList 第一批命令结果
     */
    private void handleFirstBatchResult(List<CmdResult> cmdResultList) {
        // Only the first result is read, since batch 1 holds a single query.
        CmdResult cmdResult = cmdResultList.get(0);
        String result = cmdResult.getResult();
        List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(result,
            Arrays.asList("ID", "SRC-MAPAU", "SRC-TU", "DST-MAPAU", "DST-TU", "LEVEL", "STATE"));
        List<Integer> repeatResIndexes = new ArrayList<>();
        // 遍历去重，去掉destination mapau和tu相同的重复路由
        for (int resNum = 0; resNum < resMaps.size(); resNum++) {
            Map<String, String> curRes = resMaps.get(resNum);
            String dstMapAu = curRes.get("DST-MAPAU");
            String dstTu = curRes.get("DST-TU");
            for (int startNum = resNum + 1; startNum < resMaps.size(); startNum++) {
                Map<String, String> laterRes = resMaps.get(startNum);
                String otherDstMapAu = laterRes.get("DST-MAPAU");
                String otherDstTu = laterRes.get("DST-TU");
                // Two rows are duplicates when both DST-MAPAU and DST-TU match, ignoring case. The
                // earliest row stays, and each later copy's index is recorded once. Example: if
                // rows 0 and 2 share a destination, index 2 is recorded and two of three rows
                // remain.
                if (StringUtils.equalsIgnoreCase(dstMapAu, otherDstMapAu)
                    && StringUtils.equalsIgnoreCase(dstTu, otherDstTu)
                    && !repeatResIndexes.contains(startNum)) {
                    repeatResIndexes.add(startNum);
                }
            }
        }
        // 从后往前删除，避免下标偏移
        repeatResIndexes.sort(Collections.reverseOrder());
        for (Integer repeatResIndex : repeatResIndexes) {
            resMaps.remove(repeatResIndex.intValue());
        }
        // This deduplicated row count is the reference value that handleSecondBatchResult compares
        // the replies against.
        xcListSec = resMaps.size();
        List<String> woptpCmds = new ArrayList<>();
        // An empty table ends the run without sending anything.
        if (CollectionUtils.isNotEmpty(resMaps)) {
            for (String xcBid : xcBidList) {
                // 组装第二批命令，使星型XC的被下挂XC为LH的XC槽位号
                String woptpCmd = String.format(Locale.ENGLISH, ":woptp:%s,%s",
                    ParamSlotIdUtil.dectoHexBid(xcBid),
                    "1,83,1,16,65,2,1");
                woptpCmds.add(woptpCmd);
            }
        }
        // 将第二批数据放入返回MAP中
        if (CollectionUtils.isNotEmpty(woptpCmds)) {
            needSendCmdMap.put(2,woptpCmds);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 初始化要做的事情
     */
    @Override
    public void init() {
        this.xcBidList = this.filterXcBids();
        // With fewer than two XC/SXM boards the run ends before any query is sent.
        if (CollectionUtils.isEmpty(xcBidList) || xcBidList.size() < 2) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        initializerState = EnumInitializerState.INITIALIZED;
        // The reply to this query is parsed as a table in handleFirstBatchResult.
        needSendCmdMap.put(1, Collections.singletonList(":cfg-get-sdh-nelowxc:0,0"));
    }

    private List<String> filterXcBids() {
        List<String> xcBids = new ArrayList<>();
        // 从缓存中读取板卡名信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        for (BoardInfo boardInfo : cachedBoardItem) {
            // 过滤XC板和SXM板，获取BID
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            // containsIgnoreCase returns false for a null name, so such boards are skipped. Slot
            // ids are stored as cached and converted to hex bids only when commands are built.
            if (StringUtils.containsIgnoreCase(physicalBoardName, "xcm")
                || StringUtils.containsIgnoreCase(physicalBoardName, "sxm")) {
                xcBids.add(boardInfo.getSlotId());
            }
        }
        return xcBids;
    }
}
