/*
 * Converts stored values for Integer properties to Integer, with a column type derived from the
 * name int. Primitive int is not among its supported types.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.Arrays;
import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public class IntegerPropertyConverter implements IPropertyConverter {
    @Override
    public String getColumnType(Class<?> propertyType) {
        return AnlyStringUtils.lowerCaseDefault(int.class.getSimpleName());
    }

    @Override
    public Collection<Class<?>> supportTypes() {
        return Arrays.asList(Integer.class);
    }

    @Override
    public Object toValue(Class<?> propertyType, Object value) {
        if (value == null) {
            return null;
        }
        // Both the number 42 and the string 42 yield 42, but 4.0 or a number outside the int range
        // throws NumberFormatException.
        return Integer.parseInt(String.valueOf(value));
    }
}
