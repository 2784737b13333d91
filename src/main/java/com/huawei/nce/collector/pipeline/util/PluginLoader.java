/*
 * Finds, loads and instantiates plugin implementations from jars under the service root's
 * extendedlib directory, with one subdirectory per plugin name that also holds the plugin's .json
 * and .properties files. loadPluginInstance picks the jar in that subdirectory and reads the
 * implementation class name from the jar's META-INF/services entry for the requested type. It
 * loads that class through a new URLClassLoader and caches it by the jar's canonical path. Each
 * call returns a fresh instance. A cached class is dropped when the jar's last-modified time
 * differs from the one recorded at load, so a replaced jar is loaded again.
 */
package com.huawei.nce.collector.pipeline.util;

import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.spi.input.AbstractTelemetryInput;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * use it to load plugins
 */
public final class PluginLoader {
  private static final Logger LOGGER = UniCollectLogFactory.getLogger(PluginLoader.class);

  /**
   * Resolved once at class initialisation, so a later change to the app root is not seen.
   */
  private static final String PLUGIN_PATH =
      EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "extendedlib";

  private static final String JAR_PREFIX = "jar:file:";

  private static final String SPI_PREFIX = "!/META-INF/services/";

  private static final String JSON_SUFFIX = ".json";

  private static final String PROPERTIES_SUFFIX = ".properties";

  /**
   * Eager singleton; the two caches below are shared by every caller through it.
   */
  private static final PluginLoader INSTANCE = new PluginLoader();

  /**
   * 缓存插件jar路径对应的实现类，防止重复加载插件
   */
  private final Map<String, Class<?>> plugin2ImplClassCache = new HashMap<>();

  /**
   * 存放每个插件最后的修改时间
   */
  private final Map<String, Long> pluginFile2LastModify = new HashMap<>();

  private PluginLoader() {

  }

  public static PluginLoader getInstance() {
    return INSTANCE;
  }

  /**
   * 通过插件名获取对应插件的Jar包实例
   *
   * @param pluginName 插件名
   * @return 插件实例
   */
  public ICollectionPlugin getInputPluginByPluginName(String pluginName) {

    // Returns null when the plugin cannot be found or loaded; the cast throws ClassCastException
    // if the loaded class does not implement ICollectionPlugin.
    return (ICollectionPlugin) loadPluginInstance(ICollectionPlugin.class, pluginName);
  }

  /**
   * get snmp configure file path
   *
   * @param pluginName plugin name
   * @return configure file path
   */
  public String getSnmpConfigFilePath(String pluginName) {
    // For plugin "p" this yields PLUGIN_PATH/p/p.json; whether the file exists is not checked.
    return PLUGIN_PATH + File.separator + pluginName + File.separator + pluginName + JSON_SUFFIX;
  }

  /**
   * 通过插件名获取对应插件的Jar包实例
   *
   * @param pluginName 插件名
   * @return 插件实例
   */
  public AbstractTelemetryInput getTelemetryInputPlugin(String pluginName) {
    return (AbstractTelemetryInput) loadPluginInstance(AbstractTelemetryInput.class, pluginName);
  }

  /**
   * 通过插件名获取对应插件的所有参数
   *
   * @param pluginName 插件名
   * @return 所有参数
   */
  public Properties getPropertiesConfigurablePlugin(String pluginName) {

    String filePath =
        PLUGIN_PATH + File.separator + pluginName + File.separator + pluginName + PROPERTIES_SUFFIX;
    try {
      return PropertiesUtils.load(Paths.get(filePath));
    } catch (IOException e) {
      // A missing or unreadable file gives an empty Properties, so callers see no keys rather than
      // an exception.
      LOGGER.error("configurable plugin load failed {}", e.getMessage());
      return new Properties();
    }
  }

  /**
   * 通过文件的名字获取对应的文件数组中启动文件的File类型对象
   *
   * @param jarName 文件的名字
   * @param files   一个文件数组，从中查找jar文件
   * @return 对应的文件数组元素File类型数据
   */
  private File getPluginJarFile(String jarName, File[] files) {
    for (File file : files) {
      // Prefix match: the first file in listing order whose name starts with the plugin name and
      // is not its json or properties file is used, so "p" also matches "p-1.0.jar".
      if (file.getName().startsWith(jarName) && !file.getName().endsWith(JSON_SUFFIX)
          && !file.getName().endsWith(PROPERTIES_SUFFIX)) {
        return file;
      }
    }
    // Null when no file matches; loadPluginInstance then logs and returns null.
    return null;
  }

