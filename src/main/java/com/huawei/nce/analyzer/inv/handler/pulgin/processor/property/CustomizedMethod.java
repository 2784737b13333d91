/*
 * Wraps a reflective Method and its target object so they act as an IMethod, calling the method
 * with the resource type and record map as its two arguments.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.property;

import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class CustomizedMethod implements IMethod {
    private Object obj;
    private Method method;

    @Override
    public Object invoke(InvResType restType, Map<String, Object> data) throws MisaRaException {
        try {
            // The Method must accept (InvResType, Map) in that order; a mismatch raises an
            // unchecked IllegalArgumentException, which is not wrapped.
            return method.invoke(obj, restType, data);
        } catch (IllegalAccessException e) {
            throw new MisaRaException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            throw new MisaRaException(e.getMessage(), e);
        }
    }

    /**
     * <Constructor>
     *
     * @param obj class object
     * @param method method
     */
    public CustomizedMethod(Object obj, Method method) {
        this.obj = obj;
        this.method = method;
    }
}
