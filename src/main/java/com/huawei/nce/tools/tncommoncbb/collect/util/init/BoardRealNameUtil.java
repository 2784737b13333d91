/*
 * Works out a board's real name through a chain of fallbacks. The first source is the
 * electric-label full name checked against the physical type. If that yields nothing, board-id
 * configs matching the board's type hex id and the current device type are tried, physical ids
 * before logical ids. If those fail too, the physical board name is returned as is. Both
 * getBdRealNameByTypeHexCfg and getBoardRealNameByElectricLabel read configuration held by
 * ConfigManager.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.init;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardIdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchTypeUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 获取板卡真实名称(boardRealName)的工具类
 * 先依据电子标签逻辑，再查找硬编号配置文件
 *
 */
public final class BoardRealNameUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardRealNameUtil.class);

    private BoardRealNameUtil() {
    }

    /**
     * 依据电子标签与板卡型号获取板卡的真实名称
     * 1 先根据电子标签获取；
     * 2 获取不到时，根据板卡硬编号配置（先物理编号，再逻辑编号）获取；
     * 3 仍获取不到时，使用物理板卡名称
     *
     * @param boardInfo board info
     * @return board real name
     */
    public static String getBoardRealName(BoardInfo boardInfo) {
        // Each step runs only when the previous one gave an empty name, so the result is empty
        // only when the physical name itself is empty.
        String boardElectricLabelName = boardInfo.getFullName();
        String realName = getBoardRealNameByElectricLabel(boardInfo.getPhysicalBoardName(), boardElectricLabelName);
        if (StringUtils.isEmpty(realName)) {
            realName = getRealNameByTypeHexId(boardInfo);
        }
        if (StringUtils.isEmpty(realName)) {
            realName = boardInfo.getPhysicalBoardName();
        }
        return realName;
    }

    private static String getRealNameByTypeHexId(BoardInfo boardInfo) {
        String slotId = boardInfo.getSlotId();
        // The hex id is trimmed and upper-cased before the empty check, so an all-blank id counts
        // as missing.
        String boardTypeHexId = boardInfo.getTypeHexId().trim().toUpperCase(Locale.ENGLISH);
        if (StringUtils.isEmpty(slotId) || StringUtils.isEmpty(boardTypeHexId)) {
            return "";
        }

        // key is board id sign, value is board id configs
        Map<String, List<BoardIdCfg>> bidType2bidCfgMap = ConfigManager.getInstance().getBidType2bidCfgMap();
        // 获得设备类型
        String devType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        String boardPhyType = boardInfo.getPhysicalBoardName();
        // physicalIdSign与logicalIdSign的处理逻辑是一致的，但是关键字不一样，所以增加参数bidTypeSign
        String boardRealName = getBdRealNameByTypeHexCfg(boardPhyType, boardTypeHexId, bidType2bidCfgMap, devType,
            "physicalIdSign");
        if (StringUtils.isEmpty(boardRealName)) {
            boardRealName = getBdRealNameByTypeHexCfg(boardPhyType, boardTypeHexId, bidType2bidCfgMap, devType,
                "logicalIdSign");
        }
        return boardRealName;
    }

    private static String getBdRealNameByTypeHexCfg(String physicalBoardName, String bdTypeHexId,
        Map<String, List<BoardIdCfg>> bidType2bidCfgMap, String devType, String bidTypeSign) {
        // Scans the configs for this id kind and keeps the first one that does three things: its
        // id equals the hex id ignoring case, its device type pattern matches the current device
        // type, and its board name, used as an electric label, gives a non-empty real name.
        List<BoardIdCfg> boardIdCfgs = bidType2bidCfgMap.get(bidTypeSign);
        String boardRealName = "";
        for (BoardIdCfg boardIdCfg : boardIdCfgs) {
            String cfgHexId;
            if (StringUtils.equals("physicalIdSign", bidTypeSign)) {
                cfgHexId = boardIdCfg.getPhysicalId();
            } else if (StringUtils.equals("logicalIdSign", bidTypeSign)) {
                cfgHexId = boardIdCfg.getLogicalId();
            } else {
                // Reached only when the config list has entries, since the id kind is checked
                // inside the loop.
                LOGGER.info("bidTypeSign: {} is not supported", bidTypeSign);
                return boardRealName;
            }
            if (!StringUtils.equalsIgnoreCase(cfgHexId, bdTypeHexId)) {
                continue;
            }
            // 配置的设备类型需与当前设备类型匹配
            String cfgDevType = boardIdCfg.getDeviceType();
            if (!MatchTypeUtil.isDeviceTypeMatchReg(cfgDevType, devType)) {
                continue;
            }
            String electricLabel = boardIdCfg.getBoardName();
            boardRealName = getBoardRealNameByElectricLabel(physicalBoardName, electricLabel);
            if (StringUtils.isNotEmpty(boardRealName)) {
                break;
            }
        }
        return boardRealName;
    }

    /**
     * get board real name by electric label
     * @param phyType board type
     * @param electricLabelName electric name
     * @return real board name
     */
    public static String getBoardRealNameByElectricLabel(String phyType, String electricLabelName) {
        // Example: physical "TNF1ABCD(X)" loses its bracket suffix and becomes "TNF1ABCD", and
        // being longer than 5 it is cut to "ABCD". The label "tnf2abcd10" upper-cased contains
        // "ABCD" at index 4, giving "TNF2ABCD".
        String realName = "";
        if (StringUtils.isEmpty(electricLabelName)) {
            return realName;
        }
        int leftBracesIndex = phyType.indexOf("(");
        int rightBracesIndex = phyType.lastIndexOf(")");
        // 去掉物理板卡类型中括号及其后的后缀
        String phyTypeWithOutSuffix = phyType;
        // The suffix is only cut when "(" is past index 0 and a ")" exists; a name starting with
        // "(" is kept whole.
        if (leftBracesIndex > 0 && rightBracesIndex > 0) {
            phyTypeWithOutSuffix = phyType.substring(0, leftBracesIndex);
        }
        // 物理板卡类型不短于电子标签时，直接返回电子标签
        if (phyTypeWithOutSuffix.length() >= electricLabelName.length()) {
            return electricLabelName;
        }
        // 物理板卡类型长度大于5时去掉前4位，再在电子标签中匹配，匹配不到时查找统一板卡配置
        String phyTypeUpper = phyTypeWithOutSuffix.toUpperCase(Locale.ENGLISH);
        String electricLabelNameUpper = electricLabelName.toUpperCase(Locale.ENGLISH);
        String subPhyType = phyTypeUpper;
        if (subPhyType.length() > 5) {
            subPhyType = subPhyType.substring(4);
        }
        if (electricLabelNameUpper.contains(subPhyType)) {
            // Keeps the label text up to the first occurrence of the short type plus the short
            // type itself, dropping anything after it.
            realName = electricLabelNameUpper.substring(0, electricLabelNameUpper.indexOf(subPhyType)) + subPhyType;
        } else {
            realName = getRealNameFromMultiBoardConfig(subPhyType, electricLabelNameUpper);
        }
        return realName;
    }

    // 根据多板卡类型配置（以":"分隔）获取板卡真实类型
    private static String getRealNameFromMultiBoardConfig(String phyShortType, String boardFullName) {
        // The config maps a short physical type to a list of alternative types separated by ":".
        Map<String, String> phyShort2MultiBoardTypeMap = ConfigManager.getInstance().getShortTypePhy2MultiBoardMap();
        if (MapUtils.isEmpty(phyShort2MultiBoardTypeMap)) {
            LOGGER.info("board phy short type {} get matched multi board type config failed!", phyShortType);
            return "";
        }

        // The lookup uses the upper-cased short type exactly as the key.
        String multiBoardConfigType = phyShort2MultiBoardTypeMap.get(phyShortType);
        if (StringUtils.isEmpty(multiBoardConfigType)) {
            LOGGER.info("board phy short type {} get matched multi board type is empty!", phyShortType);
            return "";
        }
        String[] multiShortArray = multiBoardConfigType.toUpperCase(Locale.ENGLISH).split(":");
        // Alternatives are tried in config order, and the first one found in the full name gives
        // the prefix-plus-type result.
        for (String multiShortType : multiShortArray) {
            if (boardFullName.contains(multiShortType)) {
                return boardFullName.substring(0, boardFullName.indexOf(multiShortType)) + multiShortType;
            }
        }
        return "";
    }
}
