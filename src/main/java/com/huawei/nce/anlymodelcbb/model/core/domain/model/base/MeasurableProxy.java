/*
 * Wraps a Measurable in a cglib subclass proxy and, once the proxy is built, forwards intercepted
 * calls to the wrapped real object. A call to a Delegated method returns the real object, and
 * config calls go to MeasurableConfigInterceptor. Any other call first checks whether it is a
 * member-relation getter whose value is still null; if so, MemberEntityLoadService loads that
 * member before the getter runs. getProxyObj gives the proxied view and getRealObj gives the
 * wrapped instance.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.RelationMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.SameCallbackFilter;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.EntityType;
import com.huawei.nce.anlymodelcbb.model.core.domain.service.MemberEntityLoadService;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.springframework.util.CollectionUtils;

/**
 * 对象代理的目标：
 * 1.拦截对象对其拥有的关联成员(包括子对象)的访问
 * 2.拦截Measurable对象中成员配置类的访问
 */
public class MeasurableProxy<T extends Measurable> implements MethodInterceptor {
    /**
     * The proxy is created through a (String, String) constructor, so the wrapped class needs one;
     * both arguments are null because calls on the proxy are answered by realObj.
     */
    private static final Class<?>[] MEASURABLE_CONSTRUCTOR_CLASSES = new Class<?>[] {String.class, String.class};

    private static final Object[] MEASURABLE_CONSTRUCTOR_DEFAULT_ARGS = new Object[] {null, null};

    private static final Logger LOGGER = LoggerFactory.getLogger(MeasurableProxy.class);
    private static MeasurableConfigInterceptor measurableConfigInterceptor = new MeasurableConfigInterceptor();

    /**
     * 原始被监测对象
     */
    private T realObj;

    /**
     * 代理对象
     */
    private Object proxyObj;

    /**
     * config对象生成工厂
     */
    private CfgFactory cfgFactory;

    /**
     * 实体元信息
     */
    private EntityMetaInfo entityMetaInfo;

    /**
     * 成员实体加载服务
     */
    private MemberEntityLoadService memberEntityLoadService;

    public MeasurableProxy(T obj, CfgFactory cfgFactory, EntityMetaInfo entityMetaInfo,
            MemberEntityLoadService memberEntityLoadService) {
        Class<?> clz = obj.getClass();
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(clz);
        enhancer.setCallbackFilter(new SameCallbackFilter());
        enhancer.setCallback(this);
        // create runs the superclass constructor before realObj is assigned on the next line, so
        // any call intercepted during construction sees realObj as null.
        this.proxyObj = enhancer.create(MEASURABLE_CONSTRUCTOR_CLASSES, MEASURABLE_CONSTRUCTOR_DEFAULT_ARGS);
        this.realObj = obj;
        this.cfgFactory = cfgFactory;
        this.entityMetaInfo = entityMetaInfo;
        this.memberEntityLoadService = memberEntityLoadService;
    }

    @Override
    public Object intercept(Object proxy, Method method, Object[] args,
            MethodProxy methodProxy) throws Throwable {
        // realObj is null only during construction; such calls run the superclass code on the
        // proxy instance itself.
        if (realObj == null) {
            return methodProxy.invokeSuper(proxy, args);
        }

        // 1 delegated方法
        if (method.getDeclaringClass().equals(Delegated.class)) {
            // Any method declared on Delegated returns the wrapped object, whatever its name,
            // which gives callers a way back from the proxy.
            return realObj;
        }

        // 2 代理拦截配置对象的相关方法
        if (measurableConfigInterceptor.isConfigProxyMethod(method)) {
            // Config calls skip relation loading and are handled entirely by the config
            // interceptor.
            return measurableConfigInterceptor.intercept(realObj, method, args, methodProxy, cfgFactory);
        }

        // 3 加载Measurable对象的成员关系对象信息
        loadObjectRelationMembers(method);

        // 4 执行代理方法
        return method.invoke(realObj, args);
    }

    /**
     * Measurable对象访问其当前不可达的成员对象之前，需要获取元信息仓库中的对象成员关系定义,并从外部加载数据
     */
    private void loadObjectRelationMembers(Method method) throws AnlyServiceException {
        // Matching is by method name only: the first relation whose getter name equals the called
        // method wins, whatever arguments were passed.
        List<RelationMetaInfo> relationMetas = entityMetaInfo.getMemberRelations();
        if (CollectionUtils.isEmpty(relationMetas)) {
            return;
        }

        Optional<RelationMetaInfo> relationMeta = relationMetas.stream()
                .filter(meta -> Objects.equals(meta.getGetMethodName(), method.getName()))
                .findFirst();
        try {
            // 如果是成员关系方法，判定对应的成员变量是否为null
            if (relationMeta.isPresent() && isNullRelationMember(method)) {
                // The entity type comes from the real object's app, solution, concrete class and
                // resource type. Only the matched relation's resource type is requested, and only
                // for this one object.
                EntityType entityType = new EntityType(realObj.getApp(), realObj.getSolution(),
                        realObj.getClass(), realObj.getResourceType());
                memberEntityLoadService.loadMemberEntites(new ArrayList<Measurable>(
                                Collections.singletonList(realObj)), entityType,
                        new ArrayList<>(Collections.singletonList(relationMeta.get().getResType())));
            }
        } catch (AnlyServiceException e) {
            // Load failures, including reflection failures wrapped by isNullRelationMember, are
            // logged and not rethrown, so the original call still runs and the getter may still
            // return null.
            LOGGER.error("[loadObjectRelationMembers] exception = ", e);
        }
    }

    private boolean isNullRelationMember(Method method) throws AnlyServiceException {
        try {
            // Calls the matched getter with no arguments on the real object. A null result
            // triggers a load; once loading has filled the member, later calls see a non-null
            // value and skip the load.
            return Objects.isNull(method.invoke(realObj));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AnlyServiceException(e);
        }
    }

    public T getRealObj() {
        return realObj;
    }

    public Object getProxyObj() {
        return proxyObj;
    }
}
