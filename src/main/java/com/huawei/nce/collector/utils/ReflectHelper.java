/*
 * Loads a class by name through the current thread's context class loader.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * 反射工具类.
 **/
public final class ReflectHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReflectHelper.class);

    private ReflectHelper() {
    }

    /**
     * 根据类名加载类.
     *
     * @param className 类名
     * @return 加载到的类，类名为空时返回null
     * @throws ClassNotFoundException 类不存在
     */
    public static Class<?> getClassByName(String className) throws ClassNotFoundException {
        // Null or empty names are logged and give null rather than an exception; an unknown
        // non-empty name throws ClassNotFoundException to the caller.
        if (null == className || className.length() == 0) {
            LOGGER.error("the class name is invalid");
            return null;
        }
        return Thread.currentThread().getContextClassLoader().loadClass(className);
    }
}
