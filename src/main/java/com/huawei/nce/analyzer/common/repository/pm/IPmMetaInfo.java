package com.huawei.nce.analyzer.common.repository.pm;

import java.util.Map;

/**
 * 摘要：对象的关系映射信息
 * <p>
 */
public interface IPmMetaInfo {

    /**
     * 获取PO字段和表字段映射
     *
     * @return 字段名映射字典
     */
    Map<String, String> getFieldName2ColumnNames();

    /**
     * 获取ID列名
     *
     * @return ID列名
     */
    String getIdColumnName();


    /**
     * 获取父对象的ID列名
     *
     * @return 父对象ID列名
     */
    String getParentIdColumnName();

    /**
     * 获取命令对应的表名称
     *
     * @return 表名称
     */
    String getCommandTableName();

    /**
     * 获取指标表名称
     *
     * @return 表名称
     */
    String getMetricTableName();

    /**
     * 获取表名称
     *
     * @return 表名称
     */
    String getTableName();

    /**
     * 获取与聚合对象的关系对应的表名称
     *
     * @return 表名称
     */
    String getRelationTableName();

    /**
     * 获取与聚合对象的关系对应的列名称
     *
     * @return 列名称
     */
    String getRelationTypeName();

    /**
     * Cross-aggregate relation types that this object saves itself, with the related class as each
     * value.
     */
    Map<String, Class<?>> getSelfSaveCrossAggregateRelationTypes();

    /**
     * Cross-aggregate relation tables whose rows are saved by the other object, with the related
     * class as each value.
     */
    Map<String, Class<?>> getOtherSaveCrossAggregateRelationTableNames();
}
