/*
 * Turns pipeline requests into push-pipeline collect requests and hands them to
 * CollectRequestServiceDelegateImpl, which runs, tracks and stops them. Stopping a whole pipeline
 * first looks up its running requests in AgentRequests by request group. Plugin jars, OCD files
 * and custom settings are written into a per-plugin directory that pluginDir builds from the
 * plugin name after checking it. Where a request only names a path, the file is copied from HFS.
 * Successes answer with a RestResponse carrying the success code, and failures are thrown as
 * ServiceException.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentPipelineServiceDelegate;
import com.huawei.nce.collector.agent.services.model.CollectRequests;
import com.huawei.nce.collector.agent.services.model.OcdPluginEntity;
import com.huawei.nce.collector.agent.services.model.PipelineRequest;
import com.huawei.nce.collector.agent.services.model.PluginCustomConfig;
import com.huawei.nce.collector.agent.services.model.PluginEntity;
import com.huawei.nce.collector.agent.services.model.RequestOperResult;
import com.huawei.nce.collector.agent.services.model.RestResponse;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.hfs.api.HFSFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Pipelines of plugins on the agent. A pipeline request is a push-pipeline collect request of its
 * pipeline (the request group) for one NE and metric group, carrying its plugin models, and is run
 * and stopped as such. Plugins live where the pipeline's plugin loader finds them: a plugin's jar,
 * OCD files and custom settings (&lt;plugin&gt;.properties) in APP_ROOT/extendedlib/&lt;plugin&gt;.
 */
@Component
public class AgentPipelineServiceDelegateImpl implements AgentPipelineServiceDelegate {
    /**
     * Allows 1 to 128 letters, digits, underscores, dots and hyphens, so "snmp-v2.1" passes while
     * "a/b" fails on the slash.
     */
    private static final Pattern PLUGIN_NAME = Pattern.compile("^[a-zA-Z0-9_.-]{1,128}$");

    private static final String SUCCESS = "unicollectagent.pipeline.success";

    @Autowired
    private CollectRequestServiceDelegateImpl collectRequests;

    @Autowired
    private AgentRequests requests;

    @Override
    public RequestOperResult addPipelineRequest(HttpContext context, List<PipelineRequest> pipelineRequests)
        throws ServiceException {
        // All requests are converted first, so if the plugin models of any cannot be written as
        // JSON, toCollectRequest throws and none of the batch is handed on.
        List<CollectRequests> collect = new ArrayList<>();
        for (PipelineRequest pipelineRequest : pipelineRequests) {
            collect.add(toCollectRequest(pipelineRequest));
        }
        return collectRequests.addCollectRequests(context, collect);
    }

    @Override
    public RequestOperResult deletePipelineRequest(HttpContext context, List<String> requestIds)
        throws ServiceException {
        // Each id serves as the agent request id, which AgentRequests keys by, and as the reported
        // id. These stop requests carry no NE infos, so stopTasks falls back to the stored request
        // to learn which NEs to drop.
        List<CollectRequests> stop = new ArrayList<>();
        for (String requestId : requestIds) {
            CollectRequests request = new CollectRequests();
            request.setAgentRequestId(requestId);
            request.setRequestIds(Collections.singletonList(requestId));
            stop.add(request);
        }
        return collectRequests.stopTasks(context, stop);
    }

    @Override
    public RestResponse stopPipelineById(HttpContext context, String pipelineId) throws ServiceException {
        // ofGroup returns a copy, so stopTasks can remove entries from AgentRequests while this
        // list is walked.
        List<CollectRequests> running = requests.ofGroup(pipelineId);
        RestResponse response = new RestResponse();
        if (running.isEmpty()) {
            response.setErrorCode("unicollectagent.pipeline.notRunning");
            response.setErrorMsg("pipeline " + pipelineId + " runs no request");
            return response;
        }
        // The count in the message is of requests found, not of those stopped without error.
        RequestOperResult result = collectRequests.stopTasks(context, running);
        response.setErrorCode(result.getErrorCode());
        response.setErrorMsg(running.size() + " requests of pipeline " + pipelineId + " stopped; "
            + result.getErrorMsg());
        return response;
    }

    @Override
    public RestResponse updatePlugin(HttpContext context, PluginEntity plugin) throws ServiceException {
        File dir = pluginDir(plugin.getPluginName());
        File jar = new File(dir, plugin.getPluginName() + ".jar");
        try {
            Files.createDirectories(dir.toPath());
            // Inline content wins over an HFS path, and an empty array counts as no content.
            // Plugin "abc" lands as extendedlib/abc/abc.jar, overwriting an earlier jar.
            if (plugin.getBase64Plugin() != null && plugin.getBase64Plugin().length > 0) {
                Files.write(jar.toPath(), plugin.getBase64Plugin());
            } else if (plugin.getPluginFilePath() != null) {
                copyFromHfs(plugin.getPluginFilePath(), jar);
            } else {
                // Not an IOException, so it leaves the try with its 400 code unchanged.
                throw new ServiceException("plugin " + plugin.getPluginName() + " has neither content nor file", 400);
            }
        } catch (IOException e) {
            throw new ServiceException("plugin " + plugin.getPluginName() + " not installed: " + e.getMessage());
        }
        return ok("plugin " + plugin.getPluginName() + " installed as " + jar.getName());
    }

