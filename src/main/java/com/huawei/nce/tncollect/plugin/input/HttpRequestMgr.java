/*
 * Loads the collection HTTP configuration once, when the singleton is first requested, from the
 * jar or classes directory this class was loaded from. If a "config" directory exists beside that
 * location it walks its JSON files; otherwise it scans every entry of the jar. A path ending in
 * AlarmRequestBody.json is kept as the raw alarm body text. A JSON path containing "collectItem"
 * is parsed as a CollectItem, and its script requests are stored under the item's name. Callers
 * then look up request lists by item name and ask for alarm bodies carrying a paging iterator.
 */
package com.huawei.nce.tncollect.plugin.input;

import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.tncollect.model.AlarmRequestBody;
import com.huawei.nce.tncollect.model.CollectItem;
import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;
import com.huawei.nce.tncollect.util.TnJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.RequestBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Http配置文件管理
 */
public final class HttpRequestMgr {
    private static final Logger LOGGER = NICLogFactory.getLogger(HttpRequestMgr.class);

    private static final String TN_CONFIG_PATH = "collectItem";

    private static final String TN_ALARM_CONFIG_FILE = "AlarmRequestBody.json";

    /**
     * Keyed by CollectItem name; a later file with the same name replaces the earlier list.
     * getHttpRequest returns these same list instances, so any change a caller makes to a request
     * stays in the map for later callers.
     */
    private final Map<String, List<HttpRequest>> requestMap = new HashMap<>();

    // 告警配置文件
    private String alarmRequestBodyStr;

    // 静态内部类
    private static class Singleton {
        /**
         * Holder class: the constructor, and with it all file loading, runs once, when getInstance
         * first initialises this class.
         */
        private static final HttpRequestMgr INSTANCE = new HttpRequestMgr();
    }

    private HttpRequestMgr() {
        LOGGER.info("TN HttpRequestMgr init start.");
        loadConfigFile();
        // Runs only after every file has been loaded, so the alarm body is available whatever
        // order the files were found in. Only items with exactly one request and an empty body are
        // filled in. If no alarm file was found, the body value is null.
        requestMap.forEach(
            (key, value) -> Optional.ofNullable(value)
                .filter(hrl -> hrl.size() == 1)
                .map(hrl -> hrl.get(0))
                .filter(hr -> StringUtils.isEmpty(hr.getRequestBody()))
                .ifPresent(hr -> {
                    RequestBody requestBody = new RequestBody();
                    requestBody.setValue(alarmRequestBodyStr);
                    hr.setRequestBody(requestBody);
                }));
        LOGGER.info("TN HttpRequestMgr init success.");
    }

    public static HttpRequestMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 获取获取数据类型为告警时，下一批次告警请求内容体
     * @param iterator 下一批次查询游标
     * @return 下一批次告警的 HTTP 请求内容体
     */
    public RequestBody getAlarmRequestBody(String iterator) {
        // Re-parses the stored text on each call, so each caller gets a fresh object and the
        // template itself is never changed. When parsing yields null, the returned RequestBody has
        // no value set.
        AlarmRequestBody arb = TnJsonUtil.unMarshal(alarmRequestBodyStr, AlarmRequestBody.class);
        RequestBody rb = new RequestBody();
        if (arb == null) {
            return rb;
        }
        arb.setIterator(iterator);
        rb.setValue(TnJsonUtil.marshal(arb));
        return rb;
    }

    private void loadConfigFile() {
        try {
            // Path of the jar file or classes directory holding this class.
            String path = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
            File parent = FileUtils.getFile(path, "config");
            if (parent == null) {
                LOGGER.error("parent file not exists");
                return;
            }

            if (parent.exists()) {
                String classPath = FileUtils.getFile(path).getPath();
                FileUtils.listFiles(parent, new String[] {"json"}, true)
                    .stream()
                    .map(file -> file.getPath().replace(classPath + File.separator, ""))
                    .forEach(this::matchFileAndLoad);
            } else {
                try (JarFile localJarFile = new JarFile(new File(path))) {
                    Enumeration<JarEntry> entries = localJarFile.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry jarEntry = entries.nextElement();
                        String jarPath = jarEntry.getName();
                        // Every entry is passed here, including directories and non-JSON entries;
                        // matchFileAndLoad does the filtering.
                        matchFileAndLoad(jarPath);
                    }
                }
            }
        } catch (IOException e) {
            // A failure here leaves the map empty or partly filled; getHttpRequest then returns
            // null for the missing items.
            LOGGER.error("TN HttpRequestMgr load config file failed. {}", e.getMessage());
        }
    }

    private void matchFileAndLoad(String jarPath) {
        // The two checks are independent, so a path such as "collectItem/AlarmRequestBody.json"
        // would be handled by both.
        if (jarPath.endsWith(TN_ALARM_CONFIG_FILE)) {
            alarmRequestBodyStr = readJsonData(jarPath);
            LOGGER.info("alarmRequestBodyStr: {}", alarmRequestBodyStr);
            LOGGER.info("AlarmRequestBody loaded.");
        }
        if (jarPath.endsWith(".json") && jarPath.contains(TN_CONFIG_PATH)) {
            LOGGER.info("Alarm collect item loaded [{}].", jarPath);
            try {
                CollectItem item = JsonUtil.unMarshal(readJsonData(jarPath), CollectItem.class);
                loadCollectHttpRequests(item);
            } catch (IOException e) {
                LOGGER.error("TN HttpRequestMgr matchFileAndLoad unMarshal failed. {}", e.getMessage(), e);
            }
        }
    }

    /**
     * Joins the resource's non-empty lines with no separator, so blank lines and line breaks are
     * dropped. It returns an empty string when there is no class loader, and whatever was read so
     * far on an IOException.
     */
    private String readJsonData(String filePath) {
        StringBuffer strBuffer = new StringBuffer();
        ClassLoader classLoader = getClass().getClassLoader();
        if (classLoader == null) {
            return strBuffer.toString();
        }
        try (InputStream inputStream = classLoader.getResourceAsStream(filePath);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(inputStreamReader)) {
            String line;
            do {
                line = in.readLine();
                if (StringUtils.isNotEmpty(line)) {
                    strBuffer.append(line);
                }
            } while (line != null);
        } catch (IOException e) {
            LOGGER.error("HttpRequestMgr readJsonData failed. {}", e.getMessage());
        }
        LOGGER.info(strBuffer.toString());
        return strBuffer.toString();
    }

    /**
     * Items without a script are skipped and never reach the map.
     */
    private void loadCollectHttpRequests(CollectItem item) {
        if (item != null && item.getScript() != null) {
            List<HttpRequest> httpRequestList = item.getScript().getHttpRequestList();
            requestMap.put(item.getName(), httpRequestList);
            LOGGER.info("TN_COLLECT_ITEM is {}", item.getName());
        }
    }

    /**
     * Returns null both for an empty name and for a name that was never loaded.
     */
    public List<HttpRequest> getHttpRequest(String itemName) {
        if (StringUtils.isEmpty(itemName)) {
            return null;
        }
        return requestMap.get(itemName);
    }

}
