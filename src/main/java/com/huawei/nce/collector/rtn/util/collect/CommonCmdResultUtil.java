package com.huawei.nce.collector.rtn.util.collect;

/**
 *
 * 公共命令结果处理类
 *
 */
public final class CommonCmdResultUtil {
    private CommonCmdResultUtil() {
    }

    /**
     * @param taskId 任务id
     * @param phyNeId 网元id
     * @return 网元的唯一标识
     */
    public static String taskNeID(String taskId, String phyNeId) {
        // Example: ("t1", "ne5") gives "t1_ne5". Keys stay distinct only while the parts
        // themselves contain no underscore.
        return taskId + "_" + phyNeId;
    }

    /**
     * 获取采集数据的唯一标识
     *
     * @param taskId 任务id
     * @param phyNeId 网元id
     * @param collectId collect id
     * @return 公共命令采集时的唯一标识
     */
    public static String getTaskNeCollectId(String taskId, String phyNeId, String collectId) {
        return taskId + "_" + phyNeId + "_" + collectId;
    }

    /**
     * 获取采集数据的唯一标识 增加公共缓存key的情况
     *
     * @param taskId 任务id
     * @param phyNeId 网元id
     * @param collectId collect id
     * @param commonCacheKey 公共缓存key
     * @return 公共命令采集时的唯一标识
     */
    public static String getTaskNeAllCollectId(String taskId, String phyNeId, String collectId,
                                               String commonCacheKey) {
        // This produces exactly the same key as getCollectItemUniKey for the same inputs.
        return getCollectItemUniKey(taskId, phyNeId, collectId, commonCacheKey);
    }

    /**
     * 获取采集数据的唯一标识 增加上网元唯一标识的情况
     *
     * @param taskId 任务id
     * @param phyNeId 网元id
     * @param collectId collect id
     * @param uniStr 网元唯一标识
     * @return 公共命令采集时的唯一标识
     */
    public static String getCollectItemUniKey(String taskId, String phyNeId, String collectId, String uniStr) {
        // Example: ("t1", "ne5", "c2", "k") gives "t1_ne5_c2_k". A null part appears as "null".
        return taskId + "_" + phyNeId + "_" + collectId + "_" + uniStr;
    }

}
