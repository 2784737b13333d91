package com.huawei.nce.anlymodellib.model.metadata;

/**
 * 存储值对象类的元数据信息，主要包括值对象类的名称以及所有属性的名称
 *
 */
class ValueObjectMetaInfo extends ObjectMetaInfo {
}
