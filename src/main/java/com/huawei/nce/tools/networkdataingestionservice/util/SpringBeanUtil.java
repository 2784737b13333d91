package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Spring Bean工具集. 将spring context注入spring管理的bean中.
 *
 */
@Component("springBeanUtil")
public final class SpringBeanUtil implements ApplicationContextAware, DisposableBean {
    private static final Logger LOGGER = NICLogFactory.getLogger(SpringBeanUtil.class);

    // single instance
    private static final SpringBeanUtil INSTANCE = new SpringBeanUtil();

    // application context
    private static ApplicationContext context;

    private SpringBeanUtil() {

    }

    // singleton
    public static SpringBeanUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 根据类型获取spring bean.
     *
     * @param clazz bean类型
     * @param <T> 具体的类型
     * @return spring bean
     */
    public <T> T getBean(final Class<? extends T> clazz) {
        return context.getBean(clazz);
    }

    /**
     * 根据name和类型获取spring bean.
     *
     * @param name 名称
     * @param clazz bean类型
     * @param <T> 具体的类型
     * @return spring bean
     */
    public <T> T getBean(final String name, final Class<? extends T> clazz) {
        return context.getBean(name, clazz);
    }

    @Override
    public void setApplicationContext(final ApplicationContext ctx) {
        // A second context replaces the first, and the replacement is only logged.
        if (this.context != null) {
            LOGGER.error("spring context has reset.");
        }
        this.context = ctx;
    }

    @Override
    public void destroy() {
        this.context = null;
    }
}
