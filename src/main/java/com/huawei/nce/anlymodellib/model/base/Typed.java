/*
 * Named object that also carries an ObjectType, which callers read through getType() to tell its
 * kind.
 */
package com.huawei.nce.anlymodellib.model.base;

import lombok.NonNull;

/**
 * 带类型的对象
 * 使用者都可以通过type判断对象所属的类型
 */
public abstract class Typed extends Named {
    /**
     * 实体的类型
     */
    @NonNull
    private ObjectType type;

    /**
     * The name goes to Named, and the type is stored as given.
     */
    protected Typed(String name, ObjectType type) {
        super(name);
        this.type = type;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public @NonNull
    ObjectType getType() {
        return type;
    }
}
