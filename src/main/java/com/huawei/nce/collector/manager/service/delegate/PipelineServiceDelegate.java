package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.Pipeline;
import com.huawei.nce.collector.manager.service.model.PipelineDTO;
import com.huawei.nce.collector.manager.service.model.PipelineInfoPagedResult;
import com.huawei.nce.collector.manager.service.model.PipelinePlugin;
import com.huawei.nce.collector.manager.service.model.PipelineSupportInfo;
import com.huawei.nce.collector.manager.service.model.PluginCustomConfig;
import com.huawei.nce.collector.manager.service.model.PluginInfoPagedResult;

import java.util.List;

/**
 * pipeline and plugin service
 */
public interface PipelineServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/pipeline-mgr/pipelines
     *
     * @param httpContext       httpContext
     * @param keyWords keyWords
     * @param pageIndex   pageIndex
     * @param pageSize   pageSize
     * @return PipelineInfoPagedResult
     * @throws ServiceException ServiceException
     */
    PipelineInfoPagedResult getPipelineByPage(HttpContext httpContext, final String keyWords,
        final Integer pageIndex, final Integer pageSize) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/pipeline-mgr/pipeline
     *
     * @param httpContext httpContext
     * @param pipelineInputObj pipelineInputObj
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult uploadPipeline(HttpContext httpContext, Pipeline pipelineInputObj) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/pipeline-mgr/pipeline/{pipelineId}
     *
     * @param httpContext httpContext
     * @param pipelineId pipelineId
     * @return PipelineSupportInfo
     * @throws ServiceException ServiceException
     */
    PipelineSupportInfo getPipelineById(HttpContext httpContext, String pipelineId) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/pipeline-mgr/pipeline/{pipelineName}
     *
     * @param httpContext httpContext
     * @param pipelineName pipelineName
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult deletePipelineById(HttpContext httpContext, String pipelineName) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/pipeline-mgr/pipeline/{pipelineId}/collect-instance-names
     *
     * @param httpContext      httpContext
     * @param pipelineId pipelineId
     * @param keywords   keywords
     * @return List<PipelineDTO>
     * @throws ServiceException ServiceException
     */
    List<PipelineDTO> getPipelineInstanceByName(HttpContext httpContext, String pipelineId,
        String keywords) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/pipeline-mgr/stop-pipeline/{pipelineName}
     *
     * @param httpContext httpContext
     * @param pipelineName pipelineName
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult stopPipelineById(HttpContext httpContext, String pipelineName) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/plugins
     * 获取插件信息（分页）
     * @param httpContext httpContext
     * @param keywords  keywords
     * @param pageIndex  pageIndex
     * @param pageSize pageSize
     * @return PluginInfoPagedResult
     * @throws ServiceException ServiceException
     */
    PluginInfoPagedResult getPluginByPage(HttpContext httpContext, String keywords, Integer pageIndex,
        Integer pageSize) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/plugin-mgr/plugin
     * 注册插件
     * @param httpContext  httpContext
     * @param pluginParam  pluginParam
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult uploadPlugin(HttpContext httpContext, PipelinePlugin pluginParam) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/pipeline-mgr/plugin/{pluginId}/configs
     * 获取插件配置信息
     * @param httpContext  httpContext
     * @param pluginId pluginId
     * @param configScope configScope
     * @param neType neType
     * @return List<PluginCustomConfig>
     * @throws ServiceException ServiceException
     */
    List<PluginCustomConfig> getPluginConfigInfos(HttpContext httpContext, String pluginId, final String configScope,
        final String neType) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/pipeline-mgr/plugin-configs
     * 更新插件配置信息
     * @param httpContext httpContext
     * @param configParam configParam
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult updatePluginConfig(HttpContext httpContext, List<PluginCustomConfig> configParam)
        throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/pipeline-mgr/plugin/{pluginId}
     *
     * @param httpContext  httpContext
     * @param pluginId  pluginId
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult deletePluginById(HttpContext httpContext, String pluginId) throws ServiceException;
}
