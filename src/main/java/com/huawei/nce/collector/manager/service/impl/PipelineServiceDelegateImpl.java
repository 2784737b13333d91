/*
 * Manages user-uploaded pipelines and plugins as documents kept through ManagerDao, and pushes
 * plugin jars, plugin configurations and stop requests to each online agent through AgentClient. A
 * plugin document is stored only after every agent accepted its jar. Configurations are stored
 * whatever the agents answered. A pipeline is stopped on the agents before its document is
 * deleted. Both paged lists share the sort helper and the same offset and limit arithmetic, and
 * every pipeline is reported with the fixed status set in dto.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.PipelineServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.Pipeline;
import com.huawei.nce.collector.manager.service.model.PipelineDTO;
import com.huawei.nce.collector.manager.service.model.PipelineInfoPagedResult;
import com.huawei.nce.collector.manager.service.model.PipelinePlugin;
import com.huawei.nce.collector.manager.service.model.PipelineSupportInfo;
import com.huawei.nce.collector.manager.service.model.PluginCustomConfig;
import com.huawei.nce.collector.manager.service.model.PluginDTO;
import com.huawei.nce.collector.manager.service.model.PluginInfoPagedResult;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Pipelines (documents "pipeline": ordered plugins and a configuration) and their plugins
 * (documents "plugin"), uploaded by users: a plugin's jar and custom settings are installed on
 * every online agent (where the pipeline's plugin loader finds them); a pipeline is stopped on the
 * agents; a plugin a pipeline uses cannot be deleted. Lists are sorted by name, "desc" reversing.
 */
@Component
public class PipelineServiceDelegateImpl implements PipelineServiceDelegate {
    /**
     * Document kind of plugins; uploadPipeline checks plugin ids against it, and deletePluginById
     * removes from it.
     */
    static final String PLUGIN = "plugin";

    private static final String PIPELINE = "pipeline";

    private static final String PLUGIN_CONFIG = "plugin_config";

    /**
     * Base path of the agents' pipeline resource. The plugin, plugin-config and instance paths are
     * appended to it.
     */
    private static final String AGENT_PIPELINE = "/unicollectagentservice/v3/pipeline";

    @Autowired
    private ManagerDao dao;

    @Autowired
    private AgentRegistry registry;

    @Override
    public PipelineInfoPagedResult getPipelineByPage(HttpContext context, String direction, Integer limit,
        Integer offset) throws ServiceException {
        List<PipelineDTO> pipelines = new ArrayList<>();
        for (Pipeline pipeline : dao.listDocs(PIPELINE, Pipeline.class)) {
            pipelines.add(dto(pipeline));
        }
        // Pipelines are sorted by name before paging, so an offset always counts into the sorted
        // order.
        sort(pipelines, PipelineDTO::getPipelineName, direction);
        PipelineInfoPagedResult result = new PipelineInfoPagedResult();
        // The offset is clamped to the list size and the end to the size as well. For example,
        // with 10 pipelines, offset 8 and limit 5 give from 8 and to min(13, 10) = 10, so two
        // items come back. Offset 15 gives an empty page. A null limit returns everything from the
        // offset on.
        int from = Math.min(offset == null ? 0 : offset, pipelines.size());
        int to = Math.min(from + (limit == null ? pipelines.size() : limit), pipelines.size());
        // subList is a view of the sorted list, and the reported total is the size before paging.
        result.setList(pipelines.subList(from, to));
        result.setTotal(pipelines.size());
        result.setOffsetBegin(from);
        result.setOffsetEnd(to);
        return result;
    }

    @Override
    public OperResult uploadPipeline(HttpContext context, Pipeline pipeline) throws ServiceException {
        // Checks the name and plugin list first, then that each listed plugin exists, so a
        // pipeline is never stored with an unknown plugin id.
        if (StringUtils.isBlank(pipeline.getPipelineName()) || pipeline.getPluginIds().isEmpty()) {
            return NeServiceDelegateImpl.fail("a pipeline needs a name and plugins");
        }
        for (String pluginId : pipeline.getPluginIds()) {
            if (dao.getDoc(PLUGIN, pluginId, PluginDTO.class) == null) {
                return NeServiceDelegateImpl.fail("unknown plugin " + pluginId);
            }
        }
        // A missing id becomes a random UUID with its hyphens removed (32 hex characters). A
        // supplied id is kept, and the document is stored under it.
        if (StringUtils.isBlank(pipeline.getPipelineId())) {
            pipeline.setPipelineId(UUID.randomUUID().toString().replace("-", ""));
        }
        dao.putDoc(PIPELINE, pipeline.getPipelineId(), pipeline.getPipelineName(), pipeline);
        return NeServiceDelegateImpl.ok(pipeline.getPipelineId());
    }

