/*
 * Parses free-text MML output with a regular expression taken from the dependency config's
 * returnInfo. Each match becomes one map whose keys are "group(1)", "group(2)" and so on, each
 * holding the text that capture group took. A group that did not take part in a match maps to
 * null, and a pattern with no groups gives one empty map per match.
 */
package com.huawei.nce.tools.tncommoncbb.collect.handle;

import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DependencyCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class MmlTXTResultHandler {
    /**
     * 用正则解析查询结果
     * 正则中的group()组数序号根据实际添加的括号组确定
     *
     * @param commandResult 原始结果
     * @param dependencyCfg 依赖配置，returnInfo为解析用的正则
     * @return 解析结构
     */
    public List<Map<String, String>> parseTXTResult(String commandResult, DependencyCfg dependencyCfg) {
        List<Map<String, String>> allParsedResultList = new ArrayList<>();
        if (StringUtils.isEmpty(commandResult) || commandResult.contains("failed!")) {
            return allParsedResultList;
        }
        String returnInfo = dependencyCfg.getReturnInfo();
        // returnInfo兼容用引号包含的正则表达式
        if (returnInfo.startsWith("\"") && returnInfo.endsWith("\"")) {
            returnInfo = returnInfo.substring(1, returnInfo.length() - 1);
        }

        // 每次匹配生成一个map，key为group(序号)
        Pattern pattern = Pattern.compile(returnInfo, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(commandResult);
        // Example: the pattern "id=(\\d+)" on "id=4 ID=7" gives two maps, {group(1)=4} and
        // {group(1)=7}.
        while (matcher.find()) {
            Map<String, String> originalResultMap = new HashMap<>();
            int groupCount = matcher.groupCount();
            for (int i = 1; i <= groupCount; i++) {
                String groupValue = matcher.group(i);
                String mapKey = String.format(Locale.ENGLISH, "group(%s)", i);
                originalResultMap.put(mapKey, groupValue);
            }
            allParsedResultList.add(originalResultMap);
        }
        return allParsedResultList;
    }
}
