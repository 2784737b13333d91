/*
 * Exposes five REST endpoints under the alarm path and forwards each call to the injected
 * AlarmmgmtDelegate, passing the HttpContext and parameters unchanged. The class holds no state
 * beyond that delegate. GET and PUT on /threshold share a path and differ only by HTTP method.
 * Four methods declare ServiceException and let it propagate, while the inventory query declares
 * none.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AlarmmgmtDelegate;
import com.huawei.cloudsop.anlymodelservice.model.ThresHoldInventoryResponse;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Alarm management: the alarm thresholds of solutions (read and changed), their alarm topics, the
 * resources an app's alarms cover and the inventory thresholds apply to. Solutions are given as
 * one comma-separated value.
 */
@Service
@Path("/rest/anlymodelservice/v1/alarm")
@Target("Alarmmgmt")
public class Alarmmgmt {
    /**
     * Field injection, so every endpoint depends on Spring filling this field; a directly
     * constructed instance would hit a null delegate.
     */
    @Autowired
    private AlarmmgmtDelegate delegate;

    /**
     * Takes a single solution plus an app, unlike the threshold and topic reads, which take the
     * plural solutions parameter.
     */
    @GET
    @Path("/resource")
    @Produces("application/json")
    public String getAlarmResource(HttpContext context, @QueryParam("solution") String solution,
        @QueryParam("app") String app) throws ServiceException {
        return delegate.getAlarmResource(context, solution, app);
    }

    /**
     * Read side of /threshold; the PUT below shares this path, so the two are told apart only by
     * HTTP method.
     */
    @GET
    @Path("/threshold")
    @Produces("application/json")
    public String getAlarmThreshold(HttpContext context, @QueryParam("solutions") String solutions)
        throws ServiceException {
        return delegate.getAlarmThreshold(context, solutions);
    }

    /**
     * The JSON body binds to a list, so one request can carry threshold changes for several
     * solutions; the delegate's UpdateResponse is serialised as the answer.
     */
    @PUT
    @Path("/threshold")
    @Consumes("application/json")
    @Produces("application/json")
    public UpdateResponse updateAlarmThreshold(HttpContext context, List<UpdateAlarmThreshold> updateAlarmThresholds)
        throws ServiceException {
        return delegate.updateAlarmThreshold(context, updateAlarmThresholds);
    }

    @GET
    @Path("/topic")
    @Produces("application/json")
    public String getAlarmTopic(HttpContext context, @QueryParam("solutions") String solutions)
        throws ServiceException {
        return delegate.getAlarmTopic(context, solutions);
    }

    /**
     * page and pageSize are boxed Integers, so an absent parameter reaches the delegate as null;
     * properties collects a repeated query parameter into an array, and filterMap is passed on as
     * raw text. No checked exception is declared, so ServiceException cannot leave this method.
     */
    @GET
    @Path("/inventory")
    @Produces("application/json")
    public ThresHoldInventoryResponse getAlarmInventory(HttpContext context, @QueryParam("resTypeId") String resTypeId,
        @QueryParam("page") Integer page, @QueryParam("pageSize") Integer pageSize,
        @QueryParam("properties") String[] properties, @QueryParam("filterMap") String filterMap) {
        return delegate.getAlarmInventory(context, resTypeId, page, pageSize, properties, filterMap);
    }
}
