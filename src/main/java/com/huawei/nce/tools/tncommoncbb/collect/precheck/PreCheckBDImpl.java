/*
 * Decides whether one configured pre-check item matches the current board data, picking a
 * comparison by the item's check method name, compared case-insensitively. Board-type, SCC-type,
 * manufacture-date and software-version checks run first and find boards by scanning the full
 * board list for the item's slot id. Bar code, vendor and BOM checks instead look the board up by
 * id, honour the ALL and !all shortcuts, and then go through isBdItemMatch. Conditions are lists
 * joined by & or |, and one matching entry is enough for the whole item to match.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardVerInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.DateUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * BD 预检查方法实现
 * <br>
 *
 */
public class PreCheckBDImpl extends PreCheckBaseImpl {
    private static final String CHECK_BD_BOM_CODE = "CheckBDBomCode";

    private static final String CHECK_BD_VENDOR = "CheckBDVendor";

    private static final String CHECK_BD_BAR_CODE = "CheckBDBarCode";

    private static final String CHECK_BD_MANUFACTURED = "CheckBDManufactured";

    private static final String CHECK_BD_SOFT_VER = "CheckBDSoftVer";

    private static final String CHECK_BD_SCC_TYPE = "CheckBDSccType";

    private static final String CHECK_BD_TYPE = "CheckBDType";

