/*
 * Keeps the deployed public files in step with the records stored in the database, and notifies
 * every IPubFileHandler bean. A run is skipped until model loading reports finished. A normal run
 * waits two minutes first, while a restart run does not wait. Each run takes the current
 * path-to-detail map from the deployment and the stored map from the database. It drops old jar
 * versions, hands the result to each handler, and then writes the difference back to the database.
 * The method is synchronized, so overlapping runs execute one at a time. init must have filled the
 * handler list before any run.
 */
package com.huawei.nce.analyzer.inv.pub;

import com.google.common.collect.Maps;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.model.PubFileInfo;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.PubFileUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.collection.MapUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PubFileDispatcher {
    private static final Logger LOGGER = OssLogFactory.getLogger(PubFileDispatcher.class);

    private static final int TIME_OUT = 2;

    private static final String PLUGIN_SUFFIX = ".jar";

    /**
     * This is null until init runs; afterwards the same collection is reused on every dispatch.
     */
    private Collection<IPubFileHandler> handlers;

    @Autowired
    private InvConfigDao invConfigDao;

    @PostConstruct
    public void init() {
        handlers = InvCxtAware.getBeansOfType(IPubFileHandler.class);
    }

    public synchronized void dispacth(boolean isRestart) {
        if (!ModelMgrUtil.INSTANCE.isLoadFinished()) {
            LOGGER.info("[PubFile] load model not finsihed.");
            return;
        }
        // An interrupt only cuts the wait short: it is logged and the run continues.
        if (!isRestart) {
            try {
                TimeUnit.MINUTES.sleep(TIME_OUT);
            } catch (InterruptedException e) {
                LOGGER.error("[PubFile] TimeUnit sleep error.", e);
            }
        }

        Map<String, String> fullFileMap = getFilesByFilterFromDeploy();

        Map<String, String> historyFileMap = Maps.newHashMap();
        List<PubFileInfo> allPubFiles = invConfigDao.getAllPubFiles();
        if (CollectionUtils.isNotEmpty(allPubFiles)) {
            // Collectors.toMap throws if two stored rows share a file name, or if a detail is
            // null.
            historyFileMap = allPubFiles.stream().collect(Collectors.toMap(PubFileInfo::getFileName, PubFileInfo::getDetail));
        }

        // filterPubJarFiles edits fullFileMap in place and returns that same map. From here on,
        // fullFileMap and filterFullFileMap are one object, so handlers see filtered keys in both
        // places.
        Map<String, String> filterFullFileMap = filterPubJarFiles(fullFileMap, historyFileMap);

        LOGGER.info("[PubFile] full Files are {}, history pubfiles are {}, filter pubFiles result are {}",
                JsonUtil.toJson(fullFileMap), JsonUtil.toJson(historyFileMap), JsonUtil.toJson(filterFullFileMap));

        Triple<Map<String, String>, Map<String, String>, Map<String, String>> compareMap = MapUtil.compareMap(historyFileMap, filterFullFileMap);

        LOGGER.warn("[PubFile] compare pubFiles result are :{}", JsonUtil.toJson(compareMap));

        // The database is updated only after every handler returns; an exception from any handler
        // skips the update, leaving the stored records unchanged.
        for (IPubFileHandler handler : handlers) {
            dispatchHandler(isRestart, fullFileMap, filterFullFileMap, handler);
        }

        updatePubFileToDB(compareMap);

        // Because the two maps are the same object, this clear also empties filterFullFileMap.
        fullFileMap.clear();
        historyFileMap.clear();

        LOGGER.warn("[PubFile] finish Handle Files");
    }

    /**
     * execute always runs first. On restart only executeAdd follows; otherwise executeDelAll runs
     * before executeAdd re-adds every current path.
     */
    private void dispatchHandler(boolean isRestart, Map<String, String> fullFileMap,
                                 Map<String, String> filterFullFileMap, IPubFileHandler handler) {
        handler.execute(filterFullFileMap);
        if (isRestart) {
            handler.executeAdd(fullFileMap.keySet());
            return;
        }

        handler.executeDelAll();
        handler.executeAdd(fullFileMap.keySet());
    }

    // 同名jar包存在多个版本时, 从全量文件中去掉历史记录中的那个版本
    private Map<String, String> filterPubJarFiles(Map<String, String> fullFileMap, Map<String, String> historyFileMap) {
        // The jar name is the file name cut at its last "-". For example, "lib/foo-bar-1.2.jar"
        // gives "foo-bar". Details are collected in a set, so identical details count once, and a
        // name is filtered only when it has more than one distinct detail.
        Map<String, Set<String>> fullJarMap = new HashMap<>();
        fullFileMap.entrySet().stream().filter(entry -> entry.getKey().endsWith(PLUGIN_SUFFIX))
                .forEach(entry -> {
                    String jarName = StringUtils.substringBeforeLast(StringUtils.substringAfterLast(entry.getKey(), "/"), "-");
                    fullJarMap.computeIfAbsent(jarName, key -> new HashSet<>()).add(entry.getValue());
                });

        Map<String, Set<String>> needFilterMap = fullJarMap.entrySet().stream().filter(entry -> entry.getValue().size() > 1)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        if (!org.springframework.util.CollectionUtils.isEmpty(needFilterMap)) {
            Map<String, String> historyJarMap = new HashMap<>();
            // If several stored jars share a name, the last one seen wins.
            historyFileMap.entrySet().stream().filter(entry -> entry.getKey().endsWith(PLUGIN_SUFFIX))
                    .forEach(entry -> {
                        String jarName = StringUtils.substringBeforeLast(StringUtils.substringAfterLast(entry.getKey(), "/"), "-");
                        historyJarMap.put(jarName, entry.getValue());
                    });

            // values().remove drops only the first entry whose detail equals the stored detail for
            // that name. For example, foo-1.0.jar→d1 and foo-2.0.jar→d2 with a stored foo→d1
            // leaves only foo-2.0.jar.
            needFilterMap.forEach((key, value) -> fullFileMap.values().remove(historyJarMap.get(key)));
            return fullFileMap;
        } else {
            return fullFileMap;
        }

    }

    /**
     * Deletes (middle) run before inserts (left), and updates (right) run last; each step is
     * skipped when its map is empty.
     */
    private void updatePubFileToDB(Triple<Map<String, String>, Map<String, String>, Map<String, String>> compareMap) {
        if (!compareMap.getMiddle().isEmpty()) {
            invConfigDao.deletePubFile(compareMap.getMiddle());
        }

        if (!compareMap.getLeft().isEmpty()) {
            invConfigDao.insertPubFile(compareMap.getLeft());
        }

        if (!compareMap.getRight().isEmpty()) {
            invConfigDao.updatePubFile(compareMap.getRight());
        }
    }

    /**
     * These environment values scope the file listing; the result maps each file path to its
     * detail string.
     */
    private Map<String, String> getFilesByFilterFromDeploy() {
        String projectName = SystemUtil.getenv("TENANT_NAME");
        String stageName = SystemUtil.getenv("STAGE_NAME");
        String processType = SystemUtil.getenv("PROCESS_NAME");
        String serviceName = DefaultEnvUtil.getAppName();
        return PubFileUtil.getFilesByFilterFromDeploy(projectName, stageName, serviceName, processType);

    }
}
