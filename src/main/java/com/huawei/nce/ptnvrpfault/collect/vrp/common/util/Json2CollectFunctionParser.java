/*
 * Reads every *_cfg.json array found under "config" resources on the class path, whether packed in
 * jars or in plain folders, and registers each JSON entry as one or more collect items through
 * BaseCollectSrv.initCollectConfig. Each entry takes one of three paths: log-collect entries bind
 * a LogCollectFunction, entries naming a scriptClass bind a public method of a shared instance of
 * that class through reflection, and all others bind BaseCollectSrv.DEFAULT_FUNCTION with the
 * entry's command list. Each supportInfo element becomes one key built from collectName, a device
 * list and a version list. Script methods that are empty or not found are gathered and logged
 * together after all entries are handled.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CollectItemDetail;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CollectItemKey;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.InitCollectItemException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ProductType;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.VrpVersionSeries;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.CollectFunctionAdapt;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.LogCollectFunction;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 解析Json转换为对应的操作映射关系
 *
 */
public final class Json2CollectFunctionParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Json2CollectFunctionParser.class);
    /**
     * Caches one instance per script class, so every config entry that names the same class binds
     * its methods to that same object and shares its state.
     */
    private static final Map<Class<?>, Object> INSTANCE_MAP = new HashMap<Class<?>, Object>();
    /**
     * Limit on the number of jar entries scanned in fillJsonCfg; it is checked only after a
     * matching config file has been loaded.
     */
    private static final int TOO_MANY = 10000;

    private Json2CollectFunctionParser() {
    }

    /**
     * 从json中读取方法的配置，初始化采集
     */
    public static void initCollectFunctionFromJson() {
        // All config files are read before anything is registered, so a read failure throws before
        // any collect item exists.
        List<JSONObject> jsonCfg = readConfigJsons();
        List<String> illegalMethodInfoList = new ArrayList<>();
        for (JSONObject jsonObject : jsonCfg) {
            // getBoolean returns a Boolean that is null when the key is absent; the null check
            // avoids an unboxing exception, so a missing flag counts as false.
            boolean isLogCollect = jsonObject.getBoolean("isLogCollect") != null
                    && jsonObject.getBoolean("isLogCollect");
            if (isLogCollect) {
                applyLogCollectDefault(jsonObject);
            } else {
                String scriptClass = jsonObject.getString("scriptClass");
                if (StringUtils.isNotEmpty(scriptClass)) {
                    parseScriptClass(jsonObject, illegalMethodInfoList);
                } else {
                    // 配置 无脚本
                    parseNoScriptClass(jsonObject);
                }
            }
        }
        // Reporting after the loop lets one bad script method be logged without stopping the
        // registration of the other entries.
        printIllegalMethodInfoList(illegalMethodInfoList);
    }

    private static void printIllegalMethodInfoList(List<String> illegalMethodInfoList) {
        if (illegalMethodInfoList.isEmpty()) {
            return;
        }
        // One hint is logged as a warning, then each collected entry text is logged at error
        // level.
        LOGGER.warn("Please check methods are public or args match (IContext, INeAgent, List)");
        illegalMethodInfoList.forEach(LOGGER::error);
    }

    private static List<JSONObject> readConfigJsons() {
        final ClassLoader classLoader = Json2CollectFunctionParser.class.getClassLoader();
        List<JSONObject> jsonCfg = new ArrayList<>();
        try {
            // getResources returns every "config" location visible to the class loader, for
            // example one per jar plus one folder, and each is scanned in turn.
            Enumeration<URL> resources = classLoader.getResources("config");
            while (resources.hasMoreElements()) {
                URL url = resources.nextElement();
                if (url == null) {
                    throw new InitCollectItemException("Please check config resource");
                }
                URLConnection urlConnection = url.openConnection();
                // A non-jar "config" resource is a folder of the class path; its *_cfg.json files
                // are read the same way.
                if (!(urlConnection instanceof JarURLConnection)) {
                    // 不是jar包
                    fillJsonCfgFromFolder(url, jsonCfg);
                    continue;
                }
                // A jar connection is scanned entry by entry for config files.
                fillJsonCfg(urlConnection, jsonCfg);
            }
        } catch (IOException e) {
            String errorText = "Read json error";
            LOGGER.error(errorText, e);
            // The IOException is logged with its stack trace above and rethrown as
            // InitCollectItemException carrying only its message, which stops initialization.
            throw new InitCollectItemException(e.getMessage());
        }
        return jsonCfg;
    }

    private static void fillJsonCfg(final URLConnection urlConnection, final List<JSONObject> jsonCfg)
            throws IOException {
        final ClassLoader classLoader = Json2CollectFunctionParser.class.getClassLoader();
        // Try-with-resources closes the JarFile taken from the connection once scanning ends or
        // fails.
        try (JarFile jarFile = ((JarURLConnection) urlConnection).getJarFile()) {
            Enumeration<JarEntry> entries = jarFile.entries();
            int entryCount = 0;
            while (entries.hasMoreElements()) {
                entryCount++;
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                // Only files ending in "_cfg.json" inside some folder pass; "config/a_cfg.json" is
                // read, while a top-level "a_cfg.json" with no slash is skipped.
                if (entry.isDirectory() || !name.endsWith("_cfg.json") || !name.contains("/")) {
                    continue;
                }
                LOGGER.info("entry name is: {}", name);
                // Only the file name after the last slash is kept and reloaded as "config/<name>"
                // through the class loader, so a jar entry "x/y/foo_cfg.json" is read from
                // "config/foo_cfg.json", which resolves to the first class path match of that
                // name.
                String jsonPath = "config/" + name.substring(name.lastIndexOf('/') + 1);
                LOGGER.info("Load config json: {}", jsonPath);
                try (InputStream resourceAsStream = classLoader.getResourceAsStream(jsonPath)) {
                    String jsonText = SimpleIOUtils.read(resourceAsStream);
                    jsonCfg.addAll(JSON.parseArray(jsonText, JSONObject.class));
                }
                // The count includes skipped entries, but skipped ones continue before this check,
                // so the scan stops at the first matching file loaded after more than 10000
                // entries, and that file is still added.
                if (entryCount > TOO_MANY) {
                    LOGGER.info("Collect vrp item the max count: {}", entryCount);
                    return;
                }
            }
        }
    }

    private static void fillJsonCfgFromFolder(final URL url, final List<JSONObject> jsonCfg) {
        File folder = FileUtils.toFile(url);
        // FileUtils.toFile gives null for a URL that is not a file URL, and listFiles gives null
        // for a non-directory or an I/O error; either way nothing is added.
        File[] files = folder == null ? null : folder.listFiles((dir, name) -> name.endsWith("_cfg.json"));
        if (files == null) {
            return;
        }
        // listFiles has no defined order, so sorting makes the load and registration order
        // repeatable.
        Arrays.sort(files);
        for (File file : files) {
            LOGGER.info("Load config json: {}", file.getName());
            jsonCfg.addAll(JSON.parseArray(SimpleIOUtils.read(file, "UTF-8"), JSONObject.class));
        }
    }

    /**
     * An empty string, or the single name "ALL" in any case, means all products; otherwise each
     * semicolon-separated name is mapped, so "a;b" yields two entries and "all;b" maps "all" by
     * name.
     */
    private static List<ProductType> stringToProduct(String productSerise) {
        if (StringUtils.isEmpty(productSerise)) {
            return Collections.singletonList(ProductType.ALL);
        }
        String[] split = productSerise.split(";");
        if (split.length == 1 && "ALL".equals(split[0].toUpperCase(Locale.ENGLISH))) {
            return Collections.singletonList(ProductType.ALL);
        }
        return Arrays.stream(split).map(ProductType::getTypeByName).collect(Collectors.toList());
    }

    /**
     * A missing version object, or one with no begin, no end and no versions, means all versions;
     * otherwise explicit versions are added first.
     */
    private static List<VrpVersionSeries> stringToVersions(JSONObject versionJsonObj) {
        if (versionJsonObj == null) {
            return Collections.singletonList(VrpVersionSeries.ALL);
        }
        String begin = versionJsonObj.getString("begin");
        String end = versionJsonObj.getString("end");
        JSONArray versionArray = versionJsonObj.getJSONArray("versions");
        List<String> versions = versionArray == null ? null : versionArray.toJavaList(String.class);
        if (StringUtils.isEmpty(begin) && StringUtils.isEmpty(end) && (versions == null || versions.isEmpty())) {
            return Collections.singletonList(VrpVersionSeries.ALL);
        }
        List<VrpVersionSeries> versionSeriesList = new ArrayList<>();
        if (versions != null) {
            versions.forEach(version -> versionSeriesList.add(VrpVersionSeries.getVersion(version)));
        }
        // begin and end are then passed, possibly empty, to the three VrpVersionSeries helpers
        // together with the same list.
        VrpVersionSeries.handleHighEqualVersion(begin, end, versionSeriesList);
        VrpVersionSeries.handleLowVersion(begin, end, versionSeriesList);
        VrpVersionSeries.handleHighEqualAndLowVersion(begin, end, versionSeriesList);
        return versionSeriesList;
    }

    private static void parseNoScriptClass(final JSONObject jsonObj) {
        String collectName = jsonObj.getString("collectName");
        JSONArray supportInfo = jsonObj.getJSONArray("supportInfo");
        // Each supportInfo element yields one registration with its own command list and the
        // default function.
        for (Object obj : supportInfo) {
            JSONObject jsonObject = (JSONObject) obj;
            CollectItemKey collectItemNoPara = new CollectItemKey();
            collectItemNoPara.setCollectItemName(collectName);
            collectItemNoPara.setSupportProduct(stringToProduct(jsonObject.getString("supportDevices")));
            collectItemNoPara.setVrpVersionSeries(stringToVersions(jsonObject.getJSONObject("supportVersion")));

            CollectItemDetail collectItemDetail = new CollectItemDetail();
            // The entry's "cmds" array is converted into CmdVo objects for the default function to
            // run.
            List<CmdVo> cmdVos = jsonObject.getJSONArray("cmds").toJavaList(CmdVo.class);
            collectItemDetail.setCmdVoList(cmdVos);
            collectItemDetail.setCollectFunction(BaseCollectSrv.DEFAULT_FUNCTION);

            BaseCollectSrv.initCollectConfig(collectItemNoPara, collectItemDetail);
        }
    }

    private static void applyLogCollectDefault(final JSONObject jsonObj) {
        String collectName = jsonObj.getString("collectName");
        // One LogCollectFunction is shared by every registration of this collect name.
        LogCollectFunction logCollectFunction = new LogCollectFunction(collectName);

        JSONArray supportInfo = jsonObj.getJSONArray("supportInfo");
        // With no supportInfo the item is registered once, for all products and all versions.
        if (supportInfo == null) {
            CollectItemKey collectItem = new CollectItemKey();
            collectItem.setCollectItemName(collectName);
            collectItem.setSupportProduct(Collections.singletonList(ProductType.ALL));
            collectItem.setVrpVersionSeries(Collections.singletonList(VrpVersionSeries.ALL));

            CollectItemDetail collectItemDetail = new CollectItemDetail();
            collectItemDetail.setCollectFunction(logCollectFunction);
            BaseCollectSrv.initCollectConfig(collectItem, collectItemDetail);
            return;
        }
        for (Object obj : supportInfo) {
            // Elements that are not JSON objects are skipped without a report.
            if (!(obj instanceof JSONObject)) {
                continue;
            }
            JSONObject jsonObject = (JSONObject) obj;
            CollectItemKey collectItem = new CollectItemKey();
            collectItem.setCollectItemName(collectName);
            collectItem.setSupportProduct(stringToProduct(jsonObject.getString("supportDevices")));
            collectItem.setVrpVersionSeries(stringToVersions(jsonObject.getJSONObject("supportVersion")));

            CollectItemDetail collectItemDetail = new CollectItemDetail();
            collectItemDetail.setCollectFunction(logCollectFunction);
            BaseCollectSrv.initCollectConfig(collectItem, collectItemDetail);
        }
    }

    private static void parseScriptClass(final JSONObject jsonObj, final List<String> illegalMethodInfoList) {
        String collectName = jsonObj.getString("collectName");
        JSONArray supportInfo = jsonObj.getJSONArray("supportInfo");
        String scriptClass = jsonObj.getString("scriptClass");
        try {
            // The class is loaded by its full name and created with its no-argument constructor
            // only on first use; a failure in either throws InitCollectItemException and stops the
            // whole initialization.
            final Class<?> clazz = Class.forName(scriptClass);
            Object obj = INSTANCE_MAP.get(clazz);
            if (obj == null) {
                obj = clazz.newInstance();
                INSTANCE_MAP.put(clazz, obj);
            }
            for (Object o : supportInfo) {
                if (!(o instanceof JSONObject)) {
                    continue;
                }
                JSONObject jsonObject = (JSONObject) o;
                String scriptMethod = jsonObject.getString("scriptMethod");
                LOGGER.info("Load collectName: {}, scriptClass: {}, scriptMethod: {}", collectName, scriptClass, scriptMethod);
                // An entry without a method name is recorded for the final report and not
                // registered.
                if (StringUtils.isEmpty(scriptMethod)) {
                    String text = "collectName: " + collectName + ", scriptClass: " + scriptClass + ", scriptMethod is empty";
                    illegalMethodInfoList.add(text);
                    continue;
                }
                CollectItemKey collectItem = new CollectItemKey();
                collectItem.setCollectItemName(collectName);
                collectItem.setSupportProduct(stringToProduct(jsonObject.getString("supportDevices")));
                collectItem.setVrpVersionSeries(stringToVersions(jsonObject.getJSONObject("supportVersion")));

                CollectItemDetail collectItemDetail = new CollectItemDetail();
                try {
                    // A missing method only records the entry for the final report; the loop goes
                    // on with the next support element.
                    Method method = getMethod(clazz, scriptMethod);
                    CollectFunctionAdapt collectFunctionAdapt = new CollectFunctionAdapt(obj, method);
                    collectItemDetail.setCollectFunction(collectFunctionAdapt);
                    BaseCollectSrv.initCollectConfig(collectItem, collectItemDetail);
                } catch (NoSuchMethodException e) {
                    String text = "collectName: " + collectName + ", scriptClass: " + scriptClass + ", scriptMethod: " + scriptMethod;
                    illegalMethodInfoList.add(text);
                }
            }
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            String text = "CollectName: " + collectName + ", script init error, please check!";
            LOGGER.error(text, e);
            throw new InitCollectItemException(text);
        }
    }

    private static Method getMethod(final Class<?> clazz, final String methodName) throws NoSuchMethodException {
        // getMethod finds only public methods, inherited ones included, whose parameter types are
        // exactly IContext, INeAgent and List in that order.
        return clazz.getMethod(methodName, IContext.class, INeAgent.class, List.class);
    }

}
