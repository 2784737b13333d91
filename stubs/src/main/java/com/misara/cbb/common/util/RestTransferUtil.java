/*
 * Stand-in for the common building block's RestTransferUtil (outside code): writes a request object
 * as the JSON body of a REST call (Jackson).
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
}
