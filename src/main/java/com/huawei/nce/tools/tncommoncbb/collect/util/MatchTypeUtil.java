/*
 * Matches boards and device types against patterns and category rules from collection
 * configuration. Most checks treat the configured value as a case-insensitive regex searched with
 * find(), so it can match any part of a name, and treat ALL in any case as a wildcard. Category
 * lookups read the board-type-category map from the ConfigManager singleton, keyed by upper-cased
 * board name. The category checks then test each returned row's category and subtype with
 * isDeviceTypeMatchReg.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 判断板卡和Collect.cfg是否匹配
 */
public final class MatchTypeUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MatchTypeUtil.class);

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private MatchTypeUtil() {
    }

    /**
     * 将网元上解析的boardResource和采集SDK自发现的板卡进行匹配,得到最终的板卡列表
     *
     * @param collectBoards 网元查询某板卡类型规格参数的结果
     * @param allBoardList 网元自发现的所有板卡信息
     * @return 静态匹配板卡列表
     */
    public static List<BoardInfo> convertNeBoardResource2BoardInfo(Map<String, NeBoardResource> collectBoards,
        List<BoardInfo> allBoardList) {
        // A null or empty resource map returns an immutable empty list without reading
        // allBoardList.
        if (MapUtils.isEmpty(collectBoards)) {
            return Collections.emptyList();
        }
        // 容量按最多可能匹配的板卡数给出
        List<BoardInfo> collectBoardList = new ArrayList<>(allBoardList.size());
        // Keeps only the discovered boards whose slot ID has a non-null entry in the resource map,
        // in discovery order. For example, slots 1, 2 and 3 discovered with only slot 2 in the map
        // gives [board in slot 2].
        for (BoardInfo boardInfo : allBoardList) {
            String slotId = boardInfo.getSlotId();
            if (collectBoards.get(slotId) != null) {
                collectBoardList.add(boardInfo);
            }
        }
        return collectBoardList;
    }


    /**
     * 判断当前处理的板卡是否匹配正则表达式
     *
     * @param boardTypeReg 正则表达式
     * @param boardInfo 当前处理的板卡
     * @return true或false
     */
    public static boolean isBoardTypeMatched(String boardTypeReg, BoardInfo boardInfo) {
        // ALL is handled before compiling, so it is never used as a regex.
        if (StringUtils.equalsIgnoreCase("ALL", boardTypeReg)) {
            return true;
        }
        // The pattern is compiled on every call, and an invalid expression throws
        // PatternSyntaxException.
        Pattern pattern = Pattern.compile(boardTypeReg, Pattern.CASE_INSENSITIVE);
        String physicalBoardName = boardInfo.getPhysicalBoardName();
        Matcher matcher = pattern.matcher(physicalBoardName);
        // Names are tried in the order physical, logic, real. An empty name is skipped, and the
        // first name containing a match returns true.
        if (StringUtils.isNotEmpty(physicalBoardName) && matcher.find()) {
            return true;
        }
        String logicBoardName = boardInfo.getLogicBoardName();
        matcher = pattern.matcher(logicBoardName);
        if (StringUtils.isNotEmpty(logicBoardName) && matcher.find()) {
            return true;
        }
        String realBoardName = boardInfo.getRealBoardName();
        matcher = pattern.matcher(realBoardName);
        return StringUtils.isNotEmpty(realBoardName) && matcher.find();
    }

    /**
     * 判断当前处理的板卡是否匹配类别和子类
     *
     * @param boardInfo 当前处理的板卡
     * @param collectItemCfg 采集项，里面有匹配的类别和子类信息
     * @param relatedBoardTypeCategoryCfgs 当前整板的类别和子类
     * @return true或false
     */
    public static boolean isBoardCategoryMatched(BoardInfo boardInfo, CollectItemCfg collectItemCfg,
        List<BoardTypeCategoryCfg> relatedBoardTypeCategoryCfgs) {
        // With no category rows, the board matches only if both the configured category and the
        // configured subclass are ALL. Unlike in isDeviceTypeMatchReg, an empty configured value
        // does not count as a wildcard here.
        if (CollectionUtils.isEmpty(relatedBoardTypeCategoryCfgs)) {
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("Slot {}, LogicBoardName-{}, PhysicalBoardName-{}, RealBoardName-{} "
                        + "board does not find category in file of boardtypecategpry.csv", boardInfo.getSlotId(),
                    boardInfo.getLogicBoardName(), boardInfo.getPhysicalBoardName(), boardInfo.getRealBoardName());
            }
            return StringUtils.equalsIgnoreCase(collectItemCfg.getBoardCategory(), "ALL")
                && StringUtils.equalsIgnoreCase(collectItemCfg.getBoardSubClass(), "ALL");
        }
        for (BoardTypeCategoryCfg boardTypeCategoryCfg : relatedBoardTypeCategoryCfgs) {
            String boardCategory = boardTypeCategoryCfg.getBoardCategory();
            String boardSubType = boardTypeCategoryCfg.getBoardSubType();
            // Rows that lack a category or a subtype are ignored.
            if (StringUtils.isEmpty(boardCategory) || StringUtils.isEmpty(boardSubType)) {
                continue;
            }
            // Both patterns must match the same row. A board with rows (A, s1) and (B, s2) fails
            // for configured category B with subclass s1.
            if (isDeviceTypeMatchReg(collectItemCfg.getBoardCategory(), boardCategory)
                && isDeviceTypeMatchReg(collectItemCfg.getBoardSubClass(), boardSubType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据物理板卡名称、逻辑板卡名称或真实板卡名称匹配板卡的大类和子类信息
     *
     * @param boardInfo 板卡对象
     * @return 对应大类和子类信息
     */
    public static List<BoardTypeCategoryCfg> findBoardCategoryByBoardInfo(BoardInfo boardInfo) {
        Map<String, List<BoardTypeCategoryCfg>> boardTypeCategoryCfgMap =
            ConfigManager.getInstance().getBoardTypeCategoryMap();
        // Names are upper-cased with the default locale to fit the map keys. Lookup tries
        // physical, then logic, then real name, and the first name present as a key wins.
        String physicalBoardName = boardInfo.getPhysicalBoardName().toUpperCase(Locale.getDefault());
        if (StringUtils.isNotEmpty(physicalBoardName) && boardTypeCategoryCfgMap.containsKey(physicalBoardName)) {
            return boardTypeCategoryCfgMap.get(physicalBoardName);
        }
        String logicBoardName = boardInfo.getLogicBoardName().toUpperCase(Locale.getDefault());
        if (StringUtils.isNotEmpty(logicBoardName) && boardTypeCategoryCfgMap.containsKey(logicBoardName)) {
            return boardTypeCategoryCfgMap.get(logicBoardName);
        }
        String realBoardName = boardInfo.getRealBoardName().toUpperCase(Locale.getDefault());
        if (StringUtils.isNotEmpty(realBoardName) && boardTypeCategoryCfgMap.containsKey(realBoardName)) {
            return boardTypeCategoryCfgMap.get(realBoardName);
        }
        // No hit gives an immutable empty list, which the category checks treat as a board without
        // category.
        return Collections.emptyList();
    }

    /**
     * 判断Collect.cfg文件中的定义中的设备类型是否匹配，单个正则表达式
     *
     * @param configDevTypeReg 设备类型
     * @param deviceType 当前网元的设备类型
     * @return true：设备类型一致 false：设备类型不一致
     */
    public static boolean isDeviceTypeMatchReg(String configDevTypeReg, String deviceType) {
        // An empty pattern or ALL matches any device type without compiling a regex.
        if (StringUtils.isEmpty(configDevTypeReg) || "ALL".equalsIgnoreCase(configDevTypeReg)) {
            return true;
        } else {
            // Spaces are removed from both the pattern and the device type before the
            // case-insensitive find. So pattern "AB 12" matches device type "x ab12 y".
            String formatTypeReg = configDevTypeReg.replaceAll(" ", "");
            String formatDeviceType = deviceType.replaceAll(" ", "");
            Pattern pattern = Pattern.compile(formatTypeReg, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(formatDeviceType);
            return matcher.find();
        }
    }

    /**
     * 匹配某个板卡是否符合定义指定的正则表达式
     *
     * @param boardTypeReg 正则表达式
     * @param boardName 板卡名称
     * @return true或false
     */
    public static boolean isBoardNameMatch(String boardTypeReg, String boardName) {
        // An empty pattern or ALL matches any name, even an empty one.
        if (StringUtils.isEmpty(boardTypeReg) || StringUtils.equalsIgnoreCase("ALL", boardTypeReg)) {
            return true;
        }
        Pattern pattern = Pattern.compile(boardTypeReg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(boardName);
        // A non-empty pattern never matches an empty board name.
        return StringUtils.isNotEmpty(boardName) && matcher.find();
    }

    /**
     * 根据板卡名称匹配板卡的大类和子类信息
     *
     * @param boardName 板卡名称
     * @return 对应大类和子类信息
     */
    public static List<BoardTypeCategoryCfg> findBoardCategoryByBoardName(String boardName) {
        Map<String, List<BoardTypeCategoryCfg>> boardTypeCategoryCfgMap =
            ConfigManager.getInstance().getBoardTypeCategoryMap();
        // The name is trimmed and upper-cased with the English locale, whereas
        // findBoardCategoryByBoardInfo uses the default locale and does not trim.
        String boardNameUpperCase = boardName.trim().toUpperCase(Locale.ENGLISH);
        if (StringUtils.isNotEmpty(boardName) && boardTypeCategoryCfgMap.containsKey(boardNameUpperCase)) {
            return boardTypeCategoryCfgMap.get(boardNameUpperCase);
        }
        return Collections.emptyList();
    }

    /**
     * 判断当前处理的板卡是否匹配类别和子类
     *
     * @param boardName 板卡名称
     * @param boardCategoryReg 类别的正则表达式
     * @param boardSubClassReg 子类的正则表达式
     * @param relatedBoardTypeCategoryCfgs 当前整板的类别和子类
     * @return true或false
     */
    public static boolean isBoardCategoryMatch(String boardName, String boardCategoryReg, String boardSubClassReg,
        List<BoardTypeCategoryCfg> relatedBoardTypeCategoryCfgs) {
        // Same fallback as isBoardCategoryMatched, but the two patterns come as arguments instead
        // of from a CollectItemCfg.
        if (CollectionUtils.isEmpty(relatedBoardTypeCategoryCfgs)) {
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("BoardName-{},board does not find category in file of boardtypecategpry.csv", boardName);
            }
            return StringUtils.equalsIgnoreCase(boardCategoryReg, "ALL")
                && StringUtils.equalsIgnoreCase(boardSubClassReg, "ALL");
        }
        for (BoardTypeCategoryCfg boardTypeCategoryCfg : relatedBoardTypeCategoryCfgs) {
            String boardCategory = boardTypeCategoryCfg.getBoardCategory();
            String boardSubType = boardTypeCategoryCfg.getBoardSubType();
            if (StringUtils.isEmpty(boardCategory) || StringUtils.isEmpty(boardSubType)) {
                continue;
            }
            // As in isBoardCategoryMatched, category and subtype must both match within one row.
            if (isDeviceTypeMatchReg(boardCategoryReg, boardCategory)
                && isDeviceTypeMatchReg(boardSubClassReg, boardSubType)) {
                return true;
            }
        }
        return false;
    }
}
