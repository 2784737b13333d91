/*
 * Static helpers that derive storage and relation settings for entity classes from their Entity
 * annotation: the resource type is the class simple name, the inventory table name comes from the
 * annotation or a default, and the relation flags test the annotation's relationTables. Overloads
 * taking a Class treat a missing annotation as false, while those taking an Entity expect a
 * non-null one.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class EntityHelper
{
    /**
     * The private constructor keeps the helper static-only.
     */
    private EntityHelper()
    {
    }

    public static List<String> getResourceType(Collection<Class<?>> entitiesObjectType)
    {
        return entitiesObjectType.stream().map(type -> EntityHelper.getResourceType(type)).collect(Collectors.toList());
    }

    public static String getResourceType(Class<?> entityObjectType)
    {
        return entityObjectType.getSimpleName();
    }

    /**
     * Derives the inventory table name: for a class named Port with no annotation or an empty
     * tableName, the result is tbl_domain_inv_port. Locale.ENGLISH keeps the lowercasing
     * independent of the default locale.
     */
    public static String getInvTableName(Class<?> objectType)
    {
        Entity annotation = objectType.getAnnotation(Entity.class);
        if (Objects.isNull(annotation))
        {
            return "tbl_domain_inv_" + objectType.getSimpleName().toLowerCase(Locale.ENGLISH);
        }
        if (StringUtils.isNoneEmpty(annotation.tableName()))
        {
            return annotation.tableName();
        }
        String resourceType = getResourceType(objectType);
        return "tbl_domain_inv_" + resourceType.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isBuildCommandTable(Class<?> objectType)
    {
        Entity annotation = objectType.getAnnotation(Entity.class);
        return !Objects.isNull(annotation) && annotation.relationTables().contains("COMMAND");
    }

    public static boolean isBuildCommandTable(Entity entity)
    {
        return entity.relationTables().contains("COMMAND");
    }

    public static boolean isBuildLinkTable(Entity entity)
    {
        return entity.relationTables().contains("LINK");
    }

    public static boolean isBuildConfigTable(Entity entity)
    {
        return entity.relationTables().contains("CONFIG");
    }

    public static boolean isBuildMetricTable(Class<?> objectType)
    {
        Entity annotation = objectType.getAnnotation(Entity.class);
        return !Objects.isNull(annotation) && annotation.relationTables().contains("METRIC");
    }

    public static boolean isBuildMetricTable(Entity entity)
    {
        return entity.relationTables().contains("METRIC");
    }

    public static boolean isReadParentField(Class<?> objectType)
    {
        Entity annotation = objectType.getAnnotation(Entity.class);
        if (Objects.isNull(annotation))
        {
            // Classes without the annotation read parent fields by default.
            return true;
        }
        return annotation.isReadParentField();
    }
}
