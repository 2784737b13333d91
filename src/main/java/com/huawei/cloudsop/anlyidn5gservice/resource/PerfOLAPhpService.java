/*
 * Two POST endpoints under the perfolap path forward JSON lists to one delegate. /flows takes OLAP
 * requests and returns a map from String to GetDatasByOlapResponse, and /ports takes port requests
 * and returns nested maps of TimeQuato lists. Neither method checks its input or catches
 * ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.PerfOLAPhpServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.GetDatasByOlapResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Performance data of flows (iFIT) and ports.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/perfolap")
@Target("PerfOLAPhpService")
public class PerfOLAPhpService {
    @Autowired
    private PerfOLAPhpServiceDelegate delegate;

    /**
     * The whole list goes to the delegate in one call, so an empty list reaches it too, and the
     * map it gives back is returned as is.
     */
    @POST
    @Path("/flows")
    @Consumes("application/json")
    @Produces("application/json")
    public Map<String, GetDatasByOlapResponse> doGetDatasByOlap(HttpContext httpContext, List<OlapRequest> request) throws ServiceException {
        return delegate.doGetDatasByOlap(httpContext, request);
    }

    /**
     * Shares its signature with the inner perfolap /ports endpoint but uses this class's delegate.
     */
    @POST
    @Path("/ports")
    @Consumes("application/json")
    @Produces("application/json")
    public Map<String, Map<String, List<TimeQuato>>> getPortData(HttpContext httpContext, List<PortRequest> portRequests) throws ServiceException {
        return delegate.getPortData(httpContext, portRequests);
    }
}
