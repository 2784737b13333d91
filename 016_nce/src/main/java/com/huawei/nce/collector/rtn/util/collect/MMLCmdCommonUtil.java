/*
 * Converts command data between a list of single-entry maps and one flat map that joins repeated
 * keys with commas, with the flat form marked by a "cache" entry; mapToList undoes listToMap for
 * values that contain no commas.
 */
package com.huawei.nce.collector.rtn.util.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * MMl命令、黑匣子共用
 */
public final class MMLCmdCommonUtil {

    private MMLCmdCommonUtil() {
    }
    /**
     * 将数据转换成map
     *
     * @param involvedCommandData   脚本配置关联命令数据
     * @return map
     */
    public static Map<String, String> listToMap(List<Map<String, String>> involvedCommandData) {
        Map<String, String> map = new HashMap<>();
        map.put("cache", "isExist");
        for (Map<String, String> mapData : involvedCommandData) {
            for (Map.Entry<String, String> entry : mapData.entrySet()) {
                // Repeated keys are joined in list order, e.g. [{a=1},{a=2},{b=3}] gives
                // {cache=isExist, a=1,2, b=3}; a key whose first value was empty is overwritten,
                // not joined.
                if (StringUtils.isEmpty(map.get(entry.getKey()))) {
                    map.put(entry.getKey(), entry.getValue());
                } else {
                    map.put(entry.getKey(), map.get(entry.getKey()) + "," + entry.getValue());
                }
            }
        }
        return map;
    }

    /**
     * 将映射转为列表
     *
     * @param involvedDataByCmd 命令数据
     * @return list
     */
    public static List<Map<String, String>> mapToList(Map<String, String> involvedDataByCmd) {
        List<Map<String, String>> involvedCommandData = new ArrayList<>();
        for (Map.Entry<String, String> entry : involvedDataByCmd.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (StringUtils.equals("cache", key)) {
                continue;
            }
            // The split drops empty tokens, so "1,,2" yields two maps, {a=1} and {a=2}.
            String[] values = StringUtils.split(value, ",");
            for (String oneValue : values) {
                Map<String, String> map = new HashMap<>();
                map.put(key, oneValue);
                involvedCommandData.add(map);
            }
        }
        return involvedCommandData;
    }
}
