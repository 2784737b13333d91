/*
 * Copies a list of row maps into a new list of CaseInsensitiveMap wrappers, keeping the order, so
 * callers can read column values without matching key case.
 */
package com.huawei.nce.analyzer.common.repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

public final class CaseInsensitiveUtil {
    private CaseInsensitiveUtil() {

    }

    /**
     * 对传入的字符串List中的map的key都转成大小不敏感类型
     *
     * @param lists many Model List
     * @return 字符串key不区分大小写的Many Model List
     */
    public static List<Map<String, Object>> convertToCaseInsensitiveList(List<Map<String, Object>> lists) {
        List<Map<String, Object>> caseInsensitiveList = new ArrayList<>();
        for (Map<String, Object> values : lists) {
            // Keys that differ only in case collapse into one entry.
            caseInsensitiveList.add(new CaseInsensitiveMap(values));
        }
        return caseInsensitiveList;
    }
}
