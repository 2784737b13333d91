/*
 * Gathers board and slot facts for collection and matches them against mapping-rule settings. The
 * slot helpers read the cached ":dmm-get-phybd:0" table through getDmmResultMap, and only
 * getCpuBidSet sends the command again when the cache has nothing. matchBoardType leads either to
 * the '&'-separated type check or to the short-name regex check, and matchSccType reuses that
 * regex check. Board version text is split into lines and then into "key: value" pairs. Physical
 * and logical board lists are built from command results, then merged by slot ID so that physical
 * entries take precedence.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardVerInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardInitializerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 单板通用方法
 *
 */
public final class BoardInfoUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardInfoUtil.class);

    /**
     * 解析标题
     */
    private static final String[] RESULT_TITLE_DMM = {"LogBID", "PhyBID", "CHPrioList"};

    /**
     * 逻辑槽位号列名
     */
    private static final String LOGICAL_BID = "LogBID";

    /**
     * 物理槽位号列名
     */
    private static final String PHYBID_BID = "PhyBID";

    private BoardInfoUtil() {
    }

    /**
     * 返回单板槽位号到单板信息之间的映射
     *
     * @return Map<槽位号, 单板信息>
     */
    public static Map<String, BoardInfo> getBid2BoardInfoMap() {
        // When two boards share a slot ID, the merge function keeps the later one, so boards A and
        // B both in slot "3" give {"3": B}.
        List<BoardInfo> boardList = PlatformParamUtil.getAllBoardList();
        return boardList.stream()
                .collect(Collectors.toMap(BoardInfo::getSlotId, Function.identity(), (k1, k2) -> k2));
    }

    /**
     * 返回逻辑号槽位号集合
     *
     * @return Set<逻辑槽位号>
     */
    public static Set<String> getLogbidSet() {
        // Reads the cache only and never sends the command, so an empty or missing cached result
        // gives an empty set.
        List<Map<String, String>> cmdResultMaps = getDmmResultMap();
        Set<String> logbidSet = new HashSet<>();
        if (CollectionUtils.isEmpty(cmdResultMaps)) {
            return logbidSet;
        }
        for (Map<String, String> cmdResultMap : cmdResultMaps) {
            // A row without a LogBID column adds "" to the set, and repeated IDs collapse into one
            // entry.
            String logicalBid = cmdResultMap.getOrDefault(LOGICAL_BID, "");
            logbidSet.add(logicalBid);
        }
        return logbidSet;
    }

    /**
     * 返回CPU(主控)槽位号集合
     *
     * @return Set<CPU槽位号>
     */
    public static Set<String> getCpuBidSet() throws StopCollectExceptiopn {
        List<Map<String, String>> cmdResultMaps = getDmmResultMap();

        // 缓存中没有命令结果时，发送命令重新获取
        if (CollectionUtils.isEmpty(cmdResultMaps)) {
            // Runs only when the cache gave nothing; sendMMLCmd may throw StopCollectExceptiopn,
            // which this method passes on.
            ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":dmm-get-phybd:0");
            String cmdResult = cmdResponse.getResult();
            cmdResultMaps = new MmlTableResultHandler().parseSingleResult(cmdResult, Arrays.asList(RESULT_TITLE_DMM));
        }

        Set<String> cpuBidSet = new HashSet<>();
        // Parsing a freshly fetched result can still yield no rows, and in that case the result is
        // an empty set.
        if (CollectionUtils.isEmpty(cmdResultMaps)) {
            return cpuBidSet;
        }
        for (Map<String, String> cmdResultMap : cmdResultMaps) {
            // The PhyBID column is what counts as a CPU slot here; rows without it add "".
            String phyBid = cmdResultMap.getOrDefault(PHYBID_BID, "");
            cpuBidSet.add(phyBid);
        }
        return cpuBidSet;
    }

    /**
     * 返回槽位号关系集合
     *
     * @return Map<逻辑槽位号, CPU槽位号>
     */
    public static Map<String, String> getLogic2CpuBidMap() {
        Map<String, String> logic2CpuBidMap = new HashMap<>();
        // Unlike getCpuBidSet, this has no fallback command and depends only on the cache.
        List<Map<String, String>> cmdResultMaps = getDmmResultMap();
        if (CollectionUtils.isEmpty(cmdResultMaps)) {
            return logic2CpuBidMap;
        }

        for (Map<String, String> cmdResultMap : cmdResultMaps) {
            String phyBid = cmdResultMap.getOrDefault(PHYBID_BID, "");
            String logicalBid = cmdResultMap.getOrDefault(LOGICAL_BID, "");
            // When a logical slot appears in several rows, the last row decides its value: rows
            // (1,7) and (1,8) give {1: 8}.
            logic2CpuBidMap.put(logicalBid, phyBid);
        }
        return logic2CpuBidMap;
    }

    /**
     * 从缓存中获取命令结果集，没有则返回空列表
     *
     * @return List<命令结果Map>
     */
    private static List<Map<String, String>> getDmmResultMap() {
        // A null or empty cached string returns an immutable empty list, which callers here only
        // read.
        String cmdResult = CmdResultCache.getInstance().getNeLevelCmdResult(":dmm-get-phybd:0");
        if (StringUtils.isEmpty(cmdResult)) {
            return Collections.emptyList();
        }
        return new MmlTableResultHandler().parseSingleResult(cmdResult, Arrays.asList(RESULT_TITLE_DMM));
    }

    /**
     * 根据单板型号获取单板简称
     *
     * @param boardType 单板类型
     */
    public static String getBoardShortName(String boardType) {
        // Drops the first four characters, so "ABCDXYZ" becomes "XYZ"; a value of exactly four
        // characters gives "", and null or shorter values also give "".
        if (boardType == null || boardType.length() < 4) {
            return "";
        }
        return boardType.substring(4);
    }

    /**
     * 匹配SCC类型
     *
     * @param reflectRuleCfg 映射规则配置
     * @return boolean
     */
    public static boolean matchSccType(ReflectRuleCfg reflectRuleCfg) {
        BoardInfo sccInfo = PlatformParamUtil.getSccInfo();
        String sccType = sccInfo.getRealBoardName();

        String ruleCfgSccType = reflectRuleCfg.getSccType();
        // "ALL" accepts any SCC without case sensitivity; otherwise the rule value is used as a
        // regex and need only match part of the real board name.
        return ruleCfgSccType.equalsIgnoreCase("ALL") || matchBoardAliasRegex(sccType, ruleCfgSccType);
    }

    /**
     * 校验单板类型，配置的单板类型为ALL时校验单板简称
     *
     * @param boardType 待校验的单板类型
     * @param reflectRuleCfg 映射规则配置
     * @return 是否匹配成功
     */
    public static boolean matchBoardType(String boardType, ReflectRuleCfg reflectRuleCfg) {
        // Only the empty string is accepted outright. A null type goes on: with "ALL" it is
        // shortened to "" and checked by regex, and otherwise isBoardTypeMatched rejects it.
        if ("".equals(boardType)) {
            return true;
        }

        String ruleCfgBoardType = reflectRuleCfg.getBoardType();
        String cfgBoardAlias = reflectRuleCfg.getBoardAlias();
        if (ruleCfgBoardType.equalsIgnoreCase("ALL")) {
            // When the type is "ALL", the decision falls to the alias setting instead.
            return matchBoardAlias(boardType, cfgBoardAlias);
        }
        else {
            return isBoardTypeMatched(boardType, ruleCfgBoardType);
        }
    }

    /**
     * 单板类型是否匹配
     *
     * @param boardType 单板类型
     * @param ruleCfgBoardType 配置件单板类型
     * @return 是否匹配
     */
    private static boolean isBoardTypeMatched(String boardType, String ruleCfgBoardType) {
        if (StringUtils.isEmpty(boardType) || StringUtils.isEmpty(ruleCfgBoardType)) {
            return false;
        }

        // Each '&' becomes regex alternation, so "XY&ZW" builds "\w*(XY|ZW)". Because find() is
        // unanchored and \w* can match nothing, "abzw1" matches as soon as any alternative appears
        // anywhere, ignoring case.
        String cfgBoardTypes = ruleCfgBoardType.replaceAll("&", "|");
        String matchRegex = String.format(Locale.ENGLISH, "\\w*(%s)", cfgBoardTypes);
        Pattern bdPattern = Pattern.compile(matchRegex, Pattern.CASE_INSENSITIVE);
        return bdPattern.matcher(boardType).find();
    }

    /**
     * 校验单板简称是否匹配配置项
     *
     * @param boardType 待校验的单板类型
     * @param cfgBoardAlias 配置的单板简称段
     * @return 是否匹配成功
     */
    private static boolean matchBoardAlias(String boardType, String cfgBoardAlias) {
        // An alias of "ALL" accepts every board, including one whose short name is empty.
        if ("ALL".equalsIgnoreCase(cfgBoardAlias)) {
            return true;
        }
        // The short name, without the first four characters, is what gets matched, not the full
        // type.
        String boardAlias = BoardInfoUtil.getBoardShortName(boardType);
        return matchBoardAliasRegex(boardAlias, cfgBoardAlias);
    }

    /**
     * 校验单板简称是否和正则表达式相匹配
     *
     * @param boardType 待校验的单板类型
     * @param cfgBoardAlias 配置的单板简称段
     * @return 是否匹配成功
     */
    public static boolean matchBoardAliasRegex(String boardType, String cfgBoardAlias) {
        // The setting is compiled as a regex on every call, so an invalid pattern throws
        // PatternSyntaxException; find() lets a match occur anywhere in the text.
        Pattern pattern = Pattern.compile(cfgBoardAlias, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(boardType);
        return matcher.find();
    }

    /**
     * 获取单板版本信息 初始化单板版本信息
     *
     * @return 单板版本信息模型 BoardVerInfo
     */
    public static BoardVerInfo initializeBoardVerInfo(String slotId, String bdVerInfoResult) {
        // 槽位号为空时返回默认的单板版本信息
        if (StringUtils.isEmpty(slotId)) {
            // Without a slot ID the command text is ignored and the default object is returned.
            return new BoardVerInfo(true);
        }
        return buildBoardVerInfo(bdVerInfoResult);
    }

    /**
     * 解析命令信息创建单板版本信息
     *
     * @return 返回创建好的单板版本信息
     */
    private static BoardVerInfo buildBoardVerInfo(String bdVerInfo) {
        // 命令结果为空或不含版本信息
        if (StringUtils.isEmpty(bdVerInfo) || !bdVerInfo.contains("BOARD-VER-INFO")) {
            // Text lacking the "BOARD-VER-INFO" marker gives the same default as an empty result.
            return new BoardVerInfo(true);
        }
        // 逐行解析版本信息
        String[] lineDatas = bdVerInfo.split("\n");
        // Fields are set only by lines that match, and a later line of the same kind overwrites an
        // earlier one.
        BoardVerInfo boardVerInfo = new BoardVerInfo(true);
        for (String lineData : lineDatas) {
            if (StringUtils.isEmpty(lineData)) {
                continue;
            }
            // The order of checks matters: a line containing both "PCB" and "BIOS" counts as PCB,
            // and lines with "ExtBIOS" are kept out of the BIOS branch.
            if (lineData.contains("PCB")) {
                boardVerInfo.setPcbVersion(getVersionValue(lineData));
            }
            else if (lineData.contains("BIOS") && !(lineData.contains("ExtBIOS"))) {
                boardVerInfo.setBiosVersion(getVersionValue(lineData));
            }
            else if (lineData.contains("Software")) {
                boardVerInfo.setSoftVersion(getVersionValue(lineData));
            }
            else {
                // Logs once for each non-empty line that none of the three keywords picks out.
                LOGGER.info("This lineData is useless.");
            }
        }
        return boardVerInfo;
    }

    /**
     * 解析单板版本信息行
     *
     * @param lineData 解析的行数据
     * @return String类型的解析之后的内容
     */
    private static String getVersionValue(String lineData) {
        String[] lineSplits = lineData.split(":");
        // Requires exactly one colon: "BIOS Version: V1.0" gives "V1.0", while "a:b:c" and "PCB:"
        // give "". For "PCB:", split drops the trailing empty piece and leaves one element.
        return lineSplits.length != 2 ? "" : lineSplits[1].trim();
    }

    /**
     * 从命令执行结果中获取cfg-get-phybd命令采集得到的物理槽位列表
     *
     * @param cmd2ResultMap 命令执行结果集合
     * @param cmdTitleMap 命令结果标题集合
     * @return 物理槽位号列表
     */
    public static List<BoardInfo> getPhyBoardListFromResult(Map<String, CmdResult> cmd2ResultMap,
            Map<String, List<String>> cmdTitleMap) {
        // ":cfg-get-phybd" is tried first, and its titles are taken with it so that result and
        // titles stay paired.
        CmdResult phyBoardCmdResult = cmd2ResultMap.get(":cfg-get-phybd");
        List<String> phyCmdResultTitle = cmdTitleMap.get(":cfg-get-phybd");

        if (!CmdResultMatchUtil.isCmdResultValid(phyBoardCmdResult)) {
            // The fallback swaps in both the result and the titles of ":cfg-get-phyboard:0"
            // together.
            phyBoardCmdResult = cmd2ResultMap.get(":cfg-get-phyboard:0");
            phyCmdResultTitle = cmdTitleMap.get(":cfg-get-phyboard:0");
        }

        // 命令结果非法时，返回空
        if (!CmdResultMatchUtil.isCmdResultValid(phyBoardCmdResult) || CollectionUtils.isEmpty(phyCmdResultTitle)) {
            // An invalid result after the fallback, or a missing title list, gives an immutable
            // empty list.
            return Collections.emptyList();
        }

        // The flag is true here and false in getLogicBoardListFromResult, which is the only
        // difference between the two parsing calls.
        return BoardInitializerUtil.parseBoardListFromCmdResult(
                phyBoardCmdResult.getResult(),
                phyCmdResultTitle,
                true);
    }

    /**
     * 从命令执行结果中获取cfg-get-board命令采集得到的逻辑槽位列表
     *
     * @param cmd2ResultMap 命令执行结果集合
     * @param cmdTitleMap 命令结果标题集合
     * @return 逻辑槽位号列表
     */
    public static List<BoardInfo> getLogicBoardListFromResult(Map<String, CmdResult> cmd2ResultMap,
            Map<String, List<String>> cmdTitleMap) {
        // Logical boards have no fallback command, unlike the physical list.
        CmdResult logicBoardCmdResult = cmd2ResultMap.get(":cfg-get-board");
        List<String> logicCmdResultTitle = cmdTitleMap.get(":cfg-get-board");

        // 命令结果非法时，返回空
        if (!CmdResultMatchUtil.isCmdResultValid(logicBoardCmdResult) || CollectionUtils.isEmpty(logicCmdResultTitle)) {
            return Collections.emptyList();
        }

        return BoardInitializerUtil.parseBoardListFromCmdResult(
                logicBoardCmdResult.getResult(),
                logicCmdResultTitle,
                false);
    }

    /**
     * 综合物理槽位和逻辑槽位列表，获取最终单板列表
     *
     * @param phyBoardList 物理槽位列表
     * @param logicBoardList 逻辑槽位列表
     * @return 最终单板列表
     */
    public static List<BoardInfo> combinePhyLogicBoardList(List<BoardInfo> phyBoardList,
            List<BoardInfo> logicBoardList) {
        // Duplicate physical slots collapse to the last entry. toMap promises no order, so
        // allBoardList need not follow the order of phyBoardList.
        Map<String, BoardInfo> bid2PhyBoardMap = phyBoardList.stream()
                .collect(Collectors.toMap(BoardInfo::getSlotId, Function.identity(), (k1, k2) -> k2));
        List<BoardInfo> allBoardList = new ArrayList<>(bid2PhyBoardMap.values());

        for (BoardInfo logicBoard : logicBoardList) {
            String boardId = logicBoard.getSlotId();

            // 物理槽位中存在相同槽位号时，设置其逻辑单板名称；否则将逻辑单板加入列表
            BoardInfo phyBoard = bid2PhyBoardMap.get(boardId);
            if (phyBoard != null) {
                // This updates the BoardInfo objects taken from phyBoardList in place, so the
                // caller's physical entries change as well.
                phyBoard.setLogicBoardName(logicBoard.getLogicBoardName());
            }
            else {
                // Logical-only boards are added after the physical ones and are not deduplicated
                // among themselves: physical {1,2} and logical {2,5} give three boards, with slot
                // 2 taking the logical name.
                allBoardList.add(logicBoard);
            }
        }

        return allBoardList;
    }
}
