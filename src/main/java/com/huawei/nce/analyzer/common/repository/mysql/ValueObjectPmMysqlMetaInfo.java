/*
 * Adapts value-object metadata to the persistence metadata interface used for queries, naming
 * columns and the table through the table-info converter. Only the field-to-column map and the
 * table name come from the metadata; the id, parent id, command, metric, relation and
 * cross-aggregate getters return null.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.metadata.PropertyMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.IPmMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 值对象的pm元信息mysql实现
 */
public class ValueObjectPmMysqlMetaInfo implements IPmMetaInfo {
    private final ValueObjectMetaInfo valueObjectMetaInfo;

    private final ITableInfoConverter tableInfoConverter;

    @Override
    public Map<String, String> getFieldName2ColumnNames() {
        // A new map is built on each call, mapping each property's field name to its converted
        // column name; TunnelMysqlRepository looks up tunnelId and tunnelPathId in it to find the
        // parent-id columns.
        Map<String, String> fieldName2ColumnNames = new HashMap<>();
        Collection<PropertyMetaInfo> propertyMetaInfos = valueObjectMetaInfo.getPropertyMetaInfos();
        for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
            fieldName2ColumnNames.put(propertyMetaInfo.getFieldName(),
                this.tableInfoConverter.toColumnName(propertyMetaInfo.getColumnName()));
        }
        return fieldName2ColumnNames;
    }

    @Override
    public String getIdColumnName() {
        return null;
    }

    @Override
    public String getParentIdColumnName() {
        return null;
    }

    @Override
    public String getCommandTableName() {
        return null;
    }

    @Override
    public String getMetricTableName() {
        return null;
    }

    @Override
    public String getTableName() {
        // The table name is derived from the value object's type through the converter.
        return this.tableInfoConverter.toTableName(this.valueObjectMetaInfo.getObjectType());
    }

    @Override
    public String getRelationTableName() {
        return null;
    }

    @Override
    public String getRelationTypeName() {
        return null;
    }

    @Override
    public Map<String, Class<?>> getSelfSaveCrossAggregateRelationTypes() {
        return null;
    }

    @Override
    public Map<String, Class<?>> getOtherSaveCrossAggregateRelationTableNames() {
        return null;
    }

    /**
     * The constructor is package-private, so instances are created from within this package; both
     * collaborators are kept for the object's lifetime.
     */
    ValueObjectPmMysqlMetaInfo(ValueObjectMetaInfo valueObjectMetaInfo, ITableInfoConverter tableInfoConverter) {
        this.valueObjectMetaInfo = valueObjectMetaInfo;
        this.tableInfoConverter = tableInfoConverter;
    }
}
