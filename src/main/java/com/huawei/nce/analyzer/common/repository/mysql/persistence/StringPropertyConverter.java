/*
 * Property converter for String properties: it reports a column type derived from String's name
 * and turns any non-null value into its string form.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.IPropertyConverter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.Arrays;
import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * IPropertyConverter 实现类
 */
@Component
public class StringPropertyConverter implements IPropertyConverter {

    /**
     * Ignores propertyType and derives the type from String's simple name through
     * AnlyStringUtils.lowerCaseDefault.
     */
    @Override
    public String getColumnType(Class<?> propertyType) {
        return AnlyStringUtils.lowerCaseDefault(String.class.getSimpleName());
    }

    @Override
    public Collection<Class<?>> supportTypes() {
        return Arrays.<Class<?>>asList(String.class);
    }

    @Override
    public Object toValue(Class<?> propertyType, Object value) {
        if (null == value) {
            return value;
        }
        return value.toString();
    }
}
