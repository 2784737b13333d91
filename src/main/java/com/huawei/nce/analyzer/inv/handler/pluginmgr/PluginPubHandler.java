/*
 * Reacts to published plugin files: depends.json files refresh the resource configuration and
 * rebuild the model graph, while .jar files are loaded, reloaded or unloaded through
 * PluginJarManager. After jars are added or updated, only the change handlers those jars provide
 * are re-synced through ResSyncService under one shared task id, unless every loaded handler
 * changed at once. Each callback filters the incoming names by suffix itself, so files of other
 * kinds are ignored.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.collector.ResSyncService;
import com.huawei.nce.analyzer.inv.collector.SyncTaskMgr;
import com.huawei.nce.analyzer.inv.model.AnlyModelGraph;
import com.huawei.nce.analyzer.inv.pub.IPubFileHandler;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PluginPubHandler implements IPubFileHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(PluginPubHandler.class);
    private static final String PLUGIN_JAR_SUFFIX = ".jar";
    private static final String PLUGIN_DEPEND_SUFFIX = "depends.json";

    @Autowired
    private PluginJarManager pluginJarManager;
    @Autowired
    private AnlyModelGraph graph;
    @Autowired
    private ResSyncService syncService;
    @Autowired
    private ConfigManager configManager;

    @Override
    public void execute(Map<String, String> fileMap) {
        List<String> dependFiles = fileMap.keySet().stream()
                .filter(fileName -> fileName.endsWith(PLUGIN_DEPEND_SUFFIX)).collect(Collectors.toList());
        // The filtered list is passed on even when it is empty, and graph.init runs after update
        // so that it reads the refreshed resources.
        configManager.update(dependFiles);
        graph.init(configManager.getResources());
    }

    @Override
    public void executeAdd(Collection<String> fileList) {
        addOrUpdateJar(fileList);
    }

    @Override
    public void executeUpdate(Collection<String> fileList) {
        addOrUpdateJar(fileList);
    }

    private void addOrUpdateJar(Collection<String> fileList) {
        Collection<String> jarFiles = fileList.stream()
                .filter(fileName -> fileName.endsWith(PLUGIN_JAR_SUFFIX)).collect(Collectors.toList());
        if (jarFiles.isEmpty()) {
            return;
        }
        pluginJarManager.loadJars(jarFiles);
        syncImmdly(pluginJarManager.getResHandler(jarFiles));
    }

    @Override
    public void executeDel(Collection<String> fileList) {
        Collection<String> jarFiles = fileList.stream()
                .filter(fileName -> fileName.endsWith(PLUGIN_JAR_SUFFIX)).collect(Collectors.toList());
        if (jarFiles.isEmpty()) {
            return;
        }
        pluginJarManager.unloadJars(jarFiles);
    }

    @Override
    public void executeDelAll() {
        pluginJarManager.unloadAllLoadedJars();
    }

    private void syncImmdly(List<IResChgHandler> chgHandlers) {
        if (chgHandlers.isEmpty()) {
            return;
        }
        // When the changed handlers match the count of all load handlers, for example 3 of 3, the
        // whole plugin set is new or replaced and no partial re-sync starts; with 1 of 3, only
        // that one handler is synced.
        if (chgHandlers.size() == pluginJarManager.getAllJarLoadHandlers().size()) {
            LOGGER.info("First install or all changes, do not sync.");
            return;
        }
        LOGGER.info("Plugin version changes, re-sync handlers: {}", chgHandlers);
        // All handler syncs share one fresh task id, which is registered with SyncTaskMgr before
        // the first sync call.
        String taskId = UUIDUtils.createUuid();
        SyncTaskMgr.INSTANCE.buildSyncTask(taskId, 2);
        chgHandlers.forEach(handler -> syncService.sync(taskId, handler.getResType()));
    }
}
