/*
 * Stand-in for the common building block's RestTransferUtil (outside code): writes a request object
 * as the JSON body of a REST call and reads a response body as an object (Jackson).
 */
package com.misara.cbb.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;

public final class RestTransferUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private RestTransferUtil() {
    }

    public static String tansferRequest(Object request) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            throw new ServiceException("cannot write request as JSON: " + e.getOriginalMessage(), e);
        }
    }

    /**
     * Reads a REST response body (JSON) as the given type.
     */
    public static <T> T transferResponse(String response, Class<T> type) throws ServiceException {
        try {
            return MAPPER.readValue(response, type);
        } catch (JsonProcessingException e) {
            throw new ServiceException("cannot read response as JSON: " + e.getOriginalMessage(), e);
        }
    }
}
