/*
 * Holds the Spring ApplicationContext in a static field when Spring calls setApplicationContext,
 * so static code can look up the "mySqlMapperProxy" bean through getMysqlProxy. The field is
 * volatile so the context stored by Spring is visible to other threads.
 */
package com.misara.srv.odae;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**代理适配类
 */
public class InvAppContextAware implements ApplicationContextAware {

    /**上下文
     */
    private static volatile ApplicationContext appContext;

    /**设置容器
     */
    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        setContext(context);
    }

    /**设置容器
     * @param context 上下文
     */
    private static void setContext(ApplicationContext context) {
        appContext = context;
    }

    /**适配类
     * @return 代理方法
     */
    public static MysqlMapperProxy getMysqlProxy() {
        // Returns null until Spring has set the context. The cast throws ClassCastException if the
        // bean with that name is not a MysqlMapperProxy.
        if (ObjectUtils.notEqual(appContext, null)) {
            return (MysqlMapperProxy) appContext.getBean("mySqlMapperProxy");
        }
        return null;
    }
}
