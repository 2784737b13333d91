/*
 * Spring calls setApplicationContext on a bean of this class, which stores the context in a static
 * field. The static getters then make the context reachable from code Spring does not manage.
 * Until that callback runs, every getter sees null.
 */
package com.huawei.nce.analyzer.inv.modelmgr.util;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 
 * ResourceFactory
 *
 */
public class ResourceFactory implements ApplicationContextAware {

    private static ApplicationContext act;
    /**
     * This lock is shared by setApplicationContext, getBeanFactory and getSqlSesionFactory. getAct
     * and setActValue read and write the field without it.
     */
    private static Object lock = new Object();

    /**
     * getAct
     * 
     * @return ApplicationContext
     */
    public static ApplicationContext getAct() {
        return act;
    }

    /**
     * setActValue.
     * 
     * @param act
     */
    public static void setActValue(final ApplicationContext act) {
        ResourceFactory.act = act;
    }

    /**
     * 
     * @return ApplicationContext
     */
    public static ApplicationContext getBeanFactory() {
        synchronized (lock) {
            return act;
        }
    }

    /**
     * 
     * @return SqlSessionFactory
     */
    public static SqlSessionFactory getSqlSesionFactory() {
        synchronized (lock) {
            // This throws a NullPointerException if called before the context is set. It also
            // fails if the context has no bean named sqlSessionFactory.
            return (SqlSessionFactory) act.getBean("sqlSessionFactory");
        }
    }

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
        synchronized (lock) {
            setActValue(applicationContext);
        }

    }
}
