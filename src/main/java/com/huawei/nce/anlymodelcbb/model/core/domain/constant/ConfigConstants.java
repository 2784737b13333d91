package com.huawei.nce.anlymodelcbb.model.core.domain.constant;

/**
 * 配置常量类
 *
 */
public class ConfigConstants {
    /**
     * 对象id 字段名
     */
    public final static String OBJECT_ID_NAME = "objectId";
    /**
     * id 字段名
     */
    public final static String ID_NAME = "id";
}
