package com.huawei.nce.analyzer.anlyissueservice.common.cache;

/**
 * 这个类为全局提供了使用bean类的方法。
 * <p>这个类提供了通过类型获取bean的操作。<p/>
 */
public final class SpringBeanHelper {
    private SpringBeanHelper() {
    }

    /**
     * 通过class获取一个bean
     *
     * @param classType bean的类型
     * @param <T> bean的类型
     * @return bean
     */
    public static <T> T getBean(Class<T> classType) {
        // Delegates to the shared helper of the same name, so lookups use its context.
        return com.huawei.nce.analyzer.anlycommon.SpringBeanHelper.getBean(classType);
    }
}
