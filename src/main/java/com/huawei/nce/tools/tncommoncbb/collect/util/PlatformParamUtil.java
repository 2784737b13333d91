/*
 * Answers board and shelf queries about the current network element. The inventory comes from
 * CommonDataCache, keyed by the task id and NE id held in ContextCache, so that cache must be
 * filled first. Master and standby control boards are recognized by their control flag.
 * Cross-connect and clock boards are classified through ConfigManager's board-type categories,
 * filtered by the product family held in the context. Relay boards are matched by hard-coded
 * combinations of product type text, board name text and the numeric slot parsed from the board's
 * slot id.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonDataCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 平台相关的参数工具类
 */
public final class PlatformParamUtil {
    private PlatformParamUtil() {

    }

    /**
     * 返回主备控板信息
     *
     * @return sccBoardList
     */
    public static List<BoardInfo> getSccBoardList() {
        // Keeps the first two boards flagged MASTER or SLAVE, in inventory order. Two boards with
        // the same flag are both kept.
        List<BoardInfo> boardInfos = getAllBoardList();
        List<BoardInfo> sccBoardList = new ArrayList<>();
        for (BoardInfo boardInfo : boardInfos) {
            MasterControlEnum control = boardInfo.getControl();
            if (MasterControlEnum.MASTER == control || MasterControlEnum.SLAVE == control) {
                sccBoardList.add(boardInfo);
            }
            // The scan stops once two control boards are found; a third one is never reached.
            if (sccBoardList.size() >= 2) {
                break;
            }
        }
        return sccBoardList;
    }

    /**
     * 获取主备slot id
     *
     * @return [主控boardId, 备控boardId]
     */
    public static List<Integer> getMasterSlaveBoardSlotId() {
        List<BoardInfo> boardInfos = getAllBoardList();
        List<Integer> slotIdList = new ArrayList<>();
        int findCount = 0;
        for (BoardInfo boardInfo : boardInfos) {
            MasterControlEnum control = boardInfo.getControl();
            if (MasterControlEnum.MASTER == control) {
                // The master is always inserted at index 0. If the slave comes first, the list
                // goes from [s] to [m, s]; if the master comes first, the slave goes to index 1,
                // giving [m, s]. With only one control board the list has one entry.
                slotIdList.add(0, ParamSlotIdUtil.getSlotIdFromBoardId(boardInfo.getSlotId()));
                findCount++;
            }
            if (MasterControlEnum.SLAVE == control) {
                // 备控先于主控出现时先放在首位，主控插入后自动后移
                slotIdList.add(slotIdList.isEmpty() ? 0 : 1,
                    ParamSlotIdUtil.getSlotIdFromBoardId(boardInfo.getSlotId()));
                findCount++;
            }
            // findCount counts both flags, so two SLAVE boards also end the scan, giving [s1, s2].
            if (findCount >= 2) {
                break;
            }
        }
        return slotIdList;
    }

    /**
     * 获取板卡列表
     *
     * @return 板卡列表
     */
    public static List<BoardInfo> getAllBoardList() {
        // Reads the task and NE ids from the ContextCache singleton each call, so the result
        // follows the currently cached task.
        ContextCache contextCache = ContextCache.getInstance();
        String taskId = contextCache.getTaskId();
        String neId = contextCache.getNeId();
        return CommonDataCache.getInstance().getCmdBoardInfo(taskId, neId);
    }

    /**
     * 获取机框列表
     *
     * @return 机框列表
     */
    public static List<ShelfInfo> getAllShelfList() {
        ContextCache contextCache = ContextCache.getInstance();
        String taskId = contextCache.getTaskId();
        String neId = contextCache.getNeId();
        return CommonDataCache.getInstance().getCmdShelfInfo(taskId, neId);
    }

    /**
     * 根据bid搜索板卡信息
     *
     * @param bid 计算板卡bid
     * @return 板卡信息
     */
    public static BoardInfo getBoardByBid(String bid) {
        List<BoardInfo> boardList = getAllBoardList();
        BoardInfo searchResultBd = null;
        for (BoardInfo boardInfo : boardList) {
            // bid is compared to the board's slot id with an exact, null-safe string match. The
            // result is null when no board matches.
            if (StringUtils.equals(boardInfo.getSlotId(), bid)) {
                searchResultBd = boardInfo;
                break;
            }
        }
        return searchResultBd;
    }

