/*
 * Two POST endpoints under /performancemonitorwebsite/v1/pon take the NEChooserReq body also used
 * by the NE chooser and return the delegate's rows as generic maps. The /pon prefix is shared with
 * the PON indicator and instance classes, so paths added here must stay clear of /indicators and
 * /instances.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PonResMgrResourceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.NEChooserReq;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * PON NEs and resources to choose from for the web client.
 */
@Service
@Path("/performancemonitorwebsite/v1/pon")
@Target("PonResMgrResourceWeb")
public class PonResMgrResourceWeb {
    /**
     * Spring field injection; the endpoints fail without it.
     */
    @Autowired
    private PonResMgrResourceWebDelegate delegate;

    /**
     * The request is passed on unchanged, and the rows come back as maps whose keys the delegate
     * decides.
     */
    @POST
    @Path("/nes")
    @Consumes("application/json")
    @Produces("application/json")
    public List<Map<String, Object>> queryPonNe(HttpContext context, NEChooserReq req) throws ServiceException {
        return delegate.queryPonNe(context, req);
    }

    /**
     * Same shapes as /nes; only the path and the delegate method differ.
     */
    @POST
    @Path("/resources")
    @Consumes("application/json")
    @Produces("application/json")
    public List<Map<String, Object>> queryPonResource(HttpContext context, NEChooserReq req) throws ServiceException {
        return delegate.queryPonResource(context, req);
    }
}
