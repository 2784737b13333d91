/*
 * Builds, once per process, a lookup from collect item name to a CollectScriptItem holding its
 * name, script language type and script path. The private constructor finds the newest plugin jar
 * under the service app root, opens it through a JarURLConnection and reads every JSON file under
 * the collect_script_items/ folder. Each file's "collectItems" array yields one item per element.
 * Loading runs only when getInstance first touches the holder class, and a failed load leaves an
 * empty map. Callers then only read through getCollectItem.
 */
package com.huawei.nce.ptnuspfault.input.util;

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

public final class CollectItemMgr
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger( CollectItemMgr.class );

    /**
     * Cap on how many JSON files with a non-empty "collectItems" list are loaded before scanning
     * stops, with a log line, as a guard against an unexpectedly large jar.
     */
    private static final int TOO_MANY = 10000;

    /**
     * Jackson type token that makes JsonUtil produce a map from top-level key to a list of
     * string-to-string maps, not untyped objects.
     */
    private static class CollectItemModel extends TypeReference<Map<String, List<LinkedHashMap<String, String>>>> {
    }


    // 巡检项目集合
    private final Map< String, CollectScriptItem > collectItemsMap;

    private CollectItemMgr() {
        this.collectItemsMap = new HashMap<>();

        // Resolves to "collect_script_items/", the entry-name prefix used to select JSON files
        // inside the jar.
        String jsonPath = String.format(Locale.ENGLISH, "%s/", "collect_script_items");
        // The trailing "!/" makes the later "jar:file:" URL point at the root of the jar itself.
        String jarPath = JavaScript.getNewestJarPath(
                EnvsUtil.getInstance().getServiceAppRoot()
                        + "/extendedlib/pipeline-plugin-input-ptnuspfault"
                        + "/pipeline-plugin-input-ptnuspfault") + "!"
                + "/";
        loadCollectItemsMapInfo(jsonPath, jarPath);
    }

    /**
     * Lines are joined without separators, which leaves JSON structure intact because line breaks
     * are only whitespace there. On an IOException the text read so far is returned and only an
     * error is logged.
     */
    private StringBuilder readJsonString(JarFile jarFile, JarEntry entry) {
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(jarFile.getInputStream(entry), StandardCharsets.UTF_8))) {
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            LOGGER.error("Read json file error!");
        }
        return stringBuilder;
    }

    /**
     * Returns null when the URL cannot be built or opened, or when the connection is not a jar
     * connection. The caller treats that as nothing to load.
     */
    private JarURLConnection getJarCon(String jarPath) {
        JarURLConnection jarCon = null;
        try {
            URL jarURL = new URL("jar:file:" + jarPath);
            URLConnection urlCon = jarURL.openConnection();
            if (urlCon instanceof JarURLConnection) {
                jarCon = (JarURLConnection) urlCon;
            }
        } catch (IOException e) {
            LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
        }
        return jarCon;
    }


    private void loadCollectItemsMapInfo(String jsonPath, String jarPath) {

        JarURLConnection jarCon = getJarCon(jarPath);
        if (jarCon == null) {
            return;
        }

        // try-with-resources closes the JarFile even when parsing fails, and the finally block
        // logs how many items were loaded in every case.
        try (JarFile jarFile = jarCon.getJarFile()) {

            // 输出巡检项目数量，超过TOO_MANY，认为有异常，进行提示
            int entryCount = 0;
            Enumeration<JarEntry> jarEntrys = jarFile.entries();
            while (jarEntrys.hasMoreElements()) {
                JarEntry entry = jarEntrys.nextElement();
                String name = entry.getName();
                // Directory entries share the prefix and are skipped, so only files inside the
                // folder are parsed.
                if (name.startsWith(jsonPath) && !entry.isDirectory()) {
                    StringBuilder jsonStr = readJsonString(jarFile, entry);
                    Map<String, List<LinkedHashMap<String, String>>> collectItemsHashMap = JsonUtil
                            .unMarshal(jsonStr.toString(), new CollectItemModel());
                    List<LinkedHashMap<String, String>> collectItemsList = collectItemsHashMap.get("collectItems");
                    // A file without a "collectItems" key, or with an empty list, is skipped and
                    // does not count toward TOO_MANY.
                    if (CollectionUtils.isEmpty(collectItemsList)) {
                        continue;
                    }
                    for (LinkedHashMap<String, String> stringStringLinkedHashMap : collectItemsList) {
                        CollectScriptItem collectScriptItem = new CollectScriptItem();
                        collectScriptItem.setName(stringStringLinkedHashMap.get("name"));
                        collectScriptItem.setLangType(stringStringLinkedHashMap.get("scriptLangType"));
                        collectScriptItem.setScriptPath(stringStringLinkedHashMap.get("scriptPath"));
                        this.collectItemsMap.put(stringStringLinkedHashMap.get("name"), collectScriptItem);
                    }

                    // Counts files, not items. With TOO_MANY at 10000, the 10001st qualifying file
                    // raises entryCount to 10001, and the loop stops after that file's items are
                    // stored.
                    entryCount++;
                    if (entryCount > TOO_MANY) {
                        LOGGER.info("Collect vrp item max count: {}", this.collectItemsMap.size());
                        break;
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
        } finally {
            LOGGER.info("Collect item count: {}", this.collectItemsMap.size());
        }
    }

    /**
     * getInstance
     *
     * @return CollectItemMgr
     */
    public static CollectItemMgr getInstance() {
        // The holder idiom defers the costly jar scan until the first call, and the JVM's class
        // initialisation makes that single load thread-safe.
        return CollectItemMgr.Singleton.INSTANCE;
    }

    /**
     * getCollectItem
     *
     * @param collectItemName collectItemName
     * @return CollectScriptItem
     */
    public CollectScriptItem getCollectItem(String collectItemName) {
        // Null or empty names get a blank item instead of a lookup. Unknown names return null from
        // the map.
        if (StringUtils.isEmpty(collectItemName)) {
            return new CollectScriptItem();
        }

        return this.collectItemsMap.get(collectItemName);
    }

    private static class Singleton {
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();

        private Singleton() {
        }
    }
}
