/*
 * Converts values read for Boolean and boolean properties into Boolean objects, with a column type
 * derived from the name int. The strings true and false are accepted in any letter case, and any
 * other value is read as an integer.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import org.springframework.stereotype.Component;

@Component
public class BooleanPropertyConverter implements IPropertyConverter {
    private static final int FALSE_VALUE = 0;

    @Override
    public String getColumnType(Class<?> propertyType) {
        return AnlyStringUtils.lowerCaseDefault(int.class.getSimpleName());
    }

    @Override
    public Collection<Class<?>> supportTypes() {
        return Arrays.asList(Boolean.class, Boolean.TYPE);
    }

    @Override
    public Object toValue(Class<?> propertyType, Object value) {
        if (null == value) {
            return value;
        }

        if ("true".equals(String.valueOf(value)
            .toLowerCase(Locale.ENGLISH))) {
            return true;
        }

        if ("false".equals(String.valueOf(value)
            .toLowerCase(Locale.ENGLISH))) {
            return false;
        }

        // Any other value must parse as an integer: 0 gives false and any other number, such as 5,
        // gives true, while text like yes makes parseInt throw NumberFormatException.
        return !(FALSE_VALUE == Integer.parseInt(String.valueOf(value)));
    }
}
