/*
 * Keeps the Spring application context in a static field so that code outside Spring injection can
 * fetch beans by type. Spring calls setApplicationContext when it creates this component. Until
 * then getAppContext polls the field, and getBean goes through it, turning Spring lookup failures
 * into CommException.
 */
package com.huawei.nce.pure.spring;

import com.huawei.nce.pure.sdk.exception.CommException;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * spring托管工具
 *
 */
@Component
public class SpringFactory implements ApplicationContextAware {
    /**
     * Pause between polls of appContext, in milliseconds.
     */
    private static final Long MILL_SEC_PERIOD = 500L;

    /**
     * Polls allowed before giving up: the loop throws after the 301st sleep, about 150.5 seconds
     * of waiting in all.
     */
    private static final int MAX_RETRY = 300;

    /**
     * Static and volatile so that a context written on Spring's thread is seen by other threads
     * polling in getAppContext.
     */
    private static volatile ApplicationContext appContext;

    /**
     * 设置上下文
     *
     * @param context 上下文
     * @throws BeansException 异常
     */
    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        setContext(context);
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    private static void setContext(ApplicationContext context) {
        appContext = context;
    }

    /**
     * 获取app 上下文
     *
     * @return 上下文
     * @throws CommException 异常
     */
    public static ApplicationContext getAppContext() throws CommException {
        int retryTimes = 0;
        // Returns at once when the context is set; otherwise it sleeps 500 ms per round and throws
        // time.out once retryTimes reaches 301.
        while (appContext == null) {
            retryTimes++;
            try {
                TimeUnit.MILLISECONDS.sleep(MILL_SEC_PERIOD);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the wait with a thread.Interrupted
                // CommException.
                throw new CommException("thread.Interrupted", e.getMessage(), e);
            }
            if (retryTimes > MAX_RETRY) {
                throw new CommException("time.out", "get app context time out");
            }
        }
        return appContext;
    }

    /**
     * 获取对象
     *
     * @param beanType 对象类
     * @param <T>      对象类型
     * @return 对象
     * @throws CommException 异常
     */
    public static <T> T getBean(Class<? extends T> beanType) throws CommException {
        return doGetBean(beanType);
    }

    private static <T> T doGetBean(Class<? extends T> beanType) throws CommException {
        try {
            // getAppContext may block for up to its timeout first; a Spring BeansException, such
            // as no bean or several beans of the type, is wrapped as get.bean.failed.
            return getAppContext().getBean(beanType);
        } catch (BeansException e) {
            throw new CommException("get.bean.failed", e.getMessage(), e);
        }
    }
}
