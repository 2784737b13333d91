/*
 * Answers instance-count requests for one resource type and collection period. The response starts
 * as "success" and carries a list of per-type counts. Telemetry requests are answered from the
 * inventory proxy, and every other protocol type, including none, is forwarded over REST to a
 * legacy endpoint. On success, both paths return a non-empty count list: when the source has
 * nothing, a single zero-count entry built from the request is used instead. The string-based
 * overload builds a request object and hands it to the object-based overload.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.performancemonitorservice.delegate.InstanceCountServiceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceCountReq;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceCountResp;
import com.huawei.cloudsop.performancemonitorservice.model.TotalInstanceCount;
import com.misara.cbb.common.api.RestSender;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InstanceCountServiceDelegateImpl implements InstanceCountServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceCountServiceDelegateImpl.class);

    /**
     * Relative path of the legacy count endpoint. fillLegacyInsCountResp queries it with
     * resourceTypeId, period and modelType as request parameters.
     */
    private static final String LEGACY_INSCOUNT_URL = "/rest/trafficcollectorservice/v1/instance/count";

    public static final int TWO = 2;

    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    @Override
    public InstanceCountResp getInstanceCount(HttpContext context, InstanceCountReq vo) throws ServiceException {
        LOGGER.warn("[InstanceCount] req:{}", JsonUtil.toJson(vo));
        // resourceTypeId arrives as a string. A non-numeric value makes parseInt throw
        // NumberFormatException before any response is built.
        int resTypeId = Integer.parseInt(vo.getResourceTypeId());
        long period = vo.getPeriod();
        InstanceCountResp instanceCountResp = new InstanceCountResp();
        // The response defaults to success. Only the legacy path can later change the code to
        // "fail".
        instanceCountResp.setRetCode("success");
        instanceCountResp.setRetMessage("success");
        instanceCountResp.setResourceTypeId(vo.getResourceTypeId());
        if (InstanceCountReq.ProtocolTypeEnum.TELEMETRY.equals(vo.getProtocolType())) {
            instanceCountResp.setProtocolType(InstanceCountResp.ProtocolTypeEnum.TELEMETRY);
            List<TotalInstanceCount> totalInstanceCountList = new ArrayList<>(1);

            Map<String, Object> param = new HashMap<>(2);
            param.put("resType", resTypeId);
            param.put("period", period);
            // Each returned row is a map, and its "resType", "period" and "total" values are
            // copied into one TotalInstanceCount.
            List<Map<String, Object>> result = invGPServiceProxy.queryInsCountByResByPeriod(param);
            if (!CollectionUtils.isEmpty(result)) {
                result.forEach(map -> {
                    TotalInstanceCount totalInstanceCount = new TotalInstanceCount();
                    totalInstanceCount.setResourceTypeId(Objects.toString(map.get("resType"), ""));
                    // Missing keys fall back to "" for the type and to "0" for period and count.
                    // For example, a row {resType=5, period=300} with no "total" yields count 0.
                    // Non-numeric values throw NumberFormatException.
                    totalInstanceCount.setPeriod(Long.parseLong(Objects.toString(map.get("period"), "0")));
                    totalInstanceCount.setInstanceCount(Integer.parseInt(Objects.toString(map.get("total"), "0")));
                    totalInstanceCountList.add(totalInstanceCount);
                });
            } else {
                // A null or empty result still produces one entry that echoes the requested type
                // and period with a count of 0, so callers never receive an empty list on success.
                LOGGER.warn("[InstanceCount]resType {} period {}  has no result！", resTypeId, period);
                TotalInstanceCount totalInstanceCount = new TotalInstanceCount();
                totalInstanceCount.setResourceTypeId(vo.getResourceTypeId());
                totalInstanceCount.setPeriod(vo.getPeriod());
                totalInstanceCount.setInstanceCount(0);
                totalInstanceCountList.add(totalInstanceCount);
            }
            instanceCountResp.setTotalInsCounts(totalInstanceCountList);
        } else {
            fillLegacyInsCountResp(vo, instanceCountResp);
        }

        LOGGER.warn("[InstanceCount] result:{}", JsonUtil.toJson(instanceCountResp));
        return instanceCountResp;
    }

    /**
     * Fills the response from the legacy endpoint. A remote "fail" code is copied together with
     * its message, a non-empty list is passed through, and an empty list is replaced by one
     * zero-count entry for the requested type and period. A ServiceException from the call is
     * logged and turned into a "fail" response instead of being rethrown.
     */
    private void fillLegacyInsCountResp(InstanceCountReq instanceCountReq, InstanceCountResp instanceCountResp) {
        try {
            instanceCountResp.setProtocolType(InstanceCountResp.ProtocolTypeEnum.LEGACY);
            RestfulParametes restparametes = new RestfulParametes();
            restparametes.put("resourceTypeId", instanceCountReq.getResourceTypeId());
            restparametes.put("period", Objects.toString(instanceCountReq.getPeriod()));
            // getModelType() must be non-null here. A NullPointerException from toString is not
            // caught by the ServiceException handler below.
            restparametes.put("modelType", instanceCountReq.getModelType().toString());

            InstanceCountResp result = RestSender.get(LEGACY_INSCOUNT_URL, restparametes, InstanceCountResp.class);
            // Only the exact code "fail" counts as failure. Any other code, including null, falls
            // through to the count checks.
            if ("fail".equals(result.getRetCode())) {
                instanceCountResp.setRetCode("fail");
                instanceCountResp.setRetMessage(result.getRetMessage());
            } else if (!CollectionUtils.isEmpty(result.getTotalInsCounts())) {
                instanceCountResp.setTotalInsCounts(result.getTotalInsCounts());
            } else {
                TotalInstanceCount totalInstanceCount = new TotalInstanceCount();
                totalInstanceCount.setResourceTypeId(instanceCountReq.getResourceTypeId());
                totalInstanceCount.setPeriod(instanceCountReq.getPeriod());
                totalInstanceCount.setInstanceCount(0);
                List<TotalInstanceCount> totalInstanceCounts = new ArrayList<>(1);
                totalInstanceCounts.add(totalInstanceCount);
                instanceCountResp.setTotalInsCounts(totalInstanceCounts);
            }
        } catch (ServiceException e) {
            LOGGER.error("get legacy ins count error", e);
            instanceCountResp.setRetCode("fail");
            instanceCountResp.setRetMessage("get legacy ins count error");
        }
    }

    /**
     * protocolType and modelType must match enum constant names exactly: valueOf throws
     * IllegalArgumentException on an unknown name and NullPointerException on null. modelType is
     * therefore required even for telemetry requests, where it is never used.
     */
    @Override
    public InstanceCountResp getInstanceCount(HttpContext context, String resourceTypeId, String protocolType, Long period,
            String modelType) throws ServiceException {
        InstanceCountReq instanceCountReq = new InstanceCountReq();
        instanceCountReq.setResourceTypeId(resourceTypeId);
        instanceCountReq.setPeriod(period);
        instanceCountReq.setProtocolType(InstanceCountReq.ProtocolTypeEnum.valueOf(protocolType));
        instanceCountReq.setModelType(InstanceCountReq.ModelTypeEnum.valueOf(modelType));
        return getInstanceCount(context, instanceCountReq);
    }
}