    /**
     * 获取主控信息
     *
     * @return 主控信息
     */
    public static BoardInfo getSccInfo() {
        List<BoardInfo> boardInfos = getSccBoardList();
        // Unlike getBoardByBid, a missing master gives a new empty BoardInfo instead of null.
        BoardInfo sccInfo = new BoardInfo();
        for (BoardInfo boardInfo : boardInfos) {
            MasterControlEnum control = boardInfo.getControl();
            if (MasterControlEnum.MASTER == control) {
                sccInfo = boardInfo;
                break;
            }
        }
        return sccInfo;
    }

    /**
     * 获取备控信息
     *
     * @return 备控信息
     */
    public static BoardInfo getSlaveInfo() {
        List<BoardInfo> boardInfos = getSccBoardList();
        // Same search as getSccInfo but for SLAVE, over at most the two boards from
        // getSccBoardList.
        BoardInfo slaveInfo = new BoardInfo();
        for (BoardInfo boardInfo : boardInfos) {
            MasterControlEnum control = boardInfo.getControl();
            if (MasterControlEnum.SLAVE == control) {
                slaveInfo = boardInfo;
                break;
            }
        }
        return slaveInfo;
    }

    /**
     * 获取交叉板信息
     *
     * @return 交叉板列表
     */
    public static List<BoardInfo> getXcsBoardList() {
        List<BoardInfo> xcsBoardList = new ArrayList<>();
        // fillBoardList keeps boards whose configured sub-type ends with this text.
        String xcsBoardSign = "FUNC_UNIT_XC";
        fillBoardList(xcsBoardList, xcsBoardSign);
        return xcsBoardList;
    }

    /**
     * 获取时钟板列表
     *
     * @return 时钟板列表
     */
    public static List<BoardInfo> getStgBoardList() {
        List<BoardInfo> stgBoardList = new ArrayList<>();
        String stgBoardSign = "FUNC_UNIT_CLOCK";
        fillBoardList(stgBoardList, stgBoardSign);
        return stgBoardList;
    }

