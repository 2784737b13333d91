package com.huawei.nce.anlymodellib.model.metadata;

/**
 * 实体类的元数据信息，包括类名称，所有属性名称，及每个属性名称和真实属性字段的映射关系
 *
 */
public class EntityMetaInfo extends ObjectMetaInfo {
}
