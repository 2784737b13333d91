/*
 * Two POST endpoints under the res path pass their JSON request and HttpContext straight to
 * AnlyModelInvServiceDelegate and return its String as the body. No checks or conversions happen
 * here, so any validation of InvQueryReq or MetadataReqDto has to happen downstream.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelInvServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.MetadataReqDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inventory of the analysis model: the rows of a queried object type, and the metadata (metrics
 * and properties) of measurable types.
 */
@Service
@Path("/rest/anlymodelservice/v1/res")
@Target("AnlyModelInvService")
public class AnlyModelInvService {
    @Autowired
    private AnlyModelInvServiceDelegate delegate;

    /**
     * The whole InvQueryReq body is handed on, and a ServiceException from the delegate propagates
     * to the framework.
     */
    @POST
    @Path("/inventory")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryInventoryData(HttpContext httpContext, InvQueryReq invReq) throws ServiceException {
        return delegate.queryInventoryData(httpContext, invReq);
    }

    /**
     * Same pattern with a MetadataReqDto body.
     */
    @POST
    @Path("/metadata")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryMetadataDetail(HttpContext httpContext, MetadataReqDto metadataReq) throws ServiceException {
        return delegate.queryMetadataDetail(httpContext, metadataReq);
    }
}
