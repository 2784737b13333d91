/*
 * Declares a batch port-performance query: a list of PortRequest goes in and a two-level
 * string-keyed map of TimeQuato lists comes out.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;

import java.util.List;
import java.util.Map;

/**
 * Port performance for other services, with their interface ids.
 */
public interface PerfOLAPInnerServiceDelegate {
    /**
     * PerfOLAPhpServiceDelegate declares the same signature.
     */
    Map<String, Map<String, List<TimeQuato>>> getPortData(HttpContext context, List<PortRequest> portRequests) throws ServiceException;
}
