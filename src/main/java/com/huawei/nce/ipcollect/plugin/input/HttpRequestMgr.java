/*
 * Loads the collect-item HTTP requests and the alarm and inventory JSON templates once per process
 * from the config/ resources next to this class. It then hands out the stored requests and builds
 * fresh request bodies from those templates. The constructor scans either the code-source jar's
 * entries or, when the code source is a folder, each file-based class-path folder that holds
 * config/. Every relative path goes through matchFileAndLoad, which fills the request map and the
 * three template strings. Only after that scan does the constructor attach the alarm template to
 * bodiless alarm requests. Later calls rebuild alarm bodies per page and rewrite inventory request
 * URLs in place with condition, limit and marker parameters.
 */
package com.huawei.nce.ipcollect.plugin.input;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.ipcollect.plugin.input.model.inventory.InventoryFilter;
import com.huawei.nce.model.http.AlarmRequestBody;
import com.huawei.nce.model.http.CollectItem;
import com.huawei.nce.util.IpJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.RequestBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide holder of the HTTP requests for each collect item, keyed by item name and read once
 * from this class's own jar (or the class path's folders). Callers get the stored HttpRequest
 * objects themselves, so any change
 * to one is seen by every later caller.
 */
public final class HttpRequestMgr {

    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(HttpRequestMgr.class);

    /**
     * 配置文件存放路径
     */
    private static final String IP_CONFIG_PATH = "config/";

    /**
     * 告警请求体config文件
     */
    private static final String IP_ALARM_CONFIG_ZH = IP_CONFIG_PATH + "AlarmRequestBody_zh_CN.json";

    /**
     * 告警请求体config文件
     */
    private static final String IP_ALARM_CONFIG_EN = IP_CONFIG_PATH + "AlarmRequestBody_en_US.json";

    /**
     * 告警任务路径
     */
    private static final String IP_ALARM_CONFIG_PATH = IP_CONFIG_PATH + "httpCollectItem/";

    /**
     * 网元板卡任务路径
     */
    private static final String IP_INVENTORY_CARD = IP_CONFIG_PATH + "InventoryCardParam.json";

    /**
     * 网元板卡任务路径
     */
    private static final String IP_INVENTORY_BOARD = IP_CONFIG_PATH + "InventoryBoardParam.json";

    /**
     * 减一表示没找到
     */
    private static final int NOT_FIND_INDEX = -1;

    /**
     * requestMap 的映射对象
     */
    private final Map<String, List<HttpRequest>> requestMap = new HashMap<>();

    /**
     * 告警请求体str
     */
    private String alarmRequestBodyStr;

    /**
     * Raw card template text read from InventoryCardParam.json; used as the condition for every
     * inventory item other than the NE and board ones.
     */
    private String cardParamStr;

    /**
     * Raw board template text read from InventoryBoardParam.json; used only for
     * IP_INVENTORY_BOARD.
     */
    private String boardParamStr;

    /**
     * 初始化加载告警请求体json
     */
    private HttpRequestMgr() {
        LOGGER.info("IpAlarm HttpRequestMgr init start.");
        // Must run before the loop below, which reads alarmRequestBodyStr; that string stays null
        // unless the system language is zh_CN or en_US and the matching file exists.
        loadConfigFile();
        // Only keys whose list holds exactly one request with an empty body, and whose name
        // contains ALARM, get the raw alarm template as their body; lists of other sizes and
        // requests that already carry a body are left unchanged.
        requestMap.forEach((key, value) -> Optional.ofNullable(value)
                .filter(hrl -> hrl.size() == 1)
                .map(hrl -> hrl.get(0))
                .filter(hr -> StringUtils.isEmpty(hr.getRequestBody()))
                .ifPresent(hr -> {
                    if (key.contains("ALARM")) {
                        RequestBody requestBody = new RequestBody();
                        requestBody.setValue(alarmRequestBodyStr);
                        hr.setRequestBody(requestBody);
                    }
                }));
        LOGGER.info("IpAlarm HttpRequestMgr init success.");
    }

    /**
     * 静态内部类实现单例
     */
    private static class Singleton {
        /**
         * Built lazily on the first getInstance call; class initialization runs this once even
         * with concurrent callers.
         */
        private static final HttpRequestMgr INSTANCE = new HttpRequestMgr();
    }

