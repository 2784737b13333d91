/*
 * Stand-in for the REST container's Spring context holder (outside platform code): a bean that
 * keeps the application context so static code can look beans up.
 */
package com.huawei.bsp.roa.filter.operationlog;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContextHolder implements ApplicationContextAware {
    private static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /**
     * The first bean of that type, or null when the context is not up yet or holds none.
     */
    public static <T> T get1BeanOfType(Class<T> type) {
        ApplicationContext ctx = context;
        if (ctx == null) {
            return null;
        }
        Map<String, T> beans = ctx.getBeansOfType(type);
        return beans.isEmpty() ? null : beans.values().iterator().next();
    }
}
