/*
 * Turns raw command output from a network element into BoardInfo objects and lookup maps. A
 * logical or physical board-list table is parsed into one BoardInfo per row, keyed by the BID
 * column. Later, the electric-label and version results, grouped per slot by
 * formatBdInfoCmdResult2Map, fill in those boards. The fill steps skip boards that are not marked
 * inserted or have no slot id, so the board list must be built first. The NE id used in error logs
 * comes from the shared ContextCache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.init;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.BoardInfoUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 板卡相关数据初始化的工具类
 *
 */
public final class BoardInitializerUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardInitializerUtil.class);

    /**
     * Used as the haystack, not the pattern: a column title matches when it occurs inside this
     * text ignoring case, so titles such as "BID" or "bid" match.
     */
    private static final String BID = "BID|Bid";

    /**
     * Matched the same way as BID, so titles "BD-TYPE", "BOARD-TYPE" or "BDTYPE" in any case are
     * taken as the board type column.
     */
    private static final String BD_TYPE = "BD-TYPE|BOARD-TYPE|BDTYPE";

    private BoardInitializerUtil() {
    }

    /**
     * parse logical or physical board list cmd result to board info list
     *
     * @param cmdResult   cmd result
     * @param resultTitle cmd result title
     * @param isPhysicCmd is physical board cmd
     * @return board info list
     */
    public static List<BoardInfo> parseBoardListFromCmdResult(String cmdResult, List<String> resultTitle,
        boolean isPhysicCmd) {
        // Gives one map per table row from column title to cell text; the expected titles guide
        // the parsing.
        List<Map<String, String>> resultKVMaps =
                new MmlTableResultHandler().parseSingleResult(cmdResult, resultTitle);
        // No rows means there is nothing to build, so the caller gets an immutable empty list
        // rather than null.
        if (CollectionUtils.isEmpty(resultKVMaps)) {
            String neId = ContextCache.getInstance().getNeId();
            LOGGER.error("ne:{} parse physic or logical board list cmd result failed!", neId);
            return Collections.emptyList();
        }
        List<BoardInfo> boardInfoList = new ArrayList<>();
        // The real column titles are found from the first row only, and every later row is read
        // with those keys; a column that is not found yields "" keys, so getOrDefault returns "".
        String[] realTitleKeyArray = getBidAndTypeTitleKey(resultKVMaps.get(0));
        String boardBidKey = realTitleKeyArray[0];
        String boardTypeKey = realTitleKeyArray[1];
        for (Map<String, String> lineResultMap : resultKVMaps) {
            String boardType = lineResultMap.getOrDefault(boardTypeKey, "");
            // Rows whose type cell reads "null" in any case produce no BoardInfo.
            if (StringUtils.equalsIgnoreCase(boardType, "null")) {
                continue;
            }
            String boardBid = lineResultMap.getOrDefault(boardBidKey, "");
            BoardInfo boardInfo = new BoardInfo();
            // The BID cell becomes the slot id that later fill steps and slot-keyed maps rely on.
            boardInfo.setSlotId(boardBid);
            // logical and physical must set this key to empty
            // it is used to identity empty logical or physical board name
            boardInfo.setLogicBoardName("");
            // Only the physical list marks a board inserted; boards from the logical list keep
            // whatever board state BoardInfo starts with, and the fill methods skip them unless
            // that state is true.
            if (isPhysicCmd) {
                boardInfo.setPhysicalBoardName(boardType);
                // boards listed by the physical cmd are treated as inserted
                boardInfo.setBoardState(true);
            } else {
                boardInfo.setLogicBoardName(boardType);
            }
            boardInfo.setFullName("");
            boardInfo.setControl(MasterControlEnum.NA);
            boardInfoList.add(boardInfo);
        }
        return boardInfoList;
    }

    /**
     * Returns {bidKey, typeKey}, scanning the row's titles and stopping once both are non-empty; a
     * title matching BID is never tested against BD_TYPE, and a missing column leaves "". Example:
     * titles BID, BD-TYPE and STATE give {"BID", "BD-TYPE"}. Scan order follows the map's own
     * iteration order.
     */
    private static String[] getBidAndTypeTitleKey(Map<String, String> lineResultMap) {
        String bidTitleKey = "";
        String bdTypeTitleKey = "";
        for (Map.Entry<String, String> mapString : lineResultMap.entrySet()) {
            String resultKey = mapString.getKey();
            if (StringUtils.containsIgnoreCase(BID, resultKey)) {
                bidTitleKey = resultKey;
            } else if (StringUtils.containsIgnoreCase(BD_TYPE, resultKey)) {
                bdTypeTitleKey = resultKey;
            }
            if (StringUtils.isNotEmpty(bidTitleKey) && StringUtils.isNotEmpty(bdTypeTitleKey)) {
                break;
            }
        }
        return new String[] { bidTitleKey, bdTypeTitleKey };
    }

    /**
     * set boardInfo board electric label by cmd result
     *
     * @param boardInfo boardInfo class
     * @param bdInfoCmdResult set boardInfo board electric cmd result
     */
    public static void fillBdInfoResult(BoardInfo boardInfo, CmdResult bdInfoCmdResult) {
        String phyBid = boardInfo.getSlotId();
        // Boards that are not inserted or have no slot id are left untouched.
        if (!boardInfo.isBoardState() || StringUtils.isEmpty(phyBid)) {
            return;
        }

        // An invalid result becomes "", which splits to a single empty line, so parsing still
        // runs: bom is set to "" and the real name is recomputed from the other fields.
        String cmdResult = "";
        if (CmdResultMatchUtil.isCmdResultValid(bdInfoCmdResult)) {
            cmdResult = bdInfoCmdResult.getResult();
        }

        // Splits on both LF and CRLF line ends.
        String[] cmdSplitResult = cmdResult.split("\\r?\\n");
        // 根据电子标签结果初始化fullName等板卡信息
        setBdInfoByResult(cmdSplitResult, boardInfo);
    }

    /**
     * set boardInfo board version by cmd result
     *
     * @param boardInfo boardInfo class
     * @param bdVerInfoCmdResult set boardInfo board version cmd result
     */
    public static void fillBdVerInfoResult(BoardInfo boardInfo, CmdResult bdVerInfoCmdResult) {
        // Same guard as fillBdInfoResult: only inserted boards with a slot id get version info.
        String phyBid = boardInfo.getSlotId();
        if (!boardInfo.isBoardState() || StringUtils.isEmpty(phyBid)) {
            return;
        }
        String cmdResult = "";
        if (CmdResultMatchUtil.isCmdResultValid(bdVerInfoCmdResult)) {
            cmdResult = bdVerInfoCmdResult.getResult();
        }
        // An invalid result is passed on as "", and BoardInfoUtil builds the version info from the
        // slot id and that text.
        boardInfo.setBoardVerInfo(BoardInfoUtil.initializeBoardVerInfo(boardInfo.getSlotId(), cmdResult));
    }

    /**
     * Each key is taken from its first line only: the flags make later repeats fall through to the
     * next checks. Lines that match no key are tried as port lines, and each port id found is
     * appended to the board's own port list. The real name is derived last because it reads the
     * full name just set here.
     */
    private static void setBdInfoByResult(String[] cmdSplitResult, BoardInfo boardInfo) {
        String bom = "";
        String item = "";
        boolean boardTypeAppear = false;
        boolean barCodeAppear = false;
        boolean itemAppear = false;
        boolean manufacturedAppear = false;
        boolean vendorNameAppear = false;
        boolean bomAppear = false;

        for (String lineData : cmdSplitResult) {
            // The checks are ordered, so a line holding several keys is consumed by the first key
            // that has not appeared yet.
            if (isWordAppear(boardTypeAppear, lineData, "BoardType=")) {
                String nameInfo = getItemValue(lineData);
                boardInfo.setFullName(nameInfo);
                boardTypeAppear = true;
            } else if (isWordAppear(barCodeAppear, lineData, "BarCode=")) {
                boardInfo.setBarCode(getItemValue(lineData));
                barCodeAppear = true;
            } else if (isWordAppear(itemAppear, lineData, "Item=")) {
                item = getItemValue(lineData);
                itemAppear = true;
            } else if (isWordAppear(manufacturedAppear, lineData, "Manufactured=")) {
                boardInfo.setManufactured(getItemValue(lineData));
                manufacturedAppear = true;
            } else if (isWordAppear(vendorNameAppear, lineData, "VendorName=")) {
                boardInfo.setVendor(getItemValue(lineData));
                vendorNameAppear = true;
            } else if (isWordAppear(bomAppear, lineData, "BOM=")) {
                bom = getItemValue(lineData);
                bomAppear = true;
            } else {
                // Group 1 of the port pattern is appended straight into the list returned by
                // getPortIdList, so it changes the board's list.
                Matcher matcher = RegexConst.BDINFO_PORT.matcher(lineData);
                if (matcher.find()) {
                    String portId = matcher.group(1);
                    List<String> portIdList = boardInfo.getPortIdList();
                    portIdList.add(portId);
                }
            }
        }
        // When no BOM line is present or its value is empty, the Item value is stored as BOM.
        if (StringUtils.isEmpty(bom)) {
            bom = item;
        }
        boardInfo.setBom(bom);
        // BoardRealNameUtil reads fullName, physicalBoardName, slotId and typeHexId, so this must
        // run after fullName is set.
        String boardRealName = BoardRealNameUtil.getBoardRealName(boardInfo);
        boardInfo.setRealBoardName(boardRealName);
    }

    private static boolean isWordAppear(boolean wordAppear, String lineData, String word) {
        return !wordAppear && lineData.contains(word);
    }

    /**
     * Returns the text between the first and second "=", untrimmed. Example: "BarCode=AB12" gives
     * "AB12", "X=a=b" gives "a", and "Item=" gives "" because split drops the trailing empty part.
     */
    private static String getItemValue(String lineData) {
        String itemValue = "";
        String[] split = lineData.split("=");
        if (split.length > 1) {
            itemValue = split[1];
        }
        return itemValue;
    }

    /**
     * get slot id to board hex id map from cmd result
     *
     * @param bdListCmdResult cmd result
     * @return slot id to board hex id map
     */
    public static Map<String, String> getBdSlot2HexIdMap(CmdResult bdListCmdResult) {
        // Even on failure an empty mutable HashMap is returned, never null.
        String neId = ContextCache.getInstance().getNeId();
        Map<String, String> slotId2HexIdMap = new HashMap<>();
        if (!CmdResultMatchUtil.isCmdResultValid(bdListCmdResult)) {
            LOGGER.error("ne:{} parse swdl rtrv board hex id list cmd result failed since cmd result invalid", neId);
            return slotId2HexIdMap;
        }

        Map<String, List<String>> cmdTitleMap = ConfigManager.getInstance().getCommonCmdCfgMap();
        // Column titles for this table come from the common command config under
        // ":swdl-rtrv-bdlist".
        List<String> bdListTitle = cmdTitleMap.get(":swdl-rtrv-bdlist");
        List<Map<String, String>> resultKVMaps =
                new MmlTableResultHandler().parseSingleResult(bdListCmdResult.getResult(), bdListTitle);
        if (CollectionUtils.isEmpty(resultKVMaps)) {
            LOGGER.error("ne:{} parse swdl rtv board hex id list cmd result failed since parse failed!", neId);
            return slotId2HexIdMap;
        }
        // Reuses the BID/type title search, so the slot column is the BID-like one and the hex id
        // is read from the type-like column.
        String[] realTitleKeyArray = getBidAndTypeTitleKey(resultKVMaps.get(0));
        String boardSlotIdKey = realTitleKeyArray[0];
        String boardHexIdKey = realTitleKeyArray[1];
        Map<String, String> bdSlot2TypeMap = new HashMap<>(resultKVMaps.size());
        // Rows with an empty slot are dropped; when a slot repeats, the later row's hex id
        // replaces the earlier one.
        for (Map<String, String> eachLineResult : resultKVMaps) {
            String slotId = eachLineResult.getOrDefault(boardSlotIdKey, "");
            if (StringUtils.isEmpty(slotId)) {
                continue;
            }
            String bdHexId = eachLineResult.getOrDefault(boardHexIdKey, "");
            bdSlot2TypeMap.put(slotId, bdHexId);
        }
        return bdSlot2TypeMap;
    }

    /**
     * 板卡信息命令结果根据slotId重新封装
     *
     * @param cmdResultList 命令结果集
     * @return 根据slotId封装的MAP
     */
    public static Map<String, Map<String, CmdResult>> formatBdInfoCmdResult2Map(List<CmdResult> cmdResultList) {
        // Groups results as slot id to (command template to result). The inner key is the
        // template, not the sent command, so callers look up ":cfg-get-bdinfo:%s" or
        // ":cfg-get-bdverinfo:%s". Example: a result whose sent command yields group " 3 " is
        // stored under "3".
        Map<String, Map<String, CmdResult>> boardId2ResultMap = new HashMap<>(cmdResultList.size());
        for (CmdResult bdInfoResult : cmdResultList) {
            if (bdInfoResult == null) {
                continue;
            }

            String sendCmd = bdInfoResult.getCommand();
            Matcher slotIdMatcher = RegexConst.BD_INFO_SLOT_PATTERN.matcher(sendCmd);
            // The electric-label pattern is tried first, and only a non-matching command is tried
            // against the version pattern; commands matching neither are dropped.
            if (slotIdMatcher.find()) {
                String slotId = slotIdMatcher.group(1).trim();
                updateSlotBoardCmdResult(boardId2ResultMap, slotId, ":cfg-get-bdinfo:%s", bdInfoResult);
                continue;
            }

            slotIdMatcher = RegexConst.BD_VER_INFO_SLOT_PATTERN.matcher(sendCmd);
            if (slotIdMatcher.find()) {
                String slotId = slotIdMatcher.group(1).trim();
                updateSlotBoardCmdResult(boardId2ResultMap, slotId, ":cfg-get-bdverinfo:%s", bdInfoResult);
            }
        }
        return boardId2ResultMap;
    }

    /**
     * Creates the inner map on first use of a slot; a second result for the same slot and template
     * replaces the first.
     */
    private static void updateSlotBoardCmdResult(Map<String, Map<String, CmdResult>> slot2CmdResultMap, String slotId,
        String cmd, CmdResult cmdResult) {
        Map<String, CmdResult> cmd2CmdResultMap = slot2CmdResultMap.get(slotId);
        if (cmd2CmdResultMap == null) {
            cmd2CmdResultMap = new HashMap<>();
            slot2CmdResultMap.put(slotId, cmd2CmdResultMap);
        }
        cmd2CmdResultMap.put(cmd, cmdResult);
    }

    /**
     * format cmd list by slot list
     *
     * @param slotIdCmd cmd include slot
     * @param boardList board list
     * @return formatted cmd list
     */
    public static List<String> formatSlotIdCmdByBoardList(String slotIdCmd, Collection<BoardInfo> boardList) {
        // Builds one command per inserted board, in the collection's iteration order, by putting
        // the slot id into the %s of the template. Example: ":cfg-get-bdinfo:%s" with slot "3"
        // gives ":cfg-get-bdinfo:3". Non-inserted boards produce no command.
        if (CollectionUtils.isEmpty(boardList)) {
            return Collections.emptyList();
        }
        List<String> formatCmdList = new ArrayList<>(boardList.size());
        for (BoardInfo boardInfo : boardList) {
            if (!boardInfo.isBoardState()) {
                continue;
            }
            // Locale.ENGLISH keeps formatting independent of the JVM default locale.
            String formatCmd = String.format(Locale.ENGLISH, slotIdCmd, boardInfo.getSlotId());
            formatCmdList.add(formatCmd);
        }
        return formatCmdList;
    }
}
