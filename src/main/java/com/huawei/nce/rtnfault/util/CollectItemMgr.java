/*
 * Builds a lookup from collect item name to its script description, read once from JSON files
 * packed inside the newest plugin jar. The constructor finds that jar under the service
 * application root, opens it as a jar URL, and parses every file under `collect_script_items/`.
 * Each file's `collectItems` array fills the map. A lazy holder class ensures that construction
 * happens only once, on the first `getInstance` call. After that, `getCollectItem` only reads the
 * map.
 */
package com.huawei.nce.rtnfault.util;

import com.alibaba.fastjson.util.IOUtils;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.rtnfault.constant.Constant;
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
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * CollectItemMgr
 *
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * Keyed by each item's "name" value and filled only inside the constructor; a duplicate name
     * in a later jar entry overwrites the earlier one, so the winner depends on jar entry order.
     */
    private final Map<String, CollectScriptItem> collectItemsMap = new HashMap<>();

    private CollectItemMgr() {
        // The trailing slash makes this a folder prefix that entry names are matched against, e.g.
        // "collect_script_items/items.json".
        String jsonPath =
            String.format(Locale.ENGLISH, "%s/", "collect_script_items");
        // Appending "!/" to the jar file path gives the jar-URL form that points at the root of
        // the jar, e.g. "<jar>!/" becomes "jar:file:<jar>!/" below.
        String jarPath = JavaScript
            .getNewestJarPath(EnvsUtil.getInstance().getServiceAppRoot() + Constant.INPUT_PLUGIN_MAINTENANCE_PATH)
            + "!" + "/";
        // If the jar cannot be opened, the failure is only logged and the map stays empty, so
        // every lookup returns empty and `onCollection` throws its "script path is empty" error.
        try {
            retrieveCollectItemsMapInfo(jsonPath, jarPath);
        } catch (IOException e) {
            LOGGER.error("Parse plugin collect item failed.");
        }
    }

    private void retrieveCollectItemsMapInfo(String jsonPath, String jarPath) throws IOException {
        URL jarURL = new URL("jar:file:" + jarPath);
        JarURLConnection jarCon = (JarURLConnection) jarURL.openConnection();
        JarFile jarFile = jarCon.getJarFile();
        Enumeration<JarEntry> jarEntrys = jarFile.entries();

        // Iterate in case there are multiple collect item files
        while (jarEntrys.hasMoreElements()) {
            JarEntry entry = jarEntrys.nextElement();
            String name = entry.getName();
            // A prefix match, so files in subfolders below `collect_script_items/` are read as
            // well.
            if (name.startsWith(jsonPath)) {
                if (!entry.isDirectory()) {
                    InputStream input = null;
                    BufferedReader reader = null;
                    try {
                        input = jarFile.getInputStream(entry);
                        reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        StringBuffer buffer = new StringBuffer();
                        // Lines are joined without their line breaks, which JSON parsing tolerates
                        // because breaks between tokens are just whitespace.
                        String line = reader.readLine();
                        while (line != null) {
                            buffer.append(line);
                            line = reader.readLine();
                        }
                        String jsonStr = buffer.toString();
                        // Each file is expected to be an object whose "collectItems" key holds an
                        // array of objects with string fields.
                        Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap =
                            (Map<String, List<LinkedHashMap<String, String>>>) JsonUtil.unMarshal(jsonStr,
                            Map.class);
                        List<LinkedHashMap<String, String>> collectItemsList =
                            collectItemsHashMap.get("collectItems");
                        // Files without "collectItems", or with an empty list, are skipped;
                        // `continue` still runs the `finally` block, so the streams are closed.
                        if (CollectionUtils.isEmpty(collectItemsList)) {
                            continue;
                        }
                        // A missing key gives null for that field; an item with no name is stored
                        // under a null key, which `getCollectItem` never reaches because it
                        // rejects empty names first.
                        for (LinkedHashMap<String, String> item : collectItemsList) {
                            CollectScriptItem collectScriptItem = new CollectScriptItem();
                            collectScriptItem.setName(item.get("name"));
                            collectScriptItem.setLangType(item.get("scriptLangType"));
                            collectScriptItem
                                .setScriptPath(item.get("scriptPath"));
                            collectItemsMap.put(item.get("name"),
                                collectScriptItem);
                        }
                    } catch (IOException e) {
                        // Items are only added after the whole file has been parsed, so a read
                        // failure adds nothing from that file; the scan then continues with the
                        // next entry.
                        LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
                        LOGGER.info("Collect item count: {}", collectItemsMap.size());
                    } finally {
                        IOUtils.close(reader);
                        IOUtils.close(input);
                    }
                }
            }
        }
    }

    /**
     * The first call loads the `Singleton` holder, whose class initialization runs the constructor
     * exactly once even with concurrent callers.
     */
    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * getCollectItem<br/>
     *
     * @param collectItemName collectItemName
     * @return the collect item with this name, or empty if there is none
     */
    public Optional<CollectScriptItem> getCollectItem(String collectItemName) {
        // Null or empty names return empty without touching the map.
        if (StringUtils.isEmpty(collectItemName)) {
            return Optional.empty();
        }
        // An unknown name gives an empty `Optional` rather than null.
        return Optional.ofNullable(collectItemsMap.get(collectItemName));
    }

    /**
     * Holder class that delays building the instance, and so the jar scan, until `getInstance` is
     * first called.
     */
    private static class Singleton {
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();
    }
}
