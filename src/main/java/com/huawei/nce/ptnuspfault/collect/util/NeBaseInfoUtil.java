/*
 * Sends commands to a network element through SendCmdSrv and turns the parsed output into simple
 * values and lookup maps. getNePatch returns the first VER value of the patch-package query, or an
 * empty string. formatNeType normalizes the type text that starts at "PTN". getBoardInfo builds a
 * map whose keys are "m_phybd", "m_Bd" and chip attribute names, each holding a list of board ids.
 * The ids come either from the device or from the caller's selection; saveBoardChipList then
 * groups them by the attributes that ParseUniqueCfgSrv's board-chip table lists for each board
 * type.
 */
package com.huawei.nce.ptnuspfault.collect.util;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.parser.CommandResultParser;
import com.huawei.nce.ptnuspfault.collect.service.ParseUniqueCfgSrv;
import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * ne information util
 */
public final class NeBaseInfoUtil {
    /**
     * Logger instance
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeBaseInfoUtil.class);

    /**
     * Only static helpers; never instantiated.
     */
    private NeBaseInfoUtil() {
    }

    /**
     * Gets ne pathpkg.
     *
     * @param sendCmdSrv the sendCmdSrv
     * @return the ne pathpkg
     */
    public static String getNePatch(SendCmdSrv sendCmdSrv) {
        String result = sendCmdSrv.sendCmd(UspCommandSet.GET_PATCHPKG);
        // An empty reply, or one whose text contains the enum name NSERR_PATCHPKG_PKGNOTEXIST,
        // means no patch, and is reported as "" rather than as an error.
        if (StringUtils.isEmpty(result) || result.contains(UspErrorCode.NSERR_PATCHPKG_PKGNOTEXIST.toString())) {
            return "";
        }
        Map<String, List<String>> resultMap = CommandResultParser.parse(result);
        // Only the first VER value is returned; an empty VER list also gives "".
        List<String> resultList = resultMap.get(ResultKeyValue.RESULT_KEY_VER);
        if (CollectionUtil.isEmpty(resultList)) {
            return "";
        }
        return resultList.get(0);
    }

    /**
     * Format ne type.
     *
     * @param neType the NE type
     * @return the ne type
     */
    public static String formatNeType(String neType) {
        // The pattern is compiled on every call, and a null neType throws NullPointerException
        // from matcher().
        Pattern p = Pattern.compile("(PTN.*)");
        Matcher mc = p.matcher(neType);
        if (mc.find() && (mc.groupCount() >= 1)) {
            // Keeps everything from the first "PTN", turns '-' into '_' and drops spaces. For
            // example, "OptiX PTN 960-A" matches "PTN 960-A", which becomes "PTN 960_A" and then
            // "PTN960_A".
            return mc.group(1).replaceAll("-", "_").replaceAll(" ", "");
        }
        LOGGER.info(LogMessage.PRODUCT_NOT_SUPPORT, neType);
        // Any type without "PTN" maps to the fixed value "UNDEFINED".
        return "UNDEFINED";
    }

    /**
     * Gets specify board info.
     *
     * @param selectBoardList select some board id
     * @param sendCmdSrv the send cmd server
     * @return board info
     */
    public static Map<String, List<String>> getBoardInfo(List<ResourceEntity> selectBoardList,
            SendCmdSrv sendCmdSrv) {
        Map<String, List<String>> boardMap = new HashMap<>();
        // 板槽位
        String phybdResStr = sendCmdSrv.sendCmd(UspCommandSet.CFG_GET_PHYBD);
        sendCmdSrv.checkCmdRes(UspCommandSet.CFG_GET_PHYBD, phybdResStr);
        // Parsed into lists keyed by result field names such as BID; the BID list here is every
        // board slot the device reports.
        final Map<String, List<String>> phybdResMap = CommandResultParser.parse(phybdResStr);
        // 子卡类型
        if (CollectionUtil.isEmpty(selectBoardList)) {
            // With no selection, both keys point to the same BID list object, so changing one
            // changes the other.
            boardMap.put(ResultKeyValue.BOARD_KEY_PYYBD, phybdResMap.get(ResultKeyValue.RESULT_KEY_BID));
            boardMap.put(ResultKeyValue.BOARD_KEY_BD, phybdResMap.get(ResultKeyValue.RESULT_KEY_BID));
            // The board query supplies the paired BID and BD-TYPE lists that saveBoardChipList
            // reads by index.
            String boardResStr = sendCmdSrv.sendCmd(UspCommandSet.CFG_GET_BOARD);
            sendCmdSrv.checkCmdRes(UspCommandSet.CFG_GET_BOARD, boardResStr);
            final Map<String, List<String>> boardResMap = CommandResultParser.parse(boardResStr);
            boardMap.putAll(saveBoardChipList(boardResMap));
        } else {
            List<String> allPhybdList = phybdResMap.get(ResultKeyValue.RESULT_KEY_BID);
            List<String> selectBdList = new ArrayList<>();
            int boardResMapSize = 2;
            // Both keys are seeded with empty lists so that changeSelectListData can append
            // without null checks, and so that the two lists stay index-aligned for
            // saveBoardChipList.
            Map<String, List<String>> boardResMap = new HashMap<>(boardResMapSize);
            boardResMap.put(ResultKeyValue.RESULT_KEY_BID, new LinkedList<>());
            boardResMap.put(ResultKeyValue.RESULT_KEY_BD_TYPE, new LinkedList<>());
            changeSelectListData(selectBoardList, allPhybdList, selectBdList, boardResMap);
            // One list instance is shared by both keys, just as in the unfiltered branch.
            boardMap.put(ResultKeyValue.BOARD_KEY_PYYBD, selectBdList);
            boardMap.put(ResultKeyValue.BOARD_KEY_BD, selectBdList);
            boardMap.putAll(saveBoardChipList(boardResMap));
        }
        return boardMap;
    }

