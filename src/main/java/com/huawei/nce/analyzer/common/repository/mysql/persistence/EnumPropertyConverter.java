/*
 * Converts stored values for enum properties into constants of the property's own enum type, with
 * a column type derived from the name String. It lists only Enum.class, which
 * MysqlTableInfoConverter uses as the lookup key for every enum type.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.util.AnlyEnumUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Arrays;
import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public class EnumPropertyConverter implements IPropertyConverter {
    @Override
    public String getColumnType(Class<?> propertyType) {
        return AnlyStringUtils.lowerCaseDefault(String.class.getSimpleName());
    }

    @Override
    public Collection<Class<?>> supportTypes() {
        return Arrays.asList(Enum.class);
    }

    @Override
    public Object toValue(Class<?> propertyType, Object value) {
        if (null == value) {
            return value;
        }

        // These checks run only for non-null values, so a null value passes through even when the
        // property type is null or not an enum.
        Assert.notNull(propertyType, "property type should not be null");
        Assert.isTrue(Enum.class.isAssignableFrom(propertyType),
            "property type should be enum. realType={}",
            propertyType.getName());
        // The raw Class cast lets the generic parse helper accept the wildcard type, and the value
        // is matched through its string form.
        return AnlyEnumUtils.parseEnum((Class) propertyType, String.valueOf(value));
    }
}
