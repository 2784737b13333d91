/*
 * Builds an in-memory index of resource definitions from JSON files. update reads each file and
 * turns every top-level entry into a Resource named after its key and tagged with an app name
 * derived from the file path. It files each one in a flat list and in per-type lists. An entry
 * whose additional map sets activeScene to activeIfNotExist is a fallback, published only while no
 * ordinary entry for the same type exists. update clears all four collections first, and readers
 * then query the published lists.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Resource;
import com.huawei.nce.analyzer.inv.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 用于管理多个等级插件的配置
 *
 */
@Component
public class ConfigManager {

    private static final OssLog LOGGER = OssLogFactory.getLogger(ConfigManager.class);

    private static final int MAX_BUFFER_SIZE = 1024;

    private static final String NAME = "name";

    private static final String APP_NAME = "appName";

    private static final String ACTIVE_SCENE = "activeScene";

    private static final String ACTIVE_IF_NOT_EXIST = "activeIfNotExist";

    private List<Resource> resources = Collections.synchronizedList(new ArrayList<>());

    /**
     * Published resources keyed by type name; getResource hands out these live lists.
     */
    private Map<String, List<Resource>> resourceMap = new ConcurrentHashMap<>();

    /**
     * Ordinary (non-fallback) entries by type name; a key here keeps later fallbacks for that type
     * from being published.
     */
    private Map<String, Set<Resource>> priorityMap = new ConcurrentHashMap<>();

    /**
     * Fallback entries by type name, kept after they are unpublished so that a later ordinary
     * entry can still remove them.
     */
    private Map<String, Set<Resource>> existedMap = new ConcurrentHashMap<>();

    /**
     * Synchronized, and clearing first, so the index reflects only this call's files. For one type
     * the result does not depend on file order. Take a fallback in file A and an ordinary entry in
     * file B: order A,B publishes A's entry and then removes it, while order B,A never publishes
     * it. Either way only B's entry remains.
     */
    protected synchronized void update(List<String> dependFiles) {
        resources.clear();
        resourceMap.clear();
        priorityMap.clear();
        existedMap.clear();
        dependFiles.forEach(filePath -> {
            try (InputStream is = Files.newInputStream(Paths.get(filePath));
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream()) {
                // Reads through a 1024 * 1024 byte buffer until read reports no more bytes.
                byte[] content = new byte[MAX_BUFFER_SIZE * MAX_BUFFER_SIZE];
                for (int len = is.read(content); 0 < len; len = is.read(content)) {
                    byteOut.write(content, 0, len);
                }
                Map<?, ?> resMap = JSONObject.parseObject(byteOut.toString("UTF-8"), Map.class);
                resMap.forEach((name, value) -> {
                    // Every top-level value must be a JSON object; anything else throws, ending
                    // this file in the catch below while entries already filed stay.
                    JSONObject object = (JSONObject) value;
                    String resTypeName = String.valueOf(name);
                    object.fluentPut(NAME, resTypeName);
                    object.fluentPut(APP_NAME, CommonUtil.getAppName(filePath));
                    Resource resource = object.toJavaObject(Resource.class);
                    boolean additionalFlag = checkAdditioal(resource);
                    if(additionalFlag && priorityMap.containsKey(resTypeName)) {
                        existedMap.computeIfAbsent(resTypeName, key -> new HashSet<>()).add(resource);
                    } else if (additionalFlag) {
                        existedMap.computeIfAbsent(resTypeName, key -> new HashSet<>()).add(resource);
                        resources.add(resource);
                        resourceMap.computeIfAbsent(resTypeName, key -> new ArrayList<>()).add(resource);
                    } else if (existedMap.containsKey(resTypeName)) {
                        Set<Resource> existedResourceSet = existedMap.get(resTypeName);
                        resources.removeAll(existedResourceSet);
                        resourceMap.getOrDefault(resTypeName, new ArrayList<>()).removeAll(existedResourceSet);

                        priorityMap.computeIfAbsent(resTypeName, key -> new HashSet<>()).add(resource);
                        resources.add(resource);
                        resourceMap.computeIfAbsent(resTypeName, key -> new ArrayList<>()).add(resource);
                    } else {
                        priorityMap.computeIfAbsent(resTypeName, key -> new HashSet<>()).add(resource);
                        resources.add(resource);
                        resourceMap.computeIfAbsent(resTypeName, key -> new ArrayList<>()).add(resource);
                    }
                });
                resMap.clear();
            } catch (Throwable ex) {
                LOGGER.error("Fail to parse depends.json({}), the reason is {}", filePath, ex.getMessage());
            }
        });
    }

    /**
     * True only when additional is non-empty and the text of its activeScene value equals
     * activeIfNotExist; a missing key becomes the text null and gives false.
     */
    private boolean checkAdditioal(Resource resource) {
        Map<String, Object> additionalMap = resource.getAdditional();
        if (MapUtils.isEmpty(additionalMap)) {
            return false;
        }
        String activeSceneValue = String.valueOf(additionalMap.get(ACTIVE_SCENE));
        if(StringUtils.isEmpty(activeSceneValue)) {
            return false;
        }
        return activeSceneValue.equals(ACTIVE_IF_NOT_EXIST);
    }

    public List<Resource> getResource(String typeName) {
        return resourceMap.getOrDefault(typeName, Collections.emptyList());
    }

    /**
     * Returns the type-name key of the first per-type list that contains the resource, or null if
     * none does; map iteration order decides the key when several match.
     */
    public String getFileName(Resource resource) {
        return resourceMap.entrySet().stream()
                .filter(entry -> entry.getValue().contains(resource))
                .findFirst()
                .map(Map.Entry::getKey)
                .orElse(null);
    }

    /**
     * Removes the resource only from the per-type index, dropping the type key when it was the
     * last entry; the flat list from getResources still holds it.
     */
    public void removeResource(Resource resource) {
        String name = resource.getName();
        if (resourceMap.containsKey(name) && resourceMap.get(name).contains(resource)) {
            if (resourceMap.get(name).size() > 1) {
                resourceMap.get(name).remove(resource);
            } else {
                resourceMap.remove(name);
            }
        }
    }

    /**
     * Live synchronized list; callers that iterate it must hold its lock, as
     * Collections.synchronizedList requires.
     */
    public List<Resource> getResources() {
        return resources;
    }


}