    public static HttpRequestMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 根据Iterator的值获取告警请求体
     * @param iterator 分页查询标记
     */
    public RequestBody getAlarmRequestBody(String iterator) {
        // The template is parsed anew on every call, so each caller gets its own AlarmRequestBody
        // and the stored string is never changed; if parsing yields null, the returned RequestBody
        // has no value set.
        AlarmRequestBody arb = IpJsonUtil.unMarshal(alarmRequestBodyStr, AlarmRequestBody.class);
        RequestBody rb = new RequestBody();
        if (arb != null) {
            arb.setIterator(iterator);
            rb.setValue(IpJsonUtil.marshal(arb));
        }
        return rb;
    }

    /**
     * 根据任务名称获取httpRequest
     */
    public List<HttpRequest> getHttpRequest(String itemName) {
        // Blank names give a new empty list; any other name returns the stored list itself, or
        // null when no collect item of that name was loaded.
        if (StringUtils.isEmpty(itemName)) {
            return new ArrayList<>();
        }
        return requestMap.get(itemName);
    }

    /**
     * 加载文件
     */
    private void loadCollectHttpRequests(CollectItem item) {
        if (Objects.isNull(item) || Objects.isNull(item.getScript())) {
            return;
        }
        // A later item with the same name replaces the earlier list; items without a script are
        // skipped above and never reach the map.
        List<HttpRequest> httpRequestList = item.getScript().getHttpRequestList();
        requestMap.put(item.getName(), httpRequestList);
        LOGGER.info("loadCollectHttpRequests is {}", item.getName());
    }

