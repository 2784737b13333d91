/*
 * Drives a login, allocate, read and logout exchange with every cached board whose physical name
 * contains "11lem24" or "11lex4", ignoring case. init logs in to each matching slot and records
 * the slot ids in matchBids, which every later batch reuses. The batch 1 results trigger one
 * malloc per slot. Each malloc reply's pointer yields that slot's read, memset and free commands.
 * Logout follows as batch 3 or batch 4. thirdBatchCmds grows across partial result deliveries, and
 * logoutFlag records whether batch 3 already was the logout, so handleResultBySendTimes must see
 * send numbers 1, 2 and 3 in order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 自定义下发命令（仅针对11lem24/11lex4单板）:
 * 第一次：:cfg-dfx:${bid},"login,123"
 * 第二次：:cfg-dfx:${bid},"sh:malloc 1048578"
 * 第三次：根据malloc返回的地址下发
 * :cfg-dfx:${bid},"sh:soc_mem_read_range(0,${table},-1,0,${size},${pointer})"
 * :cfg-dfx:${bid},"sh:memset(${pointer},0,1048578)"
 * :cfg-dfx:${bid},"sh:free(${pointer})"
 * 最后：:cfg-dfx:${bid},"logout,123"
 */
public class L620011024Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 根据第二次结果生成的命令，在第三次发送时直接使用
     */
    private final List<String> thirdBatchCmds = new ArrayList<>();

    private static final String PARAM_8191 = "8191";

    /**
     * 生成Logout命令的bid用此list保存下来
     */
    private List<String> matchBids;

    /**
     * 第三批命令即为登出命令时置位
     */
    private boolean logoutFlag;

    /**
     * Dispatches on the number of the batch whose replies just arrived. Replies can arrive over
     * several calls, so batches 2 and 3 queue nothing until isCurSendingCmdAllReceived reports
     * that all are in. Any number other than 1 to 3, such as the batch 4 logout replies, ends the
     * initializer.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        switch (sendTimes) {
            case 1:
                prepareSecondBatchCmds();
                break;
            case 2:
                handleSecondBatchCmds(cmdResultList);
                // handleSecondBatchCmds has already run for this partial delivery, so
                // thirdBatchCmds keeps accumulating until the last malloc reply arrives.
                if (!isCurSendingCmdAllReceived()) {
                    return;
                }
                // When no malloc reply gave a pointer, batch 3 becomes the logout itself. For
                // example, with two boards and neither reply containing "value", batch 3 is two
                // logout commands, and their replies reach case 3 with logoutFlag set, which
                // finishes the initializer.
                if (CollectionUtils.isEmpty(thirdBatchCmds)) {
                    logoutFlag = true;
                    thirdBatchCmds.addAll(prepareLogoutCmds());
                }
                needSendCmdMap.put(3, thirdBatchCmds);
                break;
            case 3:
                if (!isCurSendingCmdAllReceived()) {
                    return;
                }
                if (logoutFlag) {
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    // After the read, clear and free commands, logout goes out as batch 4, and its
                    // replies fall into the default branch.
                    needSendCmdMap.put(4, prepareLogoutCmds());
                }
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * Builds one logout per saved bid, in login order. matchBids stays null only when no board
     * matched, and then init finishes without queuing anything.
     */
    private List<String> prepareLogoutCmds() {
        List<String> logoutCmds = new ArrayList<>();
        for (String bid : matchBids) {
            logoutCmds.add(String.format(Locale.ENGLISH, ":cfg-dfx:%s,\"logout,123\"", bid));
        }
        return logoutCmds;
    }

    /**
     * A reply without a parsable pointer is skipped, so that board gets no read or free commands,
     * yet it is still logged out because logouts come from matchBids.
     */
    private void handleSecondBatchCmds(List<CmdResult> cmdResultList) {
        // 从每条malloc命令的结果中取出分配的地址
        for (CmdResult cmdResult : cmdResultList) {
            String malResult = cmdResult.getResult();
            String malPointer = getMalPointerFromResult(malResult);
            if (StringUtils.isEmpty(malPointer)) {
                continue;
            }
            // The bid is taken from the command echoed in the result, not from the reply text.
            String bid = getBidFromCommand(cmdResult.getCommand());
            List<String> dfxCmds = buildDfxCmds(bid, malPointer);
            thirdBatchCmds.addAll(dfxCmds);
        }
    }

    /**
     * Yields 16 commands per board: 14 reads into the same buffer, then memset, then free, so the
     * pointer stays valid for every read. For example, bid "3" and pointer P give
     * ":cfg-dfx:3,\"sh:soc_mem_read_range(0,145,-1,0,16383,P)\"" first and
     * ":cfg-dfx:3,\"sh:free(P)\"" last.
     */
    private List<String> buildDfxCmds(String bid, String malPointer) {
        // 根据分配的地址生成读取及释放的全部指令
        String unfieldDfxCmd = ":cfg-dfx:%s,\"sh:soc_mem_read_range(0,%s,-1,0,%s,%s)\"";
        List<String> dfxCmds = new ArrayList<>();
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "145", "16383", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "373", "16383", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "918", PARAM_8191, malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "362", PARAM_8191, malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "980", "4095", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "161", "4095", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "926", "511", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "162", "511", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "408", "32767", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "981", PARAM_8191, malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "164", PARAM_8191, malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "949", "127", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "946", "127", malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, unfieldDfxCmd, bid, "859", PARAM_8191, malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, ":cfg-dfx:%s,\"sh:memset(%s,0,1048578)\"", bid, malPointer));
        dfxCmds.add(String.format(Locale.ENGLISH, ":cfg-dfx:%s,\"sh:free(%s)\"", bid, malPointer));
        return dfxCmds;
    }

    /**
     * Cuts at the first comma and keeps what follows the last colon before it: ":cfg-dfx:3"
     * becomes "3". The command must contain a comma.
     */
    private String getBidFromCommand(String command) {
        // :cfg-dfx:3,"sh:malloc 1048578"中取3
        String temp = command.substring(0, command.indexOf(','));
        return temp.substring(temp.lastIndexOf(':') + 1);
    }

    /**
     * Keeps the text from the first "value", splits it on whitespace runs and returns the fifth
     * token. For example, "value a b c P" splits into [value, a, b, c, P] and returns P. A reply
     * that is empty, lacks "value" or has fewer than five tokens gives an empty string, which the
     * caller skips.
     */
    private String getMalPointerFromResult(String malResult) {
        if (StringUtils.isEmpty(malResult)) {
            return StringUtils.EMPTY;
        }
        int malValueIndex = malResult.indexOf("value");
        if (malValueIndex < 0) {
            return StringUtils.EMPTY;
        }
        String malValue = malResult.substring(malValueIndex);
        String[] tempValues = malValue.split("\\s+");
        if (tempValues.length < 5) {
            return StringUtils.EMPTY;
        }
        // 0xBB00004FE4D0
        return tempValues[4];
    }

    /**
     * Waits for every login reply, then sends malloc to each saved bid whatever the login replies
     * said. The batch goes into the inherited needSendCmdMap field, not the method parameter.
     */
    private void prepareSecondBatchCmds() {
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        // :cfg-dfx:${bid},"sh:malloc 1048578"
        List<String> secondBatchCmds = new ArrayList<>();
        for (String bid : matchBids) {
            secondBatchCmds.add(String.format(Locale.ENGLISH, ":cfg-dfx:%s,\"sh:malloc 1048578\"", bid));
        }
        needSendCmdMap.put(2, secondBatchCmds);
    }

    /**
     * No matching board means nothing is sent and the state goes straight to FINISHED. Otherwise
     * the login batch is queued as batch 1.
     */
    @Override
    public void init() {
        List<String> firstBatchCmds = prepareFirstBatchCmds();
        if (CollectionUtils.isEmpty(firstBatchCmds)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            needSendCmdMap.put(1, firstBatchCmds);
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Each match saves its slot id as a bid while queuing its login, so matchBids and the login
     * batch stay in the same order.
     */
    private List<String> prepareFirstBatchCmds() {
        List<String> firstBatchCmds = new ArrayList<>();
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        for (BoardInfo boardInfo : cachedBoardItem) {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            if (StringUtils.containsIgnoreCase(physicalBoardName, "11lem24") || StringUtils.containsIgnoreCase(physicalBoardName, "11lex4")) {
                String slotId = boardInfo.getSlotId();
                saveBids(slotId);
                firstBatchCmds.add(String.format(Locale.ENGLISH, ":cfg-dfx:%s,\"login,123\"", slotId));
            }
        }
        return firstBatchCmds;
    }

    /**
     * The list is created lazily, so matchBids remains null when no board matches.
     */
    private void saveBids(String slotId) {
        if (matchBids == null) {
            matchBids = new ArrayList<>();
        }
        matchBids.add(slotId);
    }
}
