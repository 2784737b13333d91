/*
 * Exposes two REST operations under /unicollectdataservice/v1/alarm: one starts an alarm
 * monitoring job from a JSON body, and one reads a page of a job's results by job id. Each handler
 * declares bean-validation constraints on its inputs. It then passes the request context and its
 * arguments unchanged to the injected delegate and returns whatever the delegate returns. The
 * class keeps no state beyond that delegate reference, so all job handling happens behind it.
 */
package com.huawei.nce.unicollectdataservice.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.delegate.AlarmMonitoringServiceDelegate;
import com.huawei.nce.unicollectdataservice.service.model.MonitoringJobContext;
import com.huawei.nce.unicollectdataservice.service.model.MonitoringJobInitParam;
import com.huawei.nce.unicollectdataservice.service.model.PageQueryResult;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean name here is the fully qualified class name, and the class-level path is the prefix for
 * each method path below.
 */
@Service("com.huawei.nce.unicollectdataservice.service.service.AlarmMonitoringService")
@Path("/unicollectdataservice/v1/alarm")
@Target("AlarmMonitoringService")
public class AlarmMonitoringService {
    /**
     * Spring injects this reference, and every operation in the class calls through it.
     */
    @Autowired
    private AlarmMonitoringServiceDelegate delegate;

    /**
     * This operation is used to query the page of alarm information.
     *
     * @return PageQueryResult
     */
    @GET
    @Path("/fault/alarm-monitoring-jobs/{job-id}/result")
    @Consumes("application/json")
    @Produces("application/json")
    public PageQueryResult queryPageByAlarmMonitoringJob(HttpContext context,
                                                         @Size(max = 1024, min = 1) @NotNull @PathParam("job-id") String jobId,
                                                         @Min(0) @NotNull @QueryParam("offset") @DefaultValue("0") Integer offset,
                                                         @Max(1000) @Min(1) @NotNull @QueryParam("limit") @DefaultValue("50") Integer limit,
                                                         @Size(max = 1000, min = 1) @QueryParam("clientId") String clientId) throws ServiceException {
        // Arguments go through as received. When the query omits offset and limit, they arrive as
        // 0 and 50. Limit is declared to lie between 1 and 1000, and offset to be at least 0.
        // clientId may be absent, but if given it is declared to be 1 to 1000 characters long.
        return delegate.queryPageByAlarmMonitoringJob(context, jobId, offset, limit, clientId);
    }

    /**
     * This operation is used for initializing an alarm monitoring job.
     *
     * @return MonitoringJobContext
     */
    @POST
    @Path("/fmdata/alarm-monitoring-jobs")
    @Consumes("application/json")
    @Produces("application/json")
    public MonitoringJobContext initJob(HttpContext context, @Valid @NotNull MonitoringJobInitParam param) throws ServiceException {
        // @Valid asks for the request body's own nested constraints to be checked as well as the
        // non-null rule, and any ServiceException from the delegate propagates out of this method.
        return delegate.initJob(context, param);
    }
}
