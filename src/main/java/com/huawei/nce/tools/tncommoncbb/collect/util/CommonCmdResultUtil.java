package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.constant.ConfigFilePathConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 采集结果相关的唯一ID拼接及命令配置解析工具类
 */
public final class CommonCmdResultUtil {
    private CommonCmdResultUtil() {
    }

    /**
     * 唯一ID:taskId_设备ID
     *
     * @param taskId  任务ID
     * @param phyNeId 物理设备ID
     * @return taskNeID
     */
    public static String taskNeID(String taskId, String phyNeId) {
        // Key is taskId and phyNeId joined by an underscore, e.g. "t1" and "ne9" give "t1_ne9".
        // CommonDataCacheUtil uses it as the board-list cache key.
        return taskId + "_" + phyNeId;
    }

    /**
     * 以cmd命令为键值，记录cmd对应需要采集如数据的列表
     *
     * @return 命令集合
     */
    public static Map<String, List<String>> analysisCsvFile() {
        // Insertion order follows the CSV rows. A repeated cmd keeps its first position but takes
        // the later row's titles.
        Map<String, List<String>> cmdTitleMap = new LinkedHashMap<>(16);
        List<Map<String, String>> cmdMapList = ReadCsvData.getDataCsvByPath(ConfigFilePathConst.COMMON_CMD_CFG);
        for (Map<String, String> cmdMap : cmdMapList) {
            // The defaults cover rows that lack a cmd or title column, which csvData then skips.
            String cmdValue = "";
            String cmdTitle = "";
            for (Map.Entry<String, String> mapString : cmdMap.entrySet()) {
                String key = mapString.getKey();
                String value = mapString.getValue();
                if ("cmd".equals(key)) {
                    cmdValue = value;
                }
                if ("title".equals(key)) {
                    cmdTitle = value;
                }
            }
            csvData(cmdValue, cmdTitle, cmdTitleMap);
        }
        return cmdTitleMap;
    }

    /**
     * 解析csv文件
     *
     * @param cmdValue    命令行
     * @param cmdTitle    命令行匹配
     * @param cmdTitleMap 内存集合
     */
    public static void csvData(String cmdValue, String cmdTitle, Map<String, List<String>> cmdTitleMap) {
        if ("".equals(cmdValue) || "".equals(cmdTitle)) {
            return;
        }
        // A "-" title stores the command with a null list, so callers must tell a null value apart
        // from an absent key.
        if ("-".equals(cmdTitle)) {
            cmdTitleMap.put(cmdValue, null);
            return;
        }
        // Example: "a:b:c" gives [a, b, c]. String.split drops trailing empties, so "a:" gives
        // [a]. This list is mutable, unlike the single-title list below.
        if (cmdTitle.contains(":")) {
            List<String> titleList = new ArrayList<>();
            String[] valueSplit = cmdTitle.split(":");
            Collections.addAll(titleList, valueSplit);
            cmdTitleMap.put(cmdValue, titleList);
            return;
        }
        if (!cmdTitle.contains(":")) {
            cmdTitleMap.put(cmdValue, Collections.singletonList(cmdTitle));
        }
    }

    /**
     * 唯一ID:taskId_设备ID_采集项ID
     *
     * @param taskId    任务ID
     * @param phyNeId   物理设备ID
     * @param collectId 采集项ID
     * @return taskNeCollectId
     */
    public static String getTaskNeCollectId(String taskId, String phyNeId, String collectId) {
        return taskId + "_" + phyNeId + "_" + collectId;
    }

    /**
     * 唯一ID:taskId_设备ID_采集项ID_缓存key
     *
     * @param taskId         任务ID
     * @param phyNeId        物理设备ID
     * @param collectId      采集项ID
     * @param commonCacheKey 缓存key
     * @return taskNeAllCollectId
     */
    public static String getTaskNeAllCollectId(String taskId, String phyNeId, String collectId, String commonCacheKey) {
        // Delegates so both names build the same key, e.g. "t1", "ne9", "c3", "k" give
        // "t1_ne9_c3_k".
        return getCollectItemUniKey(taskId, phyNeId, collectId, commonCacheKey);
    }

    /**
     * 唯一ID:taskId_设备ID_采集项ID_唯一标识
     *
     * @param taskId    任务ID
     * @param phyNeId   物理设备ID
     * @param collectId 采集项ID
     * @param uniStr    唯一标识
     * @return collectItemUniKey
     */
    public static String getCollectItemUniKey(String taskId, String phyNeId, String collectId, String uniStr) {
        return taskId + "_" + phyNeId + "_" + collectId + "_" + uniStr;
    }
}
