/*
 * Loads collect item definitions once from JSON entries inside the newest plugin jar and serves
 * them by name. The holder class builds the instance on the first getInstance call. The
 * constructor then locates the jar below the service app root and scans it. Each JSON entry's
 * collectItems array becomes CollectScriptItem objects in a map keyed by name, and getCollectItem
 * looks items up in that map. Loading failures are logged, and whatever was loaded before the
 * failure is kept.
 */
package com.huawei.nce.rtninspect.util;

import com.alibaba.fastjson.util.IOUtils;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.rtninspect.constant.Constant;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 巡检采集项单例
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * Filled only during construction and keyed by item name; a duplicate name in a later entry
     * replaces the earlier item.
     */
    private final Map<String, CollectScriptItem> collectItemsMap;

    private CollectItemMgr() {
        collectItemsMap = new HashMap<>();
        // Entry-name prefix, evaluating to "collect_script_items/"; only non-directory entries
        // under it are read.
        String jsonPath = String.format(Locale.ENGLISH, "%s/", "collect_script_items");
        // Appending "!/" points the jar URL at the archive root, so a jar path P becomes
        // jar:file:P!/.
        String jarPath = JavaScript
            .getNewestJarPath(EnvsUtil.getInstance().getServiceAppRoot() + Constant.INPUT_PLUGIN_MAINTENANCE_PATH) + "!" + "/";
        try {
            retrieveCollectItemsMapInfo(jsonPath, jarPath);
        } catch (IOException e) {
            // An IOException that reaches here leaves the map empty or partly filled, and lookups
            // for the missing items then return empty.
            LOGGER.error("Parse plugin collect item failed.");
        }
    }

    private void retrieveCollectItemsMapInfo(String jsonPath, String jarPath) throws IOException {
        URL jarURL = new URL("jar:file:" + jarPath);
        URLConnection jarURLCon = jarURL.openConnection();
        JarURLConnection jarCon = null;
        // Entries are read only when the connection is a JarURLConnection; otherwise nothing is
        // loaded and nothing is logged.
        if (jarURLCon instanceof JarURLConnection) {
            jarCon = (JarURLConnection) jarURLCon;
            JarFile jarFile = jarCon.getJarFile();
            try {
                Enumeration<JarEntry> jarEntrys = jarFile.entries();
                while (jarEntrys.hasMoreElements()) {
                    JarEntry entry = jarEntrys.nextElement();
                    // Skips directories and any entry outside the prefix.
                    if (!(entry.getName().startsWith(jsonPath) && !entry.isDirectory())) {
                        continue;
                    }
                    InputStream input = null;
                    BufferedReader reader = null;
                    try {
                        input = jarFile.getInputStream(entry);
                        reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        StringBuffer buffer = new StringBuffer();
                        // Lines are joined without separators, so any line break inside a JSON
                        // string value is lost.
                        String line = reader.readLine();
                        while (line != null) {
                            buffer.append(line);
                            line = reader.readLine();
                        }
                        Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap = JsonUtil
                            .unMarshal(buffer.toString(), Map.class);
                        // Each file must be a JSON object with a collectItems array of string
                        // maps; a file that lacks this array, or whose array is empty, is skipped.
                        List<LinkedHashMap<String, String>> collectItemsList = collectItemsHashMap.get("collectItems");
                        if (CollectionUtils.isEmpty(collectItemsList)) {
                            continue;
                        }
                        setCollectItemsMap(collectItemsList);
                    } catch (IOException e) {
                        // A failure in one entry is logged, and scanning continues with the next
                        // entry.
                        LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
                    } finally {
                        IOUtils.close(reader);
                        IOUtils.close(input);
                    }
                }
            } finally {
                // The jar file is closed after the last entry, even when reading throws.
                IOUtils.close(jarFile);
            }
        }
    }

    /**
     * Copies name, scriptLangType and scriptPath from each map; a missing key leaves that field
     * null, and an item without a name is stored under a null key.
     */
    private void setCollectItemsMap(List<LinkedHashMap<String, String>> collectItemsList) {
        for (LinkedHashMap<String, String> item : collectItemsList) {
            CollectScriptItem collectScriptItem = new CollectScriptItem();
            collectScriptItem.setName(item.get("name"));
            collectScriptItem.setLangType(item.get("scriptLangType"));
            collectScriptItem.setScriptPath(item.get("scriptPath"));
            collectItemsMap.put(item.get("name"), collectScriptItem);
        }
    }

    /**
     * 获取巡检采集项单例
     *
     * @return 巡检采集项单例
     */
    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 根据脚本采集项名字获取采集项对象
     *
     * @param collectItemName 采集项名称
     * @return 相关的采集项对象的info
     */
    public Optional<CollectScriptItem> getCollectItem(String collectItemName) {
        // A null or empty name returns empty without touching the map, and an unknown name also
        // returns empty.
        if (StringUtils.isEmpty(collectItemName)) {
            return Optional.empty();
        }
        return Optional.ofNullable(collectItemsMap.get(collectItemName));
    }

    /**
     * The JVM initialises this holder, and with it runs the constructor, once, on the first
     * getInstance call.
     */
    private static class Singleton {
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();

        private Singleton() {
        }
    }
}
