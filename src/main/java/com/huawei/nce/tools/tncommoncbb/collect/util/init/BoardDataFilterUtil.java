/*
 * Selects boards of the current network element from the board list cached in CommonDataCache,
 * keyed by the task and NE ids held in ContextCache. Four public wrappers pass a fixed match mode
 * to filterNeBoard. It tests the board name text as a case-insensitive substring of the physical
 * name, the logical name, both or either, and returns the slot ids of matching boards.
 * getMasterBoard reads the same cached list to find a board marked master.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.init;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonDataCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 板卡信息过滤类
 */
public final class BoardDataFilterUtil {
    private static final String PHYSICAL = "physical";
    private static final String LOGICAL = "logical";
    private static final String PHYSICAL_AND_LOGICAL = "physical_and_logical";
    private static final String PHYSICAL_OR_LOGICAL = "physical_or_logical";

    private BoardDataFilterUtil() {
    }

    /**
     * 过滤物理和逻辑同时满足条件的
     *
     * @param boardName 板卡名称
     * @return 过滤出的板卡列表
     */
    public static List<String> filterPhyAndLogicBoard(String boardName) {
        return filterNeBoard(boardName, PHYSICAL_AND_LOGICAL);
    }

    /**
     * 过滤物理和逻辑满足其中一个即可条件的
     *
     * @param boardName 板卡名称
     * @return 过滤出的板卡列表
     */
    public static List<String> filterPhyOrLogicBoard(String boardName) {
        return filterNeBoard(boardName, PHYSICAL_OR_LOGICAL);
    }

    /**
     * 过滤物理板名称
     *
     * @param boardName 板卡名称
     * @return 过滤出的板卡列表
     */
    public static List<String> filterPhyBoard(String boardName) {
        return filterNeBoard(boardName, PHYSICAL);
    }

    /**
     * 过滤逻辑板名称
     *
     * @param boardName 板卡名称
     * @return 过滤出的板卡列表
     */
    public static List<String> filterLogicalBoard(String boardName) {
        return filterNeBoard(boardName, LOGICAL);
    }

    /**
     * 按类型过滤网元单板
     *
     * @param boardName 板卡名称
     * @param type 过滤类型
     * @return 过滤出的板卡槽位列表
     */
    public static List<String> filterNeBoard(String boardName, String type) {
        // 获取每块单板的信息
        String taskId = ContextCache.getInstance().getTaskId();
        // Board data must already be cached for the current task and NE; with none cached the
        // result is an immutable empty list.
        List<BoardInfo> boardInfos = CommonDataCache.getInstance()
            .getCmdBoardInfo(taskId, ContextCache.getInstance().getNeId());
        if (CollectionUtils.isEmpty(boardInfos)) {
            return Collections.emptyList();
        }
        boardInfos = boardInfos.stream().filter(boardInfo -> {
            if (PHYSICAL.equals(type)) {
                // Substring test: boardName ssn matches a physical name TNF1SSN, and a null name
                // on either side never matches.
                return StringUtils.containsIgnoreCase(boardInfo.getPhysicalBoardName(), boardName);
            } else if (LOGICAL.equals(type)) {
                return StringUtils.containsIgnoreCase(boardInfo.getLogicBoardName(), boardName);
            } else if (PHYSICAL_AND_LOGICAL.equals(type)) {
                return StringUtils.containsIgnoreCase(boardInfo.getPhysicalBoardName(), boardName)
                    && StringUtils.containsIgnoreCase(boardInfo.getLogicBoardName(), boardName);
            } else {
                // Any type other than the first three, including physical_or_logical and unknown
                // values, falls through to the either-name match.
                return StringUtils.containsIgnoreCase(boardInfo.getPhysicalBoardName(), boardName)
                    || StringUtils.containsIgnoreCase(boardInfo.getLogicBoardName(), boardName);
            }
        }).collect(Collectors.toList());
        // When nothing matches, the result is again the immutable empty list rather than a mutable
        // one.
        if (CollectionUtils.isEmpty(boardInfos)) {
            return Collections.emptyList();
        }
        // Slot ids keep the order of the cached board list.
        return boardInfos.stream().map(boardInfo -> boardInfo.getSlotId()).collect(Collectors.toList());
    }

    /**
     * 返回主控板信息
     *
     * @return 主控板信息，不存在时返回null
     */
    public static BoardInfo getMasterBoard() {
        // 获取每块单板的信息
        String taskId = ContextCache.getInstance().getTaskId();
        List<BoardInfo> boardInfos = CommonDataCache.getInstance()
            .getCmdBoardInfo(taskId, ContextCache.getInstance().getNeId());
        if (CollectionUtils.isEmpty(boardInfos)) {
            return null;
        }
        // If several boards are marked master, findAny does not fix which one is returned. Null
        // means there is no cached data or no master.
        return boardInfos.stream().filter(boardInfo -> boardInfo.getControl() == MasterControlEnum.MASTER).findAny()
            .orElse(null);
    }
}
