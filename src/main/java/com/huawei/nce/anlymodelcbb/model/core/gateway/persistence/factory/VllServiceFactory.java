/*
 * Builds VllService entities from one record of property values. The id and the name are read
 * through the metadata's id and name property names and given to a new VllServiceType, whose
 * create makes the object. supportObjectClazz ties the factory to VllService when it is
 * registered.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.VllService;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.VllServiceType;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class VllServiceFactory extends AbstractEntityFactory<VllService> {

    @Override
    protected VllService createObject(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
        Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        // Neither the id nor the name is checked here, unlike in the Region and Vrf factories, so
        // whatever valueOf yields is passed on unchanged.
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdPropertyName()));

        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));

        VllServiceType vllServiceType = getVllServiceType(name, app, solution, resourceType);
        return vllServiceType.create(name, id);
    }

    /**
     * Creates a new VllServiceType on every call, with VllService as its class.
     */
    private VllServiceType getVllServiceType(String name, String app, String solution, String resourceType) {
        return new VllServiceType(name, app, solution, resourceType, VllService.class);
    }

    @Override
    public Class<VllService> supportObjectClazz() {
        return VllService.class;
    }
}
