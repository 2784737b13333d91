/*
 * Builds, once per process, an in-memory index of collect script items and serves lookups by item
 * name. The items come from JSON files packed inside the newest plugin jar. The private
 * constructor resolves the jar path and the "collect_script_items/" prefix, then opens the jar
 * through a jar URL connection. It reads each matching file into a string, parses its
 * "collectItems" list and maps every entry to a CollectScriptItem keyed by its name. The index is
 * filled only during construction, which the holder class defers until the first getInstance call,
 * and nothing reloads it afterwards.
 */
package com.huawei.nce.ptnvrpfault.input.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;

import java.io.BufferedReader;
import java.io.IOException;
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
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Loads the collect script items from the plugin jar and looks them up by name.
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * Cap on the number of non-empty item files processed; the loop breaks once the count exceeds
     * it, so at most 10001 files contribute.
     */
    private static final int TOO_MANY = 10000;

    /**
     * Maps item name to script item; a later entry with the same name overwrites an earlier one,
     * so the jar's entry order decides which one wins.
     */
    private final Map<String, CollectScriptItem> collectItemsMap = new HashMap<>();

    private CollectItemMgr() {
        // The trailing slash makes the prefix match only entries inside the directory, e.g.
        // "collect_script_items/a.json" but not "collect_script_items_old.json".
        String jsonPath = String.format(Locale.ENGLISH, "%s/", "collect_script_items");
        // The "!/" suffix gives the form that getJarCon appends after "jar:file:", pointing the
        // URL at the jar root.
        String jarPath = JavaScript.getNewestJarPath(EnvsUtil.getInstance().getServiceAppRoot()
                + "/extendedlib/pipeline-plugin-input-ptnvrpfault/pipeline-plugin-input-ptnvrpfault") + "!" + "/";
        collectItemsMapInfo(jsonPath, jarPath);
    }

    /**
     * Reads the entry line by line; readLine drops line terminators, so the lines are concatenated
     * directly. On an IOException the error is logged and whatever was read so far, possibly
     * nothing, is returned.
     */
    private StringBuilder readJsonString(JarFile vrpJarFile, JarEntry vrpEntry) {
        BufferedReader reader = null;
        StringBuilder vrpJsonString = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(vrpJarFile.getInputStream(vrpEntry),
                StandardCharsets.UTF_8));
            String line = reader.readLine();
            while (line != null) {
                vrpJsonString.append(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            LOGGER.error("Read json file error!");
        } finally {
            closeReader(reader);
        }
        return vrpJsonString;
    }

    private void closeReader(BufferedReader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException e) {
            LOGGER.error("Close file error!");
        }
    }

    /**
     * Fills collectItemsMap; if no jar connection could be opened the map stays empty and later
     * lookups of non-empty names return null.
     */
    private void collectItemsMapInfo(String jsonPath, String jarPath) {
        JarURLConnection vrpJarCon = getJarCon(jarPath);
        if (vrpJarCon == null) {
            return;
        }
        // try-with-resources closes the JarFile even when reading or parsing fails.
        try (JarFile vrpJarFile = vrpJarCon.getJarFile()) {
            Enumeration<JarEntry> jarEntrys = vrpJarFile.entries();
            int entries = 0;
            while (jarEntrys.hasMoreElements()) {
                JarEntry vrpEntry = jarEntrys.nextElement();
                String name = vrpEntry.getName();
                if (name.startsWith(jsonPath) && !vrpEntry.isDirectory()) {
                    String jsonStr = readJsonString(vrpJarFile, vrpEntry).toString();
                    Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap =
                        JsonUtil.unMarshal(jsonStr, new CollectItemModel());
                    List<LinkedHashMap<String, String>> vrpCollectItemsList =
                        collectItemsHashMap.get("collectItems");
                    // Files with a missing or empty "collectItems" list are skipped and do not
                    // count toward TOO_MANY.
                    if (CollectionUtils.isEmpty(vrpCollectItemsList)) {
                        continue;
                    }
                    for (LinkedHashMap<String, String> collectItem : vrpCollectItemsList) {
                        CollectScriptItem vrpCollectScriptItem = new CollectScriptItem();
                        vrpCollectScriptItem.setName(collectItem.get("name"));
                        vrpCollectScriptItem.setLangType(collectItem.get("scriptLangType"));
                        vrpCollectScriptItem.setScriptPath(collectItem.get("scriptPath"));
                        collectItemsMap.put(collectItem.get("name"), vrpCollectScriptItem);
                    }
                    entries++;
                    if (entries > TOO_MANY) {
                        LOGGER.info("Collect vrp item max count: {}", collectItemsMap.size());
                        break;
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Get collect vrp item failed. IOException: {}", e.getMessage());
        } finally {
            // Logged in finally so the count appears on normal completion, early break and
            // IOException alike.
            LOGGER.info("Collect vrp item count: {}", collectItemsMap.size());
        }
    }

    /**
     * Returns null, after logging, when the URL cannot be opened or the connection is not a jar
     * connection; the caller must check for null.
     */
    private JarURLConnection getJarCon(String jarPath) {
        JarURLConnection vrpJarCon = null;
        try {
            URL jarURL = new URL("jar:file:" + jarPath);
            URLConnection urlCon = jarURL.openConnection();
            if (urlCon instanceof JarURLConnection) {
                vrpJarCon = (JarURLConnection) urlCon;
            }
        } catch (IOException e) {
            LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
        }
        return vrpJarCon;
    }

    /**
     * Get collect items.
     *
     * @param vrpCcollectItemName Collect item instance name.
     * @return A collect script item instance.
     */
    public CollectScriptItem getCollectItem(String vrpCcollectItemName) {
        // An empty or null name yields a blank item rather than null, while a non-empty name
        // missing from the index yields null.
        if (StringUtils.isEmpty(vrpCcollectItemName)) {
            return new CollectScriptItem();
        }
        return collectItemsMap.get(vrpCcollectItemName);
    }

    /**
     * Type token that keeps the nested generic map type for JsonUtil.unMarshal, which erasure
     * would otherwise lose.
     */
    private static class CollectItemModel
        extends TypeReference<Map<String, List<LinkedHashMap<String, String>>>> {
    }

    /**
     * Holder idiom: INSTANCE is created, and the jar scanned, on first access under the
     * class-initialization lock, so concurrent first calls build it only once.
     */
    private static class Singleton {
        static final CollectItemMgr INSTANCE = new CollectItemMgr();
    }

    public static CollectItemMgr getInstance() {
        return CollectItemMgr.Singleton.INSTANCE;
    }
}
