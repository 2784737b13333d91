/*
 * Base for the model factories: it holds the injected metadata manager and the factory manager,
 * and copies non-key property values from a map onto an object according to that object's
 * metadata.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.model.metadata.ObjectMetaInfo;
import com.huawei.nce.anlymodellib.model.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodellib.model.metadata.PropertyMetaInfo;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

abstract class AbstractObjectFactory<T> implements ObjectFactory<T> {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ObjectMetaInfoMgr objectMetaInfoMgr;

    /**
     * Walks the metadata's properties, skipping key properties and setting each other one by name;
     * a name absent from the map is set with null. Null metadata means nothing is copied.
     */
    protected void initCoreProperties(Map<String, Object> propertyKeyValues, T object, ObjectMetaInfo objectMetaInfo)
        throws AnlyServiceException {
        if (Objects.isNull(objectMetaInfo)) {
            return;
        }
        Collection<PropertyMetaInfo> propertyMetaInfos = objectMetaInfo.getPropertyMetaInfos();

        for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
            if (propertyMetaInfo.isKey()) {
                continue;
            }
            String name = propertyMetaInfo.getName();
            Object value = propertyKeyValues.get(name);
            AnlyObjectUtils.setPropertyValue(object, name, value);
        }
    }

    /**
     * Not injected like objectMetaInfoMgr; it stays null until setObjectFactoryMgr is called, and
     * createObject passes it on to each entity's constructor.
     */
    private ObjectFactoryMgr objectFactoryMgr;

    ObjectFactoryMgr getObjectFactoryMgr() { return objectFactoryMgr; }

    void setObjectFactoryMgr(ObjectFactoryMgr objectFactoryMgr) { this.objectFactoryMgr = objectFactoryMgr; }

    /** 子类可直接获取objectMetaInfoMgr */
    protected ObjectMetaInfoMgr getObjectMetaInfoMgr() { return objectMetaInfoMgr; }
}
