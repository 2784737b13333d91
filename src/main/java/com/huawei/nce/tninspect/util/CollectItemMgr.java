/*
 * Loads the collect item definitions from the JSON entries under collect_script_items/ in the
 * tninspect plugin jar and answers lookups by item name. The private constructor builds the jar
 * and entry paths, then handleCollectItemsMapInfo reads each matching entry and fills
 * collectItemsMap with one CollectScriptItem per "collectItems" element. The map is written only
 * during construction, which runs once on the first getInstance call. Read or parse failures are
 * logged and not thrown, so the map may be partly or fully empty.
 */
package com.huawei.nce.tninspect.util;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 获取插件内定义的采集信息，单例模式实现。
 *
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * Holder class: INSTANCE is created when this class is initialized, which happens on the first
     * getInstance call, so the jar is scanned once.
     */
    private static class Singleton {
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();
    }

    /**
     * 配置的采集项插件信息。
     */
    private final Map<String, CollectScriptItem> collectItemsMap = new HashMap<>();

    private CollectItemMgr() {
        // 拼接出插件对应采集项文件所在的jar路径。
        String jsonPath = String.format(Locale.ENGLISH, "%s/", "collect_script_items");

        // "!/" is appended so that, once prefixed with "jar:file:", the path forms a jar URL that
        // addresses the archive root.
        String jarPath = JavaScript.getNewestJarPath(
                EnvsUtil.getInstance().getServiceAppRoot() + "/extendedlib/pipeline-plugin-input-tninspect/"
                        + "pipeline-plugin-input-tninspect")
                + "!" + "/";

        // A failure to open the jar is only logged; the instance still exists, and lookups for
        // unloaded names then return null.
        try {
            handleCollectItemsMapInfo(jsonPath, jarPath);
        } catch (IOException e) {
            // 仅错误日志提示就好。
            LOGGER.error("Parse plugin collect item failed.");
        }
    }

    private void handleCollectItemsMapInfo(String jsonPath, String jarPath) throws IOException {
        URL jarURL = new URL("jar:file:" + jarPath);
        // When the connection is not a JarURLConnection, nothing is read and the map stays empty.
        if (jarURL.openConnection() instanceof JarURLConnection) {
            JarURLConnection jarCon = (JarURLConnection) jarURL.openConnection();
            try (JarFile jarFile = jarCon.getJarFile()) {
                // 获得JAR文件条目列表
                Enumeration<JarEntry> jarEntrys = jarFile.entries();
                while (jarEntrys.hasMoreElements()) {
                    JarEntry entry = jarEntrys.nextElement();
                    String name = entry.getName();

                    // Every non-directory entry under the prefix is parsed as JSON, whatever its
                    // extension.
                    if (name.startsWith(jsonPath) && !entry.isDirectory()) {
                        try (InputStream input = jarFile.getInputStream(entry);
                             BufferedReader reader = new BufferedReader(
                                     new InputStreamReader(input, StandardCharsets.UTF_8))) {
                            // Lines are joined without separators, which leaves the JSON valid
                            // because newlines are only whitespace between tokens.
                            StringBuffer buffer = new StringBuffer();
                            String line = reader.readLine();
                            while (line != null) {
                                // 每次读取文件一行,直到读完
                                buffer.append(line);
                                line = reader.readLine();
                            }

                            String jsonStr = buffer.toString();
                            Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap = JsonUtil.unMarshal(
                                    jsonStr, Map.class);
                            List<LinkedHashMap<String, String>> collectItemsList = collectItemsHashMap
                                    .get("collectItems");
                            // A file that has no "collectItems" key, or whose list is empty, is
                            // skipped.
                            if (CollectionUtils.isEmpty(collectItemsList)) {
                                continue;
                            }
                            for (LinkedHashMap<String, String> item : collectItemsList) {
                                CollectScriptItem collectScriptItem = new CollectScriptItem();
                                collectScriptItem.setName(item.get("name"));
                                collectScriptItem.setLangType(item.get("scriptLangType"));
                                collectScriptItem.setScriptPath(item.get("scriptPath"));
                                // Items are keyed by name, so a repeated name replaces the earlier
                                // one and the last entry in jar order wins.
                                collectItemsMap.put(item.get("name"), collectScriptItem);
                            }
                        } catch (IOException ioException) {
                            // A failure on one entry is logged along with the count loaded so far,
                            // and the scan continues with the next entry.
                            LOGGER.error("Get collect item failed. IOException: {}", ioException.getMessage());
                            LOGGER.info("Collect item count: {}", collectItemsMap.size());
                        }
                    }

                }
            }
        }
    }

    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 根据采集项名称获取对应的采集项信息。
     *
     * @param collectItemName 采集项名称。
     * @return 采集项信息。
     */
    public CollectScriptItem getCollectItem(String collectItemName) {
        // A null or empty name returns a new CollectScriptItem rather than null, while an unknown
        // name returns null, so callers must check for null.
        if (StringUtils.isEmpty(collectItemName)) {
            return new CollectScriptItem();
        }
        return collectItemsMap.get(collectItemName);
    }

}
