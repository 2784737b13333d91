/*
 * Declares pipeline and plugin operations served per HTTP call. Pipeline requests are added in
 * batches and reported through RequestOperResult. Single pipelines are stopped by id, and plugins,
 * OCD plugins or custom plugin configuration are updated, each reported through RestResponse.
 * Every method receives the HttpContext and may throw ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.OcdPluginEntity;
import com.huawei.nce.collector.agent.services.model.PipelineRequest;
import com.huawei.nce.collector.agent.services.model.PluginCustomConfig;
import com.huawei.nce.collector.agent.services.model.PluginEntity;
import com.huawei.nce.collector.agent.services.model.RequestOperResult;
import com.huawei.nce.collector.agent.services.model.RestResponse;

import java.util.List;

public interface AgentPipelineServiceDelegate {

    RequestOperResult addPipelineRequest(HttpContext httpContext, List<PipelineRequest> pipelineRequests) throws ServiceException;

    RestResponse updatePlugin(HttpContext httpContext,PluginEntity pluginItem) throws ServiceException;

    RestResponse updateOcdPlugin(HttpContext httpContext,OcdPluginEntity pluginItem) throws ServiceException;

    /**
     * Batch delete is keyed by pipeline names rather than by the PipelineRequest objects used when
     * adding.
     */
    RequestOperResult deletePipelineRequest(HttpContext httpContext, List<String> names) throws ServiceException;

    RestResponse stopPipelineById(HttpContext httpContext, String id) throws ServiceException;

    RestResponse updatePluginConfig(HttpContext httpContext, List<PluginCustomConfig> pluginCustomConfigs)
            throws ServiceException;
}
