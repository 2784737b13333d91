package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.TopoNetContextResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.TopoContextModel;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A single path serves the net context, which the API docs call strategy: GET reads it and PUT
 * replaces it.
 */
@Path("/puer/app/l2linkdscv/userpath/v1/configs/netcontext")
@Target("TopoNetContextResource")
@Service
public class TopoNetContextResource {
    @Autowired
    private TopoNetContextResourceDelegate delegate;

    /**
     * ROA API: QUERY STRATEGY
     * @param msg http context
     * @return strategy information
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public TopoContextModel getTopoNetContext(HttpContext msg) throws ServiceException {
        // The method takes no input besides the context and returns whatever the delegate
        // provides.
        return delegate.getTopoNetContext(msg);
    }

    /**
     * ROA API: UPDATE STRATEGY
     * @param msg http context
     * @param Netcontext strategy information
     * @return operation result
     * @throws ServiceException exception when handle this request
     */
    @PUT
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperationResult updateTopoNetContext(HttpContext msg,
            @Valid @NotNull TopoContextModel Netcontext) throws ServiceException {
      
        // The annotations require Netcontext to be non-null and to meet the constraints inside
        // TopoContextModel before it is passed on unchanged.
        return delegate.updateTopoNetContext(msg, Netcontext);
    }
}
