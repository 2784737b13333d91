package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 类加载工具: makes plugin jars and folders visible to the system class loader as well, so that
 * classes named by the plugins can be found by name later. The system loader is extended through
 * URLClassLoader.addURL where it is one; otherwise through the JDK application loader's
 * appendToClassPathForInstrumentation, which needs
 * --add-opens java.base/jdk.internal.loader=ALL-UNNAMED. A loader that takes neither is logged and
 * left as it is.
 */
public final class ClassLoaderUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ClassLoaderUtil.class);

    private ClassLoaderUtil() {
    }

    /**
     * 通过反射将插件路径加入系统类加载器
     *
     * @param urls 插件路径; null is ignored
     */
    public static void addURLToSystemClassLoader(URL[] urls) {
        if (urls == null) {
            return;
        }
        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
        try {
            if (systemClassLoader instanceof URLClassLoader) {
                Method addUrl = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
                makeAccessible(addUrl);
                for (URL url : urls) {
                    addUrl.invoke(systemClassLoader, url);
                }
                return;
            }
            Method append = systemClassLoader.getClass()
                .getDeclaredMethod("appendToClassPathForInstrumentation", String.class);
            makeAccessible(append);
            for (URL url : urls) {
                append.invoke(systemClassLoader, new File(url.toURI()).getPath());
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | URISyntaxException
            | RuntimeException e) {
            LOGGER.warn("adding url to SystemClassLoader failed: {}", e.toString());
        }
    }

    private static void makeAccessible(Method method) {
        AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
            method.setAccessible(true);
            return null;
        });
    }
}
