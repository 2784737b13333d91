package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InventoryResourceDelegate;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inventory Resource APIs for gui
 */

@Service
@Path("/misara/app/sysconfig/inventorySync")
@Target(value="InventoryResource")
public class InventoryResource {
    @Autowired
    private InventoryResourceDelegate delegate;

    /**
     * Get the timer period for data collection.
     *
     * @param type PERF or INV, PERF for performance, INV for resource collection
     * @return result
     */
    @GET
    @Path("/getPeriod")
    @Consumes({ "application/json", "application/xml" })
    @Produces({ "application/json", "application/xml" })
    public String getPeriod(HttpContext context, @Size(min = 1, max = 36) @NotNull @QueryParam("type")String type) throws ServiceException {
        // type must be 1 to 36 characters. The PERF/INV values are not enforced here, so any other
        // string reaches the delegate.
        return delegate.getPeriod(context, type);
    }

    /**
     * Set timer period for data collection.
     *
     * @param type PERF/INV; PERF for performance, INV for resource collection
     * @param startTime start time of the timer
     * @param period timer period, from 0 to 86400000
     * @return result
     */
    @POST
    @Path("/setPeriod")
    @Consumes({ "application/json", "application/xml" })
    @Produces({ "application/json", "application/xml" })
    public String setPeriod(HttpContext context, @Size(min = 1, max = 36) @NotNull @QueryParam("type")String type, @Size(min = 1, max = 36) @NotNull @QueryParam("startTime")String startTime,
            @Max(86400000)@Min(0) @NotNull @QueryParam("period")int period) throws ServiceException {
        // The bounds on period are inclusive: 0 and 86400000 pass, and 86400001 is rejected before
        // this runs. startTime is a 1 to 36 character string passed on unparsed.
        return delegate.setPeriod(context, type, startTime, period);
    }

}
