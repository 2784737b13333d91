/*
 * Precomputes, for one entity type and solution, a case-insensitive map from property field names
 * to storage column names, and answers table and column name queries by delegating to an
 * ITableInfoConverter. Instances are created only through a static cache keyed by the parent
 * resource type, the solution and the converter's class name, so entities sharing a parent type
 * reuse the first instance built. The constructor fills the map in a fixed order: class
 * properties, type properties, extension properties, value-object properties, then res_ins_id. A
 * later put overwrites an earlier one with the same key, regardless of case.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.IPmMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.springframework.util.StringUtils;

public class PmMysqlMetaInfo implements IPmMetaInfo {
    /**
     * Cache keys are compared without regard to case, so keys differing only in case share one
     * entry. All access goes through the class-level lock in getPmMysqlMetaInfoByCach.
     */
    private static Map<String, PmMysqlMetaInfo> pmMysqlMetaInfoCach = new CaseInsensitiveMap<>();

    private final EntityMetaInfo entityMetaInfo;

    private final String solution;

    private final ITableInfoConverter tableInfoConverter;

    /**
     * Case-insensitive, so field names written with different casing find the same column.
     */
    private final Map<String, String> fieldName2ColumnNames = new CaseInsensitiveMap<>();

    private PmMysqlMetaInfo(String solution,
                            EntityMetaInfo entityMetaInfo,
                            ITableInfoConverter tableInfoConverter) {
        this.solution = solution;
        this.entityMetaInfo = entityMetaInfo;
        this.tableInfoConverter = tableInfoConverter;

        // This sets state on the converter that was passed in, before the init steps below convert
        // any names.
        this.tableInfoConverter.setIdPropertyName(entityMetaInfo.getIdName());

        initClassPropertyNames(fieldName2ColumnNames);
        initTypePropertyNames(fieldName2ColumnNames);
        initExPropertyNames(fieldName2ColumnNames);
        initValueObjectPropertyNames(fieldName2ColumnNames);
        // res_ins_id is added last and maps to itself, replacing any earlier entry under that
        // name.
        fieldName2ColumnNames.put("res_ins_id", "res_ins_id");
    }

    public static PmMysqlMetaInfo getPmMysqlMetaInfoByCach(String solution,
                                                           EntityMetaInfo entityMetaInfo,
                                                           ITableInfoConverter tableInfoConverter) {
        // The key uses the parent type, not the entity's own type. For example, entity types under
        // one parent with solution s and converter class C all get the same key ending in @s@C,
        // and the metadata of whichever entity was requested first is the one cached.
        String key = EntityHelper.getResourceType(entityMetaInfo.getParentType())
            + "@"
            + solution
            + "@"
            + tableInfoConverter.getClass().getSimpleName();
        // Check and insert happen under one class-level lock, so two threads cannot build and
        // store different instances for the same key.
        synchronized (PmMysqlMetaInfo.class) {
            if (pmMysqlMetaInfoCach.containsKey(key)) {
                return pmMysqlMetaInfoCach.get(key);
            }
            PmMysqlMetaInfo pmMysqlMetaInfo = new PmMysqlMetaInfo(solution, entityMetaInfo, tableInfoConverter);
            pmMysqlMetaInfoCach.put(key, pmMysqlMetaInfo);
            return pmMysqlMetaInfo;
        }
    }

    @Override
    public Map<String, String> getFieldName2ColumnNames() {
        return fieldName2ColumnNames;
    }

    @Override
    public String getCommandTableName() {
        return tableInfoConverter.toCommandTableName(entityMetaInfo.getObjectType());
    }

    @Override
    public String getIdColumnName() {
        return tableInfoConverter.toColumnName(entityMetaInfo.getIdName());
    }

    @Override
    public String getMetricTableName() {
        return tableInfoConverter.toMetricTableName(entityMetaInfo.getObjectType());
    }

    @Override
    public Map<String, Class<?>> getOtherSaveCrossAggregateRelationTableNames() {
        Map<Class<?>, RelationMetaInfo> crossAggregateTypes = entityMetaInfo.getCrossAggregateType2Relations();
        if (MapUtils.isEmpty(crossAggregateTypes)) {
            return Collections.emptyMap();
        }

        // Collects cross-aggregate relations that are neither self-saved nor parent links, keyed
        // by the converter's relation table name for the related type.
        Map<String, Class<?>> relationTableName2ObjectTypes = new HashMap<>();
        for (Map.Entry<Class<?>, RelationMetaInfo> crossAggregate2Relation : crossAggregateTypes.entrySet()) {
            RelationMetaInfo relationMetaInfo = crossAggregate2Relation.getValue();
            if (relationMetaInfo.isSelfSave()) {
                continue;
            }
            if (relationMetaInfo.isParent()) {
                continue;
            }

            Class<?> resType = relationMetaInfo.getResType();
            relationTableName2ObjectTypes.put(tableInfoConverter.toRelationTableName(resType), resType);
        }
        return relationTableName2ObjectTypes;
    }

    @Override
    public String getParentIdColumnName() {
        return tableInfoConverter.toColumnName(entityMetaInfo.getParentIdName());
    }

    @Override
    public String getRelationTableName() {
        return tableInfoConverter.toRelationTableName(entityMetaInfo.getObjectType());
    }

    @Override
    public String getRelationTypeName() {
        return tableInfoConverter.toRelationTypeName(entityMetaInfo.getObjectType());
    }

    @Override
    public Map<String, Class<?>> getSelfSaveCrossAggregateRelationTypes() {
        Map<Class<?>, RelationMetaInfo> crossAggregateType2Relations
            = entityMetaInfo.getCrossAggregateType2Relations();
        if (MapUtils.isEmpty(crossAggregateType2Relations)) {
            return Collections.emptyMap();
        }
        // Mirrors the method above, but here only self-saved, non-parent relations are kept, keyed
        // by relation type name instead of table name.
        Map<String, Class<?>> relationType2ObjectTypes = new HashMap<>();
        for (Map.Entry<Class<?>, RelationMetaInfo> crossAggregate2Relation : crossAggregateType2Relations
            .entrySet()) {
            RelationMetaInfo relationMetaInfo = crossAggregate2Relation.getValue();
            if (!relationMetaInfo.isSelfSave()) {
                continue;
            }
            if (relationMetaInfo.isParent()) {
                continue;
            }
            Class<?> resType = relationMetaInfo.getResType();
            relationType2ObjectTypes.put(tableInfoConverter.toRelationTypeName(resType), resType);
        }
        return relationType2ObjectTypes;
    }

    @Override
    public String getTableName() {
        String tableName = entityMetaInfo.getTableName();
        // An explicit table name on the metadata wins; a null or empty one falls back to a name
        // derived from the object type.
        if (StringUtils.isEmpty(tableName)) {
            return tableInfoConverter.toTableName(entityMetaInfo.getObjectType());
        }
        return tableName;
    }

    private void initClassPropertyNames(Map<String, String> fieldName2ColumnNames) {
        Collection<PropertyMetaInfo> propertyMetaInfos = entityMetaInfo.getPropertyMetaInfos();
        // Regular properties are keyed by field name, with the converted column name as the value.
        for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
            fieldName2ColumnNames
                .put(propertyMetaInfo.getFieldName(), tableInfoConverter.toColumnName(propertyMetaInfo.getColumnName()));
        }
    }

    private void initExPropertyNames(Map<String, String> fieldName2ColumnNames) {
        Collection<String> exPropertyNames = entityMetaInfo.getExPropertyNames(this.solution);
        for (String exPropertyName : exPropertyNames) {
            String exPropertyColumnName = tableInfoConverter.toColumnName(this.solution, exPropertyName);
            // Extension properties are keyed by their converted column name, so they are found by
            // column name rather than by the raw property name.
            fieldName2ColumnNames.put(exPropertyColumnName, exPropertyColumnName);
        }
    }

    private void initTypePropertyNames(Map<String, String> fieldName2ColumnNames) {
        Collection<PropertyMetaInfo> typePropertyMetaInfos = entityMetaInfo.getTypePropertyNames();
        for (PropertyMetaInfo typePropertyMetaInfo : typePropertyMetaInfos) {
            // Type properties are keyed by their unconverted column name.
            fieldName2ColumnNames.put(typePropertyMetaInfo.getColumnName(),
                tableInfoConverter.toColumnName(typePropertyMetaInfo.getColumnName()));
        }
    }

    private void initValueObjectPropertyNames(Map<String, String> fieldName2ColumnNames) {
        Collection<Map<RelationMetaInfo, ValueObjectMetaInfo>> relation2ValueObjectMetaInfosCollection
            = entityMetaInfo.getRelationValueObjects();
        for (Map<RelationMetaInfo, ValueObjectMetaInfo> relation2ValueObjectMetaInfos
            : relation2ValueObjectMetaInfosCollection) {
            for (Map.Entry<RelationMetaInfo, ValueObjectMetaInfo> relation2ValueObjectMetaInfoEntry
                : relation2ValueObjectMetaInfos.entrySet()) {
                ValueObjectMetaInfo valueObjectMetaInfo = relation2ValueObjectMetaInfoEntry.getValue();
                // Self-saved value objects are skipped; the rest contribute columns whose names
                // the converter builds from the value-object type and the property's column name.
                if (valueObjectMetaInfo.isSelfSave()) {
                    continue;
                }

                Class<?> valueObjectType = valueObjectMetaInfo.getObjectType();
                Collection<PropertyMetaInfo> propertyMetaInfos = valueObjectMetaInfo.getPropertyMetaInfos();
                for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
                    String columnName
                        = tableInfoConverter.toValueObjectColumnName(valueObjectType,
                        propertyMetaInfo.getColumnName());
                    // Value-object fields are keyed by bare field name, so a field sharing a name
                    // with an entity property replaces that property's mapping.
                    fieldName2ColumnNames.put(propertyMetaInfo.getFieldName(), columnName);
                }
            }
        }
    }
}
