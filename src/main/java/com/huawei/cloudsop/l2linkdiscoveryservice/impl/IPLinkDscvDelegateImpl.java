/*
 * Adapts the IP link discovery REST delegate to an autowired IPLinkDscvResource bean. Incoming
 * task parameters are converted to the resource's own parameter class, and resource statuses back
 * to the REST status model, by serializing to JSON and parsing into the target type with unknown
 * properties ignored. Delete and start return a new OperationResult after the resource call, and
 * only delete passes the HTTP context on.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.IPLinkDscvDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.IPLinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.IPLinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;
import com.huawei.puer.svc.iplinkdiscoveryservice.resource.IPLinkDscvResource;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Handler for ip link discover task rest api.
 */
@Component
public class IPLinkDscvDelegateImpl implements IPLinkDscvDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(IPLinkDscvDelegateImpl.class);

    /**
     * Shared by every conversion; fromJson reconfigures this same instance on each call, so the
     * unknown-property setting stays on it for all later calls.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    @Qualifier("ipLinkDscvResource")
    private IPLinkDscvResource resource;

    @Override
    public void handlerCronClear(HttpContext httpContext) throws ServiceException {
        resource.handlerCronClear();
    }

    @Override
    public String createTask(HttpContext httpContext, IPLinkDscvParam ipLinkDscvParam)
            throws ServiceException {
        // Converts the REST model into the resource's class of the same simple name; properties
        // the target lacks are dropped rather than causing a failure.
        return resource.createTask(transferObject(ipLinkDscvParam, new ResultReference()));
    }

    @Override
    public OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException {
        resource.delTask(taskid, httpContext);
        return new OperationResult();
    }

    @Override
    public IPLinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid, String position, boolean echoOn)
            throws ServiceException {
        // Reverse direction: the resource's status result is serialized again and parsed into the
        // REST status model.
        return transferObject(resource.queryTaskStatus(taskid, position, echoOn),
                new TaskStatusReference());
    }

    @Override
    public OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException {
        resource.startTask(taskid);
        return new OperationResult();
    }

    /**
     * Transfer the object into T type.
     *
     * @param origin
     *            : the original type
     * @param typeRef
     *            : transfer type
     * @param <T>
     *            : target type
     * @return T : target Object
     */
    public static <T> T transferObject(Object origin, TypeReference<T> typeRef) {
        // Round-trips through JSON, so only properties that both types share by JSON name survive
        // the conversion.
        String content = JsonUtil.toJson(origin);
        return fromJson(content, typeRef);
    }

    /**
     * Parser a Object from Json.
     *
     * @param jsonStr
     *            : json string
     * @param typeRef
     *            : transfer type
     * @param <T>
     *            : target type
     * @return T : target Object
     */
    private static <T> T fromJson(String jsonStr, TypeReference<T> typeRef) {
        try {
            // A null serialized form is rejected with IllegalArgumentException instead of being
            // parsed.
            if (null == jsonStr) {
                LOGGER.error("The jsonStr is empty");
                throw new IllegalArgumentException("Exception: the jsonStr is empty");
            } else {
                // configure returns the mapper itself, so readValue runs on the shared instance
                // with FAIL_ON_UNKNOWN_PROPERTIES turned off.
                return MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(jsonStr, typeRef);
            }
        } catch (IOException e) {
            // Parse failures surface as an unchecked IllegalArgumentException naming the expected
            // type, not as a ServiceException.
            LOGGER.error("Parser to object error.");
            throw new IllegalArgumentException("Parser json to object error, expect type = " + typeRef.getType());
        }
    }

    /**
     * A named subclass lets Jackson read the generic target type at runtime; the pojo class is
     * fully qualified because the model class with the same simple name is imported.
     */
    static class ResultReference extends TypeReference<com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvParam> {
    }

    static class TaskStatusReference extends TypeReference<IPLinkDscvStatus> {
    }
}
