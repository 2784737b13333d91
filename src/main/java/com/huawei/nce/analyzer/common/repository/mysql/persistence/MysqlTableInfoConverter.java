/*
 * Maps domain object types and property names to MySQL table names, column names and column types,
 * and turns raw column values back into property values. Spring injects every IPropertyConverter
 * bean, and each is indexed under every type it supports. toColumnType and toPropertyValue look a
 * property type up in that index, using Enum.class for any enum type. Table names come from the
 * resource type of the object's parent type, as resolved by AggregateMetaInfoMgr, so that manager
 * must be injected before any table-name method runs.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MysqlTableInfoConverter implements ITableInfoConverter {
    private static final Logger LOGGER = LoggerFactory.getLogger(MysqlTableInfoConverter.class);

    /**
     * When two converters list the same type, the one registered last wins, because put replaces
     * the earlier entry.
     */
    private final Map<Class<?>, IPropertyConverter> propertyConverters = new HashMap<>();

    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    /**
     * Starts as id, and setIdPropertyName ignores null, so toColumnName can call equals on it
     * without a null check.
     */
    private String idPropertyName = "id";

    @Autowired
    public void setAggregateMetaInfoMgr(AggregateMetaInfoMgr aggregateMetaInfoMgr) {
        this.aggregateMetaInfoMgr = aggregateMetaInfoMgr;
    }

    @Override
    public void setIdPropertyName(String idPropertyName) {
        if (null != idPropertyName) {
            this.idPropertyName = idPropertyName;
        }
    }

    @Autowired
    public void setPropertyConverters(Collection<IPropertyConverter> propertyConverters) {
        // Each converter is stored once for every type it supports; for example, the boolean
        // converter goes under both Boolean.class and boolean.class.
        for (IPropertyConverter propertyConverter : propertyConverters) {
            Collection<Class<?>> supportTypes = propertyConverter.supportTypes();
            for (Class<?> supportType : supportTypes) {
                this.propertyConverters.put(supportType, propertyConverter);
            }
        }
    }

    @Override
    public String toColumnName(String propertyName) {
        // the id property maps to the resource instance id column
        return this.idPropertyName.equals(propertyName) ? "res_ins_id" : propertyName;
    }

    @Override
    public String toColumnName(String solution, String exPropertyName) {
        // For example, solution abc and property speed give abc_speed.
        return solution + "_" + exPropertyName;
    }

    @Override
    public String toColumnType(Class<?> propertyType) {
        Class<?> tmpPropertyType = propertyType;
        // for enum
        if (propertyType.isEnum()) {
            tmpPropertyType = Enum.class;
        }

        IPropertyConverter propertyConverter = propertyConverters.get(tmpPropertyType);
        if (null != propertyConverter) {
            return propertyConverter.getColumnType(propertyType);
        }

        // With no registered converter, the name-based fallback below decides.
        return checkPropertyType(propertyType);
    }

    /**
     * Matches on the simple name only, so a class named Set or Enum from any package maps to the
     * String-derived type. The boolean, Integer, double and Float cases are reached only when no
     * converter is registered for those types.
     */
    public String checkPropertyType(Class<?> propertyType) {
        String propertyTypeName = propertyType.getSimpleName();
        switch (propertyTypeName) {
            case "boolean":
                return AnlyStringUtils.lowerCaseDefault(byte.class.getSimpleName());
            case "Integer":
                return AnlyStringUtils.lowerCaseDefault(int.class.getSimpleName());

            case "double":
            case "Float":
                return AnlyStringUtils.lowerCaseDefault(Double.TYPE.getSimpleName());

            case "Enum":
            case "Set":
                return AnlyStringUtils.lowerCaseDefault(String.class.getSimpleName());

            default:
                return AnlyStringUtils.lowerCaseSimpleName(propertyType);
        }
    }

    @Override
    public String toCommandTableName(Class<?> objectType) {
        // The name is a fixed prefix plus the lowercased resource type; for example, resource type
        // Port gives tbl_domain_command_port. The metric and relation tables follow the same
        // pattern.
        return "tbl_domain_command_" + EntityHelper.getResourceType(
            aggregateMetaInfoMgr.getParentType(objectType)).toLowerCase(Locale.ENGLISH);
    }

    @Override
    public String toMetricTableName(Class<?> objectType) {
        return "tbl_domain_metric_" + EntityHelper.getResourceType(
            aggregateMetaInfoMgr.getParentType(objectType)).toLowerCase(Locale.ENGLISH);
    }

    @Override
    public Object toPropertyValue(Object originalValue, Class<?> propertyType) {
        // Null returns before the enum check, so a null value with a null propertyType gives null
        // instead of throwing.
        if (null == originalValue) {
            return null;
        }

        Class<?> tmpPropertyType = propertyType;
        // for enum
        if (propertyType.isEnum()) {
            tmpPropertyType = Enum.class;
        }

        IPropertyConverter propertyConverter = propertyConverters.get(tmpPropertyType);
        if (null != propertyConverter) {
            return propertyConverter.toValue(propertyType, originalValue);
        }

        // Types with no registered converter come back unchanged.
        return originalValue;
    }

    @Override
    public String toRelationTableName(Class<?> objectType) {
        return "tbl_domain_link_" + EntityHelper.getResourceType(
            aggregateMetaInfoMgr.getParentType(objectType)).toLowerCase(Locale.ENGLISH);
    }

    @Override
    public String toRelationTypeName(Class<?> objectType) {
        // Unlike the table-name methods, this keeps the resource type in its original case.
        return EntityHelper.getResourceType(aggregateMetaInfoMgr.getParentType(objectType));
    }

    @Override
    public String toTableName(Class<?> objectType) {
        return EntityHelper.getInvTableName(aggregateMetaInfoMgr.getParentType(objectType));
    }

    @Override
    public String toTableName(String resType) {
        // This form looks up the parent type by resource type string and appends it to the prefix
        // instead of going through EntityHelper.
        return "tbl_domain_inv_" + AnlyStringUtils.lowerCaseDefault(
            aggregateMetaInfoMgr.getParentType(resType));
    }

    @Override
    public String toValueObjectColumnName(Class<?> valueObjectType, String propertyName) {
        // The result is the parent type's name as given by lowerCaseSimpleName, then an underscore
        // and the property name.
        return AnlyStringUtils.lowerCaseSimpleName(aggregateMetaInfoMgr.getParentType(valueObjectType)) + "_"
            + propertyName;
    }
}
