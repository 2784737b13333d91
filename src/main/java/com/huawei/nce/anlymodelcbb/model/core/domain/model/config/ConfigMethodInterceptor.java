/*
 * Per-class hook for ConfigProxy: needIntercept selects method names, and
 * invokeAndRecordMemberChange runs such a call on the real object and records the member change.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;

import java.lang.reflect.Method;

public interface ConfigMethodInterceptor {

    Object invokeAndRecordMemberChange(Object realObj, Method method, Object[] args, CfgFactory cfgFactory) throws Throwable;

    boolean needIntercept(String methodName);
}
