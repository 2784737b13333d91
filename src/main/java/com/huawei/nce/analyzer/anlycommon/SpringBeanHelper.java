package com.huawei.nce.analyzer.anlycommon;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * spring bean获取工具。
 */
@Component
public final class SpringBeanHelper implements ApplicationContextAware, BeanFactoryPostProcessor {
    private static final Logger LOGGER = OssLogFactory.getLogger(SpringBeanHelper.class);

    /**
     * Static so the static getters can reach the context Spring gives the bean instance; volatile
     * so the double-checked write below is seen by other threads.
     */
    private static volatile ApplicationContext context;

    private static final Object LOCK = new Object();

    private SpringBeanHelper() {
    }

    /**
     * 根据bean class获取已注册的bean。
     *
     * @param clazz 注册bean的类型条件
     * @param <T>   泛型
     * @return bean, 获取失败时为null
     */
    public static <T> T getBean(Class<? extends T> clazz) {
        T bean = null;
        try {
            // If setApplicationContext has not run yet, context is null and this throws
            // NullPointerException, which the BeansException catch does not cover.
            bean = context.getBean(clazz);
        } catch (BeansException e) {
            // A lookup failure is logged and becomes a null return, so callers must check for
            // null.
            LOGGER.warn("[bean exception] {} not found in spring context.", clazz.getSimpleName());
        }
        return bean;
    }

    /**
     * 根据bean的名称获取对应的bean
     *
     * @param beanName bean的名称
     * @return bean, 获取失败时为null
     */
    public static Object getBean(String beanName) {
        Object targetBean = null;
        try {
            targetBean = context.getBean(beanName);
        } catch (BeansException e) {
            LOGGER.warn("[bean exception] {} not found in spring context.", beanName);
        }
        return targetBean;
    }

    /**
     * 根据bean的名字和类型条件获取bean
     *
     * @param beanName bean的名称
     * @param clazz    注册bean的类型条件
     * @param <T>      泛型
     * @return bean, 获取失败时为null
     */
    public static <T> T getBean(String beanName, Class<T> clazz) {
        T bean = null;
        try {
            bean = context.getBean(beanName, clazz);
        } catch (BeansException e) {
            LOGGER.warn("[bean exception] {} not found in spring context.", beanName);
        }
        return bean;
    }

    /**
     * spring上下文设置
     *
     * @param ctx spring上下文
     * @throws BeansException if thrown by application context methods
     */
    @Override
    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        // Only the first context is kept; any later call with a different context is ignored.
        if (context == null) {
            synchronized (LOCK) {
                if (context == null) {
                    context = ctx;
                }
            }
        }
    }

    /**
     * Nothing to change in the bean factory: being a factory post processor makes Spring create
     * this helper, and so set the context, before any bean whose start-up code calls getBean.
     *
     * @param beanFactory the bean factory
     */
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
    }
}
