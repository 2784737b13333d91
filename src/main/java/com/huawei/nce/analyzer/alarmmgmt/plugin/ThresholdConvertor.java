/*
 * Holds rules grouped by solution and then by resource type in a process-wide singleton, and
 * exports them as JSON strings. Callers fill the map through getRules or setRules, then call
 * toSolutionRuleJson for one JSON array per solution or toResourceRuleJson for one array per
 * solution and resource. Both exports first renumber every group id from 1 in map order and write
 * the new ids into the shared Rule objects, so the most recent export decides the ids.
 */
package com.huawei.nce.analyzer.alarmmgmt.plugin;

import com.huawei.nce.analyzer.util.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警阈值规则转换，将阈值规则表内容转成JSON格式，用于在ODAE中进行阈值评估
 */
public class ThresholdConvertor {
    // key : solutionName
    private Map<String, Map<String, List<Rule>>> rules = new LinkedHashMap<>();
    /**
     * Running counter for group ids, reset at the start of each export; e.g. two resources whose
     * rules hold two groups and one group get ids 1, 2 and 3.
     */
    private long groupIndex = 1;

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and only once under JVM class-initialization rules.
     */
    public static ThresholdConvertor instance() {
        return Inner.instance;
    }

    public Map<String, String> toSolutionRuleJson() {
        groupIndex = 1;
        Map<String, String> solutionJsons = new LinkedHashMap<>();
        rules.forEach((solution, soutionRules) -> {
            List<Rule> ruleList = new ArrayList<>();
            soutionRules.forEach((resource, resourceRules) -> {
                resourceRules.forEach(rule -> rule.getGroups().forEach(group -> group.setGroupID(String.valueOf(groupIndex++))));
                ruleList.addAll(resourceRules);
            });
            String jsonStr = JsonUtils.toJson(ruleList);
            solutionJsons.put(solution, jsonStr);
        });
        return solutionJsons;
    }

    public Map<String, Map<String, String>> toResourceRuleJson() {
        groupIndex = 1;
        Map<String, Map<String, String>> resourceJsons = new LinkedHashMap<>();
        rules.forEach((solution, soutionRules) -> {
            Map<String, String> reosurceJson = resourceJsons.computeIfAbsent(solution, map -> new LinkedHashMap<>());
            soutionRules.forEach((resource, resourceRules) -> {
                resourceRules.forEach(rule -> rule.getGroups().forEach(group -> group.setGroupID(String.valueOf(groupIndex++))));
                String jsonStr = JsonUtils.toJson(resourceRules);
                reosurceJson.put(resource, jsonStr);
            });
        });
        return resourceJsons;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it are what the exports
     * read.
     */
    public Map<String, Map<String, List<Rule>>> getRules() {
        return rules;
    }

    public void setRules(Map<String, Map<String, List<Rule>>> rules) {
        this.rules = rules;
    }

    // 单例持有类
    private static class Inner {
        private static ThresholdConvertor instance = new ThresholdConvertor();
    }
}