    /**
     * 获取当前检查方法所依赖的数据
     *
     * @return 交互命令
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        // Board data is read from PlatformParamUtil rather than from sent commands, so this check
        // declares no command dependencies and executePreCheck never reads the result map.
        return Collections.emptyMap();
    }

    /**
     * 执行预检查方法
     *
     * @param cmd2ResultMap 所依赖的数据
     * @return 匹配返回 true；否则返回 false
     */
    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmd2ResultMap) {
        PreCheckItem preCheckItem = this.getPreCheckItemInfo();

        // These four methods handle their own board lookup, so they are routed here, before the
        // per-board lookup and the ALL and !all shortcuts below.
        if (StringUtils.equalsIgnoreCase(CHECK_BD_SCC_TYPE, preCheckItem.getCheckMethod())) {
            return this.isBdSccTypeMatch(preCheckItem);
        }

        if (StringUtils.equalsIgnoreCase(CHECK_BD_TYPE, preCheckItem.getCheckMethod())) {
            return this.isBdTypeMatch(preCheckItem);
        }

        if (StringUtils.equalsIgnoreCase(CHECK_BD_MANUFACTURED, preCheckItem.getCheckMethod())) {
            return this.bdManufacturedMatchPreCheck(preCheckItem);
        }

        if (StringUtils.equalsIgnoreCase(CHECK_BD_SOFT_VER, preCheckItem.getCheckMethod())) {
            return this.bdSoftVerMatchPreCheck(preCheckItem);
        }

        // The check item id is used as the board id, and a board that PlatformParamUtil cannot
        // find makes the item fail.
        String slotId = this.getPreCheckItemInfo().getCheckItemId();
        BoardInfo checkBoard = PlatformParamUtil.getBoardByBid(slotId);

        if (checkBoard == null) {
            return false;
        }

        String checkCondition = this.getPreCheckItemInfo().getCheckCondition();
        // An empty condition never matches. "ALL" matches any board that was found and "!all"
        // matches none; both are compared case-insensitively before any field is compared.
        if (StringUtils.isEmpty(checkCondition)) {
            return false;
        }

        if (StringUtils.equalsIgnoreCase("ALL", checkCondition)) {
            return true;
        }

        if (StringUtils.equalsIgnoreCase("!all", checkCondition)) {
            return false;
        }

        return this.isBdItemMatch(this.getPreCheckItemInfo(), checkBoard);
    }

    /**
     * Returns true as soon as one board sits in the item's slot and passes MatchTypeUtil's type
     * test on the whole condition. If no board is in that slot, the result is false.
     */
    private boolean isBdTypeMatch(PreCheckItem checkItem) {
        List<BoardInfo> allBoardList = PlatformParamUtil.getAllBoardList();
        String checkCondition = checkItem.getCheckCondition();
        String idStr = checkItem.getCheckItemId();
        for (BoardInfo boardInfo : allBoardList) {
            if (StringUtils.equals(idStr, boardInfo.getSlotId())
                && MatchTypeUtil.isBoardTypeMatched(checkCondition, boardInfo)) {
                return true;
            }
        }
        return false;
    }

    private boolean bdManufacturedMatchPreCheck(PreCheckItem checkItem) {
        List<BoardInfo> allBoardList = PlatformParamUtil.getAllBoardList();
        String idStr = checkItem.getCheckItemId();
        // Both & and | act as separators, so "a&b|c" becomes ["a","b","c"], and a match on any one
        // entry is enough.
        String[] itemConditions = checkItem.getCheckCondition().split("[&|]");
        for (BoardInfo boardInfo : allBoardList) {
            if (StringUtils.equals(idStr, boardInfo.getSlotId())) {
                // Only the first board found in the slot is checked, and its result is returned
                // whether it is true or false.
                return this.isBdManufacturedMatch(itemConditions, boardInfo);
            }
        }
        return false;
    }

    private boolean bdSoftVerMatchPreCheck(PreCheckItem checkItem) {
        List<BoardInfo> allBoardList = PlatformParamUtil.getAllBoardList();
        String idStr = checkItem.getCheckItemId();
        // Splits the same way as the manufacture check. An item whose slot holds no board gives
        // false.
        String[] itemConditions = checkItem.getCheckCondition().split("[&|]");
        for (BoardInfo boardInfo : allBoardList) {
            if (StringUtils.equals(idStr, boardInfo.getSlotId())) {
                return this.isBdSoftVerMatch(itemConditions, boardInfo);
            }
        }
        return false;
    }

    /**
     * The Master and Slave real board names are read up front, whichever one the condition names.
     */
    private boolean isBdSccTypeMatch(PreCheckItem checkItem) {
        String masterType = PlatformParamUtil.getSccInfo().getRealBoardName();
        String slaveType = PlatformParamUtil.getSlaveInfo().getRealBoardName();
        boolean checkStatus = false;
        String itemCondition = checkItem.getCheckCondition();
        // "Master" and "Slave" are searched for anywhere in the condition, ignoring case. If both
        // appear, the Slave test runs second and its result replaces the Master one. If neither
        // appears, the result is false.
        if (StringUtils.containsIgnoreCase(itemCondition, "Master")) {
            checkStatus = this.checkType(masterType, itemCondition);
        }
        if (StringUtils.containsIgnoreCase(itemCondition, "Slave")) {
            checkStatus = this.checkType(slaveType, itemCondition);
        }
        return checkStatus;
    }

    private boolean checkType(String boardType, String itemCondition) {
        // The regex splits at "=" or at "!=", so "Master!=SCX" becomes ["Master","SCX"]. Any
        // condition that does not give exactly two parts fails.
        String[] itemConditions = itemCondition.split("=|!=");
        if (2 != itemConditions.length) {
            return false;
        }
        String type = itemConditions[1];
        // The test is a case-insensitive substring check, and "!=" inverts it. For the board name
        // "XXSCA", "Master=SCA" gives true and "Master!=SCA" gives false.
        boolean checkTypeStatus = StringUtils.containsIgnoreCase(boardType, type);
        if (itemCondition.contains("!=")) {
            return !checkTypeStatus;
        }
        return checkTypeStatus;
    }

    private boolean isBdItemMatch(PreCheckItem checkItem, BoardInfo checkBoard) {
        String checkMethod = checkItem.getCheckMethod();
        String[] itemConditions = checkItem.getCheckCondition().split("[&|]");
        if (StringUtils.equalsIgnoreCase(CHECK_BD_BAR_CODE, checkMethod)) {
            return this.isBdBarCodeMatch(itemConditions, checkBoard);
        }
        if (StringUtils.equalsIgnoreCase(CHECK_BD_VENDOR, checkMethod)) {
            return this.isBdVendorMatch(itemConditions, checkBoard);
        }
        if (StringUtils.equalsIgnoreCase(CHECK_BD_MANUFACTURED, checkMethod)) {
            return this.isBdManufacturedMatch(itemConditions, checkBoard);
        }
        if (StringUtils.equalsIgnoreCase(CHECK_BD_BOM_CODE, checkMethod)) {
            return this.isBdBomMatch(itemConditions, checkBoard);
        }
        if (StringUtils.equalsIgnoreCase(CHECK_BD_SOFT_VER, checkMethod)) {
            return this.isBdSoftVerMatch(itemConditions, checkBoard);
        }
        return false;
    }

    private boolean isBdSoftVerMatch(String[] softwareVersions, BoardInfo checkBoard) {
        BoardVerInfo boardVerInfo = checkBoard.getBoardVerInfo();
        // A missing or uninitialized version record never matches, and neither does an empty
        // software version.
        if ((boardVerInfo == null) || (!boardVerInfo.isInitialized())) {
            return false;
        }
        String softVersion = boardVerInfo.getSoftVersion();
        if (StringUtils.isEmpty(softVersion)) {
            return false;
        }
        for (String softwareVersion : softwareVersions) {
            String trimSoftwareVersion = softwareVersion.trim();
            // 如果当前配置含"-"，则说明是版本范围
            if (trimSoftwareVersion.contains("-")) {
                String[] verRange = trimSoftwareVersion.split("-");
                if (verRange.length == 2 && isCuerVersionInRange(softVersion, verRange)) {
                    return true;
                }
            } else {
                if (StringUtils.equals(softVersion, trimSoftwareVersion)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isCuerVersionInRange(String softVersion, String[] verRange) {
        if (!NumberUtils.isCreatable(softVersion) || !NumberUtils.isCreatable(verRange[0])
            || !NumberUtils.isCreatable(verRange[1])) {
            return false;
        }
        // BigDecimal compares the values numerically, so "1.50" and "1.5" count as equal.
        BigDecimal curVer = new BigDecimal(softVersion);
        BigDecimal startVer = new BigDecimal(verRange[0]);
        BigDecimal endVer = new BigDecimal(verRange[1]);

        // Both bounds are exclusive. For "100-200", 150 matches but 100 and 200 do not. Any value
        // that is not a number makes the range fail.
        return curVer.compareTo(startVer) > 0 && curVer.compareTo(endVer) < 0;
    }

    private boolean isBdBomMatch(String[] boms, BoardInfo checkBoard) {
        final String curBom = checkBoard.getBom();
        for (String bom : boms) {
            // Entries are trimmed and compared ignoring case, so " abc " matches a BOM of "ABC".
            if (StringUtils.equalsIgnoreCase(curBom, bom.trim())) {
                return true;
            }
        }
        return false;
    }

    private boolean isBdManufacturedMatch(String[] manufactureds, BoardInfo checkBoard) {
        String curManufactured = checkBoard.getManufactured();
        for (String manufactured : manufactureds) {
            String trimManufactured = manufactured.trim();
            // Each entry is first tried as exact text, ignoring case. After that it is tried as a
            // single date compared by day through DateUtil, or else as a range.
            if (StringUtils.equalsIgnoreCase(curManufactured, trimManufactured)) {
                return true;
            }
            if (DateUtil.isDateFormat(trimManufactured)) {
                if (DateUtil.isSameDay(curManufactured, trimManufactured)) {
                    return true;
                }
            } else if (trimManufactured.contains("-")) {
                String[] manufacturedRange = trimManufactured.split("-");
                // A dash split that does not give exactly two parts is split again by
                // DateUtil.splitSpecialDateRange before the range test.
                if (manufacturedRange.length != 2) {
                    manufacturedRange = DateUtil.splitSpecialDateRange(trimManufactured);
                }
                if (DateUtil.isCurDateInRange(curManufactured, manufacturedRange)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isBdVendorMatch(String[] vendors, BoardInfo checkBoard) {
        String curVendor = checkBoard.getVendor();
        for (String vendor : vendors) {
            // The vendor comparison works like the BOM one: entries are trimmed and compared
            // ignoring case, and one hit is enough.
            if (StringUtils.equalsIgnoreCase(curVendor, vendor.trim())) {
                return true;
            }
        }
        return false;
    }

    private boolean isBdBarCodeMatch(String[] barCodes, BoardInfo checkBoard) {
        String curBarCode = checkBoard.getBarCode();
        for (String barCode : barCodes) {
            // The bar code comparison follows the same rule: entries are trimmed, compared
            // ignoring case, and the first equal entry matches.
            if (StringUtils.equalsIgnoreCase(curBarCode, barCode.trim())) {
                return true;
            }
        }
        return false;
    }

}
