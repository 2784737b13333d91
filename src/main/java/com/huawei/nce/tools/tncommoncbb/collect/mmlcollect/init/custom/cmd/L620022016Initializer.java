/*
 * Probes a set of boards in four ordered stages, each of which sends a batch of commands, reads
 * the replies and builds the next stage's batch. A stage's handler parses each reply and re-queues
 * commands whose reply lacks the expected data. Once isCurSendingCmdAllReceived reports the round
 * complete, the handler either resends the pending commands two seconds later or schedules the
 * next stage's commands under key sendTimes + 1 in needSendCmdMap. Boards whose first reply gives
 * type "03" get an OTU_LOF history query, boards with more than three short alarm intervals get a
 * version query, and boards whose version meets a threshold get a final query. An empty next batch
 * ends the flow early.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ptpcmd.PtpResultUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L620022016Initializer extends AbstractBaseMultiCmdListInitializer {

    /**
     * Version thresholds applied by isMatchSendCondition: boards flagged TMX40 need at least 124
     * and all other boards need at least 123.
     */
    private static final int ONE_HUNDRED_TWENTY_THREE = 123;
    private static final int ONE_HUNDRED_TWENTY_FOUR = 124;

    /**
     * The stages are listed in the order the flow runs them. init sets CHECK_TDC_TYPE, and each
     * handler moves to the next stage only when it has a non-empty batch to send.
     */
    private enum CheckStep {
        CHECK_TDC_TYPE, CHECK_OTU_LOF_DITHER_ALARM, GET_BOARD_VER, CHECK_TDC_VER
    }

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L620022016Initializer.class);

    /**
     * Column titles handed to MmlTableResultHandler for parsing alarm history rows; only
     * START-TIME and END-TIME are read afterwards.
     */
    private static final List<String> ALARM_CMD_TITLE = Arrays.asList("NUM", "BID", "EID", "SEVERITY", "STATE",
            "START-TIME", "END-TIME", "PARA1", "PARA2", "PARA3", "PARA4", "PARA5");

    /**
     * Parses the START-TIME and END-TIME cells; text that does not fit this pattern makes the
     * interval check return false.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Both maps are filled together by saveBidInfo during init. bid2HexBid turns alarm-stage slot
     * ids back into hex ids for version queries, and hexBid2Bid turns hex ids into slot ids for
     * alarm queries and TMX40 lookups.
     */
    private Map<String, String> bid2HexBid;

    private Map<String, String> hexBid2Bid;

    private CheckStep checkStep;

    // 保存单板槽位对应是否为TMX40类单板
    private final Map<String, Boolean> boardTypeInfo = new HashMap<>();

    /**
     * Complete rounds seen in the current stage; it is incremented once per fully received round
     * and reset to 0 whenever the stage advances.
     */
    private int cycleSendTimes;

    /**
     * Hex id to the type token read in the first stage; created lazily by saveTcType.
     */
    private Map<String, String> tdcTypeInfo;

    /**
     * Slot id to the number of alarm rows whose interval is under five seconds; a board's entry is
     * rebuilt from scratch on every reply.
     */
    private Map<String, Integer> otuLofDitherTimeInfo;

    /**
     * Hex id to the decimal version string from covertVer; it can hold "" when a board never
     * answered usefully, and it is never cleared between rounds.
     */
    private final Map<String, String> boardVerInfo = new HashMap<>();

    /**
     * Commands to resend next round. Handlers copy it and then swap in a new list, so failures
     * from the next round collect separately.
     */
    private List<String> repeatSendCmds = new ArrayList<>();

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Routes the replies to the handler for the current stage; the default branch ends the
        // flow.
        switch (this.checkStep) {
            case CHECK_TDC_TYPE:
                // 获取到TDC类型结果
                handleFirstKindNptpResults(sendTimes, cmdResultList);
                break;
            case CHECK_OTU_LOF_DITHER_ALARM:
                // 查询OTU_LOF抖动告警
                handleAlarmResults(sendTimes, cmdResultList);
                break;
            case GET_BOARD_VER:
                // 获取单板版本号：HEX
                handleSecondKindNptpResults(sendTimes, cmdResultList);
                break;
            case CHECK_TDC_VER:
                // 获取TDCVer
                handleThirdKindNptpResults(sendTimes, cmdResultList);
                break;
            default:
                this.initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * Final stage. Because addRepeatNptpCmds stops adding once cycleSendTimes reaches 3, the round
     * after the third one finds nothing to resend and finishes the flow.
     */
    private void handleThirdKindNptpResults(int sendTimes, List<CmdResult> cmdResultList) {
        // 添加需重复发送的查询TDC版本号命令
        addRepeatNptpCmds(cmdResultList);
        // 确认本轮指令是否全部接收到
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        // 已经进入本接口，说明命令已全部接收到，发送次数加1
        this.cycleSendTimes++;
        if (CollectionUtils.isEmpty(this.repeatSendCmds)) {
            // 没有需要重发的命令，直接结束
            this.initializerState = EnumInitializerState.FINISHED;
        } else {
            List<String> curRepeatCmds = new ArrayList<>(this.repeatSendCmds);
            this.repeatSendCmds = new ArrayList<>();
            // 下发指令前休眠2秒，防止再次下发的指令执行不到
            sleep2Sconds();
            // The sendTimes + 1 key makes the copied list the next round to send.
            this.needSendCmdMap.put(sendTimes + 1, curRepeatCmds);
        }
    }

    private void addRepeatNptpCmds(List<CmdResult> cmdResultList) {
        // 如果已经达到三次，则直接return
        if (this.cycleSendTimes == 3) {
            return;
        }
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (!isTDCVerObtained(result)) {
                this.repeatSendCmds.add(cmdResult.getCommand());
            }
        }
    }

    /**
     * 判断是否已查询到TDCVer，
     *
     * @param result 发送TDC版本cmd执行的结果
     * @return boolean
     */
    private boolean isTDCVerObtained(String result) {
        // A reply counts as obtained when it has at least eight whitespace tokens, token 0 is
        // "ncmd", and tokens 3 to 6 joined read "fefe0000". For example, "ncmd 66 7f fe fe 00 00
        // 01" passes, while the same reply with a different token 3 fails.
        String[] resArr = result.trim().split("\\s+");
        if (resArr.length > 7) {
            String headStr = resArr[0];
            String checkOneStr = resArr[3] + resArr[4] + resArr[5] + resArr[6];
            return StringUtils.equals(headStr, "ncmd") && StringUtils.equals(checkOneStr, "fefe0000");
        }
        return false;
    }

    /**
     * Version stage. handleResultByBoardVer fills boardVerInfo, and once nothing is pending each
     * recorded board is tested against its TMX40 flag to build the final queries.
     */
    private void handleSecondKindNptpResults(int sendTimes, List<CmdResult> cmdResultList) {
        // 获取单板版本号
        handleResultByBoardVer(cmdResultList);
        // 确认本轮指令是否全部接收到
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        // 已经进入本接口，说明命令已全部接收到，发送次数加1
        this.cycleSendTimes++;
        if (CollectionUtils.isEmpty(this.repeatSendCmds)) {
            // 分析结果，需要重发的命令列表为空，此时确定发送的命令是成功的，继续下发获取TDCVer指令
            List<String> thirdKindNptpCmds = new ArrayList<>();
            // boardVerInfo accumulates across this stage's rounds, so boards answered in earlier
            // rounds are included. The hex id is mapped back to a slot id to look up the TMX40
            // flag.
            for (Map.Entry<String, String> boardVerEntry : this.boardVerInfo.entrySet()) {
                String hexBid = boardVerEntry.getKey();
                Boolean tmx40BoardType = this.boardTypeInfo.get(this.hexBid2Bid.get(hexBid));
                String boardVer = boardVerEntry.getValue();
                // Worked cases: version "124" on a TMX40 board passes, "123" on a TMX40 board
                // fails, and "123" on any other board passes.
                if (isMatchSendCondition(tmx40BoardType, boardVer)) {
                    thirdKindNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "fe,fe,56,45,52,0d"));
                }
            }
            if (CollectionUtils.isEmpty(thirdKindNptpCmds)) {
                // 如果待下发的列表为空，表示单板版本不支持，结束流程
                this.initializerState = EnumInitializerState.FINISHED;
            } else {
                this.needSendCmdMap.put(sendTimes + 1, thirdKindNptpCmds);
                this.cycleSendTimes = 0;
                this.repeatSendCmds = new ArrayList<>();
                this.checkStep = CheckStep.CHECK_TDC_VER;
            }
        } else {
            List<String> curRepeatCmds = new ArrayList<>(this.repeatSendCmds);
            this.repeatSendCmds = new ArrayList<>();
            // 下发指令前休眠2秒，防止再次下发的指令执行不到
            sleep2Sconds();
            this.needSendCmdMap.put(sendTimes + 1, curRepeatCmds);
        }
    }

    private void handleResultByBoardVer(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            // Takes the text between the last ':' and the first ','; for ":nptp:X,01,0f" this
            // yields X, the hex id used as the map key.
            String hexBid = command.substring(command.lastIndexOf(':') + 1, command.indexOf(','));
            // 结果格式为ncmd 66 7f 16 01 ff 00 00 00 00 00 00 00 01 09 06 11 01
            String verRet = PtpResultUtil.checkPtpResult(cmdResult, 9, 13);
            // 将十六进制结果转成十进制版本号
            String boardVer = covertVer(verRet);
            // An empty reading is re-queued unless this is the fifth round. In that round the
            // board is stored with version "", which isMatchSendCondition rejects.
            if (!StringUtils.isNotEmpty(verRet) && this.cycleSendTimes != 5) {
                this.repeatSendCmds.add(command);
                continue;
            }
            this.boardVerInfo.put(hexBid, boardVer);
        }
    }

    /**
     * Converts the first two hex tokens to decimal and joins them as text rather than adding them.
     * For example, "01 18 00 00" gives 1 and 24, so "124", and "01 17 00 00" gives "123".
     */
    private String covertVer(String verRet) {
        if (StringUtils.isEmpty(verRet)) {
            return "";
        }
        String[] verArr = verRet.split("\\s+");
        // Fewer than four tokens yields ""; tokens 2 and 3 are required but not read.
        if (verArr.length < 4) {
            return "";
        }
        // 判断结果是否是HEX格式
        if (verArr[0].matches("^[A-Fa-f0-9]+$") && verArr[1].matches("^[A-Fa-f0-9]+$")) {
            int ver1 = Integer.parseInt(verArr[0], 16);
            int ver2 = Integer.parseInt(verArr[1], 16);
            return ver1 + "" + ver2;
        }
        return "";
    }

    /**
     * 判断TMX40类单板版本是否满足124版本
     * 其他单板是否满足123版本
     *
     * @param tmx40BoardType 单板类型
     * @param boardVer 单板版本号
     * @return boolean
     */
    private boolean isMatchSendCondition(Boolean tmx40BoardType, String boardVer) {
        // Rejects "" and anything non-numeric, so a board with no usable version never gets the
        // final query.
        if (!StringUtils.isNumeric(boardVer)) {
            return false;
        }
        int bdVer = Integer.parseInt(boardVer);
        if (tmx40BoardType && bdVer >= ONE_HUNDRED_TWENTY_FOUR) {
            return true;
        }
        return !tmx40BoardType && bdVer >= ONE_HUNDRED_TWENTY_THREE;
    }

    /**
     * Alarm stage. checkHistoricalAlarms recounts short intervals per board, boards still at three
     * or fewer are polled again, and once nothing is pending, boards above three get the version
     * query.
     */
    private void handleAlarmResults(int sendTimes, List<CmdResult> cmdResultList) {
        checkHistoricalAlarms(cmdResultList);
        // 确认本轮指令是否全部接收到
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        // 已经进入本接口，说明命令已全部接收到，发送次数加1
        this.cycleSendTimes++;
        if (CollectionUtils.isNotEmpty(this.repeatSendCmds)) {
            List<String> curRepeatCmds = new ArrayList<>(this.repeatSendCmds);
            this.repeatSendCmds = new ArrayList<>();
            // 下发指令前休眠2秒，防止再次下发的指令执行不到
            sleep2Sconds();
            this.needSendCmdMap.put(sendTimes + 1, curRepeatCmds);
        } else {
            // The map stays null when no reply had a short interval, which ends the flow here.
            if (MapUtils.isEmpty(this.otuLofDitherTimeInfo)) {
                this.initializerState = EnumInitializerState.FINISHED;
                return;
            }
            List<String> secondKindNptpCmds = new ArrayList<>();
            for (Map.Entry<String, Integer> alarmEntry : this.otuLofDitherTimeInfo.entrySet()) {
                String bid = alarmEntry.getKey();
                Integer otuLofDitherTimes = alarmEntry.getValue();
                // Strictly more than three: a board with exactly three short intervals gets no
                // version query.
                if (otuLofDitherTimes > 3) {
                    secondKindNptpCmds
                            .add(String.format(Locale.ENGLISH, ":nptp:%s,%s", this.bid2HexBid.get(bid), "01,0f"));
                }
            }
            // 如果待下发的列表为空，直接结束
            if (CollectionUtils.isEmpty(secondKindNptpCmds)) {
                this.initializerState = EnumInitializerState.FINISHED;
                return;
            } else {
                this.needSendCmdMap.put(sendTimes + 1, secondKindNptpCmds);
                this.cycleSendTimes = 0;
                this.repeatSendCmds = new ArrayList<>();
                this.checkStep = CheckStep.GET_BOARD_VER;
            }
        }
    }

    private void checkHistoricalAlarms(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (StringUtils.isEmpty(result)) {
                continue;
            }
            List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(result, ALARM_CMD_TITLE);
            if (CollectionUtils.isEmpty(resMaps)) {
                continue;
            }
            String command = cmdResult.getCommand();
            // For ":alm-get-hisdata:S,OTU_LOF" this yields S, the slot id used as the map key.
            String bid = command.substring(command.lastIndexOf(':') + 1, command.indexOf(','));
            // 每次返回的是完整历史告警，重新统计该单板的抖动次数
            if (this.otuLofDitherTimeInfo != null) {
                this.otuLofDitherTimeInfo.remove(bid);
            }
            for (Map<String, String> resMap : resMaps) {
                String startTime = MapUtils.getString(resMap, "START-TIME", "");
                String endTime = MapUtils.getString(resMap, "END-TIME", "");
                if (isDitherIntervalLessThan5Seconds(startTime, endTime)) {
                    updateOtuLofDitherTime(bid);
                }
            }
            // 判断是否需要重发，未统计到抖动的单板按0次处理
            if (MapUtils.getIntValue(this.otuLofDitherTimeInfo, bid, 0) <= 3 && this.cycleSendTimes < 3) {
                this.repeatSendCmds.add(command);
            }
        }
    }

    /**
     * Returns true when the end time minus the start time is under 5000 ms. For example, 10:00:00
     * to 10:00:04 gives 4000 and passes, while 10:00:00 to 10:00:05 gives 5000 and fails. A
     * missing or unparsable value gives false.
     */
    private boolean isDitherIntervalLessThan5Seconds(String startTime, String endTime) {
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return false;
        }
        try {
            long startTimeStamp = this.dateFormat.parse(startTime).getTime();
            long endTimeStamp = this.dateFormat.parse(endTime).getTime();
            return (endTimeStamp - startTimeStamp) < 5000;
        } catch (ParseException exception) {
            return false;
        }
    }

    private void updateOtuLofDitherTime(String bid) {
        // Creates the map on first use, then either starts the slot's count at 1 or adds 1 to it.
        if (MapUtils.isEmpty(this.otuLofDitherTimeInfo)) {
            this.otuLofDitherTimeInfo = new HashMap<>();
        }
        if (this.otuLofDitherTimeInfo.containsKey(bid)) {
            Integer otuLofDitherTimes = this.otuLofDitherTimeInfo.get(bid);
            this.otuLofDitherTimeInfo.put(bid, otuLofDitherTimes + 1);
        } else {
            this.otuLofDitherTimeInfo.put(bid, 1);
        }
    }

    /**
     * First stage. handleResultByTDCType records each board's type, and once nothing is pending,
     * boards of type "03" get an OTU_LOF history query addressed by slot id through hexBid2Bid.
     */
    private void handleFirstKindNptpResults(int sendTimes, List<CmdResult> cmdResultList) {
        // 获取TDCType
        handleResultByTDCType(cmdResultList);
        // 确认本轮指令是否全部接收到
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        // 已经进入本接口，说明命令已全部接收到，发送次数加1
        this.cycleSendTimes++;
        if (CollectionUtils.isNotEmpty(this.repeatSendCmds)) {
            List<String> curRepeatCmds = new ArrayList<>(this.repeatSendCmds);
            this.repeatSendCmds = new ArrayList<>();
            // 下发指令前休眠2秒，防止再次下发的指令执行不到
            sleep2Sconds();
            this.needSendCmdMap.put(sendTimes + 1, curRepeatCmds);
        } else {
            // 分析结果，需要重发的命令列表为空，此时确定发送的命令是成功的，继续下发查询OTU_LOF历史告警指令
            List<String> alarmCmds = new ArrayList<>();
            for (Map.Entry<String, String> tdcTypeEntry : this.tdcTypeInfo.entrySet()) {
                String tdcType = tdcTypeEntry.getValue();
                // 仅TDC类型为03的单板需查询OTU_LOF历史告警
                if (StringUtils.equals(tdcType, "03")) {
                    String hexBid = tdcTypeEntry.getKey();
                    alarmCmds.add(String.format(Locale.ENGLISH, ":alm-get-hisdata:%s,OTU_LOF", this.hexBid2Bid.get(hexBid)));
                }
            }
            // 如果待下发的列表为空，直接结束
            if (CollectionUtils.isEmpty(alarmCmds)) {
                this.initializerState = EnumInitializerState.FINISHED;
                return;
            }
            this.needSendCmdMap.put(sendTimes + 1, alarmCmds);
            this.cycleSendTimes = 0;
            this.repeatSendCmds = new ArrayList<>();
            this.checkStep = CheckStep.CHECK_OTU_LOF_DITHER_ALARM;
        }
    }

    /**
     * 采集完一轮或下发命令前中间休眠2秒
     *
     */
    private void sleep2Sconds() {
        // Interruption is logged and the method returns early, so the caller still schedules its
        // resend.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException exception) {
            LOGGER.error("case 20022016 thread sleep interrupted", exception);
        }
    }

    /**
     * 获取单板的TDC Type
     *
     * @param cmdResultList 前面一轮轮询发送完后收集到的命令结果集
     */
    private void handleResultByTDCType(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            // Takes the same hex id as the one between ':' and ',' in the command.
            String hexBid = command.substring(command.lastIndexOf(':') + 1, command.indexOf(','));
            // 结果格式为ncmd 66 7a 1f 00 00 10 08 03 00 00 00 00 00 02 00 00 00 00 00 00
            // 下标从0开始，读取第14位
            String tdcType = PtpResultUtil.checkPtpResult(cmdResult, 13, 14);
            // Same rule as the version stage: an empty reading is re-queued unless this is the
            // fifth round, in which case the empty type is stored and fails the "03" test.
            if (!StringUtils.isNotEmpty(tdcType) && this.cycleSendTimes != 5) {
                this.repeatSendCmds.add(command);
                continue;
            }
            saveTcType(hexBid, tdcType);
        }
    }

    private void saveTcType(String hexBid, String tdcType) {
        // Created on first use because the field starts out null.
        if (MapUtils.isEmpty(this.tdcTypeInfo)) {
            this.tdcTypeInfo = new HashMap<>();
        }
        this.tdcTypeInfo.put(hexBid, tdcType);
    }

    @Override
    public void init() {
        // With no qualifying board the flow finishes at once; otherwise the batch becomes round 1
        // and the first stage starts.
        List<String> firstBatchCmd = prepareFirstBatchCmd();
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            // 没有需要检查的单板，直接返回不需要进行后面的评估流程
            this.initializerState = EnumInitializerState.FINISHED;
        } else {
            this.needSendCmdMap.put(1, firstBatchCmd);
            this.checkStep = CheckStep.CHECK_TDC_TYPE;
            this.initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    private List<String> prepareFirstBatchCmd() {
        // The boards come from the cache keyed by the current task and NE ids in ContextCache. A
        // board is queried only when its logical and physical names match ignoring case and the
        // logical name matches LH_CHECK_BOARD.
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
                .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            // 跳过逻辑板名为空或与物理板名不一致的单板
            if (StringUtils.isEmpty(logicBoardName)
                    || !StringUtils.equalsIgnoreCase(logicBoardName, boardInfo.getPhysicalBoardName())) {
                continue;
            }
            Matcher matcher = RegexConst.LH_CHECK_BOARD.matcher(logicBoardName);
            if (matcher.find()) {
                String bid = boardInfo.getSlotId();
                String hexBid = ParamSlotIdUtil.bid2Hex(bid, 1, " ");
                saveBidInfo(bid, hexBid);
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "fb,b6,00,00,00,82,0,1"));
            }
            // Runs for every board that passed the name check, including boards the pattern
            // rejected, so boardTypeInfo can hold more slots than were queried.
            saveBoardType(boardInfo);
        }
        return firstBatchCmd;
    }

    private void saveBidInfo(String bid, String hexBid) {
        // Each map is created when it is null or empty; a repeated slot id overwrites its earlier
        // pairing.
        this.bid2HexBid = MapUtils.isEmpty(this.bid2HexBid) ? new HashMap<>() : this.bid2HexBid;
        bid2HexBid.put(bid, hexBid);

        this.hexBid2Bid = MapUtils.isEmpty(this.hexBid2Bid) ? new HashMap<>() : this.hexBid2Bid;
        hexBid2Bid.put(hexBid, bid);
    }

    private void saveBoardType(BoardInfo boardInfo) {
        String logicBoardName = boardInfo.getLogicBoardName();
        // Any logical name containing "TMX40", ignoring case, is flagged true. The key is the slot
        // id, which matches the values in hexBid2Bid.
        if (StringUtils.containsIgnoreCase(logicBoardName, "TMX40")
                || StringUtils.containsIgnoreCase(logicBoardName, "TMX40S")) {
            boardTypeInfo.put(boardInfo.getSlotId(), true);
        } else {
            boardTypeInfo.put(boardInfo.getSlotId(), false);
        }

    }
}
