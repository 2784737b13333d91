/*
 * Loads plugin jars, registers the handler classes they contain, and unloads them again. loadJars
 * first unloads the given paths, then puts the whole batch on one new CustomClassLoader and scans
 * each jar for top-level classes. It records those classes per app name and registers each
 * concrete IResChgHandler, wrapped in a PluginProxy, both here and in PluginManager. Afterwards
 * PluginAssistant is told to rebuild its dependencies and processors. A read-write lock guards the
 * jar-to-handler multimap and the registration calls, while loaderCache maps each jar path to its
 * loader so the jar file can be closed on unload.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginProxy;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.misara.cbb.sdk.check.ExceptionWrapper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * handle作为插件的来插件的jar管理
 *
 */
@Component
public class PluginJarManager {

    private static final OssLog LOGGER = OssLogFactory.getLogger(PluginJarManager.class);

    private static final String FILE_CLASS = ".class";

    /**
     * Together with JAR_SUFFIX this forms the URL of a jar's root, e.g. /opt/p.jar becomes
     * jar:file:/opt/p.jar!/.
     */
    private static final String JAR_PREFIX = "jar:file:";

    private static final String JAR_SUFFIX = "!/";

    // 存放jar文件路径和加载的customized handler
    private final Multimap<File, IResChgHandler> jarFileMap = ArrayListMultimap.create();

    // 存放jar文件路径和加载进内存的对应classLoader
    private final ConcurrentHashMap<String, CustomClassLoader> loaderCache = new ConcurrentHashMap<>();

    /**
     * Guards jarFileMap, which is not thread-safe, and keeps its updates together with the
     * matching PluginManager registrations.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Autowired
    private PluginManager pluginMgr;

    /**
     * 保存所有加载类。
     * key为appName, value为加载的类。
     */
    private Map<String, List<Class<?>>> customizedClassesMap = new ConcurrentHashMap<>();

    /**
     * Hands this jar manager to the plugin assistant, which loads the published resource
     * definitions and the processors of the loaded jars only once it has one.
     */
    @PostConstruct
    public void init() {
        PluginAssistant.getInstance().setPluginJarManager(this);
    }

