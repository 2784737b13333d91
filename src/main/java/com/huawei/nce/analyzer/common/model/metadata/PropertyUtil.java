package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Metadata field utility method.
 *
 */
public class PropertyUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PropertyUtil.class);

    private PropertyUtil() {
    }

    /**
     * Get the column name of a field in the database table.
     * Walks up the class hierarchy until a non-empty column name is found.
     *
     * @param classzz Class type.
     * @param fieldName Field name.
     * @return Column name, or the field name if none is found.
     */
    public static String getFieldColumnName(Class classzz, String fieldName) {
        // The name "id" always maps to res_ins_id for any class, without looking at annotations.
        if (Objects.equals(fieldName, "id")) {
            return "res_ins_id";
        }
        Class tmpClass = classzz;
        // Stops before Object. A null class skips the loop and returns fieldName.
        while (tmpClass != null && !tmpClass.equals(Object.class)) {
            try {
                Field field = tmpClass.getDeclaredField(fieldName);
                Property property = field.getAnnotation(Property.class);
                String columnName = property == null ? null : property.columnName();
                // An empty columnName on a subclass field falls through to a same-named field in a
                // superclass.
                if (StringUtils.isNotEmpty(columnName)) {
                    return columnName;
                }
            } catch (NoSuchFieldException e) {
                LOGGER.debug("NoSuchFieldException.", new Object[] {e});
            }
            tmpClass = tmpClass.getSuperclass();
        }
        return fieldName;
    }

    /**
     * Get the uppercase property name.
     *
     * @param propertyName Attribute name.
     * @return Uppercase property name.
     */
    public static String getUpperName(String propertyName) {
        if (propertyName == null) {
            return "";
        }

        // Locale.ENGLISH keeps casing independent of the default locale, for example the Turkish
        // dotless i.
        return propertyName.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Get lowercase property names.
     *
     * @param propertyName Attribute name.
     * @return Lowercase Attribute Name.
     */
    public static String getLowerName(String propertyName) {
        // null yields "", so a lookup with a null name uses the "" key.
        if (propertyName == null) {
            return "";
        }

        return propertyName.toLowerCase(Locale.ENGLISH);
    }
}
