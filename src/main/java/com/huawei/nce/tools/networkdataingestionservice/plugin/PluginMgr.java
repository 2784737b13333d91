/*
 * Keeps one class loader over all plugin jars and maps each input plugin to its paired output
 * plugin name and the collection items it supports. The input-to-output name pairs live in a
 * static cache that is persisted as pipeline.json in the plugin directory. loadPlugins either
 * merges new pairs and rewrites that file, or, on restart, reads the file back. Both paths then
 * rebuild the loader: the old one is closed, a new one is created over the jars found, and input
 * plugins are discovered with ServiceLoader. Only plugins that have a cached pair and a non-empty
 * item list are kept for getWebNicPlugins.
 */
package com.huawei.nce.tools.networkdataingestionservice.plugin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;

/**
 * 插件句柄管理类
 *
 */
public final class PluginMgr {
    private static final Logger LOGGER = NICLogFactory.getLogger(PluginMgr.class);
    /**
     * The pairing file sits beside the plugin jars. Both loadPluginRelation and saveRelationToFile
     * read or write this path.
     */
    private static final String PLUGIN_RELATION_PATH = GlobalConstant.PLUGIN_PATH + File.separator + "pipeline.json";
    private static final PluginMgr INSTANCE = new PluginMgr();
    /**
     * This loader is replaced on every reload after the previous one is closed. It stays null
     * until a reload finds at least one jar, and getObject relies on it being set.
     */
    private URLClassLoader dynPluginUrlCLassLoader;
    /**
     * Rebuilt on every reload that finds jars. Each key is an input/output name pair, and each
     * value is the collection items that input plugin reports.
     */
    private static ConcurrentHashMap<WebNicPlugins, List<String>> plugin2collectItem = new ConcurrentHashMap<>();
    /**
     * inputPluginName, outputPluginName
     */
    private static ConcurrentHashMap<String, String> pluginNamesCache = new ConcurrentHashMap<>();

    private PluginMgr() {
    }

