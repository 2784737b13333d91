/*
 * Loads a plugin class by name from a list of classpath URLs. A PrivilegedExceptionActionImpl runs
 * inside AccessController.doPrivileged. Any checked failure is logged and turned into a null
 * result, so callers must test for null.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.List;

/**
 * 加载jar包的工具类
 */
public final class ClassLoaderUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ClassLoaderUtils.class);

    /**
     * Eagerly built singleton; the class holds no mutable state.
     */
    private static final ClassLoaderUtils INSTANCE = new ClassLoaderUtils();

    private ClassLoaderUtils() {
    }

    /**
     * 获取实例
     *
     * @return ClassLoaderUtils
     */
    public static ClassLoaderUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 从给定的classPaths中加载指定的插件Class
     *
     * @param classPaths       classpath集合
     * @param classNameWithPkg 这里需要class名加上包名
     * @param <T>              class类型
     * @return 如果找到就返回对应的Class对象，未找到则返回null
     */
    public <T> Class<T> createPluginClass(List<URL> classPaths, String classNameWithPkg) {
        // Public entry that adds nothing beyond the privileged load.
        return createPluginClassWithPrivileged(classPaths, classNameWithPkg);
    }

    /**
     * 以特权方式加载插件类
     *
     * @param classPaths       加载的classpath集合
     * @param classNameWithPkg 加载的类名
     * @param <T>              泛型class
     * @return class对象，加载失败时为null
     */
    private <T> Class<T> createPluginClassWithPrivileged(List<URL> classPaths, String classNameWithPkg) {
        //最后加载出来的插件class对象
        Class<T> inputClass = null;
        try {
            // doPrivileged runs the action with this code's own permissions; a checked exception
            // from the action arrives wrapped in PrivilegedActionException, while unchecked ones
            // propagate.
            inputClass = AccessController.doPrivileged(
                    new PrivilegedExceptionActionImpl<>(classPaths, classNameWithPkg));
        } catch (PrivilegedActionException paex) {
            // After this error inputClass is still null, which is what the caller receives.
            LOGGER.error("loaca class {} has PrivilegedActionException,exception={}", classNameWithPkg, paex);
        }
        return inputClass;
    }
}
