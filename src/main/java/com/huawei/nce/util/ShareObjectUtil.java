/*
 * Keeps per-NE shared state in the pipeline cache service as one JSON map per neUuid, holding one
 * sub-map per task run keyed taskId_startTime. A caller loads the map with getNeCache, which drops
 * sub-maps last stamped over two hours ago, takes or creates its run's sub-map with
 * getCurShareObj, edits it, then writes the whole map back with saveNeCache; clearNeCache deletes
 * the entry.
 */
package com.huawei.nce.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public final class ShareObjectUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ShareObjectUtil.class);

    /**
     * Expiry window in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000.
     */
    private static final int INTERVALTIEM = 2 * 60 * 60 * 1000;

    private ShareObjectUtil() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getNeCache(
            PipelinePluginContext pipelinePluginContext) {
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        ICacheService cacheService = pipelinePluginContext.getCacheService();
        String value = cacheService.query(deviceId);

        Map<String, Object> deviceObj = null;
        // A missing or empty stored value starts a new empty map; otherwise the JSON is parsed and
        // expired runs are pruned before it is returned.
        if (StringUtils.isEmpty(value)) {
            deviceObj = new HashMap<String, Object>();
        } else {
            deviceObj = JSON.parseObject(value, new TypeReference<Map<String, Object>>() {
            });
            // An empty parsed map skips pruning; a JSON literal null parses to null and is
            // returned as is.
            if (MapUtils.isEmpty(deviceObj)) {
                LOGGER.info("deviceObj is empty");
                return deviceObj;
            }

            cacheClear(deviceId, deviceObj);
        }
        return deviceObj;
    }

    public static Map<String, Object> getCurShareObj(
            PipelinePluginContext pipelinePluginContext, Map<String, Object> deviceObj) {
        String key = getCacheKey(pipelinePluginContext);
        Long curTime = System.currentTimeMillis();
        Map<String, Object> cache = null;

        // An existing sub-map is swapped for a String-keyed copy through getFromMap and its
        // cacheTime refreshed, so the two-hour window restarts from this use.
        if (!deviceObj.isEmpty() && deviceObj.containsKey(key)) {
            cache = TypeCastTool.getFromMap(deviceObj, key);
            cache.put("cacheTime", curTime);
            return cache;
        }

        cache = new HashMap<String, Object>();
        cache.put("cacheTime", curTime);
        // Lives only in deviceObj until saveNeCache is called with the same map.
        deviceObj.put(key, cache);
        return cache;
    }

    public static void saveNeCache(
            PipelinePluginContext pipelinePluginContext, Map<String, Object> deviceObj) {
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        ICacheService cacheService = pipelinePluginContext.getCacheService();
        String neCache = cacheService.query(deviceId);
        String value = JSON.toJSONString(deviceObj);

        // An empty or missing stored value is created, otherwise the entry is updated with the
        // full serialized map.
        if (StringUtils.isEmpty(neCache)) {
            cacheService.createCache(deviceId, value);
        } else {
            cacheService.updateCache(deviceId, value);
        }
    }

    public static void clearNeCache(PipelinePluginContext pipelinePluginContext) {
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        ICacheService cacheService = pipelinePluginContext.getCacheService();
        cacheService.deleteCache(deviceId);
        LOGGER.info("ne cache clear neId:{}.", deviceId);
    }

    /**
     * Removes through the iterator so entries can be dropped mid-scan. An entry whose value is not
     * a non-empty map ends the scan there, leaving later entries unchecked.
     */
    private static void cacheClear(String deviceId, Map<String, Object> deviceObj) {
        Iterator<Map.Entry<String, Object>> iterator = deviceObj.entrySet().iterator();
        Long lastTime = null;
        Long total = null;
        Long curTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Map<?, ?> unitObj = TypeCastTool.castToMap(entry.getValue());
            if (MapUtils.isEmpty(unitObj)) {
                LOGGER.info("unitObj is empty");
                return;
            }

            // Read through its string form so it works whether JSON gave an Integer or a Long; a
            // missing cacheTime becomes "null" and throws NumberFormatException.
            lastTime = Long.valueOf(String.valueOf(unitObj.get("cacheTime")));
            total = lastTime + INTERVALTIEM;
            // E.g. cacheTime 1,000,000 expires once the current time exceeds 8,200,000.
            if (curTime > total) {
                LOGGER.info("ne cache clear after two hours,neId:{},task_startTime:{}.",
                        deviceId, entry.getKey());
                iterator.remove();
            }
        }
    }

    public static String getCacheKey(PipelinePluginContext pipelinePluginContext) {
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        String startTime = PipelinePluginContextUtil.parseStartTimeFromContext(pipelinePluginContext);
        // StringUtils.join writes null elements as empty, so a config with neither value gives the
        // key "_".
        return StringUtils.join(new String[] {taskId, startTime}, "_");
    }
}