    @Override
    public RestResponse updateOcdPlugin(HttpContext context, OcdPluginEntity plugin) throws ServiceException {
        File dir = pluginDir(plugin.getPluginName());
        if (plugin.getPluginFilePath() == null) {
            throw new ServiceException("OCD plugin " + plugin.getPluginName() + " has no file", 400);
        }
        // Only the last segment of the path is kept, so "/x/y/m.ocd" installs as m.ocd and
        // overwrites an m.ocd taken from another path.
        File target = new File(dir, new File(plugin.getPluginFilePath()).getName());
        try {
            Files.createDirectories(dir.toPath());
            copyFromHfs(plugin.getPluginFilePath(), target);
        } catch (IOException e) {
            throw new ServiceException("OCD file of " + plugin.getPluginName() + " not installed: " + e.getMessage());
        }
        return ok("OCD file " + target.getName() + " installed for " + plugin.getPluginName());
    }

    /**
     * Synchronized so two calls never interleave the load, merge and store of one properties file.
     */
    @Override
    public synchronized RestResponse updatePluginConfig(HttpContext context, List<PluginCustomConfig> configs)
        throws ServiceException {
        int updated = 0;
        for (PluginCustomConfig config : configs) {
            File dir = pluginDir(config.getPluginId());
            File file = new File(dir, config.getPluginId() + ".properties");
            Properties properties = new Properties();
            try {
                Files.createDirectories(dir.toPath());
                // Existing settings are loaded and the new ones laid over them: same-named keys
                // are replaced and others kept, so a setting can be changed but not removed here.
                if (file.exists()) {
                    try (InputStream in = Files.newInputStream(file.toPath())) {
                        properties.load(in);
                    }
                }
                if (config.getConfigs() != null) {
                    properties.putAll(config.getConfigs());
                }
                try (OutputStream out = Files.newOutputStream(file.toPath())) {
                    properties.store(out, "custom configuration of plugin " + config.getPluginId());
                }
            } catch (IOException e) {
                // The loop stops at the first failure, and settings of earlier plugins in the list
                // stay written.
                throw new ServiceException("settings of " + config.getPluginId() + " not written: " + e.getMessage());
            }
            updated++;
        }
        return ok("settings of " + updated + " plugins written");
    }

    /**
     * Each single-valued field becomes a one-element list, or an empty list when null.
     */
    private static CollectRequests toCollectRequest(PipelineRequest pipelineRequest) throws ServiceException {
        CollectRequests request = new CollectRequests();
        request.setRequestType(CollectRequests.RequestTypeEnum.PUSH_PIPELINE);
        request.setRequestGroupId(pipelineRequest.getPipelineId());
        request.setAgentRequestId(pipelineRequest.getRequestId());
        request.setRequestIds(pipelineRequest.getRequestId() == null ? new ArrayList<>()
            : Collections.singletonList(pipelineRequest.getRequestId()));
        request.setNeInfos(pipelineRequest.getNeInfo() == null ? new ArrayList<>()
            : Collections.singletonList(pipelineRequest.getNeInfo()));
        request.setMetricGroupIds(pipelineRequest.getMetricGroupId() == null ? new ArrayList<>()
            : Collections.singletonList(pipelineRequest.getMetricGroupId()));
        request.setReceiverPort(pipelineRequest.getReceiverPort());
        request.setMetricResType(pipelineRequest.getMetricResType());
        request.setCollectInterval(pipelineRequest.getCollectInterval());
        request.setAuthenType(pipelineRequest.getAuthorityType());
        // The caller's map is copied, so the keys added below never change the pipeline request's
        // own extend data.
        Map<String, String> extendData = pipelineRequest.getExtendData() == null ? new HashMap<>()
            : new HashMap<>(pipelineRequest.getExtendData());
        try {
            // Plugin models travel as a JSON string under "pluginModels"; a null list is written
            // as JSON null.
            extendData.put("pluginModels", ManagerClient.MAPPER.writeValueAsString(pipelineRequest.getPluginModels()));
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
        // Set only when given, as decimal text (5 becomes "5"); otherwise a caller's own priority
        // entry stays.
        if (pipelineRequest.getPriority() != null) {
            extendData.put("priority", String.valueOf(pipelineRequest.getPriority()));
        }
        request.setExtendData(extendData);
        return request;
    }

    private static File pluginDir(String pluginName) throws ServiceException {
        // The second test refuses dot-only names such as "..", which the pattern allows but which
        // would point at extendedlib itself or its parent.
        if (pluginName == null || !PLUGIN_NAME.matcher(pluginName).matches() || pluginName.matches("\\.+")) {
            throw new ServiceException("invalid plugin name " + pluginName, 400);
        }
        return new File(EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "extendedlib", pluginName);
    }

    /**
     * The source must be a regular file; the copy replaces any file already at the target.
     */
    private static void copyFromHfs(String hfsPath, File target) throws IOException {
        HFSFile source = new HFSFile(hfsPath);
        if (!source.isFile()) {
            throw new IOException("no file " + hfsPath + " in HFS");
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static RestResponse ok(String message) {
        RestResponse response = new RestResponse();
        response.setErrorCode(SUCCESS);
        response.setErrorMsg(message);
        return response;
    }
}
