/*
 * Serves POST /rest/anlyidn5gservice/v1/olap/ifitdata. The JSON body is bound to an
 * OlapDataNewRequest and passed with the request context to the delegate, whose OlapDataResponse
 * is returned as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.OlapDataServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapDataNewRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapDataResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * iFIT hop data of a flow with the iFIT thresholds.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/olap/ifitdata")
@Target("OlapDataService")
public class OlapDataService {
    @Autowired
    private OlapDataServiceDelegate delegate;

    /**
     * No sub-path is set, so this method answers the class path itself. It adds no checks, and
     * ServiceException from the delegate passes through.
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public OlapDataResponse getOlapData(HttpContext httpContext, OlapDataNewRequest olapDataNewRequest) throws ServiceException {
        return delegate.getOlapData(httpContext, olapDataNewRequest);
    }
}
