package com.huawei.nce.analyzer.common.repository.pm;

import java.util.Collection;

/**
 * 对象关系映射字段属性值转换接口
 */
public interface IPropertyConverter {

    /**
     * 将给定的值转换为指定类型的值
     *
     * @param type 转换的类型
     * @param value 待转换的值
     * @return 转换后的值
     */
    Object toValue(Class<?> type, Object value);

    /**
     * 将给定的类型转换到数据库字段类型
     *
     * @param type 类型值
     * @return 字段类型
     */
    String getColumnType(Class<?> type);

    /**
     * 获取支持的字段值类型
     *
     * @return 字段值类型
     */
    Collection<Class<?>> supportTypes();
}
