/*
 * Keeps the Spring application context in a static field so that code outside Spring can look
 * beans up by type or by name. Spring calls setApplicationContext when it creates this component,
 * and only the first context passed in is kept. Both lookups read that field, so they must run
 * only after Spring has set it.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.cache;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * spring bean工具类
 *
 */
@Component
public final class SpringBeanHelper implements ApplicationContextAware {
    private static final Logger LOGGER = OssLogFactory.getLogger(SpringBeanHelper.class);
    private static volatile ApplicationContext context;

    private static final Object LOCK = new Object();

    private SpringBeanHelper() {

    }

    /**
     * 根据bean的类型获取bean对象
     *
     * @param clazz bean的类对象
     * @param <T> bean的类型泛型
     * @return 该泛型类型的bean对象
     */
    public static <T> T getBean(Class<T> clazz) {
        T t = null;
        try {
            // A missing or ambiguous bean raises a BeansException, which is logged as a warning
            // and turned into a null result, so callers must check for null.
            t = context.getBean(clazz);
        } catch (BeansException e) {
            LOGGER.warn("[bean exception] {} not found in spring context.", clazz.getSimpleName());
        }
        return t;
    }

    /**
     * 根据bean的名称获取bean对象
     *
     * @param beanName bean的名称
     * @return 该名字的bean对象
     */
    public static Object getBean(String beanName) {
        Object targetBean = null;
        try {
            // Lookup by name returns Object, so callers must cast it to the type they expect.
            targetBean = context.getBean(beanName);
        } catch (BeansException e) {
            LOGGER.warn("[bean exception] {} not found in spring context.", beanName);
        }
        return targetBean;
    }

    @Override
    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        // Double-checked locking: the volatile field makes the stored context visible to all
        // threads, and any later context passed in is ignored.
        if (context == null) {
            synchronized (LOCK) {
                if (context == null) {
                    context = ctx;
                }
            }
        }
    }
}
