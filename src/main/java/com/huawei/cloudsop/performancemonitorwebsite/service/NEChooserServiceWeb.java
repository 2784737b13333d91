/*
 * Two POST endpoints under /performancemonitorwebsite/v1/nechooser take the same NEChooserReq body
 * and return the delegate's rows. Each row is a generic map of names to values, with no model type
 * in between.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.NEChooserServiceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.NEChooserReq;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * NE chooser for the web client: pages of NEs and of interfaces.
 */
@Service
@Path("/performancemonitorwebsite/v1/nechooser")
@Target("NEChooserServiceWeb")
public class NEChooserServiceWeb {
    /**
     * Spring-injected delegate that both endpoints depend on.
     */
    @Autowired
    private NEChooserServiceWebDelegate delegate;

    /**
     * The request is passed to the delegate as is. Each result row is a map, so its keys are set
     * by the delegate and not by a type here.
     */
    @POST
    @Path("/interfaces")
    @Consumes("application/json")
    @Produces("application/json")
    public List<Map<String, Object>> queryInterfaces(HttpContext context, NEChooserReq req) throws ServiceException {
        return delegate.queryInterfaces(context, req);
    }

    /**
     * Same request and response shapes as /interfaces; only the path and the delegate method
     * differ.
     */
    @POST
    @Path("/nes")
    @Consumes("application/json")
    @Produces("application/json")
    public List<Map<String, Object>> queryNE(HttpContext context, NEChooserReq req) throws ServiceException {
        return delegate.queryNE(context, req);
    }
}
