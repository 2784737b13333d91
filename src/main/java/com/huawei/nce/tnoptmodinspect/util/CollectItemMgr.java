/*
 * Builds, once per JVM, a name-keyed map of collect script items from the JSON files under
 * collect_script_items/ in the newest plugin jar found under the app root plus
 * Constant.INPUT_PLUGIN_MAINTENANCE_WDM_PATH. The constructor resolves the jar, opens it through a
 * jar: URL and passes the JarFile to readItems, which fills collectItemsMap. getCollectItem then
 * only reads that map. The Singleton holder creates the instance on the first getInstance call,
 * and JVM class initialisation runs that creation once without locking. Load errors are logged
 * rather than thrown, so the map can end up empty or partly filled.
 */
package com.huawei.nce.tnoptmodinspect.util;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tnoptmodinspect.constant.Constant;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.JavaScript;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The collect items of the optical module inspection plugin: read once from the
 * collect_script_items/*.json files ({"collectItems": [{"name", "scriptLangType", "scriptPath"}]})
 * inside the newest plugin jar in &lt;app root&gt;/extendedlib/pipeline-plugin-input-tnoptmodinspect/.
 */
public final class CollectItemMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * Matched with startsWith against jar entry names, so "collect_script_items/a.json" qualifies
     * but "x/collect_script_items/a.json" does not.
     */
    private static final String ITEMS_FOLDER = "collect_script_items/";

    /**
     * Written only while the constructor runs and read afterwards. Keys are item names, so a later
     * item with the same name, from any file, replaces the earlier one.
     */
    private final Map<String, CollectScriptItem> collectItemsMap = new HashMap<>();

    private CollectItemMgr() {
        String jarPath = JavaScript.getNewestJarPath(
            EnvsUtil.getInstance().getServiceAppRoot() + Constant.INPUT_PLUGIN_MAINTENANCE_WDM_PATH);
        try {
            // The "!/" suffix points the jar: URL at the jar root. If the connection is not a
            // JarURLConnection, no items are loaded and no error is logged.
            URLConnection connection = new URL("jar:file:" + jarPath + "!/").openConnection();
            if (connection instanceof JarURLConnection) {
                readItems(((JarURLConnection) connection).getJarFile());
            }
        } catch (IOException e) {
            // A missing or unreadable jar leaves no items; every lookup of a name then gives null.
            LOGGER.error("Parse plugin collect item failed.");
        }
    }

    private void readItems(JarFile jarFile) throws IOException {
        // Takes over the passed JarFile so it is closed when the scan ends, including when an
        // exception is thrown.
        try (JarFile jar = jarFile) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Skips directories and entries outside the folder. Every other entry under it is
                // parsed as JSON, whatever its extension.
                if (!entry.getName().startsWith(ITEMS_FOLDER) || entry.isDirectory()) {
                    continue;
                }
                try (InputStream input = jar.getInputStream(entry)) {
                    // Reads the whole entry as UTF-8 text and unmarshals it to a raw Map. The
                    // generic element types are only assumed by the assignment and are not checked
                    // at runtime.
                    Map<String, List<Map<String, String>>> items =
                        JsonUtil.unMarshal(IOUtils.toString(input, StandardCharsets.UTF_8), Map.class);
                    List<Map<String, String>> itemList = items.get("collectItems");
                    // A file with no collectItems key is skipped. An empty list reaches the loop
                    // and simply adds nothing.
                    if (itemList == null) {
                        continue;
                    }
                    for (Map<String, String> item : itemList) {
                        CollectScriptItem collectScriptItem = new CollectScriptItem();
                        collectScriptItem.setName(item.get("name"));
                        collectScriptItem.setLangType(item.get("scriptLangType"));
                        collectScriptItem.setScriptPath(item.get("scriptPath"));
                        collectItemsMap.put(item.get("name"), collectScriptItem);
                    }
                } catch (IOException e) {
                    // A read failure for one entry is logged and the scan goes on to the next
                    // entry, keeping the items already loaded.
                    LOGGER.error("Get collect item failed. IOException: {}", e.getMessage());
                }
            }
        }
    }

    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * An empty name gives a blank item, an unknown name null.
     */
    public CollectScriptItem getCollectItem(String collectItemName) {
        // StringUtils.isEmpty treats both null and "" as empty. A name made only of spaces is not
        // empty, so it is looked up in the map.
        if (StringUtils.isEmpty(collectItemName)) {
            return new CollectScriptItem();
        }
        return collectItemsMap.get(collectItemName);
    }

    /**
     * Loading INSTANCE, and with it the jar scan, is deferred until getInstance first touches this
     * class.
     */
    private static class Singleton {
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();
    }
}