    /**
     * 加载配置文件
     */
    private void loadConfigFile() {
        // The code source is the plugin jar, or a classes folder where the build puts the plugin's
        // classes on the class path: then the entries come from the class path's folders.
        String path = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        // A folder code source means the classes are run from a build directory rather than from a
        // jar.
        if (new File(path).isDirectory()) {
            loadConfigFolders(DefaultEnvUtil.getOssLang());
            return;
        }
        // Any IOException while opening or reading the jar is logged and ends the scan, keeping
        // whatever was loaded so far.
        try (JarFile localJarFile = new JarFile(new File(path))) {
            Enumeration<JarEntry> entries = localJarFile.entries();
            String lang = DefaultEnvUtil.getOssLang();

            LOGGER.info("IP HttpRequestMgr current system lang is {}", lang);
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = entries.nextElement();
                String jarPath = jarEntry.getName();
                // Every entry, directories included, goes through the matcher, which decides by
                // exact or prefix path match.
                matchFileAndLoad(jarPath, lang);
            }
        } catch (IOException e) {
            LOGGER.error("IpAlarm HttpRequestMgr load config file failed.");
        }
    }

    private void loadConfigFolders(String lang) {
        try {
            // getResources returns one URL per class-path root that holds config/; non-file URLs
            // such as jar entries are skipped.
            for (URL folder : Collections.list(getClass().getClassLoader().getResources(IP_CONFIG_PATH))) {
                if (!"file".equals(folder.getProtocol())) {
                    continue;
                }
                // The parent of the config folder is the class-path root. Relativizing against it
                // yields names like config/InventoryCardParam.json, and separators are turned into
                // '/' so they match the jar-style constants.
                Path root = Paths.get(folder.toURI()).getParent();
                try (Stream<Path> files = Files.walk(root.resolve(IP_CONFIG_PATH))) {
                    files.filter(Files::isRegularFile)
                            .map(file -> root.relativize(file).toString().replace(File.separatorChar, '/'))
                            .forEach(entry -> matchFileAndLoad(entry, lang));
                }
            }
        } catch (IOException | URISyntaxException e) {
            LOGGER.error("IpAlarm HttpRequestMgr load config folder failed.");
        }
    }

    private void matchFileAndLoad(String jarPath, String lang) {
        // The alarm template comes from the file that matches the language; with any other
        // language it is never set.
        if ("zh_CN".equals(lang) && IP_ALARM_CONFIG_ZH.equals(jarPath)) {
            alarmRequestBodyStr = readJsonData(jarPath);
            LOGGER.info("AlarmRequestBody zh_CN loaded.");
        } else if ("en_US".equals(lang) && IP_ALARM_CONFIG_EN.equals(jarPath)) {
            alarmRequestBodyStr = readJsonData(jarPath);
            LOGGER.info("AlarmRequestBody en_US loaded.");
        }

        // Any entry under config/httpCollectItem/ other than the folder entry itself is parsed as
        // a CollectItem; a jar lists that folder as its own entry ending in '/', which the
        // equality check drops.
        if (jarPath.startsWith(IP_ALARM_CONFIG_PATH) && !jarPath.equals(IP_ALARM_CONFIG_PATH)) {
            LOGGER.info("collect item loaded [{}].", jarPath);
            CollectItem item = IpJsonUtil.unMarshal(readJsonData(jarPath),
                    CollectItem.class);
            loadCollectHttpRequests(item);
        }

        if (IP_INVENTORY_CARD.equals(jarPath)) {
            cardParamStr = readJsonData(jarPath);
        }

        if (IP_INVENTORY_BOARD.equals(jarPath)) {
            boardParamStr = readJsonData(jarPath);
        }
    }

    /**
     * 根据文件路径读取json文件数据
     * @param filePath 文件路径
     * @return String
     */
    private String readJsonData(String filePath) {

        StringBuilder sb = new StringBuilder();
        // Reads through the class loader, so the path is resolved against the class path and not
        // the file system.
        try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream(filePath);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader in = new BufferedReader(inputStreamReader)) {
            String str;
            // Lines are joined without separators and empty lines are dropped, so the result is
            // one line of JSON; on a read error the text gathered so far is returned.
            do {
                str = in.readLine();
                if (StringUtils.isNotEmpty(str)) {
                    sb.append(str);
                }
            } while (str != null);
        } catch (IOException e) {
            LOGGER.error("IpAlarm HttpRequestMgr readJsonData failed.");
        }
        LOGGER.info(sb.toString());
        return sb.toString();
    }

    /**
     * 更新inventory的请求参数
     */
    public void refreshInventoryReq(HttpRequest invRequest, int limit, String marker,
                                    String collectItemName) {

        String conditionStr;
        // NE queries carry no condition; IP_INVENTORY_BOARD uses the board template and every
        // other item name uses the card template.
        if ("IP_INVENTORY_NE".equals(collectItemName)) {
            conditionStr = "";
        } else if ("IP_INVENTORY_BOARD".equals(collectItemName)) {
            conditionStr = getInventoryConditionParam(boardParamStr);
        } else {
            conditionStr = getInventoryConditionParam(cardParamStr);
        }

        StringBuilder url = new StringBuilder(reductionUrl(invRequest.getName()));
        if (StringUtils.isNotEmpty(conditionStr)) {
            url.append("?condition=").append(conditionStr);
        }
        // A limit of zero or less and an empty or null marker are left out; the marker is appended
        // as given.
        if (limit > 0) {
            url.append(getConcat(url)).append("limit=").append(limit);
        }
        if (StringUtils.isNotEmpty(marker)) {
            url.append(getConcat(url)).append("marker=").append(marker);
        }
        LOGGER.info("refresh url is {}", url);
        // The request object is changed in place; it is the one stored in the map, so later
        // callers see the new URL.
        invRequest.setName(url.toString());
    }

    private String getConcat(StringBuilder url) {
        // Picks '?' for the first query parameter and '&' for each one after it.
        return url.indexOf("?") > NOT_FIND_INDEX ? "&" : "?";
    }

    private String reductionUrl(String url) {
        int idx = url.indexOf('?');
        return idx > NOT_FIND_INDEX ? url.substring(0, idx) : url;
    }

    private String getInventoryConditionParam(String inventoryParamStr) {
        // The template is parsed and re-serialized, so only fields that InventoryFilter maps
        // survive, and the result is URL-encoded as UTF-8. An unparsable template or a null
        // serialization gives an empty condition.
        InventoryFilter invParam = IpJsonUtil.unMarshal(inventoryParamStr, InventoryFilter.class);
        String result = "";
        if (invParam == null) {
            return result;
        }
        try {
            String invParamResult = IpJsonUtil.marshal(invParam);
            if (invParamResult == null) {
                return result;
            }
            result = URLEncoder.encode(invParamResult, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("HttpRequestMgr urlEncode param failed.", e);
        }
        return result;
    }

}
