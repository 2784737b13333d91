/*
 * Logging helpers that write inventory data at info level through one shared logger.
 * printConformDataInfo and printIncMsgData mask sensitive keys through CommonUtil before writing;
 * printQueryInfo, printDataInfo, printRelationData and printCommonData log their input as given.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * 数据打印工具
 *
 */
public final class DataLogUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataLogUtil.class);

    private DataLogUtil() {}

    /**
     * 查询日志
     *
     * @param className 类名称
     * @param queryConndition
     */
    public static void printQueryInfo(String className, Map<String, Object> queryConndition) {
        // Query conditions are serialized as they are, with no masking.
        LOGGER.info("{} data info:{}", className, JsonUtil.toJson(queryConndition));
    }

    /**
     * 数据日志
     *
     * @param className 类名称
     * @param data
     * @param action
     */
    public static void printDataInfo(String className, Map<String, Object> data, String action) {
        // Builds "key:value," for each entry, so {a=1, b=2} logs as "a:1,b:2," with a trailing
        // comma; order follows the map's iteration, values are not masked, and a null map throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder();
        data.forEach((key, value) -> {
            sb.append(key).append(":").append(value).append(",");
        });
        LOGGER.info("{} action:{} data info:{}", className, action, sb.toString());
    }

    /**
     * 关系数据
     *
     * @param className
     * @param invRelationType
     * @param relations
     */
    public static void printRelationData(String className,
            InvRelationType invRelationType,
            List<InvRelationModel> relations) {
        LOGGER.info("{} process rss relations({}): {}", className, invRelationType,
                JsonUtil.toJson(relations));
    }


    /**
     * 数据日志
     *
     * @param className 类名称
     * @param data
     * @param action
     */
    public static void printConformDataInfo(String className,
            Map<String, Map<String, Object>> data,
            String action) {
        // Null or empty data becomes an empty map here, so the call still logs; masking covers
        // keys of each inner map.
        Map<String, Map<String, Object>> dataMap = CommonUtil.encryptSensitivityData(data);
        LOGGER.info("{} action:{} data info:{}", className, action, JsonUtil.toJson(dataMap));
    }

    /**
     * 打印增量消息数据
     *
     * @param offset
     * @param value
     */
    public static void printIncMsgData(long offset, Map<String, Object> value) {
        //数据脱敏
        Map<String, Object> dataMap = CommonUtil.encryptedFiled(value);
        // Masking covers only the top-level keys of this map; a null map makes encryptedFiled
        // throw NullPointerException.
        LOGGER.info("[InvMsgConsumer] poll msg offset: {} data: {}", offset, dataMap);
    }

    /**
     * 通用的日志打印
     *
     * @param description
     * @param data
     */
    public static void printCommonData(String description, String data) {
        LOGGER.info("Type description: {}, data contents: {}", description, data);
    }
}
