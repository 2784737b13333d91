/*
 * Copies values from a property map onto a model object, guided by the object's property metadata.
 * Only properties listed in the metadata are touched, and id or key properties are left to the
 * callers that create or identify the object.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.PropertyMetaInfo;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * 元数据信息工具类.
 */
public final class MetaInfoUtil {
    private static Logger logger = LoggerFactory.getLogger(MetaInfoUtil.class);

    private MetaInfoUtil() {

    }

    /**
     * 初始化核心属性.
     * 
     * @param propertyKeyValues 属性kv
     * @param objectMetaInfo 元数据对象
     * @param object 模型对象
     * @throws AnlyServiceException 异常
     */
    public static void initCoreProperties(Map<String, Object> propertyKeyValues, ObjectMetaInfo objectMetaInfo,
            Object object) throws AnlyServiceException {
        Collection<PropertyMetaInfo> propertyMetaInfos = objectMetaInfo.getPropertyMetaInfos();
        for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
            // Id and key properties are skipped because callers set them when creating the object
            // or, for configs, separately from the "id" key.
            if (propertyMetaInfo.isKey() || propertyMetaInfo.isId()) { // id, key属性忽略
                continue;
            }

            String name = propertyMetaInfo.getName();
            Object value = propertyKeyValues.get(name);
            // A missing or null value leaves the object's current value untouched, so a partial
            // map never clears fields.
            if (Objects.nonNull(value)) {
                AnlyObjectUtils.setPropertyValue(object, name, value);
            }
        }
    }
}
