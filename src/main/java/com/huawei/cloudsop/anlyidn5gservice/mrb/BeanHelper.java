/*
 * Keeps the Spring ApplicationContext in a static field once Spring hands it to this component, so
 * static methods can look up beans by type, name or id from code that is not a bean. Lookups only
 * work after Spring has called setApplicationContext, since the field is null until then.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * spring beans 帮助类<br>
 *
 */
@Component("beanHelper")
public class BeanHelper implements ApplicationContextAware {

    /**
     * Shared by every caller and written only through setApplication.
     */
    private static ApplicationContext appCtx;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setApplication(applicationContext);
    }

    public static <T> T getBean(Class<T> beanClass) {
        return appCtx.getBean(beanClass);
    }

    /**
     * The named bean must also be assignable to beanClass.
     */
    public static <T> T getBean(String name, Class<T> beanClass) {
        return appCtx.getBean(name, beanClass);
    }

    public static <T> Map<String, T> getBeansOfType(Class<T> type) {
        // Keys are bean names. The map is empty when no bean of the type exists.
        return appCtx.getBeansOfType(type);
    }

    public static Object getBeanById(String id) {
        return appCtx.getBean(id);
    }

    private static void setApplication(ApplicationContext application) throws BeansException {
        appCtx = application;
    }
}
