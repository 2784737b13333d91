/*
 * Copies values from a key/value row onto an object, driven by the object's property metadata.
 * Each described property is read from the row under its storage key and written under its
 * property name. Row keys that no property describes are ignored.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.ObjectMetaInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.PropertyMetaInfo;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.springframework.util.StringUtils;

/**
 * 元数据工具类
 */
public final class MetaInfoUtil {

    private MetaInfoUtil() {}

    /**
     * 属性值填充到实体模型
     *
     * @param propertyKeyValues 包含属性值的Map
     * @param objectMetaInfo 对象的元数据
     * @param object 需要填充属性的对象
     * @throws AnlyServiceException 异常
     */
    public static void initCoreProperties(Map<String, Object> propertyKeyValues, ObjectMetaInfo objectMetaInfo,
        Object object)
        throws AnlyServiceException {
        Collection<PropertyMetaInfo> propertyMetaInfos = objectMetaInfo.getPropertyMetaInfos();
        for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
            String persistenceName = propertyMetaInfo.getPersistenceName();
            // The row key is the persistence name, falling back to the property name when that is
            // null or empty; for example, property neName with persistence name ne_name reads row
            // key ne_name.
            String name = StringUtils.isEmpty(persistenceName) ? propertyMetaInfo.getName() : persistenceName;
            Object value = propertyKeyValues.get(name);
            // A missing key or a null value leaves the object's current value untouched, so values
            // set by the constructor survive.
            if (Objects.nonNull(value)) {
                AnlyObjectUtils.setPropertyValue(object, propertyMetaInfo.getName(), value);
            }
        }
    }
}
