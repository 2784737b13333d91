/*
 * Parses key-value MML output, one pair per line separated by a colon or an equals sign, into a
 * single map that holds only the keys named in the field list. parse splits the text into lines,
 * splitKVResultLineStr splits each line and filters by key, and parse stores the trimmed pairs.
 */
package com.huawei.nce.tools.tncommoncbb.collect.handle;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MmlKeyValueResultHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MmlKeyValueResultHandler.class);

    /**
     * 解析查询格式为key:value或者key=value的查询结果
     * @param commandResult 原始结果
     * @param fieldList 字段集合
     * @return 解析结构
     */
    public List<Map<String, String>> parse(String commandResult, List<String> fieldList) {
        List<Map<String, String>> parsedResultList = new ArrayList<>();
        // Empty output, or output containing "failed!", yields an empty list; otherwise the list
        // always holds exactly one map, which may itself be empty.
        if (StringUtils.isEmpty(commandResult) || commandResult.contains("failed!")) {
            return parsedResultList;
        }
        String[] kvResultLines = commandResult.split("\\r?\\n");
        Map<String, String> originalResultMap = new HashMap<>(kvResultLines.length);

        for (String kvPairStr : kvResultLines) {
            String[] splitResultArray = splitKVResultLineStr(kvPairStr, fieldList);
            if (splitResultArray.length <= 0) {
                continue;
            }
            String originalKey = splitResultArray[0].trim();
            String value = splitResultArray[1].trim();
            // A key that appears on several lines keeps the value from its last line.
            originalResultMap.put(originalKey, value);
        }
        parsedResultList.add(originalResultMap);
        return parsedResultList;
    }

    private String[] splitKVResultLineStr(String kvResultLineStr, List<String> fieldList) {
        String[] splitResultArray = new String[0];
        // With an empty field list every line is rejected here, so parse returns one empty map.
        if (StringUtils.isEmpty(kvResultLineStr) || CollectionUtils.isEmpty(fieldList)) {
            return splitResultArray;
        }
        // :在前面，=在后面: 对象=1899，用户标识=10
        if (kvResultLineStr.contains(":")) {
            // The limit of 2 keeps any later separators in the value, so "a:b:c" gives key "a" and
            // value "b:c".
            splitResultArray = kvResultLineStr.split(":", 2);
        } else if (kvResultLineStr.contains("=")) {
            splitResultArray = kvResultLineStr.split("=", 2);
        } else {
            LOGGER.error("[MML] parse key value pair string failed since no split flag, str:{}", kvResultLineStr);
            return splitResultArray;
        }
        String keyName = splitResultArray[0].trim();
        // The trimmed key must match a fieldList entry exactly, including case; otherwise an empty
        // array is returned and parse skips the line.
        return fieldList.contains(keyName) ? splitResultArray : new String[0];
    }
}
