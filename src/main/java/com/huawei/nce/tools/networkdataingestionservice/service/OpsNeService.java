/*
 * Exposes the network-element REST endpoints under /networkdataingestionservice/v1/ne as thin
 * wrappers. Each method takes the request HttpContext plus any body, path or query values and
 * passes them unchanged to the injected delegate, then returns the delegate's result as JSON. The
 * class keeps no state beyond that delegate, so no call order between endpoints is required. Input
 * checks live only in the Bean Validation annotations on the parameters, and any ServiceException
 * from the delegate propagates to the caller.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.OpsNeServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.BatchNeConnectTestParam;
import com.huawei.nce.tools.networkdataingestionservice.model.ConnectionCheckResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseFieldValuesInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoFOResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoPagedResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeSelectedAllParam;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseFieldParam;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseInfoPageParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/networkdataingestionservice/v1/ne")
@Target(value = "OpsNeService")
public class OpsNeService {

    /**
     * Injected by Spring and used by every endpoint below, so what each call actually does,
     * including its use of the HttpContext, is decided by the delegate.
     */
    @Autowired
    private OpsNeServiceDelegate delegate;

    /**
     * get ne base info list by page
     *
     */
    @POST
    @Path("/base")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public NeBaseInfoPagedResult getNeListByPage(HttpContext httpContext, @Valid
            QueryNeBaseInfoPageParam neBaseInfoPagedParam) throws ServiceException {
        // Only @Valid guards this body, and Bean Validation skips a null object, so unlike most
        // endpoints here a missing paging parameter is not rejected by a constraint.
        return delegate.getNeListByPage(httpContext, neBaseInfoPagedParam);
    }

    /**
     * query ne base field values
     *
     */
    @POST
    @Path("/base/field")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public NeBaseFieldValuesInfo queryNeBaseFields(HttpContext httpContext, @Valid @NotNull
            QueryNeBaseFieldParam neBaseInfo) throws ServiceException {
        // The field query is sent as a POST body rather than as query parameters, and the
        // constraints require that body to be present and valid in its nested fields.
        return delegate.queryNeBaseFields(httpContext, neBaseInfo);
    }

    /**
     * batch connect check
     *
     */
    @POST
    @Path("/batchconnectcheck")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public ConnectionCheckResult batchNeConnectCheck(HttpContext httpContext, @Valid @NotNull
            BatchNeConnectTestParam batchNeConnectTestParam) throws ServiceException {
        // Takes the same BatchNeConnectTestParam type as both /batchconnecttest endpoints, but
        // returns a ConnectionCheckResult instead of a task result.
        return delegate.batchNeConnectCheck(httpContext, batchNeConnectTestParam);
    }

    /**
     * batch stop test
     * <p>
     *
     */
    @PUT
    @Path("/batchconnecttest")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public OperResult stopConnectTest(HttpContext context, @Valid @NotNull
            BatchNeConnectTestParam neConnectParam) throws ServiceException {
        // PUT on /batchconnecttest stops a test and POST on the same path starts one, so for the
        // same body type the HTTP method alone decides which delegate call runs.
        return delegate.stopConnectTest(context, neConnectParam);
    }

    /**
     * batch test
     * <p>
     *
     */
    @POST
    @Path("/batchconnecttest")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public AsyncTaskOperResult batchNeConnectTest(HttpContext context, @Valid @NotNull
            BatchNeConnectTestParam batchNeConnectTestParam) throws ServiceException {
        // Returns an AsyncTaskOperResult rather than the test outcome, and the PUT on this path
        // takes the same parameter type to stop the run.
        return delegate.batchNeConnectTest(context, batchNeConnectTestParam);
    }

    /**
     * update ne protocol
     *
     */
    @PUT
    @Path("/protocol")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public OperResult addOrUpdateAllNeProtocols(HttpContext context, @Valid @NotNull
            NeProtocolInfoBatchUpateParam neProtocolInfoBatchUpdateParam) throws ServiceException {
        // This is the batch form of the PUT on /protocol/{neUuid}: no element id is taken from the
        // path, so the delegate gets only the batch body.
        return delegate.addOrUpdateAllNeProtocols(context, neProtocolInfoBatchUpdateParam);
    }

    /**
     * batch delete all
     *
     */
    @POST
    @Path("/protocol/batch")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public OperResult batchDeleteAllNeProtocols(HttpContext context, @Valid @NotNull
            NeSelectedAllParam neSelectedAllParam) throws ServiceException {
        // Batch deletion is mapped to POST on /protocol/batch instead of DEL, and takes its
        // selection from a NeSelectedAllParam body.
        return delegate.batchDeleteAllNeProtocols(context, neSelectedAllParam);
    }

    /**
     * get all protocols of the ne
     *
     */
    @GET
    @Path("/protocol/{neUuid}")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public NeProtocolInfo getAllNeProtocols(HttpContext context, @Size(max = 36,
            min = 36) @Pattern(regexp = "^[a-fA-F0-9-]{36}$") @NotNull
            @PathParam("neUuid") String neUuid) throws ServiceException {
        // The id must be exactly 36 characters, each a hex digit or a hyphen in any position. For
        // example, a canonical 8-4-4-4-12 UUID has 32 hex digits and 4 hyphens, which makes 36, so
        // it passes; the same id without hyphens is only 32 characters and fails the size check.
        return delegate.getAllNeProtocols(context, neUuid);
    }

    /**
     * add or update protocols of the ne
     *
     */
    @PUT
    @Path("/protocol/{neUuid}")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public OperResult addOrUpdateNeProtocols(HttpContext context, @Size(max = 36,
            min = 36) @Pattern(regexp = "^[a-fA-F0-9-]{36}$") @NotNull
            @PathParam("neUuid") String neUuid, @Valid @NotNull NeProtocolInfo protocolInfos)
            throws ServiceException {
        // The path id and the NeProtocolInfo body go to the delegate as separate arguments, and
        // nothing here checks that they refer to the same element.
        return delegate.addOrUpdateNeProtocols(context, neUuid, protocolInfos);
    }

    /**
     * delete the ne protocols
     *
     */
    @DEL
    @Path("/protocol/{neUuid}")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public OperResult deleteAllNeProtocols(HttpContext context, @Size(max = 36,
            min = 36) @Pattern(regexp = "^[a-fA-F0-9-]{36}$") @NotNull
            @PathParam("neUuid") String neUuid) throws ServiceException {
        return delegate.deleteAllNeProtocols(context, neUuid);
    }

    /**
     * sync ne devices
     *
     */
    @POST
    @Path("/sync-ne")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public AsyncTaskOperResult syncNeDevices(HttpContext context, @Valid
            SystemTaskBase systemTaskBase) throws ServiceException {
        // As with the paged query, only @Valid is declared, so a null SystemTaskBase is not
        // rejected by the constraints. The result uses the same async task type as the batch test.
        return delegate.syncNeDevices(context, systemTaskBase);
    }

    /**
     * Get Ne list by tmp task
     *
     */
    @GET
    @Path("/{tmptaskid}/base")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public NeBaseInfoFOResult getNeListByTmpTask(HttpContext httpContext, @Size(max = 32,
            min = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull
            @PathParam("tmptaskid") String tmpTaskId, @NotNull @QueryParam("direction")
            String direction, @Max(value = 1000L) @Min(value = 1L) @QueryParam("limit")
            @DefaultValue("50") Integer limit, @Min(value = 0L) @QueryParam("offset")
            @DefaultValue("0") Integer offset) throws ServiceException {
        // The task id must be exactly 32 hex digits with no hyphens, unlike the 36-character
        // element ids. Direction is required but has no other check. Limit defaults to 50 and must
        // lie in 1..1000, and offset defaults to 0 with a minimum of 0, so a request giving only
        // direction reaches the delegate as limit 50 and offset 0.
        return delegate.getNeListByTmpTask(httpContext, tmpTaskId, direction, limit, offset);
    }
}
