/*
 * Serves JSON REST operations for pipelines, their running instances, plugins and plugin
 * configuration under /unicollectmanagerservice/v3. Each method binds its parameters from the
 * path, query string or body and carries the declared validation constraints. It then forwards
 * everything unchanged to the same-named method of a single injected delegate and returns that
 * method's result. No state is shared beyond that delegate, this class imposes no order on calls,
 * and a ServiceException from the delegate propagates unchanged.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.PipelineServiceDelegate;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.Pipeline;
import com.huawei.nce.collector.manager.service.model.PipelineDTO;
import com.huawei.nce.collector.manager.service.model.PipelineInfoPagedResult;
import com.huawei.nce.collector.manager.service.model.PipelinePlugin;
import com.huawei.nce.collector.manager.service.model.PipelineSupportInfo;
import com.huawei.nce.collector.manager.service.model.PluginCustomConfig;
import com.huawei.nce.collector.manager.service.model.PluginInfoPagedResult;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.PipelineService")
@Target("PipelineService")
@Path("/unicollectmanagerservice/v3")
public class PipelineService {
    /**
     * Spring-injected delegate that performs every operation; this class adds only routing and
     * parameter constraints.
     */
    @Autowired
    private PipelineServiceDelegate delegate;

    /**
     * Paged pipeline listing: direction is required, limit falls back to 50 and offset to 0 when
     * omitted; limit must lie in 1..1000 and offset must not be negative, so limit=1000 passes
     * while limit=1001 or offset=-1 violates a constraint.
     */
    @GET
    @Path("/pipeline")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public PipelineInfoPagedResult getPipelineByPage(final HttpContext context,
                                                     @NotNull @QueryParam("direction") final String direction,
                                                     @Min(1) @Max(1000) @QueryParam("limit") @DefaultValue("50") final Integer limit,
                                                     @Min(0) @QueryParam("offset") @DefaultValue("0") final Integer offset) throws ServiceException {
        return delegate.getPipelineByPage(context, direction, limit, offset);
    }

    /**
     * GET and POST share /pipeline; POST takes a required Pipeline body, cascaded for validation,
     * and returns the delegate's operation result.
     */
    @POST
    @Path("/pipeline")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult uploadPipeline(final HttpContext context, @NotNull @Valid final Pipeline pipeline) throws ServiceException {
        return delegate.uploadPipeline(context, pipeline);
    }

    /**
     * Both filters are optional query parameters with no default, each limited to at most 100
     * characters, empty allowed.
     */
    @GET
    @Path("/pipeline-instances")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<PipelineDTO> getPipelineInstanceByName(final HttpContext context,
                                                       @Size(max = 100, min = 0) @QueryParam("pipelineName") final String pipelineName,
                                                       @Size(max = 100, min = 0) @QueryParam("status") final String status) throws ServiceException {
        return delegate.getPipelineInstanceByName(context, pipelineName, status);
    }

    /**
     * Targets /pipeline/instance/{pipelineId}, a different path from the DEL on
     * /pipeline/{pipelineId}, so stopping an instance and deleting a pipeline are separate calls;
     * the id must be present, at most 50 characters and match the pattern, whose + needs at least
     * one character, so despite min = 0 an empty id fails.
     */
    @DEL
    @Path("/pipeline/instance/{pipelineId}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult stopPipelineById(final HttpContext context,
                                       @NotNull @PathParam("pipelineId") @Size(max = 50, min = 0) @Pattern(regexp = "^[a-zA-Z0-9-_.]+$") final String pipelineId) throws ServiceException {
        return delegate.stopPipelineById(context, pipelineId);
    }

    /**
     * Reads one pipeline; the id rules match the stop and delete endpoints: required, up to 50
     * characters, non-empty by the pattern.
     */
    @GET
    @Path("/pipeline/{pipelineId}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public PipelineSupportInfo getPipelineById(final HttpContext context,
                                                      @NotNull @PathParam("pipelineId") @Size(max = 50, min = 0) @Pattern(regexp = "^[a-zA-Z0-9-_.]+$") final String pipelineId) throws ServiceException {
        return delegate.getPipelineById(context, pipelineId);
    }

    /**
     * DEL on the same path as getPipelineById, selected by verb, with identical id constraints.
     */
    @DEL
    @Path("/pipeline/{pipelineId}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult deletePipelineById(final HttpContext context,
                                         @NotNull @PathParam("pipelineId") @Size(max = 50, min = 0) @Pattern(regexp = "^[a-zA-Z0-9-_.]+$") final String pipelineId) throws ServiceException {
        return delegate.deletePipelineById(context, pipelineId);
    }

    /**
     * 采集工作流插件管理
     */

    @GET
    @Path("/plugin")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public PluginInfoPagedResult getPluginByPage(final HttpContext context,
                                                   @NotNull @QueryParam("direction") final String direction,
                                                   @Min(1) @Max(1000) @QueryParam("limit") @DefaultValue("50") final Integer limit,
                                                   @Min(0) @QueryParam("offset") @DefaultValue("0") final Integer offset) throws ServiceException {
        // Plugin listing mirrors getPipelineByPage: required direction, limit defaulting to 50
        // within 1..1000, offset defaulting to 0 and not negative.
        return delegate.getPluginByPage(context, direction, limit, offset);
    }

    /**
     * POST on /plugin uploads a required PipelinePlugin body, cascaded for validation, while GET
     * on the same path is the paged listing.
     */
    @POST
    @Path("/plugin")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult uploadPlugin(final HttpContext context, @NotNull @Valid final PipelinePlugin pluginParam) throws ServiceException {
        return delegate.uploadPlugin(context, pluginParam);
    }

    /**
     * pipelineId is mandatory while pluginId and configType may be omitted; any value that is
     * given must be 1 to 50 characters, so an empty string is rejected rather than treated as
     * absent.
     */
    @GET
    @Path("/plugin-config")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<PluginCustomConfig> getPluginConfigInfos(final HttpContext context,
                                                      @Size(max = 50, min = 1) @NotNull @QueryParam("pipelineId") final String pipelineId,
                                                      @Size(max = 50, min = 1) @QueryParam("pluginId") final String pluginId,
                                                     @Size(max = 50, min = 1) @QueryParam("configType") final String configType) throws ServiceException {
        return delegate.getPluginConfigInfos(context, pipelineId, pluginId, configType);
    }


    /**
     * Writes a non-null list of configs, each cascaded for validation, using the same element type
     * that the GET on /plugin-config returns.
     */
    @POST
    @Path("/plugin-config")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult updatePluginConfig(final HttpContext context,
                                   @NotNull @Valid final List<PluginCustomConfig> pluginConfigList)
            throws ServiceException {
        return delegate.updatePluginConfig(context, pluginConfigList);
    }
    /**
     * Removes one plugin by id, which follows the same required, at most 50 characters, non-empty
     * pattern rule as the pipeline ids.
     */
    @DEL
    @Path("/plugin/{pluginId}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult deletePluginById(final HttpContext context,
                                       @NotNull @PathParam("pluginId") @Size(max = 50, min = 0) @Pattern(regexp = "^[a-zA-Z0-9-_.]+$") final String pluginId) throws ServiceException {
        return delegate.deletePluginById(context, pluginId);
    }
}
