package com.huawei.nce.analyzer.inv;

import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelSrv;
import com.huawei.nce.analyzer.inv.modelmgr.util.ResourceFactory;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.PriorityOrdered;
import org.springframework.stereotype.Component;

/**
 * Hands the application context to the inventory collector's static bean lookups (InvCxtAware,
 * ResourceFactory) before any of its beans is created, since several of them look beans up while
 * they initialize, and names the model service bean "MisaRaModelSrv", the name LJModelConfig looks
 * it up by.
 */
@Component
public class TrafficInvCollectorContext implements BeanFactoryPostProcessor, ApplicationContextAware, PriorityOrdered {
    private static final String MODEL_SRV_NAME = "MisaRaModelSrv";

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
    }

    @Override
    public int getOrder() {
        return HIGHEST_PRECEDENCE;
    }
}