    /**
     * 获取对应文件路径下的所有handler
     * @param jarFilePaths 文件路径列表
     * @return 对应文件路径下的所有handler
     */
    public List<IResChgHandler> getResHandler(Collection<String> jarFilePaths) {
        // Each path becomes a File key, so it must be spelled as it was when loaded; paths with no
        // loaded handlers contribute nothing.
        lock.readLock().lock();
        try {
            return jarFilePaths.stream()
                    .flatMap(path -> jarFileMap.get(new File(path)).stream())
                    .collect(Collectors.toList());
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 获取所有已加载的资源定义 handler
     */
    public Collection<IResChgHandler> getAllJarLoadHandlers() {
        lock.readLock().lock();
        try {
            // This is a read-only copy taken under the lock, so it does not reflect changes
            // made after the lock is released.
            return Collections.unmodifiableCollection(new ArrayList<>(jarFileMap.values()));
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Takes this manager's write lock, then PluginManager's own lock inside addHandler.
     */
    private void addInCache(File jarFile, IResChgHandler handler, String appName) {
        LOGGER.info("Success load handler: {}", handler.toStringEx());
        lock.writeLock().lock();
        try {
            jarFileMap.put(jarFile, handler);
            pluginMgr.addHandler(handler, appName);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 卸载对应路径的包及其里面的类
    public void unloadJars(Collection<String> jarFilePaths) {
        LOGGER.info("Unload jar files: {}", jarFilePaths);
        lock.writeLock().lock();
        try {
            for (String jarFile : jarFilePaths) {
                String appName = CommonUtil.getAppName(jarFile);
                // removeAll returns this jar's handlers. Each is deregistered under the jar's app
                // name, which removes every handler of that app for the handler's resource type
                // and its dependent relation types.
                jarFileMap.removeAll(new File(jarFile)).forEach(handler -> pluginMgr.removeHandler(handler, appName));
                jarFilePaths.forEach(filePath -> {
                    customizedClassesMap.remove(appName);
                });
            }
            // Jar files are closed only after all handler and class bookkeeping for the batch is
            // gone.
            jarFilePaths.forEach(this::unloadJarFile);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 卸载目前所有加载的包及其内容
    public void unloadAllLoadedJars() {
        // Clears every registration and closes each cached jar file through its loader. It then
        // asks the JVM for garbage collection, which is only a request.
        LOGGER.warn("unload all loaded jar");
        lock.writeLock().lock();
        try {
            pluginMgr.removeAllHandler();
            jarFileMap.clear();
            customizedClassesMap.clear();
            loaderCache.forEach((jarPath, loader) -> loader.unloadJarFile(jarPath));
            loaderCache.clear();
            System.gc();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The mapping is removed before closing, so the path is forgotten even if closing fails. Only
     * the cached jar file is closed, not the loader. unloadJars calls this under the write lock,
     * but it takes no lock itself.
     */
    public void unloadJarFile(String jarName) {
        // 更新classLoader
        CustomClassLoader customClassLoader = loaderCache.get(jarName);
        loaderCache.remove(jarName);

        // 取得失败时，即缓存中没有这个jar文件，直接返回
        if (customClassLoader == null) {
            return;
        }

        customClassLoader.unloadJarFile(jarName);
    }

    // 加载对应路径的包
    public void loadJars(Collection<String> jarFilePaths) {
        // Unloading the same paths first keeps a reload from registering their handlers twice.
        unloadJars(jarFilePaths);
        LOGGER.info("Load jar files: {}", jarFilePaths);
        try {
            AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
                @Override
                public Boolean run() {
                    // 本批jar共用一个独立的ClassLoader
                    CustomClassLoader customClassLoader = new CustomClassLoader();
                    // A missing file is logged and skipped. The first jar that throws ends the
                    // batch, leaving the jars before it loaded and cached.
                    for (String jarFilePath : jarFilePaths) {
                        try {
                            File jarFile = new File(jarFilePath);
                            if (!jarFile.exists()) {
                                LOGGER.error("Jar file not exist: {}", jarFilePath);
                                continue;
                            }
                            String appName = CommonUtil.getAppName(jarFilePath);
                            URL url = new URL(JAR_PREFIX + jarFilePath + JAR_SUFFIX);
                            customClassLoader.addURLFile(jarFilePath, url);
                            loadClasses(customClassLoader, jarFile, appName);
                            // Cached only after its classes have loaded, so unloadJarFile skips a
                            // jar that failed part way. Every jar of the batch maps to the same
                            // loader.
                            loaderCache.put(jarFilePath, customClassLoader);
                        } catch (Throwable ex) {
                            LOGGER.error("Failed to load jar files: {}", ex);
                            // 加载失败时停止加载剩余的jar
                            return false;
                        }
                    }
                    return true;
                }
            });
            // Runs after the batch whether it finished or stopped early.
            PluginAssistant.getInstance().initDependsAndProcessor();
            LOGGER.info("Finish load jar files: {}", jarFilePaths);
        } catch (Throwable ex) {
            LOGGER.error("Failed to load jar files.", ex);
        }
    }

    private void loadClasses(ClassLoader loader, File jarFile, String appName)
            throws IOException {
        // Entries containing $ (nested and anonymous classes) are skipped. The rest map to class
        // names, e.g. com/x/Foo.class becomes com.x.Foo.
        try (final JarFile jar = new JarFile(jarFile)) {
            jar.stream().filter(
                    entry -> entry.getName().endsWith(FILE_CLASS) && !StringUtils.contains(entry.getName(), '$'))
                    .map(entry -> StringUtils.substringBefore(entry.getName(), FILE_CLASS).replace('/', '.'))
                    .forEach(ExceptionWrapper.acceptChecked(className -> {
                        Class<?> cls = loader.loadClass(className);
                        // Every loaded class is listed under the app name, whether or not it is a
                        // handler.
                        customizedClassesMap.computeIfAbsent(appName, key -> new ArrayList<>()).add(cls);
                        //加载资源变更处理类
                        if (IResChgHandler.class.isAssignableFrom(cls) && !Modifier.isAbstract(cls.getModifiers())
                                && cls.newInstance() instanceof IResChgHandler) {
                            // Interfaces and abstract classes are excluded. A handler class needs
                            // an accessible no-argument constructor for newInstance, and each
                            // registration wraps a fresh instance in a PluginProxy tagged with the
                            // app name.
                            addInCache(jarFile, new PluginProxy((IResChgHandler) cls.newInstance(), appName), appName);
                        }
                    }, "Failed to load class in jar file: " + jarFile));
        }
    }

    /**
     * Read-only view over the live per-app lists, so later loads and unloads show through.
     */
    public Collection<List<Class<?>>> getCustomizedClasses() {
        return Collections.unmodifiableCollection(customizedClassesMap.values());
    }

    public Map<String, List<Class<?>>> getCustomizedClassesMap() {
        return Collections.unmodifiableMap(customizedClassesMap);
    }

    /**
     * Returns some cached loader, or null when no jar is loaded; with several batches loaded,
     * which one comes back is not defined.
     */
    public ClassLoader getClassLoaderCache() {
        return loaderCache.values().stream().filter(Objects::nonNull).findFirst().orElse(null);
    }


}
