/*
 * Keeps an object's name in the one field marked @Property(isName = true); Lombok's
 * @EqualsAndHashCode bases equality on that name, and only classes in this package can change it
 * later.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

import lombok.EqualsAndHashCode;

/**
 * 带名称的对象
 * 名称字段标注为name属性，实体元数据据此得到namePropertyName
 */
@EqualsAndHashCode
public abstract class Named {
    /**
     * 名称
     */
    @Property(isName = true)
    private String name;

    protected Named(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }
}
