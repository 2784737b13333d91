/*
 * Provides static helpers that a collection script uses to validate its inputs, read the boards
 * and log files the customer selected from the collection context, and build lists of command
 * parameter maps. The context readers filter the context's resource list by runtime type.
 * getBlackBoxLogFileFromContext joins three sources by bid: the selected boards, the board types
 * fetched through the agent held in ContextCache, and the selected log files. The
 * combineParamValueMap overloads are applied one parameter at a time. Each call extends the list
 * of maps built so far, either as a cartesian product or by merging entries at the same index.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.param.ParamValueRangeUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 参数校验工具类
 */
public final class ParamUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamUtil.class);

    private ParamUtil() {

    }

    /**
     * 校验采集脚本中基本的参数，为空直接返回false
     *
     * @param iContext 上下文对象
     * @param iNeAgent 校验agent
     * @param iUtil 工具对象
     * @return 参数校验结果
     */
    public static boolean validateCollectItemParam(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // The result is false only when one of the three references is null; the objects
        // themselves are not inspected.
        if (iContext == null || iNeAgent == null || iUtil == null) {
            LOGGER.error("context is null or ne agent is null");
            return false;
        }
        return true;
    }

    /**
     * 返回客户提单选中的板卡列表
     *
     * @param context 上下文对象
     * @return 待收集板卡列表
     */
    public static List<NeBoardResource> getNeBoardFromContext(IContext context) {
        List<ResourceEntity> resourceList = context.getResources(EnumResourceType.BOARD);
        String neId = context.getNeInfo().getPhyNeId();
        // The selection is logged before the empty check, so an empty or null selection is also
        // logged.
        LOGGER.info("{} customer selected board list: {}", neId, JSON.toJSONString(resourceList));
        List<NeBoardResource> boardList = new ArrayList<>();
        // A null or empty resource list returns a new mutable empty list rather than null.
        if (CollectionUtils.isEmpty(resourceList)) {
            return boardList;
        }
        // 根据实体类进行强转，筛选出目标类型
        for (ResourceEntity resourceEntity : resourceList) {
            // Resources of any other runtime type in the BOARD list are skipped silently.
            if (resourceEntity instanceof NeBoardResource) {
                boardList.add((NeBoardResource) resourceEntity);
            }
        }
        return boardList;
    }

    /**
     * 获取客户提单选中的日志列表
     *
     * @param context 上下文对象
     * @return 日志列表
     */
    public static List<NeLogFileInfo> getLogFileFromContext(IContext context) {
        List<ResourceEntity> resourceList = context.getResources(EnumResourceType.LOG_FILE);
        String neId = context.getNeInfo().getPhyNeId();
        LOGGER.info("{} customer selected log file list:{}", neId, JSON.toJSONString(resourceList));
        List<NeLogFileInfo> logFileList = new ArrayList<>();
        if (CollectionUtils.isEmpty(resourceList)) {
            return logFileList;
        }
        // 根据实体类进行强转，筛选出目标类型
        for (ResourceEntity resourceEntity : resourceList) {
            // Works like the board filter: only NeLogFileInfo instances are kept, in context
            // order.
            if (resourceEntity instanceof NeLogFileInfo) {
                logFileList.add((NeLogFileInfo) resourceEntity);
            }
        }
        return logFileList;
    }

    /**
     * 获取选中的日志文件
     *
     * @param context 上下文对象
     * @return 选中的日志文件列表
     */
    public static List<BlackBoxLogFile> getBlackBoxLogFileFromContext(IContext context) {
        // 从上下文中获取选中的板卡列表
        List<ResourceEntity> resourceList = context.getResources(EnumResourceType.BOARD);
        String neId = context.getNeInfo().getPhyNeId();
        LOGGER.info("{} customer selected log file of board list:{}", neId, JSON.toJSONString(resourceList));
        // Without any selected board the log file selection is not consulted, and an empty list is
        // returned.
        if (CollectionUtils.isEmpty(resourceList)) {
            return new ArrayList<>();
        }
        // 获取所有板卡
        INeAgent neAgent = ContextCache.getInstance().getData().getINeAgent();
        // The agent comes from the ContextCache singleton, not from the context argument, so the
        // cache must be filled before this method is called.
        List<BlackBoxLogFile> boardInfoList;
        try {
            boardInfoList = BlackBoxLogCollectUtil.getAllPhyboards(neAgent);
        } catch (StopCollectExceptiopn stopCollectExceptiopn) {
            // A stop request ends the lookup with an immutable empty list, so callers must not add
            // to the result.
            LOGGER.error("Task {} script has been stopped", context.getTaskId());
            return Collections.emptyList();
        }
        // 板卡的bid和板卡型号映射
        Map<String, String> bid2NameMap = new HashMap<>(boardInfoList.size());
        if (CollectionUtils.isNotEmpty(boardInfoList)) {
            bid2NameMap = boardInfoList.stream()
                .collect(Collectors.toMap(NeLogFileInfo::getBid, BlackBoxLogFile::getBoardType));
        }
        List<NeLogFileInfo> logFileList = getLogFileFromContext(context);
        // Maps each selected log file's bid to its paths. Duplicate bids among the selected log
        // files also make toMap throw.
        Map<String, List<String>> bid2LogFileMap = logFileList.stream()
            .collect(Collectors.toMap(NeLogFileInfo::getBid, NeLogFileInfo::getFilePaths));
        // 填充选中板卡和日志文件的bid
        List<BlackBoxLogFile> blackBoxLogFiles = new ArrayList<>();
        for (ResourceEntity resourceEntity : resourceList) {
            if (resourceEntity instanceof NeBoardResource) {
                NeBoardResource neBoardResource = (NeBoardResource) resourceEntity;
                BlackBoxLogFile blackBoxLogFile = new BlackBoxLogFile();
                String bid = neBoardResource.getBid();
                blackBoxLogFile.setBid(bid);
                // A selected board missing from the agent's board list gets an empty type. A board
                // without selected log files gets a new empty path list, so every selected board
                // still yields one entry.
                blackBoxLogFile.setBoardType(bid2NameMap.getOrDefault(bid, ""));
                blackBoxLogFile.setFilePaths(bid2LogFileMap.getOrDefault(bid, new ArrayList<>()));
                blackBoxLogFiles.add(blackBoxLogFile);
            }
        }
        // A JSON serialization failure is only logged; the built list is still returned.
        try {
            LOGGER
                .info("Task {} for ne:{} selected board:{}", context.getTaskId(), context.getNeInfo().getPhyNeId(),
                    JsonUtil.marshal(blackBoxLogFiles));
        } catch (IOException e) {
            LOGGER.error("Task {} transform selected board to json str failed", context.getTaskId(), e);
        }
        return blackBoxLogFiles;
    }

    /**
     * 指定目标字符串和规则表达式，判断是否匹配成功
     *
     * @param targetValue 目标字符串
     * @param regex 规则表达式
     * @return 正则表达式匹配结果
     */
    public static boolean isRegexMatched(String targetValue, String regex) {
        // The pattern is compiled on every call and matched case-insensitively. find() succeeds on
        // a match anywhere in the text, so "abc" against "B" returns true.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(targetValue);
        return matcher.find();
    }

    /**
     * 将单条display命令下的参数对应的所有可能的参数值进行排列组合，另外allParamValueMapList为之前排列出来的合集，笛卡尔积返回最终结果<br>
     * 适用于A={1,2}, B={a,b}笛卡尔积返回A * B={(1,a) (1,b) (2,a) (2,b)}
     *
     * @param allParamValueMapList 最终结果List<Map<String,String>>
     * @param singleParamValueList 单条display命令下的参数对应的所有可能的参数值List<Map<String,String>>
     * @return 笛卡尔积
     */
    public static List<Map<String, String>> combineParamValueMap(List<Map<String, String>> allParamValueMapList,
        List<Map<String, String>> singleParamValueList) {
        // Passing a null linked set and a null param always takes the cartesian-product branch.
        return combineParamValueMap(allParamValueMapList, singleParamValueList, null, null);
    }

    /**
     * 将单条display命令下的参数对应的所有可能的参数值进行排列组合，另外allParamValueMapList为之前排列出来的合集，笛卡尔积返回最终结果。<br>
     * 适用于A={1,2}, B={a,b}笛卡尔积返回A * B={(1,a) (1,b) (2,a) (2,b)} 适用于append=true的参数，不进行笛卡尔积，而是直接加到所有item项上
     *
     * @param allParamValueMapList 最终结果List<Map<String,String>>
     * @param singleParamValueList 单条display命令下的参数对应的所有可能的参数值List<Map<String,String>>
     * @param linkedParamSet append=true的参数
     * @param param 当前正在处理的参数
     * @return 笛卡尔积
     */
    public static List<Map<String, String>> combineParamValueMap(List<Map<String, String>> allParamValueMapList,
        List<Map<String, String>> singleParamValueList, Set<String> linkedParamSet, String param) {
        // An empty accumulator returns the given single list itself, so later calls may add to
        // that same list object.
        if (CollectionUtils.isEmpty(allParamValueMapList)) {
            return singleParamValueList;
        }
        // An empty single list leaves the accumulator unchanged instead of multiplying it down to
        // zero.
        if (CollectionUtils.isEmpty(singleParamValueList)) {
            return allParamValueMapList;
        }
        // 当前正在处理的参数需要2条魔术命令拼接
        if (!CollectionUtils.isEmpty(linkedParamSet) && linkedParamSet.contains(param)) {
            for (int i = 0; i < allParamValueMapList.size(); i++) {
                // Linked mode pairs entries by index, so singleParamValueList must have at least
                // as many maps as the accumulator. The accumulator's maps are modified in place
                // and no copies are made.
                Map<String, String> singleParamValueMap = singleParamValueList.get(i);
                allParamValueMapList.get(i).putAll(singleParamValueMap);
            }
            return allParamValueMapList;
        }
        // Example: accumulator [{a=1},{a=2}] and single [{b=x},{b=y}] give
        // [{a=1,b=x},{a=1,b=y},{a=2,b=x},{a=2,b=y}], with accumulator order outermost.
        List<Map<String, String>> combinedParamValueList = new ArrayList<>();
        for (Map<String, String> cmdMap : allParamValueMapList) {
            for (Map<String, String> paramMap : singleParamValueList) {
                Map<String, String> newCmdMap = new HashMap<>();
                newCmdMap.putAll(cmdMap);
                // paramMap is added last, so on a shared key the new parameter's value replaces
                // the earlier one in the copy.
                newCmdMap.putAll(paramMap);
                combinedParamValueList.add(newCmdMap);
            }
        }
        return combinedParamValueList;
    }

    /**
     * 将单条display命令下的新参数对应的所有可能的新参数值，组成新的List<Map<String,String>>，其中新参数名和各参数值组装成Map<String,Strung>:{param:paramValue}
     *
     * @param allParamValueMapList 所有原参数及合法参数的组合
     * @param param 新的参数名
     * @param paramValueList 参数值列表
     * @return 将新参数和每一单条参数值组成Map<String,String>，所有参数值的Map<String,String>组成List<Map<String,String>>[{param:paramValue_1},
     *         {param:paramValue_2}, {param:paramValue_N}]
     */
    public static List<Map<String, String>> combineParamValueMap(List<Map<String, String>> allParamValueMapList,
        String param, List<String> paramValueList) {
        List<Map<String, String>> combinedParamValueList = new ArrayList<>();
        // The first parameter starts the list with one single-key map per value. For param "slot"
        // and values [1,2] the result is [{slot=1},{slot=2}].
        if (CollectionUtils.isEmpty(allParamValueMapList)) {
            for (String paramValue : paramValueList) {
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(param, paramValue);
                combinedParamValueList.add(paramValueMap);
            }
            return combinedParamValueList;
        }
        // If paramValueList is empty, the product is empty and the earlier combinations are
        // dropped.
        return doCombineParamVal(allParamValueMapList, param, paramValueList, combinedParamValueList);
    }

    private static List<Map<String, String>> doCombineParamVal(List<Map<String, String>> allParamValueMapList,
        String param, List<String> paramValueList, List<Map<String, String>> combinedParamValueList) {
        for (Map<String, String> cmdMap : allParamValueMapList) {
            for (String paramValue : paramValueList) {
                // Each combination is copied, so the caller's maps stay unchanged. For [{a=1}],
                // param "b" and values [x,y], the result is [{a=1,b=x},{a=1,b=y}].
                Map<String, String> newCmdMap = new HashMap<>(cmdMap);
                newCmdMap.put(param, paramValue);
                combinedParamValueList.add(newCmdMap);
            }
        }
        return combinedParamValueList;
    }

    /**
     * 解析参数字符串，仅供当前阶段slot_id版本使用
     *
     * @param paramStr 待解析的参数字符串
     * @return 解析之后的参数入参
     */
    public static List<String> parseParam(String paramStr) {
        List<String> values = new ArrayList<>();
        // Null input yields an empty list, not a list holding null.
        if (paramStr == null) {
            return values;
        }
        // 不含有与逻辑的情况直接返回
        if (!paramStr.contains("&")) {
            values.add(paramStr);
            return values;
        }
        // &&与&分别解析
        if (paramStr.contains("&&")) {
            // "&&" is checked before the single "&" split, because splitting "1&&3" on "&" would
            // leave an empty middle element.
            List<String> parsedParamList = null;
            try {
                parsedParamList = ParamValueRangeUtil.parseComplexBoardParam(paramStr);
            } catch (NumberFormatException e) {
                LOGGER.error(String.format(Locale.ENGLISH, "param %s: between && has invalid Integer", paramStr));
            }
            // A parse failure or a null result from the range parser both give an empty list.
            if (parsedParamList == null) {
                return values;
            }
            values.addAll(parsedParamList);
        } else {
            // String.split drops trailing empty strings, so "1&3" gives [1, 3] and "1&" gives [1].
            String[] andVals = paramStr.split("&");
            values.addAll(Arrays.asList(andVals));
        }
        return values;
    }

    /**
     * 检查参数是否已经组装到了每一条原始命令中
     *
     * @param param 参数名
     * @param result 所有命令item
     * @return 检查参数是否已经组装到了每一条原始命令中
     */
    public static boolean isParamNeedHandle(String param, List<Map<String, String>> result) {
        // Returns false as soon as any map already holds the key, not only when every map does. An
        // empty result list returns true.
        for (Map<String, String> resultMap : result) {
            if (resultMap.containsKey(param)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将参数bid补充到5位数字
     *
     * @param bid 参数bid
     * @return 补充为5位数
     */
    public static String supplyBid2FiveDigits(String bid) {
        String originalBid = CommonUtil.strbid2Dec(bid);
        String tempBid = "00000";
        // Left-pads the string returned by CommonUtil.strbid2Dec with zeros to five characters, so
        // "123" becomes "00" + "123" = "00123". The string must have at most five characters, or
        // substring gets a negative end index.
        return tempBid.substring(0, tempBid.length() - originalBid.length()) + originalBid;
    }
}