    /**
     * 创建单例，获取单例对象
     *
     * @return 插件管理类实例
     */
    public static PluginMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 实例化input扩展，判断是否满足多态的效果，否则抛异常
     *
     * @param className 类名
     * @param clazz     接口
     * @return 实例化的对象
     */
    public <T> T getObject(String className, Class<T> clazz) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Always goes through the singleton's loader, so classes come from the current plugin
        // jars. newInstance needs an accessible no-argument constructor, and the cast throws
        // ClassCastException when the class does not implement clazz.
        final Object object = getInstance().dynPluginUrlCLassLoader.loadClass(className).newInstance();
        return clazz.cast(object);

    }

    /**
     * 更新插件内容
     *
     * @param pluginNamesMap plugin与plugin之间的关联关系
     */
    public void loadPlugins(Map<String, String> pluginNamesMap) {
        // New pairs are merged and saved before the reload because the reload skips any input
        // plugin that has no entry in the cache.
        flushPluginNamesCache(pluginNamesMap);
        reloadPlugins();
    }

    /**
     * 系统重启时加载插件
     */
    public void loadPlugins() {
        LOGGER.info("start loadPlugins for system restart.");
        // The cache is refilled from pipeline.json first for the same reason. If the file is
        // missing, the reload still runs but keeps only plugins whose pairs are already cached.
        loadPluginRelation();
        reloadPlugins();
        LOGGER.info("loadPlugins for system restart finish.");
    }

    private void reloadPlugins() {
        LOGGER.info("reloadPlugins start.");
        // Closing the previous loader first releases its jar files before the plugin directory is
        // scanned again.
        closeJar();
        final URL[] urls = getUrls();
        // With no jars the loader stays null and plugin2collectItem keeps its previous content,
        // because that map is cleared only inside loadCollectItem2Plugins.
        if (urls.length > 0) {
            // The new loader delegates first to the calling thread's context class loader, which
            // lets plugin classes resolve the service's own classes, such as the plugin SDK
            // interfaces.
            dynPluginUrlCLassLoader = AccessController
                    .doPrivileged((PrivilegedAction<URLClassLoader>) () -> new URLClassLoader(urls, Thread.currentThread().getContextClassLoader()));
            addURLToSystemClassLoader(urls, dynPluginUrlCLassLoader);
            loadCollectItem2Plugins();
        }
        LOGGER.info("reloadPlugins finish.");
    }

    private void loadPluginRelation() {
        File pipelineFile = new File(PLUGIN_RELATION_PATH);
        if (!(pipelineFile.exists())) {
            LOGGER.error("loadPluginRelation error pipeline.json not exist.");
            return;
        }
        String relationJson;
        try {
            // The file is read as UTF-8 JSON that maps input plugin class names to output plugin
            // names. Its entries are added to the cache rather than replacing it, and an
            // IOException is only logged.
            relationJson = FileUtils.readFileToString(pipelineFile, Charset.forName("utf8"));
            Map<String, String> pluginRelationMap = JacksonUtils.unMarshal(relationJson, new MapResultReference());
            pluginNamesCache.putAll(pluginRelationMap);
        } catch (IOException e) {
            LOGGER.error("loadPluginRelation error.", e);
        }
    }

    private void flushPluginNamesCache(Map<String, String> pluginNamesMap) {
        if (MapUtils.isEmpty(pluginNamesMap)) {
            LOGGER.info("flushPluginNamesCache param pluginNamesMap is empty.");
            return;
        }
        // For a key that is already cached, the incoming value replaces the old one.
        for (Iterator<Map.Entry<String, String>> iterator = pluginNamesMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> next = iterator.next();
            pluginNamesCache.put(next.getKey(), next.getValue());
        }

        // The whole cache is written, not just the new pairs, so the file reflects the merged
        // state.
        saveRelationToFile();
        LOGGER.info("flush plugin name relations finish.");
    }

    private void saveRelationToFile() {
        File pipelineFile = new File(PLUGIN_RELATION_PATH);
        // The old file is deleted and then recreated before writing. A failed delete or create is
        // only logged, and the write is still attempted.
        if (pipelineFile.exists()) {
            boolean delete = pipelineFile.delete();
            LOGGER.info("saveRelationToFile delete old file result: {}.", delete);
        }
        try {
            if (!pipelineFile.createNewFile()) {
                LOGGER.error("saveRelationToFile create file failed.");
            }
            String relationJson = JacksonUtils.marshal(pluginNamesCache);
            FileUtils.writeStringToFile(pipelineFile, relationJson, Charset.forName("utf8"));
        } catch (IOException e) {
            LOGGER.error("saveRelationToFile error.", e);
        }
    }

    private void loadCollectItem2Plugins() {
        // Implementations are located through the new plugin loader, so service declarations
        // inside the plugin jars are found.
        ServiceLoader<IBuildHttpRequestInputPlugin> inputPluginServiceLoader = ServiceLoader.load(IBuildHttpRequestInputPlugin.class, dynPluginUrlCLassLoader);
        Iterator<IBuildHttpRequestInputPlugin> inputPluginIterator = inputPluginServiceLoader.iterator();
        // The map is cleared before iterating so that items belonging to jars no longer present
        // disappear.
        plugin2collectItem.clear();
        while (inputPluginIterator.hasNext()) {
            IBuildHttpRequestInputPlugin nextInputPlugin = inputPluginIterator.next();
            String inputPluginName = nextInputPlugin.getClass().getName();
            if (!pluginNamesCache.containsKey(inputPluginName)) {
                LOGGER.error("pluginNamesCache plugin relation is null. inputPluginName : {}", nextInputPlugin.getClass().getSimpleName());
                continue;
            }

            List<String> collectItemList = nextInputPlugin.getModelSupport();
            if (CollectionUtils.isEmpty(collectItemList)) {
                LOGGER.error("getModelSupport collectItem is empty. inputPluginName : {}", nextInputPlugin.getClass().getSimpleName());
                // A plugin that reports no items is also dropped from the name cache. That removal
                // is not written to pipeline.json until the next save.
                pluginNamesCache.remove(inputPluginName);
                continue;
            }

            // Example: a cached pair com.a.In to outX with items [cpu, mem] gives the key
            // WebNicPlugins(com.a.In, outX) and the value [cpu, mem].
            WebNicPlugins webNicPlugins = new WebNicPlugins(inputPluginName, pluginNamesCache.get(inputPluginName));
            plugin2collectItem.put(webNicPlugins, collectItemList);
        }
        LOGGER.info("loadCollectItem2Plugins success. plugin size: {}", plugin2collectItem.size());
    }

    private URL[] getUrls() {
        URL[] urls;
        //搜索插件
        File rootPath = new File(GlobalConstant.PLUGIN_PATH);
        // 先查找 jar 包
        List<File> subFiles = FileUtil.getListFiles(rootPath, "jar");
        // An empty result comes back as a zero-length array, which reloadPlugins treats as having
        // no plugins.
        if (CollectionUtil.isEmpty(subFiles)) {
            LOGGER.error("plugin file is empty unZipDir ");
            return new URL[0];
        }
        int i = 0;
        urls = new URL[subFiles.size()];
        for (File pluginFile : subFiles
                ) {
            try {
                urls[i++] = pluginFile.toURI().toURL();
            } catch (MalformedURLException e) {
                LOGGER.error("looking for plugin failed, with error");
            }
        }
        return urls;
    }

    private void closeJar() {
        try {
            if (dynPluginUrlCLassLoader != null) {
                dynPluginUrlCLassLoader.close();
                // Clearing the field means a reload that finds no jars leaves no closed loader
                // behind for getObject.
                dynPluginUrlCLassLoader = null;
            }
        } catch (IOException e) {
            LOGGER.error("close dynPluginUrlCLassLoader error");
        }
    }

    /**
     * 通过反射调用addURL，将插件路径加入指定类加载器
     */
    private static void addURLToSystemClassLoader(URL[] filepaths, URLClassLoader contextClassLoader) {
        if (filepaths != null) {
            try {
                // addURL is protected in URLClassLoader, so it is reached through reflection and
                // made accessible inside a privileged block. Any reflection failure is only
                // logged.
                final Method method = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
                AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                    method.setAccessible(true);
                    return null;
                });
                for (URL filepath : filepaths) {
                    method.invoke(contextClassLoader, filepath);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                LOGGER.error("adding url to SystemClassLoader failed");
            }
        }
    }

    /**
     * 获取输入输出插件名字
     *
     * @param collectItem 采集项
     * @return 输入输出插件名字
     */
    public WebNicPlugins getWebNicPlugins(String collectItem) {
        WebNicPlugins webNicPlugins = null;
        // Every entry is scanned. If several input plugins list the same item, the one met last in
        // the map's unordered iteration is returned, and the result is null when no plugin lists
        // it.
        for (Map.Entry<WebNicPlugins, List<String>> entry : plugin2collectItem.entrySet()) {
            List<String> collectItemList = entry.getValue();
            if (!collectItemList.contains(collectItem)) {
                continue;
            }
            webNicPlugins = entry.getKey();
        }

        return webNicPlugins;
    }

    /**
     * 输入输出插件包装类
     */
    public static class WebNicPlugins {
        /**
         * Holds the input plugin's class name, which is the cache key, while the output name is
         * the value stored for that key.
         */
        private String inputPluginName;

        private String outputPluginName;

        public WebNicPlugins(String inputPluginName, String outputPluginName) {
            this.inputPluginName = inputPluginName;
            this.outputPluginName = outputPluginName;
        }

        /**
         * Gets input plugin name.
         *
         * @return the input plugin name
         */
        public String getInputPluginName() {
            return inputPluginName;
        }

        /**
         * Gets output plugin name.
         *
         * @return the output plugin name
         */
        public String getOutputPluginName() {
            return outputPluginName;
        }

        /**
         * Sets input plugin name.
         *
         * @param inputPluginName the input plugin name
         */
        public void setInputPluginName(String inputPluginName) {
            this.inputPluginName = inputPluginName;
        }

        /**
         * Sets output plugin name.
         *
         * @param outputPluginName the output plugin name
         */
        public void setOutputPluginName(String outputPluginName) {
            this.outputPluginName = outputPluginName;
        }
    }

    /**
     * Captures the generic Map<String, String> type so that JacksonUtils can deserialize
     * pipeline.json into it.
     */
    static class MapResultReference extends TypeReference<Map<String, String>> {
    }
}
