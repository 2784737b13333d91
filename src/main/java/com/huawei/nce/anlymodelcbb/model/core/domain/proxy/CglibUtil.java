/*
 * Removes the CGLIB enhancer marker from a class's simple name, so a proxy class reports the name
 * of the class it extends.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.proxy;

/**
 * cglib工具类
 **/
public final class CglibUtil {
    private static final String CGLIB_CLASS_NAME_FLAG = "$$EnhancerByCGLIB$$";

    private CglibUtil() {}

    /**
     * 获取真实类名的简单名称
     *
     * @param proxyClass 输入
     * @return 真实类名的简单名称
     */
    public static String getRealClassSimpleName(Class<?> proxyClass) {
        String proxyClzName = proxyClass.getSimpleName();

        if (proxyClzName.contains(CGLIB_CLASS_NAME_FLAG)) {
            // 去掉cglib代理类名中的增强后缀
            return proxyClzName.substring(0, proxyClzName.indexOf(CGLIB_CLASS_NAME_FLAG));
        } else {
            return proxyClzName;
        }
    }
}
