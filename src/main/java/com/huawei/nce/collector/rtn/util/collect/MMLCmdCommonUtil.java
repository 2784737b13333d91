/*
 * Converts involved-command data between a list of one-entry maps and a single map that joins each
 * key's values with commas and carries a "cache" marker entry. mapToList reverses listToMap,
 * skipping the marker. getInvolvedMap looks up involved commands by the "commondCmd" parameter.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.rtn.util.bean.InvolvedCmdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * mml命令的公共工具类
 *
 */
public final class MMLCmdCommonUtil {
    private MMLCmdCommonUtil() {
    }

    /**
     * list转换为Map
     *
     * @param involvedCommandData 涉及的命令数据列表
     * @return map
     */
    public static Map<String, String> listToMap(List<Map<String, String>> involvedCommandData) {
        Map<String, String> map = new HashMap<>();
        // The marker is always present. An input key named "cache" would be joined onto "isExist"
        // and then dropped by mapToList.
        map.put("cache", "isExist");
        for (Map<String, String> mapData : involvedCommandData) {
            for (Map.Entry<String, String> entry : mapData.entrySet()) {
                // Values for a repeated key are joined in list order. For example,
                // [{a:1},{a:2},{b:3}] gives {cache:isExist, a:"1,2", b:"3"}.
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
     * map转换为list
     *
     * @param involvedDataByCmd map 数据
     * @return list
     */
    public static List<Map<String, String>> mapToList(Map<String, String> involvedDataByCmd) {
        List<Map<String, String>> involvedCommandData = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, String> entry : involvedDataByCmd.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (StringUtils.equals("cache", key)) {
                continue;
            }

            // Splitting "1,2" under key a gives [{a:1},{a:2}]. StringUtils.split drops empty
            // tokens, and the order of the output follows HashMap iteration, not the original
            // list.
            String[] values = StringUtils.split(value, ",");
            for (String oneValue : values) {
                Map<String, String> map = new HashMap<>();
                map.put(key, oneValue);
                involvedCommandData.add(map);
            }
        }
        return involvedCommandData;
    }

    /**
     * 根据参数中的命令获取受影响的命令列表
     *
     * @param paramMap 参数map
     * @param involvedMap 影响列表map
     * @return 受影响的命令列表，没有时返回空列表
     */
    public static List<InvolvedCmdBean> getInvolvedMap(Map<String, Object> paramMap, Map<String,
        List<InvolvedCmdBean>> involvedMap) {
        // A missing "commondCmd" parameter gives a new empty list rather than null.
        if (paramMap.get("commondCmd") == null) {
            return new ArrayList<>();
        }

        List<InvolvedCmdBean> involvedList = involvedMap.get(paramMap.get("commondCmd"));

        if (involvedList == null) {
            return new ArrayList<>();
        }

        // Returns the list stored in involvedMap itself, so changing it changes the map's entry.
        return involvedList;
    }

}
