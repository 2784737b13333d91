package com.huawei.nce.analyzer.inv;

import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelMapperProxy;
import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelSrv;
import com.huawei.nce.analyzer.inv.modelmgr.util.DAOProxyUtil;
import com.huawei.nce.analyzer.inv.modelmgr.util.ResourceFactory;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;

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
 * Hands the application context to the inventory collector's static bean lookups (InvCxtAware,
 * ResourceFactory) before any of its beans is created, since several of them look beans up while
 * they initialize, names the model service bean "MisaRaModelSrv", the name LJModelConfig looks it
 * up by, and defines the model DAO proxy "modelMapperMgrProxy" (DAOProxyUtil.BEAN_ID) over the
 * platform's "mapperManager" for the trafficinvcollectordb data source; its mappers' statements
 * come from the mapper XML files next to the mapper interfaces.
 */
@Component
public class TrafficInvCollectorContext implements BeanFactoryPostProcessor, ApplicationContextAware, PriorityOrdered {
    private static final String MODEL_SRV_NAME = "MisaRaModelSrv";

    private static final String DB_NAME = "trafficinvcollectordb";

    private static final String APP_NAME = "trafficinvcollectorservice";

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        InvCxtAware.setContext(applicationContext);
        ResourceFactory.setActValue(applicationContext);
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        String[] names = beanFactory.getBeanNamesForType(MisaRaModelSrv.class, false, false);
        if (names.length == 1 && !MODEL_SRV_NAME.equals(names[0]) && !beanFactory.containsBean(MODEL_SRV_NAME)) {
            beanFactory.registerAlias(names[0], MODEL_SRV_NAME);
        }
        if (!beanFactory.containsBeanDefinition(DAOProxyUtil.BEAN_ID) && beanFactory instanceof BeanDefinitionRegistry) {
            GenericBeanDefinition proxy = new GenericBeanDefinition();
            proxy.setBeanClass(MisaRaModelMapperProxy.class);
            proxy.getPropertyValues().add("mapperMgr", new RuntimeBeanReference("mapperManager"));
            proxy.getPropertyValues().add("dataSource", DB_NAME);
            proxy.getPropertyValues().add("appName", APP_NAME);
            proxy.setInitMethodName("start");
            ((BeanDefinitionRegistry) beanFactory).registerBeanDefinition(DAOProxyUtil.BEAN_ID, proxy);
        }
    }

    @Override
    public int getOrder() {
        return HIGHEST_PRECEDENCE;
    }
}