  /**
   * 通过插件名加载插件实例，通过文件对象加载对应插件
   *
   * @param className  类名
   * @param pluginName 插件名
   */
  public <T> Object loadPluginInstance(Class<T> className, String pluginName) {

    File[] files = null;
    File jarFile = null;
    // 获取对应的路径下面的文件并保存到files中
    File directoryFile = new File(PLUGIN_PATH + File.separator + pluginName);
    files = directoryFile.listFiles();
    // listFiles returns null when the directory is missing or is not a directory, so that case and
    // an empty directory both end with null.
    if (null == files || files.length == 0) {
      LOGGER.error("Extended lib directory is empty");
      return null;
    }

    // jar存放在PLUGIN_PATH下一层，以插件id命名
    jarFile = getPluginJarFile(pluginName, files);
    if (jarFile == null) {
      LOGGER.error("The plugin:{} is not existed", pluginName);
      return null;
    }

    BufferedReader bufferedReader = null;
    String pluginJarPath = null;
    try {
      // The canonical path is the cache key, so different spellings of the same jar share one
      // entry.
      pluginJarPath = jarFile.getCanonicalPath();
      // 如果插件文件的最后修改时间跟缓存中存储的不一致，那么就从缓存中删除
      updateIfLastModifyChanged(jarFile, pluginJarPath);
      Class<?> implClass = plugin2ImplClassCache.get(pluginJarPath);
      if (implClass != null) {
        // Each call builds a new instance through the public no-arg constructor; only the Class
        // object is reused.
        return implClass.newInstance();
      }

      // The second lookup under the lock keeps two threads that both missed from loading the same
      // jar twice.
      synchronized (plugin2ImplClassCache) {
        implClass = plugin2ImplClassCache.get(pluginJarPath);
        if (implClass != null) {
          return implClass.newInstance();
        }
        URL url = jarFile.toURI().toURL();
        URL[] urls = new URL[] {url};
        // The context class loader is the parent, so interface types such as ICollectionPlugin
        // resolve to the host's own copy and the casts in the typed getters succeed.
        URLClassLoader ucl =
            AccessController.doPrivileged(
                (PrivilegedAction<URLClassLoader>) () ->
                    new URLClassLoader(urls, Thread.currentThread().getContextClassLoader()));


        // Builds jar:file:<jar path>!/META-INF/services/<fully qualified requested type>, the
        // standard service-provider entry named after the requested type.
        URL spiFileUrl = new URL(JAR_PREFIX + jarFile.getPath() + SPI_PREFIX + className.getName());

        bufferedReader =
            new BufferedReader(
                new InputStreamReader(spiFileUrl.openStream(), StandardCharsets.UTF_8));
        // Lines are joined with no separator, so the entry must name a single class; lines()
        // already drops the trailing line break.
        String impClassName = bufferedReader.lines().collect(Collectors.joining());

        Class<?> newImplClass = ucl.loadClass(impClassName);
        // Class and modify time are recorded together, so updateIfLastModifyChanged compares
        // against this very load.
        plugin2ImplClassCache.put(pluginJarPath, newImplClass);
        pluginFile2LastModify.put(pluginJarPath, jarFile.lastModified());
        return newImplClass.newInstance();
      }
    } catch (IOException | ClassNotFoundException | InstantiationException |
        IllegalAccessException e) {
      LOGGER.error("Look for plugin failed with error");
      // Evicts any entry for this path so the next call retries the load; pluginJarPath is still
      // null if getCanonicalPath failed, which HashMap accepts.
      plugin2ImplClassCache.remove(pluginJarPath);
    } finally {
      // Also runs on the success paths, after the instance to return has been built.
      closeReader(bufferedReader);
    }
    return null;
  }

  /**
   * 关闭输入流
   *
   * @param bufferedReader 将要被关闭的缓冲中间流
   */
  private void closeReader(BufferedReader bufferedReader) {
    try {
      if (bufferedReader != null) {
        bufferedReader.close();
      }
    } catch (IOException e) {
      LOGGER.error("Close spi file input stream with io exception, {}", e.getMessage());
    }
  }

  private void updateIfLastModifyChanged(File jarFile, String pluginJarPath) {
    Long lastModify = pluginFile2LastModify.get(pluginJarPath);
    // Only acts on jars loaded before, and the Long is unboxed for the comparison. Example:
    // recorded 1000 and the file now reports 2000, so both maps lose the entry and the next lookup
    // reloads the jar.
    if (lastModify != null && lastModify != jarFile.lastModified()) {
      LOGGER.info("plugin:{} last modify changed, from {} to {}", jarFile.getName(), lastModify,
          jarFile.lastModified());
      pluginFile2LastModify.remove(pluginJarPath);
      plugin2ImplClassCache.remove(pluginJarPath);
    }
  }
}
