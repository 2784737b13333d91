/*
 * Exposes one JSON endpoint that accepts a list of domain model requests by POST and returns a
 * list of responses. The method does no work of its own: it passes the HTTP context and the
 * request list to the injected delegate and returns the delegate's result.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InvDomainServiceDelegate;
import com.huawei.nce.analyzer.model.InvDomainModelRequest;
import com.huawei.nce.analyzer.model.InvDomainModelResponse;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * domain service
 */

@Service
@Path("/trafficinvcollectorservice/v1/domain/storage/models")
@Target(value="InvDomainService")
public class InvDomainService {
    
    /**
     * Spring injects this delegate, which does all of the processing.
     */
    @Autowired
     private InvDomainServiceDelegate delegate;
    
     /**
      * There is no method-level path, so this handler answers POST requests sent to the class path
      * itself.
      */
     @POST
     @Consumes({"application/json"})
     @Produces({"application/json"})
     public List<InvDomainModelResponse> postModel(HttpContext context, @Valid List<InvDomainModelRequest> invDomainModelRequest) throws ServiceException{
        // The list is passed through unchanged, and any ServiceException from the delegate reaches
        // the caller.
        return delegate.postModel(context, invDomainModelRequest);
    }

}
