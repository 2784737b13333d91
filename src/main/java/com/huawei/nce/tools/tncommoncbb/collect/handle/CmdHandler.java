/*
 * Base for parsers that turn MML command output into rows keyed by column title. handleCmdResult
 * walks each table result, skips null or empty ones, and concatenates the rows that the subclass's
 * parseSingleResult returns, so rows keep the order of the input list. The second abstract method
 * is for output that does not fit the standard table layout and is not called from here.
 */
package com.huawei.nce.tools.tncommoncbb.collect.handle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class CmdHandler {
    /**
     * 处理mml命令返回结果
     * @param cmdResults mml命令返回结果
     * @param titleList title列表
     * @return mml结果
     */
    public List<Map<String, String>> handleCmdResult(List<String> cmdResults, List<String> titleList) {
        List<Map<String, String>> cmdResultMaps = new ArrayList<>();
        // A null or empty input yields an empty mutable list, never null.
        if (CollectionUtils.isEmpty(cmdResults)) {
            return cmdResultMaps;
        }
        for (String singleTabResult : cmdResults) {
            if (StringUtils.isEmpty(singleTabResult)) {
                continue;
            }
            List<Map<String, String>> singleResultMaps = parseSingleResult(singleTabResult, titleList);
            cmdResultMaps.addAll(singleResultMaps);
        }
        return cmdResultMaps;
    }

    /**
     * 解析单个表格的查询结果
     * @param singleTabResult 单个表格结果
     * @param titleList 表格列头信息
     * @return 查询结果，不同行数map结构，每行map数最大为表格列头的map数，当有列数据为空(会被splitter过滤)可能小于列头的map数
     */
    protected abstract List<Map<String, String>> parseSingleResult(String singleTabResult, List<String> titleList);

    /**
     * 解析mml命令行返回结果
     * @param commandResult 原始结果
     * @param titleList 字段集合
     * @return 解析结果
     */
    protected abstract List<Map<String, String>> parseNonStandardTableResult(String commandResult, List<String> titleList);
}
