/*
 * Caches, per collect item id, the result-field mapping parsed from that item's data source
 * parameter, and loads it through CollectItemDao on a miss. The mapping is the JSON object stored
 * as a string under "resultSaveFormat" inside that parameter; HfsCsvUtil uses its keys as record
 * fields and its values as header labels.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 采集项结果字段映射关系缓存
 */
public final class ResRelationCache {
    /**
     * Created eagerly when the class is initialized, which is also when the DAO bean is fetched
     * from Spring.
     */
    private static ResRelationCache resourceRelationCache = new ResRelationCache();

    /**
     * Only non-empty mappings are stored, so an item without one is queried from the DAO on every
     * call.
     */
    private final Map<String, Map<String, String>> resRelationMap;

    private final CollectItemDao collectItemDao;

    private ResRelationCache() {
        this.resRelationMap = new HashMap<>();
        this.collectItemDao = SpringBeanUtil.getInstance().getBean(CollectItemDao.class);
    }

    public static ResRelationCache getInstance() {
        return resourceRelationCache;
    }

    /**
     * 根据classId获取映射关系
     *
     * @param classId 分类id
     * @return 映射关系
     */
    public Map<String, String> getResRelation(String classId) {
        if (resRelationMap.containsKey(classId)) {
            // Returns the cached map instance itself.
            return resRelationMap.get(classId);
        } else {
            String dataSourceParam = collectItemDao.getCollectItemDataSourceParam(classId);
            if (StringUtils.isNotEmpty(dataSourceParam)) {
                return parseDataSourceParam(classId, dataSourceParam);
            }
        }
        return new HashMap<>();
    }

    private Map<String, String> parseDataSourceParam(String classId, String dataSourceParam) {
        // Two-step parse: dataSourceParam is a JSON object whose resultSaveFormat value is itself
        // a JSON string, which is parsed again below.
        Map<String, String> resMap = JsonFormatParser.parse(dataSourceParam, Map.class);
        if (MapUtils.isNotEmpty(resMap) && StringUtils.isNotEmpty(resMap.get("resultSaveFormat"))) {
            Map<String, String> resultSaveFormatMap = JsonFormatParser
                .parse(resMap.get("resultSaveFormat"), Map.class);
            if (MapUtils.isNotEmpty(resultSaveFormatMap)) {
                resRelationMap.put(classId, resultSaveFormatMap);
                return resultSaveFormatMap;
            }
        }
        return new HashMap<>();
    }
}
