/*
 * Loads collect-item definitions once from JSON files packed in the newest plugin jar, and hands
 * them out by item name. The private constructor runs lazily, from the holder class, on the first
 * getInstance call. It builds the jar location, scans every entry under the collect_script_items/
 * folder and fills collectItemsMap with one CollectScriptItem per listed item. After construction
 * the map is only read, through getCollectItem.
 */
package com.huawei.nce.tnfault.util;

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
 * 获取采集项信息
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * Keyed by the item's "name" field. When the same name appears more than once, in one file or
     * across files, the item read last wins, following the jar's entry order.
     */
    private final Map<String, CollectScriptItem> collectItemsMap = new HashMap<>();

    private CollectItemMgr() {
        // Entry-name prefix with a trailing slash, so only entries inside that folder match.
        String jsonPath = String.format(Locale.ENGLISH, "%s/", "collect_script_items");
        // The "!/" suffix is the jar-URL separator, so the URL built later points at the jar's
        // root rather than at a single entry.
        String jarPath = JavaScript.getNewestJarPath(EnvsUtil.getInstance().getServiceAppRoot()
            + "/extendedlib/pipeline-plugin-input-tnfault/pipeline-plugin-input-tnfault") + "!" + "/";
        // A failure to open the jar is logged and swallowed, leaving the map empty or partly
        // filled; getInstance still returns the instance.
        try {
            handleCollectItemsMapInfo(jsonPath, jarPath);
        } catch (IOException e) {
            LOGGER.error("Parse plugin collect item failed.");
        }
    }

    private void handleCollectItemsMapInfo(String jsonPath, String jarPath) throws IOException {
        URL jarURL = new URL("jar:file:" + jarPath);
        if (!(jarURL.openConnection() instanceof JarURLConnection)) {
            return;
        }
        JarURLConnection jarCon = (JarURLConnection)jarURL.openConnection();
        try (JarFile jarFile = jarCon.getJarFile()) {
            Enumeration<JarEntry> jarEntrys = jarFile.entries();
            while (jarEntrys.hasMoreElements()) {
                JarEntry entry = jarEntrys.nextElement();
                String name = entry.getName();
                // Folder entries and anything outside the prefix are skipped; every other entry is
                // expected to hold JSON.
                if (!name.startsWith(jsonPath) || entry.isDirectory()) {
                    continue;
                }
                try (InputStream input = jarFile.getInputStream(entry);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                    // readLine drops line breaks, so lines are joined directly; JSON needs no
                    // whitespace between tokens to parse.
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    String jsonStr = buffer.toString();
                    // Expected shape: a top-level object whose "collectItems" array holds objects
                    // with "name", "scriptLangType" and "scriptPath" strings.
                    Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap = JsonUtil.unMarshal(jsonStr,
                        Map.class);
                    List<LinkedHashMap<String, String>> collectItemsList =
                        collectItemsHashMap.get("collectItems");
                    // A file without a "collectItems" array, or with an empty one, adds nothing.
                    if (CollectionUtils.isEmpty(collectItemsList)) {
                        continue;
                    }
                    for (LinkedHashMap<String, String> item : collectItemsList) {
                        CollectScriptItem collectScriptItem = new CollectScriptItem();
                        collectScriptItem.setName(item.get("name"));
                        collectScriptItem.setLangType(item.get("scriptLangType"));
                        collectScriptItem.setScriptPath(item.get("scriptPath"));
                        collectItemsMap.put(item.get("name"), collectScriptItem);
                    }
                } catch (IOException e) {
                    // A read failure on one entry is logged, and the scan goes on with the next
                    // entry.
                    LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
                    LOGGER.info("Collect item count: {}", collectItemsMap.size());
                }
            }
        }
    }

    /**
     * 获取对象
     *
     * @return CollectItemMgr
     */
    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Returns a new empty item for a null or empty name, and null for a name that was not loaded,
     * so callers must handle both cases.
     */
    public CollectScriptItem getCollectItem(String collectItemName){
        if (StringUtils.isEmpty(collectItemName)){
            return new CollectScriptItem();
        }
        return collectItemsMap.get(collectItemName);
    }

    private static class Singleton {
        /**
         * Built on first access to this holder class; JVM class initialization makes that happen
         * once, even under concurrent calls.
         */
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();

        private Singleton() {
        }
    }
}
