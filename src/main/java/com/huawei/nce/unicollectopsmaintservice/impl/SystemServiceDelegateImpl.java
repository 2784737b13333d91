/*
 * Passes configuration writes and reads straight to the manager. The key or type goes into the
 * path, and the value and type go into the query. Neither method keeps state, and an empty answer
 * becomes a fresh result object.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.SystemServiceDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.OperResult;
import com.huawei.nce.unicollectopsmaintservice.model.SystemConfigByTypeResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * The collector's system configuration, which the manager keeps: items are changed and read by
 * type through the manager's system configuration service.
 */
@Component
public class SystemServiceDelegateImpl implements SystemServiceDelegate {
    @Override
    public OperResult updateSystemConfig(HttpContext context, String key, String value, String type)
        throws ServiceException {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("value", value);
        query.put("type", type);
        // The key is appended to the path as given; a null value or type is left out of the query
        // by ManagerClient.
        OperResult result = ManagerClient.call("put", "/v1/system/config/" + key, query, null,
            ManagerClient.MAPPER.constructType(OperResult.class));
        return result == null ? new OperResult() : result;
    }

    @Override
    public SystemConfigByTypeResult getSystemConfigByType(HttpContext context, String type) throws ServiceException {
        // An empty query map sends no parameters, the same as passing null.
        SystemConfigByTypeResult result = ManagerClient.call("get", "/v1/system/config/bytype/" + type,
            Collections.emptyMap(), null, ManagerClient.MAPPER.constructType(SystemConfigByTypeResult.class));
        return result == null ? new SystemConfigByTypeResult() : result;
    }
}
