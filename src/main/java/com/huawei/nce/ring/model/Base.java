package com.huawei.nce.ring.model;

/**
 * 模型实例的公共部分：各模型上的显示名称（showName）
 */
public class Base {
    private String showName;

    /**
     * Setters return this so calls can be chained; subclasses narrow the return type.
     */
    public Base setShowName(String showName) {
        this.showName = showName;
        return this;
    }

    public String getShowName() {
        return showName;
    }
}