    @Override
    public PipelineSupportInfo getPipelineById(HttpContext context, String pipelineId) throws ServiceException {
        Pipeline pipeline = dao.getDoc(PIPELINE, pipelineId, Pipeline.class);
        if (pipeline == null) {
            throw new ServiceException("no pipeline " + pipelineId, 404);
        }
        PipelineSupportInfo info = new PipelineSupportInfo();
        info.setPipeline(pipeline);
        // Plugin ids whose document is gone are skipped, so the plugin list can be shorter than
        // the pipeline's id list.
        for (String pluginId : pipeline.getPluginIds()) {
            PluginDTO plugin = dao.getDoc(PLUGIN, pluginId, PluginDTO.class);
            if (plugin != null) {
                info.getPlugins().add(plugin);
            }
        }
        return info;
    }

    @Override
    public OperResult deletePipelineById(HttpContext context, String pipelineId) throws ServiceException {
        if (dao.getDoc(PIPELINE, pipelineId, Pipeline.class) == null) {
            return NeServiceDelegateImpl.fail("no pipeline " + pipelineId);
        }
        // The agents are asked to stop the instance before the document goes. The delete happens
        // however many agents answered.
        stopOnAgents(pipelineId);
        dao.deleteDoc(PIPELINE, pipelineId);
        return NeServiceDelegateImpl.ok("pipeline " + pipelineId + " deleted");
    }

    @Override
    public List<PipelineDTO> getPipelineInstanceByName(HttpContext context, String pipelineName, String status)
        throws ServiceException {
        List<PipelineDTO> instances = new ArrayList<>();
        for (Pipeline pipeline : dao.listDocs(PIPELINE, Pipeline.class)) {
            PipelineDTO dto = dto(pipeline);
            // The name filter is a case-insensitive substring match. Because dto always sets
            // status UPLOADED, a non-empty status filter keeps pipelines only when it equals
            // UPLOADED.
            if ((StringUtils.isEmpty(pipelineName) || StringUtils.containsIgnoreCase(pipeline.getPipelineName(),
                pipelineName)) && (StringUtils.isEmpty(status) || status.equals(dto.getStatus()))) {
                instances.add(dto);
            }
        }
        return instances;
    }

    @Override
    public OperResult stopPipelineById(HttpContext context, String pipelineId) throws ServiceException {
        // Does not check that the pipeline exists. The count is the number of agents that gave a
        // non-null answer.
        int agents = stopOnAgents(pipelineId);
        return NeServiceDelegateImpl.ok("pipeline " + pipelineId + " stopped on " + agents + " agents");
    }

    @Override
    public PluginInfoPagedResult getPluginByPage(HttpContext context, String direction, Integer limit, Integer offset)
        throws ServiceException {
        // The list from the dao is sorted in place and then paged with the same arithmetic as
        // getPipelineByPage.
        List<PluginDTO> plugins = dao.listDocs(PLUGIN, PluginDTO.class);
        sort(plugins, PluginDTO::getPluginNameEn, direction);
        PluginInfoPagedResult result = new PluginInfoPagedResult();
        int from = Math.min(offset == null ? 0 : offset, plugins.size());
        int to = Math.min(from + (limit == null ? plugins.size() : limit), plugins.size());
        result.setList(plugins.subList(from, to));
        result.setTotal(plugins.size());
        result.setOffsetBegin(from);
        result.setOffsetEnd(to);
        return result;
    }

    @Override
    public OperResult uploadPlugin(HttpContext context, PipelinePlugin plugin) throws ServiceException {
        if (StringUtils.isBlank(plugin.getPluginName()) || StringUtils.isBlank(plugin.getBase64Plugin())) {
            return NeServiceDelegateImpl.fail("a plugin needs a name and its jar");
        }
        try {
            // Decoding is done only to reject text that is not base64; the decoded bytes are
            // discarded and the original text is sent on.
            Base64.getDecoder().decode(plugin.getBase64Plugin());
        } catch (IllegalArgumentException e) {
            return NeServiceDelegateImpl.fail("the plugin's jar is not base64");
        }
        // The plugin id defaults to the plugin name, and it is sent to the agents as pluginName.
        String pluginId = StringUtils.defaultIfBlank(plugin.getPluginId(), plugin.getPluginName());
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("pluginName", pluginId);
        entity.put("base64Plugin", plugin.getBase64Plugin());
        entity.put("sdkType", plugin.getSdkType() == null ? null : plugin.getSdkType().name());
        List<String> failed = new ArrayList<>();
        // A null answer counts as a failure for that agent, and every online agent is tried before
        // the outcome is decided.
        for (AgentInfo agent : registry.onlineServices()) {
            if (AgentClient.call("post", AGENT_PIPELINE + "/plugin", null, entity) == null) {
                failed.add(agent.getAgentId());
            }
        }
        // If any agent failed, nothing is stored, so the plugin list shows only plugins that every
        // online agent accepted.
        if (!failed.isEmpty()) {
            return NeServiceDelegateImpl.fail("agents " + failed + " did not install " + pluginId);
        }
        PluginDTO dto = new PluginDTO();
        dto.setPluginId(pluginId);
        dto.setPluginNameEn(plugin.getPluginName());
        dto.setType(plugin.getPluginType() == null ? null : plugin.getPluginType().name());
        dto.setSdkType(plugin.getSdkType() == null ? null : plugin.getSdkType().name());
        dto.setVendor(plugin.getVendor());
        // The update time is stored as epoch milliseconds in text form.
        dto.setUpdateTime(String.valueOf(System.currentTimeMillis()));
        dao.putDoc(PLUGIN, pluginId, plugin.getPluginName(), dto);
        return NeServiceDelegateImpl.ok(pluginId);
    }

