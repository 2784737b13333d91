/*
 * Decides whether a configuration entry applies to the current device and board, and turns
 * parameter names into value lists for collection commands. Device matching first tries the
 * context's formatted device type and then falls back to the main control board's name. Board
 * matching checks a board-type list, which may carry slot conditions, or checks a board alias when
 * the type is ALL. The parameter helpers wrap one name in a list and hand it to a binder, either
 * one picked by rule type or the reflection binder. They then flatten the bound maps into value
 * lists, which are either returned or appended to a list the caller owns.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.param.ParamBinderFactory;
import com.huawei.nce.tools.tncommoncbb.collect.param.ReflectParamBinder;
import com.huawei.nce.tools.tncommoncbb.collect.util.param.ParamValueRangeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 描述公共map参数处理工具类
 *
 */
public final class CommonMapParamUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonMapParamUtil.class);

    private CommonMapParamUtil() {
    }

    /**
     * 判断设备类型是否匹配
     *
     * @param configValueMap 配置文件一个键值对
     * @return 类型是否匹配
     */
    public static boolean isDeviceTypeMatched(Map<String, String> configValueMap) {
        // 判断整个设备
        String devType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        // A missing deviceType key counts as ALL; the pattern comparison itself is done by
        // MatchTypeUtil.
        String cfgDevType = configValueMap.getOrDefault("deviceType", "ALL");
        if (MatchTypeUtil.isDeviceTypeMatchReg(cfgDevType, devType)) {
            return true;
        }

        // 设备类型为ALL或为单板的情况，需要判断主控板的情况
        BoardInfo sccInfo = PlatformParamUtil.getSccInfo();
        String sccType = sccInfo.getRealBoardName();
        return MatchTypeUtil.isDeviceTypeMatchReg(cfgDevType, sccType);
    }

    /**
     * 判断单板是否匹配
     *
     * @param boardInfo      当前对应命令的单板类型
     * @param configValueMap 配置文件一个键值对
     * @return 类型是否匹配
     */
    public static boolean isBoardMatched(BoardInfo boardInfo, Map<String, String> configValueMap) {
        // Both keys default to ALL when absent, so an entry with neither key applies to every
        // board.
        String cfgBoardType = configValueMap.getOrDefault("boardType", "ALL");
        String cfgBoardAlias = configValueMap.getOrDefault("boardAlias", "ALL");

        // A concrete boardType takes precedence: the alias is consulted only when the type is ALL
        // and is ignored otherwise.
        if (cfgBoardType.equalsIgnoreCase("ALL")) {
            return matchBoardAlias(boardInfo, cfgBoardAlias);
        }
        return isBoardTypeMatchCfg(cfgBoardType, boardInfo);
    }

    private static boolean matchBoardAlias(BoardInfo boardInfo, String cfgBoardAlias) {
        if ("ALL".equalsIgnoreCase(cfgBoardAlias)) {
            // 单板类型与别名都是ALL时，永远返回true
            return true;
        }
        // The alias is compared, ignoring case, with the real board name minus its first four
        // characters, e.g. a board named ABCDXY matches alias xy; names of four characters or
        // fewer give an empty short name.
        String boardType = boardInfo.getRealBoardName();
        return cfgBoardAlias.equalsIgnoreCase(getBoardShortName(boardType));
    }

    /**
     * 判断单板类型与配置类型是否匹配
     *
     * @param configBoardType 配置文件单板类型
     * @param boardInfo       需要匹配的单板信息
     * @return 类型是否匹配
     */
    private static boolean isBoardTypeMatchCfg(String configBoardType, BoardInfo boardInfo) {
        // 是否是复杂类型单板，BPG6v2:SR01lSR20&BPG6v2:SR03&BPE3v2的形式
        if (StringUtils.contains(configBoardType, ":")) {
            // A single ':' anywhere switches the whole string to the slot-aware parser, even if
            // only one entry carries slots.
            return isSlotBoardTypeMatchCfg(configBoardType, boardInfo);
        }

        // Plain form: '&'-separated board names, any one of which may equal the real name ignoring
        // case, e.g. A&B matches a board named b.
        String[] configBoardTypeArray = configBoardType.split("&");
        for (String confBoardType : configBoardTypeArray) {
            if (confBoardType.equalsIgnoreCase(boardInfo.getRealBoardName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one entry names this board and, when it has a slot part, the
     * expanded slot list contains the board's slot id; an empty pair list yields false.
     */
    private static boolean isSlotBoardTypeMatchCfg(String configBoardType, BoardInfo boardInfo) {
        List<String> slotBoardTypeList = getSlotBoardTypeConditionPairs(configBoardType);
        if (CollectionUtils.isEmpty(slotBoardTypeList)) {
            return false;
        }
        // Each entry has the form "type:slots". Empty entries are skipped. An entry without a ":"
        // part matches any slot when its type equals the board name.
        for (String slotBoardTypeStr : slotBoardTypeList) {
            if (StringUtils.isEmpty(slotBoardTypeStr)) {
                continue;
            }
            // The text between the first ':' and any further ':' is the slot condition, e.g.
            // 'Y:2&3' gives type Y and condition '2&3', which ParamValueRangeUtil expands into
            // slot ids.
            String[] slotBoardTypeArray = slotBoardTypeStr.split(":");
            String boardType = slotBoardTypeArray[0];
            if (slotBoardTypeArray.length == 1
                    && StringUtils.equalsIgnoreCase(boardType, boardInfo.getRealBoardName())) {
                return true;
            }
            if (StringUtils.equalsIgnoreCase(boardType, boardInfo.getRealBoardName())
                    && slotBoardTypeArray.length > 1) {
                String slotConditionStr = slotBoardTypeArray[1];
                List<String> slotIdList = ParamValueRangeUtil.parseComplexBoardParam(slotConditionStr);
                // Slot ids are compared as exact strings against the board's slot id.
                if (slotIdList.contains(boardInfo.getSlotId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits a board-type condition into type:slots entries. Without '&' the whole string is one
     * entry. With a bracket pair, the text between the first '(' and the first ')' is kept whole
     * as one entry, and the text before and after it is split recursively. Example:
     * 'X:1&(Y:2&3)&Z' yields 'Y:2&3', then 'X:1', then 'Z'.
     */
    private static List<String> getSlotBoardTypeConditionPairs(String configBoardType) {
        int singleAndIndex = configBoardType.indexOf("&");
        List<String> slotBoardTypeList = new ArrayList<>();
        if (singleAndIndex < 0) {
            slotBoardTypeList.add(configBoardType);
            return slotBoardTypeList;
        }
        int leftBracesIndex = configBoardType.indexOf("(");
        int rightBracesIndex = configBoardType.indexOf(")");
        if (leftBracesIndex >= 0 && rightBracesIndex > leftBracesIndex) {
            slotBoardTypeList.add(configBoardType.substring(leftBracesIndex + 1, rightBracesIndex));
            if (leftBracesIndex > 0) {
                // Drops the character just before '(', which is taken to be the '&' joining it to
                // the previous entry.
                String leftBracesPre = configBoardType.substring(0, leftBracesIndex - 1);
                slotBoardTypeList.addAll(getSlotBoardTypeConditionPairs(leftBracesPre));
            }
            // The tail is parsed only when at least two characters follow ')', because the first
            // of them is skipped as the joining '&'.
            if (rightBracesIndex < configBoardType.length() - 2) {
                String rightBracesEnd = configBoardType.substring(rightBracesIndex + 2);
                slotBoardTypeList.addAll(getSlotBoardTypeConditionPairs(rightBracesEnd));
            }
        } else {
            // No usable bracket pair, so the string is split on every '&'; a string made only of
            // '&' gives no entries and leaves the list empty.
            String[] splitArray = configBoardType.split("&");
            if (splitArray.length > 0) {
                slotBoardTypeList.addAll(Arrays.asList(splitArray));
            }
        }
        return slotBoardTypeList;
    }

    private static String getBoardShortName(String boardType) {
        if (boardType == null || boardType.length() < 4) {
            return "";
        }
        return boardType.substring(4);
    }

    /**
     * 处理静态或者动态参数
     *
     * @param cmdCfg      命令对应的配置信息
     * @param boardInfo   单板类型
     * @param dependCmdMap 依赖命令的结果缓存
     * @param paramName  动态参数名称
     * @param ruleType   文件中读取到的参数规则，可能为DYNAMICCMD,。。。
     * @return 返回参数
     */
    public static List<Map<String, String>> handleOtherParam(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap, String paramName, ParamRuleType ruleType)
            throws StopCollectExceptiopn {
        List<String> paramList = new ArrayList<>();
        paramList.add(paramName);
        // A binder is built per call from the rule type and given a one-element name list; its
        // bound value maps are returned to the caller unchanged.
        List<Map<String, String>> singleParamValueList = ParamBinderFactory.buildParamBinder(ruleType)
                .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
        return singleParamValueList;
    }

    /**
     * 处理反射参数
     *
     * @param param        参数名称
     * @param cmdCfg       命令配置信息
     * @param boardInfo    板卡信息
     * @param dependCmdMap 依赖命令的结果缓存
     * @param cmdParamValueList 命令对应参数值列表缓存
     */
    public static void handleReflectParamValue(String param, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap, List<String> cmdParamValueList) throws StopCollectExceptiopn {
        List<String> paramList = new ArrayList<>();
        paramList.add(param);
        // The reflection binder is used whatever the rule type; param serves both as the binder's
        // name and as the key source for fillCmdParamList, which strips its prefix.
        List<Map<String, String>> fullValueMapList = new ReflectParamBinder().bindParams(paramList, cmdCfg, boardInfo,
                dependCmdMap);
        fillCmdParamList(param, cmdParamValueList, param, fullValueMapList);
    }

    public static void handleCMParam(Map<String, String> configValueMap, String paramName,
            List<Map<String, String>> singleParamValueList) {
        // 静态参数处理，如CM[1000,1001]
        String paramStr = configValueMap.get(paramName);
        // Each parsed value becomes its own single-entry map keyed by paramName and is appended to
        // the caller's list, so n parsed values add n maps.
        List<String> paramValueList = ParamUtil.parseParam(paramStr);
        for (String paramValue : paramValueList) {
            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(paramName, paramValue);
            singleParamValueList.add(paramValueMap);
        }
    }

    /**
     * 填充动态命令参数
     *
     * @param param 命令参数名称
     * @param cmdParamValueList 命令对象参数值列表
     * @param fullParamValue 参数名称，如DYNAMIC:INSTANCE
     * @param fullValueMapList 获取到的完整参数
     */
    public static void fillCmdParamList(String param, List<String> cmdParamValueList, String fullParamValue,
            List<Map<String, String>> fullValueMapList) {
        // An empty or null bound result is logged, and the caller's list is left unchanged.
        if (CollectionUtils.isEmpty(fullValueMapList)) {
            LOGGER.error("common param binder handle param:{} failed!", param);
            return;
        }
        for (Map<String, String> paramValueMap : fullValueMapList) {
            if ( paramValueMap == null ) {
                continue;
            }
            // The lookup key is fullParamValue without its prefix; a map lacking that key still
            // adds an empty string, so each non-null map adds exactly one entry.
            cmdParamValueList.add(paramValueMap.getOrDefault(CmdParamUtil.removeParamPrefix(fullParamValue), ""));
        }
    }

    /**
     * 处理动态命令参数
     *
     * @param param        参数名称,如:DYNAMIC{BOARDID}
     * @param cmdCfg       配置信息
     * @param boardInfo    单板信息
     * @param dependCmdMap 依赖命令的结果缓存
     * @return 返回参数
     */
    public static List<String> handleDynamicParam(String param, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap) throws StopCollectExceptiopn {
        String paramName = CmdParamUtil.removeParamPrefix(param);
        // The rule type is looked up in ConfigMangerCache by the stripped name, so the prefix
        // itself plays no part in choosing the binder.
        ParamRuleType ruleType = ConfigMangerCache.getInstance().getRuleTypeByParam(paramName);
        List<String> paramList = new ArrayList<>();
        paramList.add(paramName);
        List<Map<String, String>> paramValueMapList = ParamBinderFactory.buildParamBinder(ruleType)
                .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
        List<String> paramValueList = new ArrayList<>();
        for (Map<String, String> paramValueMap : paramValueMapList) {
            String paramValue = paramValueMap.get(paramName);
            // Unlike fillCmdParamList, missing or empty values are dropped rather than kept as
            // empty strings.
            if ( StringUtils.isEmpty(paramValue) ) {
                continue;
            }
            paramValueList.add(paramValue);
        }
        return paramValueList;
    }
}
