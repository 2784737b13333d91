/*
 * Gives code outside Spring injection static access to beans. Spring calls setApplicationContext
 * when it creates the component, which stores the context in a static field, and both getBean
 * methods read that field.
 */
package com.huawei.nce.anlydiagnoseservice.common;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 辅助获取Spring管理的类
 */
@Component
public final class SpringBeanHelper implements ApplicationContextAware {
    private static final Logger LOGGER = OssLogFactory.getLogger(SpringBeanHelper.class);
    //上下文不应该被修改
    private static volatile ApplicationContext context;

    private SpringBeanHelper() {
    }

    /**
     * Call only after Spring has set the context, since a null context throws NullPointerException
     * here; failed lookups instead return null with a warning.
     */
    public static <T> T getBean(final Class<? extends T> clazz) {
        T bean = null;
        try {
            bean = context.getBean(clazz);
            return bean;
        } catch (BeansException e) {
            LOGGER.warn("[bean exception] {} not found in spring context.", clazz.getSimpleName());
            return bean;
        }
    }

    public static <T> T getBean(final String beanName) {
        T targetBean = null;
        try {
            // The cast is unchecked, so a wrong expected type surfaces as ClassCastException at
            // the caller's assignment.
            targetBean = (T)context.getBean(beanName);
        } catch (BeansException e) {
            LOGGER.warn("[bean exception] {} not found in spring context.", beanName);
        }
        return targetBean;
    }

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
        setContext(applicationContext);
    }

    private static void setContext(final ApplicationContext applicationContext) {
        context = applicationContext;
    }
}
