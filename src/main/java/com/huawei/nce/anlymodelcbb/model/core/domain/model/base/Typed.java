/*
 * Adds an ObjectType to a named object; it is null until setType is called, and equality,
 * inherited from Named, ignores it.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.ObjectType;

/**
 * 带类型的对象
 * 类型在对象由ObjectType创建时设置
 */
public abstract class Typed extends Named {
    /**
     * 对象的类型
     */
    private ObjectType type;

    protected Typed(String name) {
        super(name);
    }

    public ObjectType getType() {
        return type;
    }

    public void setType(ObjectType type) {
        this.type = type;
    }
}