    private static void fillBoardList(List<BoardInfo> xcsBoardList, String boardTypeSign) {
        // The list parameter is filled in place; the clock lookup uses the same method with its
        // own text.
        List<BoardInfo> boardInfos = getAllBoardList();
        Map<String, List<BoardTypeCategoryCfg>> boardTypeCategoryCfgMap =
            ConfigManager.getInstance().getBoardTypeCategoryMap();
        for (BoardInfo boardInfo : boardInfos) {
            // The logical name is uppercased with the default locale before lookup, so the config
            // map keys must be uppercase.
            String logicBoardName = boardInfo.getLogicBoardName().toUpperCase(Locale.getDefault());
            if (StringUtils.isNotEmpty(logicBoardName) && boardTypeCategoryCfgMap.containsKey(logicBoardName)) {
                List<BoardTypeCategoryCfg> boardTypeCategoryCfgs = boardTypeCategoryCfgMap.get(logicBoardName);
                if (CollectionUtils.isEmpty(boardTypeCategoryCfgs)) {
                    continue;
                }
                // The context's product family is compared by its family string with the family
                // parsed from each config entry's product group. Only entries for the running
                // product family count.
                ProductFamilyEnum productFamily = ContextCache.getInstance().getProductFamily();
                for (BoardTypeCategoryCfg boardTypeCategoryCfg : boardTypeCategoryCfgs) {
                    String productGroup = boardTypeCategoryCfg.getProductGroup();
                    if (StringUtils.isEmpty(productGroup)) {
                        continue;
                    }
                    ProductFamilyEnum cfgProductFamily = ProductFamilyEnum.getProductFamilyEnum(productGroup);
                    if (StringUtils.equals(productFamily.getProductFamily(), cfgProductFamily.getProductFamily())) {
                        String boardSubType = boardTypeCategoryCfg.getBoardSubType();
                        if (StringUtils.isEmpty(boardSubType)) {
                            continue;
                        }
                        // A board is added once for each matching config entry, so several
                        // matching entries add it several times.
                        if (boardSubType.endsWith(boardTypeSign)) {
                            xcsBoardList.add(boardInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取转接板
     *
     * @return 转接板列表
     */
    public static List<BoardInfo> getRelayBoardList() {
        List<BoardInfo> boardInfos = getAllBoardList();
        List<BoardInfo> relayBoardList = new ArrayList<>();
        // The formatted device type is read once and tested against every board.
        String productType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        for (BoardInfo boardInfo : boardInfos) {
            if (isConditionConform(productType, boardInfo)) {
                relayBoardList.add(boardInfo);
            }
        }
        return relayBoardList;
    }

    private static boolean isConditionConform(String productType, BoardInfo boardInfo) {
        // The new-device checks run first; a board is a relay board if either group matches.
        return isConformNewDevice(productType, boardInfo) || isConformOldDevice(productType, boardInfo);
    }

    private static boolean isConformOldDevice(String productType, BoardInfo boardInfo) {
        // getSlotIdInt runs for every board, so one board with a non-numeric slot aborts the whole
        // scan with NumberFormatException.
        int slotIdInt = getSlotIdInt(boardInfo);
        String boardName = boardInfo.getRealBoardName();
        // Each check below pairs a case-insensitive board name substring with specific slots, and
        // sometimes a product type substring. The first match returns true.
        boolean conditionF3scc = StringUtils.containsIgnoreCase(boardName, "F3SCC")
            && (slotIdInt == 2 || slotIdInt == 8);
        if (conditionF3scc) {
            return true;
        }
        boolean conditionA1scc = StringUtils.containsIgnoreCase(boardName, "A1SCC") && slotIdInt == 11;
        if (conditionA1scc) {
            return true;
        }
        // AUX
        boolean inScope18vAux = (8 <= slotIdInt && slotIdInt <= 14) || slotIdInt == 19;
        boolean condition18vAux = StringUtils.containsIgnoreCase(productType, "1800v")
            && StringUtils.containsIgnoreCase(boardName, "AUX") && inScope18vAux;
        if (condition18vAux) {
            return true;
        }
        boolean inScope18iieAuxDio = 1 <= slotIdInt && slotIdInt <= 6;
        boolean condition18iieAuxDio = StringUtils.containsIgnoreCase(productType, "1800iie")
            && (StringUtils.containsIgnoreCase(boardName, "AUX") || StringUtils.containsIgnoreCase(boardName, "DIO"))
            && inScope18iieAuxDio;
        if (condition18iieAuxDio) {
            return true;
        }
        // The PMU and SMU rules depend only on slot and board name, not on product type.
        boolean conditionPmu = slotIdInt == 95 && StringUtils.containsIgnoreCase(boardName, "PMU");
        if (conditionPmu) {
            return true;
        }
        boolean conditionSmu = slotIdInt == 98 && StringUtils.containsIgnoreCase(boardName, "SMU");
        if (conditionSmu) {
            return true;
        }
        // DIO
        boolean inScope18v58Dio = 1 <= slotIdInt && slotIdInt <= 14;
        // Example: product type "1800v" with a DIO board in slot 5 fails every earlier rule and
        // matches here.
        return (StringUtils.containsIgnoreCase(productType, "580")
            || StringUtils.containsIgnoreCase(productType, "1800v"))
            && StringUtils.containsIgnoreCase(boardName, "DIO") && inScope18v58Dio;
    }

    private static boolean isConformNewDevice(String productType, BoardInfo boardInfo) {
        int slotIdInt = getSlotIdInt(boardInfo);
        // The hex slots equal decimal 79 here, 105 for U32/U64, 23 and 38 for the EFI boards, and
        // 10 for the AUX board.
        boolean conditionU16 = StringUtils.containsIgnoreCase(productType, "U16") && slotIdInt == 0x4F;
        if (conditionU16) {
            return true;
        }
        boolean conditionU32U64 = slotIdInt == 0x69 && (StringUtils.containsIgnoreCase(productType, "U32")
            || StringUtils.containsIgnoreCase(productType, "U64"));
        if (conditionU32U64) {
            return true;
        }
        String boardName = boardInfo.getRealBoardName();
        // From here on the rules test the board name instead of the product type.
        boolean conditionTn11efi = slotIdInt == 0x17 && StringUtils.containsIgnoreCase(boardName, "TN11EFI");
        if (conditionTn11efi) {
            return true;
        }
        boolean conditionTn51efi1 = slotIdInt == 0x26 && StringUtils.containsIgnoreCase(boardName, "TN51EFI1");
        if (conditionTn51efi1) {
            return true;
        }
        return slotIdInt == 0xA && StringUtils.containsIgnoreCase(boardName, "tn21aux");
    }

    private static int getSlotIdInt(BoardInfo boardInfo) {
        // Only the text after the first '-' is parsed, so "1-8" gives 8. "1-2-3" leaves "2-3" and
        // throws NumberFormatException.
        String slotId = boardInfo.getSlotId();
        if (StringUtils.contains(slotId, "-")) {
            int index = slotId.indexOf("-");
            slotId = slotId.substring(index + 1);
        }
        // A null or non-numeric slot id makes Integer.parseInt throw NumberFormatException, which
        // reaches the caller.
        return Integer.parseInt(slotId);
    }
}
