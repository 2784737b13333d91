/*
 * Builds a lookup table of collection script items, keyed by item name, from the JSON entries
 * under collect_script_items/ in the newest aninspect input plugin jar. The lazily created
 * singleton runs the jar scan once in its private constructor, so the table is filled before
 * getInstance returns and is afterwards only read through getCollectItem. Each matching entry is
 * read as UTF-8 text, and its collectItems array is mapped to CollectScriptItem objects. I/O
 * failures are logged rather than thrown, which can leave the table partial or empty.
 */
package com.huawei.nce.inspectan.util;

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
 * get the information of collection items
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * the abstractions of automated inspection collection items
     */
    private final Map<String, CollectScriptItem> collectItemsMap = new HashMap<>();

    private CollectItemMgr() {
        // get collect item information from the entries under collect_script_items/ in the plugin jar
        String jsonPath =
                String.format(Locale.ENGLISH, "%s/", "collect_script_items");
        // The trailing "!/" makes this a jar path that, once prefixed with "jar:file:" in
        // collectItemsMapInfo, points at the jar root: ".../x.jar" becomes "jar:file:.../x.jar!/".
        String jarPath = JavaScript.getNewestJarPath(EnvsUtil.getInstance().getServiceAppRoot()
            + "/extendedlib/pipeline-plugin-input-aninspect/pipeline-plugin-input-aninspect") + "!" + "/";
        try {
            collectItemsMapInfo(jsonPath, jarPath);
        } catch (IOException e) {
            // Construction still completes, so getInstance returns a manager whose table may be
            // empty and whose lookups then return null.
            LOGGER.error("Parse plugin collect item failed.");
        }
    }

    /**
     * The holder-class idiom creates the instance, and so runs the jar scan, on the first call
     * only; JVM class initialization makes that creation happen once even with concurrent callers.
     */
    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Walks every jar entry and reads only files whose name starts with jsonPath. For example,
     * collect_script_items/a.json is read, while the directory entry collect_script_items/ itself
     * is skipped.
     */
    private void collectItemsMapInfo(final String jsonPath, final String jarPath) throws IOException {
        BufferedReader reader = null;
        try {
            URL url = new URL("jar:file:" + jarPath);
            JarURLConnection jarCon = (JarURLConnection) url.openConnection();
            JarFile jarFile = jarCon.getJarFile();
            Enumeration<JarEntry> jarEntrys = jarFile.entries();
            while (jarEntrys.hasMoreElements()) {
                JarEntry entry = jarEntrys.nextElement();
                String name = entry.getName();
                if (name.startsWith(jsonPath) && !entry.isDirectory()) {
                    try (InputStream input = jarFile.getInputStream(entry)) {
                        reader = new BufferedReader(new InputStreamReader(input,
                                StandardCharsets.UTF_8.name()));
                        // Lines are joined without their line breaks; for JSON this only drops
                        // whitespace between tokens.
                        String line = reader.readLine();
                        StringBuffer buffer = new StringBuffer();
                        while (line != null) {
                            buffer.append(line);
                            line = reader.readLine();
                        }
                        String jsonStr = buffer.toString();
                        Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap =
                            JsonUtil.unMarshal(jsonStr, Map.class);
                        List<LinkedHashMap<String, String>> collectItemsList =
                            collectItemsHashMap.get("collectItems");
                        // An entry with no collectItems key or an empty array adds nothing, and
                        // the scan moves on to the next jar entry.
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
                    } catch (IOException ioException) {
                        // A read failure on one entry is logged, and the loop continues with the
                        // remaining entries.
                        LOGGER.error("InputStream IOException: {}", ioException.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
        } finally {
            if (reader != null) {
                reader.close();
            }
            // print collect item count
            LOGGER.info("Collect item count: {}", collectItemsMap.size());
        }
    }

    /**
     * get collection item details based on the collection item name
     *
     * @param collectItemName Collection item name
     * @return The collection item details are obtained based on the
     * collection item name
     */
    public CollectScriptItem getCollectItem(final String collectItemName) {
        // A null or empty name returns null without a map lookup, the same result as an unknown
        // name.
        if (StringUtils.isEmpty(collectItemName)) {
            return null;
        }
        return collectItemsMap.get(collectItemName);
    }

    /**
     * singleton holder
     */
    private static class Singleton {
        private static final CollectItemMgr INSTANCE =
                new CollectItemMgr();
    }
}