    @Override
    public List<PluginCustomConfig> getPluginConfigInfos(HttpContext context, String pipelineId, String pluginId,
        String configType) throws ServiceException {
        List<PluginCustomConfig> configs = new ArrayList<>();
        // Configurations are listed by the pipeline id passed as the third putDoc argument in
        // updatePluginConfig. A null plugin id or config type means no filter on that field.
        for (PluginCustomConfig config : dao.listDocs(PLUGIN_CONFIG, pipelineId, PluginCustomConfig.class)) {
            if ((pluginId == null || pluginId.equals(config.getPluginId()))
                && (configType == null || configType.equals(config.getConfigScope()))) {
                configs.add(config);
            }
        }
        return configs;
    }

    @Override
    public OperResult updatePluginConfig(HttpContext context, List<PluginCustomConfig> configs)
        throws ServiceException {
        // Every entry is checked before any agent is called, so one bad entry stops the whole
        // batch.
        for (PluginCustomConfig config : configs) {
            if (StringUtils.isAnyBlank(config.getPipelineId(), config.getPluginId())) {
                return NeServiceDelegateImpl.fail("a plugin configuration needs its pipeline and plugin");
            }
        }
        List<String> failed = new ArrayList<>();
        // The whole list goes to each online agent in one call. A null answer records that agent
        // as failed.
        for (AgentInfo agent : registry.onlineServices()) {
            if (AgentClient.call("post", AGENT_PIPELINE + "/plugin-config", null, configs) == null) {
                failed.add(agent.getAgentId());
            }
        }
        // Stored even when some agents failed, so the documents can hold settings that not every
        // agent took.
        for (PluginCustomConfig config : configs) {
            // The key joins pipeline, plugin, scope and NE type with colons, e.g.
            // p1:csv:GLOBAL:router. A null scope or NE type appears as the text null, and two
            // entries with the same four parts share a key.
            dao.putDoc(PLUGIN_CONFIG, config.getPipelineId() + ":" + config.getPluginId() + ":"
                + config.getConfigScope() + ":" + config.getNeType(), config.getPipelineId(), config);
        }
        return failed.isEmpty() ? NeServiceDelegateImpl.ok(configs.size() + " plugin configurations set")
            : NeServiceDelegateImpl.fail("agents " + failed + " did not take the plugin configurations");
    }

    @Override
    public OperResult deletePluginById(HttpContext context, String pluginId) throws ServiceException {
        // A plugin referenced by any pipeline is refused; the first such pipeline is named in the
        // failure.
        for (Pipeline pipeline : dao.listDocs(PIPELINE, Pipeline.class)) {
            if (pipeline.getPluginIds().contains(pluginId)) {
                return NeServiceDelegateImpl.fail("plugin " + pluginId + " is used by pipeline "
                    + pipeline.getPipelineName());
            }
        }
        // deleteDoc's boolean result tells an existing plugin from an unknown one.
        return dao.deleteDoc(PLUGIN, pluginId) ? NeServiceDelegateImpl.ok("plugin " + pluginId + " deleted")
            : NeServiceDelegateImpl.fail("no plugin " + pluginId);
    }

    /**
     * Sends a delete of the pipeline instance once per online agent and counts the non-null
     * answers.
     */
    private int stopOnAgents(String pipelineId) throws ServiceException {
        int stopped = 0;
        for (AgentInfo agent : registry.onlineServices()) {
            JsonNode answer = AgentClient.call("delete", AGENT_PIPELINE + "/instance/" + pipelineId, null, null);
            stopped += answer == null ? 0 : 1;
        }
        return stopped;
    }

    private static PipelineDTO dto(Pipeline pipeline) {
        PipelineDTO dto = new PipelineDTO();
        dto.setPipelineId(pipeline.getPipelineId());
        dto.setPipelineName(pipeline.getPipelineName());
        dto.setPluginIds(pipeline.getPluginIds());
        // Status is fixed because no per-instance state is read here.
        dto.setStatus("UPLOADED");
        return dto;
    }

    private static <T> void sort(List<T> items, Function<T, String> name, String direction) {
        // Null names compare as empty text, so they sort first in ascending order and last in
        // descending order. Any direction other than desc, in any case, including null, sorts
        // ascending.
        Comparator<T> order = Comparator.comparing(item -> StringUtils.defaultString(name.apply(item)));
        items.sort("desc".equalsIgnoreCase(direction) ? order.reversed() : order);
    }
}
