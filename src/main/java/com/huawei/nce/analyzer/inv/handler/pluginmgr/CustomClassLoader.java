/*
 * Class loader for plugin jars that starts with no URLs and takes jar URLs one at a time through
 * addURLFile. It keeps each jar's open connection by path, so that unloadJarFile can later close
 * the jar file behind it.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件jar类加载器
 *
 */
public class CustomClassLoader extends URLClassLoader {

    private static final OssLog LOGGER = OssLogFactory.getLogger(CustomClassLoader.class);
    /**
     * Keyed by the jar path passed to addURLFile; a plain HashMap with no locking of its own.
     */
    private final Map<String, JarURLConnection> cachedJarFile = new HashMap<>();

    public CustomClassLoader() {
        super(new URL[0], findParentClassLoader());
    }

    /**
     * Only jar connections are cached, but other URLs are still added. If opening the connection
     * fails, the error is logged and the URL is not added.
     */
    public void addURLFile(String jarPath, URL file) {

        try {
            URLConnection uc = file.openConnection();
            //只有哦jar才能用JarURLConnection打开，而且这个URL还必须是file
            if (uc instanceof JarURLConnection) {
                //此处打开之后不会关闭，卸载时再关闭jar文件
                uc.setUseCaches(true);
                //为JarURLConnection设置getJarFile()可以操作的东西
                ((JarURLConnection) uc).getManifest();
                //放入缓存中
                cachedJarFile.put(jarPath, (JarURLConnection) uc);
            }
            //最后再将其添加到classlaoder中
            super.addURL(file);
        } catch (Exception e) {
            LOGGER.error("Failed to cache plugin JAR file: {}", e);
        }

    }

    /**
     * Closes the cached jar file for this path. An unknown path does nothing, and the cache entry
     * itself is left in place.
     */
    public void unloadJarFile(String jarPath) {
        //取得URLConnection
        JarURLConnection jarURLConnection = cachedJarFile.get(jarPath);

        //取得connection失败时，即缓存中没有这个jar文件，直接返回
        if (jarURLConnection == null) {
            return;
        }

        //否则缓存中存在，将流关闭
        try {
            LOGGER.info("Unloading plugin JAR file： {}", jarURLConnection.getJarFile().getName());
            jarURLConnection.getJarFile().close();
        } catch (Exception e) {
            LOGGER.error("Failed to unload JAR file: {}", e);
        }
    }

    /**
     * find parent ClassLoader
     * @return ClassLoader for {@code CustomClassLoader}
     */
    private static ClassLoader findParentClassLoader() {
        // Uses the loader that loaded this class, or the system loader when that is null, as it is
        // for the bootstrap loader.
        ClassLoader parent = CustomClassLoader.class.getClassLoader();
        if (parent == null) {
            if (CustomClassLoader.class.getClassLoader() == null) {
                parent = ClassLoader.getSystemClassLoader();
            } else {
                parent = CustomClassLoader.class.getClassLoader();
            }
        }
        return parent;
    }

}
