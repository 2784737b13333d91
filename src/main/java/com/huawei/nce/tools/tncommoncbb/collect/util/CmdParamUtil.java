/*
 * Helpers for collection-item parameter strings. They split parameter strings on ':' while keeping
 * quoted segments that contain colons. They also find '$'-prefixed dynamic parameters and strip
 * the "str(...)" and '$' prefixes to get the plain parameter name. Query results are handled as
 * lists of row maps keyed by parameter name. These rows are regrouped into per-board log file
 * objects, and lists of plain values are wrapped into that same row form. Board checks combine the
 * current collect item from ContextCache with the sub-type config held by ConfigManager.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述 命令参数工具类
 */
public final class CmdParamUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdParamUtil.class);

    /**
     * Placeholder put in place of each quoted segment while splitting, so colons inside quotes are
     * not treated as separators.
     */
    private static final String REPLACE = "PARAM_REPLACE";

    private CmdParamUtil() {
    }

    /**
     * 用“：”分割参数；参数中包含双引号时，其中的冒号会被忽略掉
     *
     * @param originalParam 原始参数
     * @return 分割后的参数数组
     */
    public static String[] getSplitParamArray(String originalParam) {
        // Matches a double-quoted segment containing at least one ':'. Quoted segments without a
        // colon need no protection and are not collected.
        Pattern pattern = Pattern.compile("(\"[^\"]+:+[^\"]+\")", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(originalParam);
        List<String> allQuotaStrList = new ArrayList<>();
        while (matcher.find()) {
            allQuotaStrList.add(matcher.group(1));
        }
        if (CollectionUtils.isEmpty(allQuotaStrList)) {
            // String.split drops trailing empty strings, so "a:b:" gives two elements.
            return originalParam.split(":");
        }
        String tempParam = originalParam;
        for (String quotePairsStr : allQuotaStrList) {
            // replaceFirst reads its first argument as a regex, so the whole segment is quoted to
            // match literally.
            quotePairsStr = Pattern.quote(quotePairsStr);
            // Each segment replaces only its first occurrence, so duplicate quoted segments are
            // swapped one at a time, in the order they were found.
            tempParam = tempParam.replaceFirst(quotePairsStr, REPLACE);
        }
        String[] splitArray = tempParam.split(":");
        int replaceIndex = 0;
        // replaceIndex runs across all elements, so the saved segments are restored in their
        // original order. For example, a:"x:y":b becomes a:PARAM_REPLACE:b, which splits into
        // three parts, and the middle part is restored to "x:y" in quotes.
        for (int index = 0; index < splitArray.length; index++) {
            Matcher regexMatcher = RegexConst.REPLACE_REG.matcher(splitArray[index]);
            while (regexMatcher.find()) {
                String group = regexMatcher.group(1);
                String replacement = allQuotaStrList.get(replaceIndex);
                // quoteReplacement keeps any '$' or '\' inside the restored segment literal
                // instead of treating it as a group reference.
                replacement = Matcher.quoteReplacement(replacement);
                splitArray[index] = splitArray[index].replaceFirst(group, replacement);
                replaceIndex++;
            }
        }
        return splitArray;
    }

    /**
     * 获取参数中的动态参数，动态参数以$开头
     *
     * @param param 参数
     * @return 动态参数-参数中第一个动态参数
     */
    public static String getDynamicParam(String param) {
        // A dynamic parameter is '$' followed by ASCII letters or digits. For example, "$slot 1"
        // returns "$slot". Input without one is returned unchanged.
        Pattern pattern = Pattern.compile("(\\$[a-zA-Z0-9]+)\\s*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(param);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return param;
    }

    /**
     * 使用正则表达式，查找参数中包含的所有动态参数
     *
     * @param originalParam 采集项参数
     * @return 动态参数列表
     */
    public static List<String> getAllDynamicParam(String originalParam) {
        Pattern pattern = Pattern.compile("(\\$[a-zA-Z0-9]+)\\s*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(originalParam);
        List<String> allDynamicParam = new ArrayList<>();
        while (matcher.find()) {
            // Collects every match in order of appearance. Duplicates are kept, and an empty list
            // means the input has none.
            allDynamicParam.add(matcher.group(1));
        }
        return allDynamicParam;
    }

    /**
     * 判断参数中是否包含动态参数
     * 有动态参数，返回true；否则，返回false。
     *
     * @param param 采集项参数
     * @param dynamicParamList 动态参数列表
     * @return 是否包含动态参数
     */
    public static boolean isVariableInParam(String param, List<String> dynamicParamList) {
        int size = dynamicParamList.size();
        // True when the parameter has more than one variable, or has one that is not the whole
        // string. For example, "$a" is false, "$a:1" and "$a:$b" are true, and "1" is false. So a
        // bare single variable does not count as needing substitution.
        return size > 1 || (size == 1 && !StringUtils.equals(param, dynamicParamList.get(0)));
    }

    /**
     * 判断参数中是否需要替换
     * 有动态参数，返回true；否则，返回false。
     *
     * @param param 采集项参数
     * @return 是否包含动态参数
     */
    public static boolean isVariableInParam(String param) {
        List<String> dynamicParamList = getAllDynamicParam(param);
        return isVariableInParam(param, dynamicParamList);
    }

    /**
     * json格式转换为list集合
     *
     * @param jsonStr json格式的字符串
     * @return list集合
     */
    public static List<String> getListFromJsonStr(String jsonStr) {
        try {
            // Expects a JSON array of strings.
            return JsonUtil.unMarshal(jsonStr,
                    new TypeReference<List<String>>() {
                    });
        } catch (IOException e) {
            LOGGER.error("format json str to list failed:", e);
        }

        // When parsing fails, the error is logged and an immutable empty list is returned instead
        // of an exception.
        return Collections.emptyList();
    }

    /**
     * 根据依赖的参数，获取依赖参数查询出的参数值列表
     *
     * @param dependencyParam 依赖的参数
     * @param paramValueList 参数查询出的值列表
     * @return 依赖参数查询出的参数值列表
     */
    public static List<String> getDependencyParamValues(String dependencyParam,
        List<Map<String, String>> paramValueList) {
        if (CollectionUtils.isEmpty(paramValueList)) {
            return Collections.emptyList();
        }

        List<String> dependencyValueList = new ArrayList<>();
        for (Map<String, String> paramValueMap : paramValueList) {
            // Rows are looked up by the bare name, so "str($slot)" and "$slot" both read key
            // "slot". A row without the key gives "", which keeps one output value per input row
            // and so keeps positions aligned.
            String dependencyValue = paramValueMap.getOrDefault(removeParamPrefix(dependencyParam), "");
            dependencyValueList.add(dependencyValue);
        }

        return dependencyValueList;
    }

    /**
     * 移除参数表达式的前缀
     *
     * @param param 参数
     * @return 去除前缀后的参数
     */
    public static String removeParamPrefix(String param) {
        String paramResult;
        // 处理str()mml命令转换的参数表达式
        if (param.startsWith("str(")) {
            // Keeps the text between the first '(' and the first ')'. For example, "str($slot)"
            // becomes "$slot", and the check below then makes it "slot".
            paramResult = param.substring(param.indexOf('(') + 1, param.indexOf(')'));
        } else {
            paramResult = param;
        }

        // 处理其他种类的参数表达式
        if (paramResult.startsWith("$")) {
            paramResult = StringUtils.substring(paramResult, "$".length());
        }
        return paramResult;
    }

    /**
     * 移除参数表达式的前缀
     *
     * @param params 参数列表
     * @return 去除前缀后的参数列表
     */
    public static List<String> removeParamPrefix(List<String> params) {
        List<String> realParams = new ArrayList<>();
        for (String param : params){
            param = removeParamPrefix(param);
            realParams.add(param);
        }

        return realParams;
    }

    /**
     * 把参数值列表转换为List<Map>格式
     *
     * @param param 参数
     * @param values 参数值集合
     * @return List<Map>格式的集合列表
     */
    public static List<Map<String, String>> formatParamValueToMapList(String param, String... values) {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        // Each value becomes its own single-entry row under the same key, so values "1" and "2"
        // give two rows, each keyed by param.
        for (String paramValue : values) {
            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(param, paramValue);
            paramValueList.add(paramValueMap);
        }

        return paramValueList;
    }

    /**
     * 根据根因分析诊断参数值，合并成一个对象列表返回
     *
     * @param paramValueList 诊断函数参数集合
     * @return 诊断函数形参需要的对象列表
     */
    public static List<BlackBoxLogFile> formatParamValueToLogFile(List<Map<String, String>> paramValueList) {
        // Groups file names ("fCollectLogFileName") by board id ("fCollectLogBid"). Rows that lack
        // either key are dropped.
        Map<String, List<String>> bidToFileNameListMap =
            getGroupParamValueByKeyValue(paramValueList, "fCollectLogBid", "fCollectLogFileName");
        Map<String, BoardInfo> bidToBoardInfoMap = BoardInfoUtil.getBid2BoardInfoMap();

        List<BlackBoxLogFile> boardLogFileList = new ArrayList<>();
        for (Map.Entry<String, List<String>> bidFileNameEntry : bidToFileNameListMap.entrySet()) {
            String bid = bidFileNameEntry.getKey();
            BoardInfo boardInfo = bidToBoardInfoMap.get(bid);
            // Board ids not found in BoardInfoUtil's board map produce no log file entry.
            if (boardInfo == null) {
                continue;
            }
            BlackBoxLogFile boardLogFile = new BlackBoxLogFile();
            boardLogFile.setBid(bid);
            boardLogFile.setBoardType(boardInfo.getPhysicalBoardName());
            boardLogFile.setFilePaths(bidFileNameEntry.getValue());
            boardLogFileList.add(boardLogFile);
        }

        return boardLogFileList;
    }

    /**
     * The result is a HashMap, so the order of groups, and of the log files built from them, is
     * not defined. Values within a group keep the row order.
     */
    private static Map<String, List<String>> getGroupParamValueByKeyValue(List<Map<String, String>> paramValueList,
        String key, String value) {
        Map<String, List<String>> groupValueMap = new HashMap<>();
        for (Map<String, String> paramValueMap : paramValueList) {
            if (!paramValueMap.containsKey(key) || !paramValueMap.containsKey(value)) {
                continue;
            }

            String groupKey = paramValueMap.getOrDefault(key, "");
            String groupValue = paramValueMap.getOrDefault(value, "");
            List<String> valueList = groupValueMap.get(groupKey);
            if (valueList == null) {
                valueList = new ArrayList<>();
                groupValueMap.put(groupKey, valueList);
            }

            valueList.add(groupValue);
        }

        return groupValueMap;
    }

    /**
     * 判断当前采集项配置的单板子类型中是否包含给定的单板类型
     *
     * @param featureBoardCfgs 采集项与单板子类型的配置
     * @param boardTypes 单板类型
     * @return 是否找到单板，配置缺失时返回true
     */
    public static Boolean isBoardFound(Map<String, List<String>> featureBoardCfgs, String... boardTypes) {
        String collectItemName = ContextCache.getInstance().getData().getIContext().getCollectItemName();
        // With no current collect item, or no feature config at all, the result is false.
        if (StringUtils.isEmpty(collectItemName) || MapUtils.isEmpty(featureBoardCfgs)) {
            return false;
        }

        Map<String, List<BoardTypeCategoryCfg>> boardConfigMap = ConfigManager.getInstance().getBoardSubTypeCategoryMap();
        // When the sub-type category config, or this item's sub-types, are missing, the check is
        // not applied and true is returned so collection goes ahead.
        if (MapUtils.isEmpty(boardConfigMap)) {
            LOGGER.info("collectItem:{} of ne:{} get board sub type config failed!", collectItemName,
                ContextCache.getInstance().getNeId());
            return true;
        }

        List<String> subBoardTypes = featureBoardCfgs.get(collectItemName);
        if (CollectionUtils.isEmpty(subBoardTypes)) {
            LOGGER.info("collectItem:{} of ne:{} get board sub type config is empty!", collectItemName,
                ContextCache.getInstance().getNeId());
            return true;
        }

        Set<String> matchedBoardTypeSet = getBoardTypeListBySubType(subBoardTypes, boardConfigMap);
        for (String boardType : boardTypes) {
            // Both sides are trimmed and upper-cased with the English locale, so the match ignores
            // case and surrounding spaces. Any one matching board type is enough.
            if (matchedBoardTypeSet.contains(boardType.trim().toUpperCase(Locale.ENGLISH))) {
                return true;
            }
        }

        return false;
    }

    private static Set<String> getBoardTypeListBySubType(List<String> subBoardTypes,
        Map<String, List<BoardTypeCategoryCfg>> boardConfigMap) {
        HashSet<String> boardTypeSet = new HashSet<>();
        for (String subBoardType : subBoardTypes) {
            // Sub-type keys are looked up upper-cased, so the category map is expected to be keyed
            // in upper case. Unknown sub-types and null entries are skipped.
            List<BoardTypeCategoryCfg> boardTypeCategoryCfgs = boardConfigMap.get(
                subBoardType.trim().toUpperCase(Locale.ENGLISH));
            if (CollectionUtils.isEmpty(boardTypeCategoryCfgs)) {
                continue;
            }

            for (BoardTypeCategoryCfg boardTypeCategoryCfg : boardTypeCategoryCfgs) {
                if (boardTypeCategoryCfg == null) {
                    continue;
                }
                boardTypeSet.add(boardTypeCategoryCfg.getBoardType().trim().toUpperCase(Locale.ENGLISH));
            }
        }

        return boardTypeSet;
    }
}
