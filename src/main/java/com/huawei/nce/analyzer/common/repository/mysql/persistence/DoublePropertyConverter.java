/*
 * Converts stored values for double and Double properties to Double, with a column type derived
 * from the name double.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public class DoublePropertyConverter implements IPropertyConverter {
    @Override
    public String getColumnType(Class<?> propertyType) {
        return AnlyStringUtils.lowerCaseDefault(Double.TYPE.getSimpleName());
    }

    @Override
    public Collection<Class<?>> supportTypes() {
        return Arrays.asList(Double.TYPE, Double.class);
    }

    @Override
    public Object toValue(Class<?> propertyType, Object value) {
        if (null == value) {
            return value;
        }

        // a BigDecimal value is converted directly
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).doubleValue();
        }

        // Other values are parsed from their string form, so an Integer 3 or the string 2.5 become
        // 3.0 and 2.5, and non-numeric text throws NumberFormatException.
        return Double.valueOf(String.valueOf(value));
    }
}
