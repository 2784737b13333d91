/*
 * Converts stored values for float and Float properties to Float, with a column type derived from
 * the name double.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.Arrays;
import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public class FloatPropertyConverter implements IPropertyConverter {
    @Override
    public String getColumnType(Class<?> propertyType) {
        // floats are stored in a double column
        return AnlyStringUtils.lowerCaseDefault(Double.TYPE.getSimpleName());
    }

    @Override
    public Collection<Class<?>> supportTypes() {
        return Arrays.asList(Float.TYPE, Float.class);
    }

    @Override
    public Object toValue(Class<?> propertyType, Object value) {
        if (null == value) {
            return value;
        }

        // Parsing the string form turns a stored 1.5 into 1.5f and rounds a double with more
        // digits to float precision, while non-numeric text throws NumberFormatException.
        return Float.valueOf(String.valueOf(value));
    }

}
