package com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta;

import java.lang.reflect.Method;

import net.sf.cglib.proxy.CallbackFilter;

/**
 * The same call back filter.
 */
public class SameCallbackFilter implements CallbackFilter {
    /**
     * Maps every method to the first callback.
     *
     * @param method the intercepted method
     * @return callback the callback index to use for this method
     */
    @Override
    public int accept(Method method) {
        // Index 0 sends every intercepted method, including those inherited from Object, to the
        // first callback, so the proxy needs exactly one callback or more.
        return 0;
    }

    /**
     * Equals
     *
     * @param obj object
     * @return isEquals
     */
    @Override
    public boolean equals(Object obj) {
        // All instances behave the same, so any two are equal regardless of state.
        return obj instanceof SameCallbackFilter;
    }

    /**
     * hashCode
     *
     * @return hashCode
     */
    @Override
    public int hashCode() {
        // Depends only on the class name, which keeps it consistent with equals.
        return SameCallbackFilter.class.getName().hashCode();
    }
}
