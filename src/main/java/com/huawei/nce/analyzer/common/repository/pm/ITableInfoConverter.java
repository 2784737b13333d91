package com.huawei.nce.analyzer.common.repository.pm;

/**
 * 摘要：表信息转换
 */
public interface ITableInfoConverter {

    /**
     * 设置业务主键列
     *
     * @param propertyName 主键列属性
     */
    void setIdPropertyName(String propertyName);

    /**
     * 将对象中的属性字段名称转换为数据库列名称
     *
     * @param objectName 对象名称字段名称
     * @param fieldPrefix 字段前缀内容
     * @return 数据库列名称
     */
    String toColumnName(String objectName, String fieldPrefix);

    /**
     * 将对象中的属性字段名称转换为数据库列名称
     *
     * @param fieldName 对象中的属性字段名称
     * @return 数据库列名称
     */
    String toColumnName(String fieldName);

    /**
     * 将值对象属性名称转换为数据库列名称
     *
     * @param valueObjectClass 值对象类型
     * @param fieldName 值对象属性名称
     * @return 数据库列名称
     */
    String toValueObjectColumnName(Class<?> valueObjectClass, String fieldName);

    /**
     * 将数据类型转换为数据库表中字段类型
     * @param fieldType 字段类型
     * @return 字段类型
     */
    String toColumnType(Class<?> fieldType);

    /**
     * 将给定值转换为属性类型的值
     * @param propType 属性原类型
     * @param value 待转换的值
     * @return 转换后的属性值
     */
    Object toPropertyValue(Object value, Class<?> propType);

    /**
     * 将实体对象类型名称转换为数据库表名称
     *
     * @param entityName 对象名称
     * @return 数据库表名称
     */
    String toTableName(String entityName);

    /**
     * 将实体对象类型名称转换为数据库表名称
     *
     * @param clazz 对象类型
     * @return 数据库表名称
     */
    String toTableName(Class<?> clazz);

    /**
     * 将跨域关联的对象类型名称转换为数据库表名称
     *
     * @param clazz 对象类型
     * @return 数据库表名称
     */
    String toRelationTableName(Class<?> clazz);

    /**
     * 获取关联对象在跨域表中的映射字段名称
     *
     * @param clazz 跨域表中维护的字段类型
     * @return 跨域表中维护的字段关系类型名称
     */
    String toRelationTypeName(Class<?> clazz);

    /**
     * 将指标对象类型名称转换为数据库表名称
     *
     * @param clazz 对象类型
     * @return 数据库表名称
     */
    String toMetricTableName(Class<?> clazz);

    /**
     * 将命令对象类型名称转换为数据库表名称
     *
     * @param clazz 对象类型
     * @return 数据库表名称
     */
    String toCommandTableName(Class<?> clazz);
}
