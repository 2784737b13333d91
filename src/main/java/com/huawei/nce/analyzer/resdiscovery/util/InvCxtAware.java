/*
 * Keeps the Spring ApplicationContext in a static field once Spring calls setApplicationContext on
 * this bean, so code outside the container can look up beans by type through static methods. Every
 * lookup depends on that call having happened first, since until then the context is null.
 */
package com.huawei.nce.analyzer.resdiscovery.util;

import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Spring上下文
 *
 *
 */
public final class InvCxtAware implements ApplicationContextAware {
    /**
     * volatile so a context set on one thread is visible to lookups on other threads.
     */
    private static volatile ApplicationContext context; // Spring应用上下文环境

    /**
     * 从上下文中获取被代理对象，可用于多服务调用时获取被代理对象
     * @param requiredType 对象类型
     * @param <T> 设置代理对象类型
     * @return 被代理对象
     */
    public static <T> T getBean(Class<T> requiredType) {
        return context.getBean(requiredType);
    }

    /**
     * 获取服务
     * @param tClass
     * @param <T>
     * @return
     */
    public static <T> Collection<T> getBeansOfType(Class<T> tClass) {
        // Returns only the bean instances, dropping their names, and is empty when none match.
        return context.getBeansOfType(tClass).values();
    }


    /**
     * 获取Spring上下文
     *
     * @return Spring中上下文环境
     */
    public static ApplicationContext getApplicationContext() {
        return context;
    }

    /**
     * 对全局上下文进行赋值
     *
     * @param context Spring中上下文环境
     */
    @Override
    public void setApplicationContext(ApplicationContext context) {
        InvCxtAware.setApplicationContextValue(context);
    }

    private static void setApplicationContextValue(ApplicationContext context) {
        InvCxtAware.context = context;
    }
}
