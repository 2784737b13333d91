/*
 * Builds IP address value objects from one row of property values. create picks a branch by the
 * simple class name of the metadata's object type. getIpPropertyValue then finds the single stored
 * column for that type and decodes it from JSON into a char array, which goes to the matching
 * AddressIpv4, AddressIpv4Mask, AddressIpv6 or AddressIpv6Mask constructor. An absent value or an
 * empty array makes create return null. An unsupported type is logged and also gives null. The
 * column lookup uses the injected table converter, so the bean must be wired before create is
 * called.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.address.AddressIpv4;
import com.huawei.nce.analyzer.common.model.base.address.AddressIpv4Mask;
import com.huawei.nce.analyzer.common.model.base.address.AddressIpv6;
import com.huawei.nce.analyzer.common.model.base.address.AddressIpv6Mask;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IP地址属性工厂
 */
@Component
public class AddressIpFactory
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AddressIpFactory.class);

    @Autowired
    private ITableInfoConverter tableInfoConverter;

    /**
     * 创建IP地址属性对象
     *
     * @param propertyKeyValue 属性属性名和属性值的Map对象
     * @param valueObjectMetaInfo 值对象元数据
     * @return 接口地址属性值对象的父类对象
     */
    public AddressIp create(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo)
    {
        char[] chars;
        Class<?> objectType = valueObjectMetaInfo.getObjectType();
        // Matching on getSimpleName means any class with one of these four simple names takes its
        // branch, whatever its package.
        switch (objectType.getSimpleName())
        {
            case "AddressIpv4":
                chars = getIpPropertyValue(propertyKeyValue, valueObjectMetaInfo, objectType);
                if (null == chars || chars.length == 0)
                {
                    return null;
                }
                return new AddressIpv4(chars);
            case "AddressIpv4Mask":
                chars = getIpPropertyValue(propertyKeyValue, valueObjectMetaInfo, objectType);
                if (null == chars || chars.length == 0)
                {
                    return null;
                }
                // Mask variants receive the whole array plus its last element as a second
                // argument; for a decoded array of length 5 that is chars[4].
                return new AddressIpv4Mask(chars, chars[chars.length - 1]);
            case "AddressIpv6":
                chars = getIpPropertyValue(propertyKeyValue, valueObjectMetaInfo, objectType);
                if (null == chars || chars.length == 0)
                {
                    return null;
                }
                return new AddressIpv6(chars);
            case "AddressIpv6Mask":
                chars = getIpPropertyValue(propertyKeyValue, valueObjectMetaInfo, objectType);
                if (null == chars || chars.length == 0)
                {
                    return null;
                }
                return new AddressIpv6Mask(chars, chars[chars.length - 1]);
            default:
                LOGGER.error("not support valueObject. objectType={}", objectType.getName());
                return null;
        }
    }

    private char[] getIpPropertyValue(Map<String, Object> propertyKeyValue,
            ValueObjectMetaInfo valueObjectMetaInfo, Class<?> objectType)
    {
        String propertName;
        // Only the first name yielded by getFieldNames is used, so the metadata must list at least
        // one field; an empty collection makes next() throw NoSuchElementException.
        propertName = valueObjectMetaInfo.getFieldNames().iterator().next();
        String valueObjectColumnName = tableInfoConverter.toValueObjectColumnName(objectType, propertName);
        // The row map is keyed by the converted column name in the form returned by
        // PropertyUtil.getLowerName, not by the field name itself.
        Object originalValue = propertyKeyValue.get(PropertyUtil.getLowerName(valueObjectColumnName));
        if (null == originalValue)
        {
            return new char[0];
        }
        // The stored value is turned into text with String.valueOf and parsed as JSON, with
        // CharValues supplying char[] as the target type.
        return JsonUtils.fromJson(String.valueOf(originalValue), new CharValues());
    }

    private static class CharValues extends TypeReference<char[]>
    {
        //用于定义char[]类型转换的辅助类
    }
}
