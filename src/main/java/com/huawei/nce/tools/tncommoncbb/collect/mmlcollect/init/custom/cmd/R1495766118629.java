/*
 * Picks the cached boards of the current task and network element whose physical board name
 * contains a fixed board-type string, then runs a per-slot exchange of up to five command rounds.
 * Round 1 sends an Enable debug command to each slot. Each later round reads the previous round's
 * echoes, finds them by exact command text, and puts the next round's commands into needSendCmdMap
 * under the next round number. The four slot-to-command maps record which slots each round expects
 * to read back. Slots that fail a check get a Disable command instead.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class R1495766118629 extends AbstractBaseMultiCmdListInitializer {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(R1495766118629.class);

    /**
     * Boards kept by init; handleFirstCmdResult walks this list in order and finds each slot's
     * round-1 command through bIdToCmdMap.
     */
    private List<BoardInfo> cachedBoardCollect = new ArrayList<>();
    /**
     * Slot id to the Enable command sent in round 1; two boards with the same slot id share one
     * entry.
     */
    private final Map<String, String> bIdToCmdMap = new HashMap<>();

    /**
     * Slots whose Enable echo matched, mapped to the round-2 buffer help command; round 2 is
     * parsed only when this map is non-empty.
     */
    private final Map<String, String> secondBIdToCmdMap = new HashMap<>();
    /**
     * Slots whose round-2 echo contained GetSlotBuf, mapped to their round-3 vctrunk path query.
     */
    private final Map<String, String> thirdBIdToCmdMap = new HashMap<>();
    /**
     * Per slot, every round-4 get-slot-buffer command built from that slot's sub VCs; round 4
     * reads back each command in the list.
     */
    private final Map<String, List<String>> fourthBIdToCmdMap = new HashMap<>();

    @Override
    public void init() {
        // 先检查前置条件，全满足再执行送这个命令。
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
                ContextCache.getInstance().getNeId());
        // The match is a case-insensitive substring test on the physical board name.
        cachedBoardCollect = cachedBoardItem.stream().filter(boardInfo -> {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            return StringUtils.containsIgnoreCase(physicalBoardName, "SSN1EGSH");
        }).collect(Collectors.toList());
        // With no matching board nothing is queued and the initializer ends at once.
        if (CollectionUtil.isEmpty(cachedBoardCollect)) {
            LOGGER.info("R1495766118629 init condition check fail");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 第1次下发的指令步骤
        prepareSendCmdList();
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * Results are keyed by command text, and a repeated command keeps its later result. Rounds 2
     * to 4 are parsed only when the map of commands recorded for that round holds entries. Round
     * numbers outside 1 to 4 end the initializer.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // 将命令执行结果转为map方便处理
        Map<String, CmdResult> cmdResultMap = cmdResultList.stream()
                .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
        // 需要下发第2次命令，解析第1次命令的返回
        if (sendTimes == 1) {
            // 第1次命令执行结果处理,生成第2次命令
            handleFirstCmdResult(cmdResultMap);
        } else if (sendTimes == 2) {
            if (secondBIdToCmdMap.size() == 0) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            handleSecondCmdResult(cmdResultMap);
        } else if (sendTimes == 3) {
            if (thirdBIdToCmdMap.size() == 0) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            handleThirdCmdResult(cmdResultMap);
        } else if (sendTimes == 4) {
            if (fourthBIdToCmdMap.size() == 0) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            handleFourthCmdResult(cmdResultMap);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    // 收集拉丝值
    private void handleFourthCmdResult(Map<String, CmdResult> cmdResultMap) {
        // For each slot, takes the first "buffer = N" number from each of its round-4 echoes and
        // keeps the smallest one.
        List<String> fourthSendCmdList = new ArrayList<>();
        Set<Map.Entry<String, List<String>>> entrySet = fourthBIdToCmdMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            String bId = entry.getKey();
            List<Integer> bufferList = new ArrayList<>();
            List<String> cmdList = entry.getValue();
            for (String cmd : cmdList) {
                String result = cmdResultMap.get(cmd).getResult();
                // 取缓存数值
                Pattern pattern = Pattern.compile("buffer\\s*=\\s*(\\d+)");
                Matcher matcher = pattern.matcher(result);
                if (matcher.find()) {
                    String buffer = matcher.group(1);
                    bufferList.add(Integer.valueOf(buffer));
                }
            }
            // 对缓存大小进行排序，选出最小值
            List<Integer> bufferCollect = bufferList.stream().sorted().collect(Collectors.toList());
            // Sorting ascending puts the minimum at index 0. A slot with no buffer number in any
            // echo queues nothing.
            if (bufferCollect.isEmpty()) {
                continue;
            }
            Integer bufferMin = bufferCollect.get(0);
            // Example: a minimum of 51 gives 510, which is over 500, so the delay-config query is
            // queued; a minimum of 50 gives exactly 500 and is not.
            bufferMin = bufferMin * 10;
            // 最小值乘以10后超过500则进行后续的处理
            Boolean flag = false;
            if (bufferMin > 500) {
                flag = true;
            }
            if (flag) {
                fourthSendCmdList.add(String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", bId, "DRV::get-delay-conf"));
            }
        }
        // These commands go out as round 5.
        needSendCmdMap.put(5, fourthSendCmdList);
    }

    // 取出每个vctrunk对应的子vc，根据子vc下发get-slot-buffer x x命令
    private void handleThirdCmdResult(Map<String, CmdResult> cmdResultMap) {
        // Builds round-4 commands only for slots recorded in round 3; handleCmdByResult both fills
        // the send list and records the commands per slot.
        List<String> fourthSendCmdList = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = thirdBIdToCmdMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String bId = entry.getKey();
            String cmd = entry.getValue();
            String result = cmdResultMap.get(cmd).getResult();
            // 获取所有子vc
            handleCmdByResult(result, bId, fourthSendCmdList);
        }
        needSendCmdMap.put(4, fourthSendCmdList);
    }

    /**
     * The "Total records :N" count is halved to give the number of vctrunks, so N = 6 checks
     * vctrunk1 to vctrunk3. For each one, the echo is split on whitespace and the first token
     * equal to the name is found. The token two places after it holds the VC level, the token
     * three after holds the sub-VC count, and the sub-VC tokens start four after. Example: tokens
     * "vctrunk1 x VC4 2 a b" give "DRV::get-slot-buffer 1 a" and "DRV::get-slot-buffer 1 b".
     */
    private void handleCmdByResult(String result, String bId, List<String> sendCmdList) {
        // 获取子vc
        Pattern pattern = Pattern.compile("Total\\s*records \\s*:(\\d+)");
        Matcher matcher = pattern.matcher(result);
        List<String> cmdList = new ArrayList<>();
        if (matcher.find()) {
            String maxNumStr = matcher.group(1);
            Integer maxNum = Integer.valueOf(maxNumStr);
            // 虚通道数目
            maxNum = maxNum / 2;
            for (int i = 1; i <= maxNum; i++) {
                // 依次获取vctrunk1->vctrunk(maxNum)
                String regTp = "vctrunk" + i;
                // vctrunk在回显中的位置
                Integer count = 0;
                // vClv部分
                String vClv = "";
                // num部分的信息
                String numTp = "";
                // 按空白拆分回显
                String[] resultSplit = result.split("\\s+");
                // If the name is not found, count stays 0 and vClv stays empty, so getPaRal
                // returns empty and the vctrunk is skipped below.
                for (int j = 0; j < resultSplit.length; j++) {
                    if (regTp.equals(resultSplit[j])) {
                        // 获取vc级别
                        vClv = resultSplit[j + 2];
                        // 获取设备数的行
                        numTp = resultSplit[j + 3];
                        count = j;
                        break;
                    }
                }
                // 获取设备数
                String num = "";
                // Takes only the first run of digits in the count token, so "(2)" also gives 2.
                Pattern pattern1 = Pattern.compile("(\\d+)");
                Matcher matcher1 = pattern1.matcher(numTp);
                if (matcher1.find()) {
                    num = matcher1.group(1);
                }
                // 获取1/2
                String paRal = getPaRal(vClv);
                // 判断是否需要下第四轮获取条件
                if (StringUtils.isEmpty(paRal) || StringUtils.isEmpty(num) || "0".equals(num)) {
                    // Skipped when the level is neither VC4 nor VC3, or when the count is missing
                    // or zero.
                    continue;
                }
                // 子vc从vctrunk位置count + 4开始，共num个
                for (int z = count + 4; z < count + 4 + Integer.parseInt(num); z ++){
                    // The debug text is built first, then wrapped in the ethn-debug command with
                    // the slot id.
                    String fourthCmd = String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", bId,
                            String.format(Locale.ENGLISH, "DRV::get-slot-buffer %s %s", paRal, resultSplit[z]));
                    sendCmdList.add(fourthCmd);
                    cmdList.add(fourthCmd);
                }
            }
        }
        // 记录第4次命令
        if (!CollectionUtil.isEmpty(cmdList)) {
            // Only slots that produced at least one command are recorded, so round 4 reads back
            // just those.
            fourthBIdToCmdMap.put(bId, cmdList);
        }
    }

    /**
     * Case-insensitive; "vc4" is checked first, so a level containing both gives "1", and any
     * other level gives an empty string.
     */
    private String getPaRal(String vClv) {
        if (vClv.toLowerCase(Locale.ENGLISH).contains("vc4")) {
            return "1";
        } else if (vClv.toLowerCase(Locale.ENGLISH).contains("vc3")) {
            return "2";
        } else {
            return "";
        }
    }

    // 处理第2次的返回，生成下发第3次的命令
    private void handleSecondCmdResult(Map<String, CmdResult> cmdResultMap) {
        // Slots without GetSlotBuf in their echo get Disable; that command is not recorded, so
        // round 3 never reads it back.
        List<String> thirdSendCmdList = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = secondBIdToCmdMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String bId = entry.getKey();
            String cmd = entry.getValue();
            String result = cmdResultMap.get(cmd).getResult();
            // 返回GetSlotBuf
            if (StringUtils.containsIgnoreCase(result, "GetSlotBuf")) {
                String thirdCmd = String.format(Locale.ENGLISH, ":ethn-cfg-get-vctrunkpath:%s,%s", bId, "allport");
                thirdSendCmdList.add(thirdCmd);
                // 记录第3次命令
                thirdBIdToCmdMap.put(bId, thirdCmd);
            } else {
                thirdSendCmdList.add(String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", bId, "Disable"));
            }
        }
        needSendCmdMap.put(3, thirdSendCmdList);
    }

    // 处理第一次的返回，生成下发第2次的命令
    private void handleFirstCmdResult(Map<String, CmdResult> cmdResultMap) {
        // Each kept board's Enable echo is searched case-insensitively for the "ethn-debug command
        // enable!" confirmation.
        List<String> secondSendCmdList = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardCollect) {
            // 默认不满足
            Boolean flag = false;
            String slotId = boardInfo.getSlotId();
            String cmd = bIdToCmdMap.get(slotId);
            String result = cmdResultMap.get(cmd).getResult();
            // 是否有匹配命令回显成功的字符串
            Pattern pattern = Pattern.compile("ethn-debug\\s*command\\s*enable!", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(result);
            // 能和则使flag全为true
            while (matcher.find()){
                flag = true;
            }
            if (flag) {
                String secondCmd = String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", slotId,
                        "DRV::get-slot-buffer -h");
                secondSendCmdList.add(secondCmd);
                // 记录第二次命令
                secondBIdToCmdMap.put(slotId, secondCmd);

            }else{
                // A slot whose Enable was not confirmed is switched back off and leaves the
                // exchange.
                secondSendCmdList.add(String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", slotId, "Disable"));
            }
        }
        needSendCmdMap.put(2, secondSendCmdList);
    }
    // 设置第一次下发的命令
    private void prepareSendCmdList() {
        // Queues one Enable command per kept board and remembers it so round 1's echoes can be
        // matched back by command text.
        List<String> firstSendCmdList = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardCollect) {
            String slotId = boardInfo.getSlotId();
            String cmd = String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", slotId, "Enable");
            firstSendCmdList.add(cmd);
            // 记录第一次命令
            bIdToCmdMap.put(slotId, cmd);
        }
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
