/*
 * Creates Interface entities from one row of property values, for use by the shared build loop.
 * The interface type is made from the ifcTypeName and ifcSubTypeName values together with app,
 * solution and resource type. The entity is then created by name and id.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.InterfaceType;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 接口工厂类.
 */
@Component
public class InterfaceFactory extends AbstractEntityFactory<Interface> {

    @Override
    protected Interface createObject(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
            Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        // The type is built fresh for each row; rows with different type or subtype names give
        // different types.
        InterfaceType interfaceType = getInterfaceType(app, solution, resourceType, propertyKeyValue);

        // The id and name column keys come from the entity metadata, not fixed strings.
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdPropertyName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));
        String nodeId = AnlyStringUtils.valueOf(propertyKeyValue.get("nodeId"));
        // The id, name and nodeId are all checked before creation. Only name and id reach create;
        // other properties, nodeId included, are set later by initCoreProperties in the shared
        // build.
        Assert.notNull(id, "interface id is null name = {}", name);
        Assert.notNull(name, "interface name is null id = {}", id);
        Assert.notNull(nodeId, "interface nodeId is null id = {}", id);

        return interfaceType.create(name, id);
    }

    private InterfaceType getInterfaceType(String app, String solution, String resourceType,
            Map<String, Object> propertyKeyValue) {
        String ifcTypeName = AnlyStringUtils.valueOf(propertyKeyValue.get("ifcTypeName"));
        String ifcSubTypeName = AnlyStringUtils.valueOf(propertyKeyValue.get("ifcSubTypeName"));

        return new InterfaceType(ifcTypeName, ifcSubTypeName, app, solution, resourceType, Interface.class);
    }

    @Override
    public Class<Interface> supportObjectClazz() {
        return Interface.class;
    }
}