    /**
     * Change the data in the list.
     *
     * @param selectBoardList select some board id
     * @param allPhybdList the all phybd board type
     * @param selectBdList the select phybd board type
     * @param boardResMap the all board type.
     */
    private static void changeSelectListData(List<ResourceEntity> selectBoardList, List<String> allPhybdList,
            List<String> selectBdList, Map<String, List<String>> boardResMap) {
        selectBoardList.forEach(absResource -> {
            // Entries that are not NeBoardResource are skipped.
            if (absResource instanceof NeBoardResource) {
                String bid = ((NeBoardResource) absResource).getBid();
                String boardType = ((NeBoardResource) absResource).getBoardType();
                // Only selected boards that the device also reports in phybd go into selectBdList,
                // but every selected board is still added to both boardResMap lists, so a BID and
                // its type always share an index.
                if (allPhybdList.contains(bid)) {
                    selectBdList.add(bid);
                }
                boardResMap.get(ResultKeyValue.RESULT_KEY_BID).add(bid);
                boardResMap.get(ResultKeyValue.RESULT_KEY_BD_TYPE).add(boardType);
            }
        });
    }

    private static Map<String, List<String>> saveBoardChipList(Map<String, List<String>> boardResMap) {
        // Spring's CollectionUtils.isEmpty treats a null list as empty too; the returned empty map
        // adds nothing to the caller's map through putAll.
        if (CollectionUtils.isEmpty(boardResMap.get(ResultKeyValue.RESULT_KEY_BID))) {
            return Collections.emptyMap();
        }
        Map<String, String> boardChipMapList = ParseUniqueCfgSrv.getInstance()
                .getBoardChipMapList();
        Map<String, List<String>> boardInfo = new HashMap<>();
        final int bdNum = boardResMap.get(ResultKeyValue.RESULT_KEY_BID).size();
        // The BD-TYPE list must be at least as long as the BID list, because entry i of one is
        // paired with entry i of the other.
        for (int i = 0; i < bdNum; i++) {
            String bid = boardResMap.get(ResultKeyValue.RESULT_KEY_BID).get(i);
            String bdType = boardResMap.get(ResultKeyValue.RESULT_KEY_BD_TYPE).get(i);
            if (boardChipMapList.containsKey(bdType)) {
                saveAttrToBdInfo(boardChipMapList, bid, bdType, boardInfo);
            } else {
                // Board types missing from the table are logged and skipped, so their ids appear
                // under no attribute key.
                LOGGER.error(LogMessage.BOARD_NOT_DEFINE, bdType);
            }
        }
        return boardInfo;
    }

    private static void saveAttrToBdInfo(Map<String, String> boardChipMapList, String bid, String bdType,
            Map<String, List<String>> boardInfo) {
        // The table value is a '|'-separated list of attributes. For example, type X with "A|B"
        // and bid "1" gives {A:[1], B:[1]}; a later bid "2" of a type with "B" makes B:[1,2]. An
        // attribute repeated in one value adds the bid twice.
        String[] attributes = boardChipMapList.get(bdType).split("\\|");
        for (String attribute : attributes) {
            if (!boardInfo.containsKey(attribute)) {
                boardInfo.put(attribute, new ArrayList<>());
            }
            boardInfo.get(attribute).add(bid);
        }
    }
}
