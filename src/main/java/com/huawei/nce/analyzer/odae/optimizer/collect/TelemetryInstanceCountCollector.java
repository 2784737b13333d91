/*
 * Returns how many instances of a resource type a performance monitoring REST service reports for
 * one collection period, under the way "telemetry". Token parts are [telemetry, resTypeId, period,
 * protocolType, modelType], with "0", "TELEMETRY" and "LONGJING" as defaults for the last three.
 * For each resTypeId, protocolType and modelType the service is queried once with period "0", the
 * reply's count for every period plus a sum under period 0 is cached, and later calls read that
 * cache until clean() empties it.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.InstanceCountResp;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.TotalInstanceCount;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelemetryInstanceCountCollector extends AbstractIndicatorCollector {
    private static final Logger LOGGER = OssLogFactory.getLog(TelemetryInstanceCountCollector.class);

    /**
     * Only the way and resTypeId are required; the other parts have defaults.
     */
    private static final int DEFAULT_PARAM_NUM = 2;

    private static final int INDEX_OF_RES_TYPE_ID = 1;

    private static final int INDEX_OF_PROTOCOL_TYPE = 3;

    private static final int INDEX_OF_PERIOD = 2;

    private static final int INDEX_OF_MODEL_TYPE = 4;

    /**
     * Key "resTypeId_protocolType_modelType" mapped to a period-to-count map, where period 0 holds
     * the sum of the non-negative counts.
     */
    private final Map<String, Map<Long, String>> instanceCountMap = new HashMap<>();

    public TelemetryInstanceCountCollector() {
        super("telemetry");
    }

    @Override
    public String collect(String[] parms) {
        String result = "-1879048191";
        if (parms == null || parms.length < DEFAULT_PARAM_NUM) {
            LOGGER.error("telemetry collector conf error: {}", JSON.toJSONString(parms));
            return result;
        }

        String resTypeId = getParamOrDefault(parms, INDEX_OF_RES_TYPE_ID, null);
        String periodStr = getParamOrDefault(parms, INDEX_OF_PERIOD, "0");
        String protocolType = getParamOrDefault(parms, INDEX_OF_PROTOCOL_TYPE, "TELEMETRY");
        // Rejects null results from getParamOrDefault, which for resTypeId has no default.
        if (resTypeId == null || protocolType == null || periodStr == null) {
            LOGGER.error("telemetry collector conf error: resTypeId is null");
            return result;
        }

        Long period;
        try {
            // A non-numeric period such as "5m" throws and returns the failure value.
            period = Long.valueOf(periodStr);
        } catch (NumberFormatException e) {
            LOGGER.error("telemetry collector conf error: [telemetry,{},{},{}]", resTypeId, protocolType, periodStr);
            return result;
        }
        String modelType = getParamOrDefault(parms, INDEX_OF_MODEL_TYPE, "LONGJING");
        result = collect(resTypeId, protocolType, period, modelType);
        return result;
    }

    private String collect(final String resTypeId, final String protocolType, final Long period, final String modelType) {
        String result = "-1879048191";
        // Example: resTypeId "42" with the default protocol and model gives key
        // "42_TELEMETRY_LONGJING".
        String key = getKey(resTypeId, protocolType, modelType);
        Map<Long, String> periodCountMap;

        periodCountMap = instanceCountMap.get(key);
        // Only a cache miss triggers a request; hits skip straight to the period lookup.
        if (periodCountMap == null) {
            periodCountMap = new HashMap<>();
            String logInfo = "ReadTelemetryInstanceCount" + ", resTypeId=" + resTypeId
                    + ", protocolType=" + protocolType + ", modelType=" + modelType;
            try {
                String url = "/rest/performancemonitorservice/v1/instance/count";
                RestfulParametes restfulParametes = new RestfulParametes();
                restfulParametes.put("resourceTypeId", resTypeId);
                restfulParametes.put("protocolType", protocolType);
                // The period is always sent as "0" so that one reply covers every period; the
                // requested period is picked out of the cached map afterwards.
                restfulParametes.put("period", "0");
                restfulParametes.put("modelType",modelType);
                RestfulResponse restRsp =
                        RestfulProxy.get("/rest/performancemonitorservice/v1/instance/count", restfulParametes);
                // A 404 counts as zero instances and, like every early return here, is not cached,
                // so the next call asks again.
                if (404 == restRsp.getStatus()) {
                    return "0";
                }

                if (200 != restRsp.getStatus()) {
                    return "-1879048191";
                }

                InstanceCountResp instanceCountResp =
                        JsonUtil.fromJson(restRsp.getResponseContent(), InstanceCountResp.class);
                List<TotalInstanceCount> totalInstanceCounts = instanceCountResp.getTotalInsCounts();
                // A null list leaves the map empty, but it is still cached, so every period of
                // this key then reads "0".
                if (totalInstanceCounts != null) {
                    int total = 0;
                    for (TotalInstanceCount count : totalInstanceCounts) {
                        // Negative counts are stored as-is for their period but add nothing to the
                        // total; counts 5 for period 1 and -1 for period 2 give {1:"5", 2:"-1",
                        // 0:"5"}.
                        total += (count.getInstanceCount() > 0 ? count.getInstanceCount() : 0);
                        periodCountMap.put(count.getPeriod(), String.valueOf(count.getInstanceCount()));
                    }
                    // The sum overwrites any count the reply gave for period 0 itself.
                    periodCountMap.put(0L, String.valueOf(total));
                }
            } catch (ServiceException e) {
                // A service error with HTTP code 404 also counts as zero instances; other codes
                // are logged and return the failure value.
                if (404 == e.getHttpCode()) {
                    return "0";
                }

                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("{} error->code:{} info:{}",
                            logInfo, e.getHttpCode(), JSON.toJSONString(e.getExceptionArgs()));
                }
                return result;
            } catch (IllegalArgumentException e) {
                return "0";
            }
            // Caches only after a successful 200 reply.
            instanceCountMap.put(key, periodCountMap);
        }

        // A period missing from the reply reads as "0".
        return periodCountMap.getOrDefault(period, "0");
    }

    private String getKey(String resTypeId, String protocolType, String modelType) {
        return resTypeId + "_" + protocolType + "_" + modelType;
    }

    /**
     * Clears every cached key, so the next collect for any key calls the service again.
     */
    @Override
    public void clean() {
        instanceCountMap.clear();
    }

}
