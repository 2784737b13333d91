package com.huawei.nce.analyzer.inv.dao;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.PriorityOrdered;
import org.springframework.stereotype.Component;

/**
 * Wires the inventory query service's beans that are looked up by name or through a static
 * context: the "mySqlMapperProxy" (a MysqlMapperProxy over the platform's "mapperManager" for the
 * trafficinvcollectordb data source) and InvAppContextAware, which gets the context before any
 * bean of the service is created.
 */
@Component
public class InvQueryContext implements BeanFactoryPostProcessor, ApplicationContextAware, PriorityOrdered {
    private static final String PROXY_NAME = "mySqlMapperProxy";

    private static final String DB_NAME = "trafficinvcollectordb";

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        new InvAppContextAware().setApplicationContext(applicationContext);
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        if (beanFactory.containsBeanDefinition(PROXY_NAME) || !(beanFactory instanceof BeanDefinitionRegistry)) {
            return;
        }
        GenericBeanDefinition proxy = new GenericBeanDefinition();
        proxy.setBeanClass(MysqlMapperProxy.class);
        proxy.getPropertyValues().add("mapperMgr", new RuntimeBeanReference("mapperManager"));
        proxy.getPropertyValues().add("dataSource", DB_NAME);
        ((BeanDefinitionRegistry) beanFactory).registerBeanDefinition(PROXY_NAME, proxy);
    }

    @Override
    public int getOrder() {
        return HIGHEST_PRECEDENCE;
    }
}
