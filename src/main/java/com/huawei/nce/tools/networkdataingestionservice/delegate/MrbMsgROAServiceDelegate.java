/*
 * Declares a single operation that takes only the HttpContext and returns a String.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface MrbMsgROAServiceDelegate {
    String recvMrbMessage(HttpContext context) throws ServiceException;
}
