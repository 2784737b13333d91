package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentPipelineServiceDelegate;
import com.huawei.nce.collector.agent.services.model.OcdPluginEntity;
import com.huawei.nce.collector.agent.services.model.PipelineRequest;
import com.huawei.nce.collector.agent.services.model.PluginCustomConfig;
import com.huawei.nce.collector.agent.services.model.PluginEntity;
import com.huawei.nce.collector.agent.services.model.RequestOperResult;
import com.huawei.nce.collector.agent.services.model.RestResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * agent rest service.
 */
@Service("com.huawei.nce.collector.agent.services.service.AgentPipelineService")
@Path("/unicollectagentservice/v3/pipeline")
@Target("AgentPipelineService")
public class AgentPipelineService {
    /**
     * Thin endpoint layer: every method hands its validated input to the delegate unchanged.
     */
    @Autowired
    private AgentPipelineServiceDelegate delegate;

    /**
     * Add task to pipeline.
     *
     * @param context : http request context.
     * @param pipelineRequest : pipeline request
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/collection")
    @Consumes("application/json")
    @Produces("application/json")
    public RequestOperResult addPipelineRequest(HttpContext context,
        @Valid @NotNull List<PipelineRequest> pipelineRequest) throws ServiceException {
        // The list must be present but may be empty. @Valid checks each PipelineRequest element.
        return delegate.addPipelineRequest(context, pipelineRequest);
    }

    /**
     * batch delete pipeline by requestId.
     *
     * @param context : http request context.
     * @param pipelineRequestIds : pipeline ids to delete.
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/collection/actions/batch-delete-pull")
    @Consumes("application/json")
    @Produces("application/json")
    public RequestOperResult deletePipelineRequest(HttpContext context,
        @Valid @NotNull List<String> pipelineRequestIds) throws ServiceException {
        // Deletion uses POST with the IDs in a JSON array body rather than DEL. The list must be
        // present and may be empty, and the IDs themselves carry no format check here.
        return delegate.deletePipelineRequest(context, pipelineRequestIds);
    }

    /**
     * stop pipeline by id.
     *
     * @param context : http request context.
     * @param pipelineId : pipeline id to stop.
     * @return operation result
     * @throws ServiceException e
     */
    @DEL
    @Path("/instance/{pipelineId}")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse stopPipelineById(HttpContext context, @Size(max = 50, min = 0)
        @Pattern(regexp = "^[a-zA-Z0-9-_.]+$") @NotNull @PathParam("pipelineId") String pipelineId)
        throws ServiceException {
        // The path ID must be 1 to 50 characters drawn from letters, digits and the punctuation
        // listed in the pattern. The + in the pattern rejects an empty value.
        return delegate.stopPipelineById(context, pipelineId);
    }

    /**
     * update agent ocd plugin info based on http request.
     *
     * @param context : http request context.
     * @param pluginEntity : ocd plugin entity.
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/ocd-plugin")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse updateOcdPlugin(HttpContext context, @Valid @NotNull OcdPluginEntity pluginEntity)
        throws ServiceException {
        // Both plugin updates need a non-null body, and @Valid checks its nested constraints.
        return delegate.updateOcdPlugin(context, pluginEntity);
    }

    /**
     * Update plugin package info for agent.
     *
     * @param context : http request context.
     * @param pluginEntity : plugin entity.
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/plugin")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse updatePlugin(HttpContext context, @Valid @NotNull PluginEntity pluginEntity)
        throws ServiceException {
        return delegate.updatePlugin(context, pluginEntity);
    }

    /**
     * update pipeline plugin config for agent.
     *
     * @param context : http request context.
     * @param pluginConfigList : pipeline plugin config to update.
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/plugin-config")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse updatePluginConfig(HttpContext context,
        @Valid @NotNull List<PluginCustomConfig> pluginConfigList) throws ServiceException {
        // Same rule as the add call: the list must be present, may be empty, and each element is
        // validated.
        return delegate.updatePluginConfig(context, pluginConfigList);
    }
}
