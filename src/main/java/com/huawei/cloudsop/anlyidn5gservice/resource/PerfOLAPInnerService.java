/*
 * Serves POST /rest/anlyidn5gservice/v1/inner/perfolap/ports. A JSON list of port requests goes to
 * the delegate, and its result, a map from String to a map from String to lists of TimeQuato, is
 * returned as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.PerfOLAPInnerServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Port performance for other services, asked for by the ports' FDNs.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/inner/perfolap")
@Target("PerfOLAPInnerService")
public class PerfOLAPInnerService {
    @Autowired
    private PerfOLAPInnerServiceDelegate delegate;

    /**
     * The same sub-path and signature also exist under the non-inner perfolap path with a
     * different delegate. A change to the body or result shape here does not carry over to that
     * one.
     */
    @POST
    @Path("/ports")
    @Consumes("application/json")
    @Produces("application/json")
    public Map<String, Map<String, List<TimeQuato>>> getPortData(HttpContext httpContext, List<PortRequest> portRequests) throws ServiceException {
        return delegate.getPortData(httpContext, portRequests);
    }
}
