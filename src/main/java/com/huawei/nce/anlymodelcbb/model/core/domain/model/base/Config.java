/*
 * Base config object that wraps a Measurable and carries an id marked as the identifying
 * @Property. Its object type name is read from the measurable's type.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

import lombok.Getter;
import lombok.Setter;

/**
 *
 * <pre>
 * 功能描述
 *     Config是NCE的配置定义基类，所有对外配置的对象都应设计为Config的子类
 * 使用示例
 *     对外释放配置的对象都需要继承Config基类
 *     子类不要直接或间接继承Measurable
 * </pre>
 *
 */
public class Config implements Delegated{
    /**
     * Shared instance with a null measurable, so getObjectTypeName on it throws
     * NullPointerException unless a measurable is set first.
     */
    private static final Config EMPTY_CONFIG = new Config(null);
    @Getter
    @Setter
    private Measurable measurable;
    @Property(isId = true)
    @Getter
    @Setter
    private String id;

    public Config(Measurable measurable) {
        this.measurable = measurable;
    }

    public String getObjectTypeName(){
        return measurable.getType().getTypeName();
    }

    public static Config getEMPTY_CONFIG() {
        return EMPTY_CONFIG;
    }
}
