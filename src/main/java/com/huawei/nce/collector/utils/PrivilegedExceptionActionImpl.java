/*
 * Loads one named class through a class loader built from a given list of URLs. It is packaged as
 * a PrivilegedExceptionAction so it can be run with AccessController.doPrivileged. The URL list
 * and class name are fixed at construction and read on each run.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.PrivilegedExceptionAction;
import java.util.List;

/**
 * 通过给定URL列表的类加载器加载类的特权操作
 *
 * @param <T> 返回类型
 */
public class PrivilegedExceptionActionImpl<T> implements PrivilegedExceptionAction<T> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PrivilegedExceptionActionImpl.class);
    private final List<URL> list;
    private final String classStr;

    protected PrivilegedExceptionActionImpl(List<URL> list, String classStr) {
        this.list = list;
        this.classStr = classStr;
    }

    /**
     * 获取实例
     *
     * @return 加载到的类，加载失败时为null
     */
    @Override
    public T run() {
        Class<T> classInstance = null;
        try {
            // A fresh URLClassLoader is created on every run; this constructor delegates to the
            // system class loader first, so even an empty list finds classes on the normal
            // classpath.
            ClassLoader loader = new URLClassLoader(list.toArray(new URL[0]));
            classInstance = (Class<T>) loader.loadClass(classStr);
        } catch (ClassNotFoundException e1) {
            LOGGER.error("class not found, class name={}", classStr, e1);
        }
        // The value returned is the Class object itself, or null after a ClassNotFoundException is
        // logged, so callers have to use a Class type as T.
        return (T) classInstance;
    }
}
