/*
 * Keeps the Spring ApplicationContext in a static volatile field so that code outside Spring can
 * look up beans. The lookups throw a NullPointerException until Spring has called
 * setApplicationContext or setContext has been called directly.
 */
package com.huawei.nce.analyzer.inv.util;

import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public final class InvCxtAware implements ApplicationContextAware {
    private static volatile ApplicationContext context;

    public static <T> T getBean(Class<T> cls) {
        return context.getBean(cls);
    }

    public static <T> Collection<T> getBeansOfType(Class<T> cls) {
        return context.getBeansOfType(cls).values();
    }

    public static void setContext(ApplicationContext context) {
        InvCxtAware.context = context;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        setContext(applicationContext);
    }
}
