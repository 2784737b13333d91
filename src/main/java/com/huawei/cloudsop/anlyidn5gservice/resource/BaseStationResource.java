/*
 * Two GET endpoints on the base-station path forward to one delegate. /flowdata returns flow data
 * of a node between a start and end time for a flow type, and the bare path returns a list of maps
 * for stations matching a text at a given time. Other resource classes share the same base path
 * and differ only by sub-path, so new sub-paths here must not clash with theirs.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.BaseStationResourceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Base stations: their flow data over a time window, and the base stations that match an address or name.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/basestations")
@Target("BaseStationResource")
public class BaseStationResource {
    @Autowired
    private BaseStationResourceDelegate delegate;

    /**
     * The query names are starttime and endtime in lower case and flowType in camel case, and
     * clients must send them spelled exactly so.
     */
    @GET
    @Path("/flowdata")
    @Produces("application/json")
    public FlowDataInfo getDataFlow(HttpContext httpContext, @QueryParam("starttime") long starttime,
        @QueryParam("endtime") long endtime, @QueryParam("nodebId") String nodebId, @QueryParam("flowType") String flowType) throws ServiceException {
        return delegate.getDataFlow(httpContext, starttime, endtime, nodebId, flowType);
    }

    /**
     * Answers the shared base path itself with no sub-path, passing ipOrName and time straight to
     * the delegate.
     */
    @GET
    @Produces("application/json")
    public List<Map<String, Object>> getBaseStations(HttpContext httpContext, @QueryParam("ipOrName") String ipOrName,
        @QueryParam("time") long time) throws ServiceException {
        return delegate.getBaseStations(httpContext, ipOrName, time);
    }
}
