/*
 * Holds one property condition for a configuration filter: the property name, the value to compare
 * against, and the operator relating them, all fixed at construction with read-only getters.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

public class EntityConfigProFilter {
    // 配置属性定义名称
    private String name;
    // 配置属性定义值
    private String value;
    // 搜索关系
    private EnumExpressionOp kvRelation;

    public EntityConfigProFilter(String name, String value, EnumExpressionOp kvRelation) {
        this.name = name;
        this.value = value;
        this.kvRelation = kvRelation;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public EnumExpressionOp getKvRelation() {
        return kvRelation;
    }
}
