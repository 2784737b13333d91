/*
 * Keeps a Spring ApplicationContext on a singleton so callers can look up beans by type.
 * setApplicationContext stores the context and destroy clears it. getBean returns null while no
 * context is held.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Spring工具类
 *
 */
public final class SpringBeanUtil implements ApplicationContextAware, DisposableBean {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SpringBeanUtil.class);

    private static final SpringBeanUtil INSTANCE = new SpringBeanUtil();
    private ApplicationContext context;

    private SpringBeanUtil() {
    }

    /**
     * 获取Spring工具
     *
     * @return SpringBeanUtil
     */
    public static SpringBeanUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 获取Bean
     *
     * @param clazz Bean类型
     * @param <T> 类型
     * @return Bean
     */
    public <T> T getBean(Class<T> clazz) {
        return context == null ? null : context.getBean(clazz);
    }

    @Override
    public void setApplicationContext(ApplicationContext ctx) {
        // A later context replaces the earlier one; the reset is only logged.
        if (this.context != null) {
            LOGGER.info("spring context has reset.");
        }
        this.context = ctx;

    }

    @Override
    public void destroy() {
        // After shutdown, getBean returns null instead of querying the old context.
        this.context = null;
    }
}
