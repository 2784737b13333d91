/*
 * Builds Vrf entities from one record of property values. The id and the name are read through the
 * id and name property names from the entity metadata, and both must be present. A new VrfType
 * made from the name and the app, solution and resourceType context then creates the object.
 * supportObjectClazz ties the factory to Vrf when it is registered.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Vrf;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.VrfType;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class VrfFactory extends AbstractEntityFactory<Vrf> {

    @Override
    protected Vrf createObject(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
        Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdPropertyName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));

        // The id is checked first, then the name. Each message carries the other value so the
        // failing record can still be found.
        Assert.notNull(id, "node id is null name = {}", name);
        Assert.notNull(name, "node name is null id = {}", id);

        VrfType vrfType = getVrfType(name, app, solution, resourceType);
        return vrfType.create(name, id);
    }

    /**
     * Creates a new VrfType on every call; nothing is reused between records.
     */
    private VrfType getVrfType(String name, String app, String solution, String resourceType) {
        return new VrfType(name, app, solution, resourceType, Vrf.class);
    }

    @Override
    public Class<Vrf> supportObjectClazz() {
        return Vrf.class;
    }

}
