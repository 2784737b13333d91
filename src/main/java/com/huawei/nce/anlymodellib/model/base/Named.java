/*
 * Abstract base holding a name that subclasses set once through the protected constructor; null is
 * stored as given.
 */
package com.huawei.nce.anlymodellib.model.base;

/**
 * 带名称的对象
 */
public abstract class Named {
    /**
     * 名称
     */
    private final String name;

    protected Named(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
