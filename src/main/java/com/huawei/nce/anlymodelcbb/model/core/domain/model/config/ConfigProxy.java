/*
 * Wraps a config object in a cglib subclass proxy that sends every call to intercept, which
 * forwards it to the real object and records changes. Setters that the metadata reports as
 * properties go through the shared ChangeRecorder. Methods picked by a per-class
 * ConfigMethodInterceptor go to that interceptor, and Delegated methods return the real object.
 * Everything else is invoked on the real object without recording, so changes are tracked only
 * when callers use getProxyObj() rather than the real object.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Delegated;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.SameCallbackFilter;
import com.huawei.nce.anlymodelcbb.model.core.domain.proxy.ChangeRecorder;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;

import java.beans.Introspector;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

public class ConfigProxy implements MethodInterceptor {
    private static ConfigMetaQuerier configMetaQuerier = new ConfigMetaQuerier();
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigProxy.class);

    private static final String SET_METHOD_PREFIX = "set";
    private static final int SET_METHOD_PREFIX_SIZE = SET_METHOD_PREFIX.length();
    private static final int ADD_DEL_ARG_LEN = 1;
    /**
     * The proxy is built through the superclass constructor that takes one Measurable, with null
     * passed for it.
     */
    private static final Class<?>[] CONFIG_CONSTRUCTOR_CLASSES = {Measurable.class};
    private static final Object[] CONFIG_CONSTRUCTOR_DEFAULT_ARGS = {null};

    /**
     * Keyed by the exact runtime class of the real object, so a subclass of a registered class
     * gets no interceptor.
     */
    private static Map<Class<?>, ConfigMethodInterceptor> clzInterceptorMap = new HashMap<>();

    static {
        clzInterceptorMap.put(NodeCfgIfit.class, new NodeCfgIfitInterceptor());
    }

    private Object realObj;
    private Object proxyObj;

    private CfgFactory cfgFactory;

    private ChangeRecorder changeRecorder = ChangeRecorder.getINSTANCE();

    public ConfigProxy(Delegated obj, CfgFactory cfgFactory) {
        Class<?> clz = obj.getClass();
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(clz);
        enhancer.setCallbackFilter(new SameCallbackFilter());
        enhancer.setCallback(this);
        // The callback is set before create, so the proxy dispatches to intercept from its first
        // call, while realObj and cfgFactory are assigned only afterwards.
        proxyObj = enhancer.create(CONFIG_CONSTRUCTOR_CLASSES, CONFIG_CONSTRUCTOR_DEFAULT_ARGS);

        this.realObj = obj;
        this.cfgFactory = cfgFactory;
    }

    private Optional<ConfigMethodInterceptor> findInterceptor(Object obj, Method method) {
        if (clzInterceptorMap.containsKey(realObj.getClass())
                && clzInterceptorMap.get(realObj.getClass()).needIntercept(method.getName())) {
            return Optional.of(clzInterceptorMap.get(realObj.getClass()));
        }

        return Optional.empty();
    }

    public Object intercept(Object proxy, Method method, Object[] args, MethodProxy methodProxy) throws Throwable {
        // 原始对象尚未设置时（如代理对象构造期间），调用父类方法
        if (realObj == null) {
            return methodProxy.invokeSuper(proxy, args);
        }

        //1、Delegated接口方法，直接返回原始对象
        if (method.getDeclaringClass().equals(Delegated.class)) {
            return realObj;
        }

        //2、JavaBean的set方法修改property时，记录变化
        String methodName = method.getName();
        Class<?> methodClass = method.getDeclaringClass();
        if (methodName.startsWith(SET_METHOD_PREFIX)) {
            // The name after "set" is decapitalized by JavaBeans rules: setVpnName gives vpnName,
            // while setURL stays URL because its first two letters are capitals. The lookup uses
            // the method's declaring class, and a setter that is not a property falls through to
            // the steps below.
            String propertyName = Introspector.decapitalize(methodName.substring(SET_METHOD_PREFIX_SIZE));
            if (configMetaQuerier.isProperty(cfgFactory.getObjectMetaInfoMgr(),
                    methodClass, propertyName))
                //2.1、set方法修改的是property ==> 记录
                return invokeAndRecordPropertyChange(method, args);
        }

        //3、原始对象的类注册了拦截器且该方法需要拦截时，由拦截器执行并记录成员变化
        Optional<ConfigMethodInterceptor> configMethodInterceptor = findInterceptor(realObj, method);
        if (configMethodInterceptor.isPresent()) {
            return configMethodInterceptor.get().invokeAndRecordMemberChange(realObj, method, args, cfgFactory);
        } else {
            //4、其它方法，直接执行原始对象的方法 ==> 不记录
            return method.invoke(realObj, args);
        }
    }

    private Object invokeAndRecordPropertyChange(Method method, Object[] args) throws Throwable {
        // The recorder receives both the proxy and the real object together with the call's method
        // and arguments.
        return changeRecorder.invokeAndRecordPropertyChange(proxyObj, realObj, method, args);
    }

    public Object getRealObj() {
        return realObj;
    }

    public Object getProxyObj() {
        return proxyObj;
    }

    public CfgFactory getCfgFactory() {
        return cfgFactory;
    }
}
