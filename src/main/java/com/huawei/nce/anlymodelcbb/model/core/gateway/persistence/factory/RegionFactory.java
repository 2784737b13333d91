/*
 * Builds Region entities from one record of property values. It reads the id and the name through
 * the id and name property names that the entity metadata supplies. A missing id fails an
 * assertion, while a missing name is only logged. Construction is then handed to a new RegionType
 * built from the name and the app, solution and resourceType context.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.RegionType;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class RegionFactory extends AbstractEntityFactory<Region> {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegionFactory.class);

    @Override
    protected Region createObject(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
        Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        // The map keys are not fixed; they come from the metadata, so the same factory serves
        // records whose id and name columns are named differently.
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdPropertyName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));

        // Only the id is required; the name is included in the message so the failing record can
        // be found.
        Assert.notNull(id, "region id is null name = {}", name);

        // A null name does not stop the build: it is logged and then passed on to RegionType and
        // create as it is.
        if (name == null) {
            LOGGER.warn("region name my export is null so continue to build");
        }

        RegionType regionType = getRegionType(name, app, solution, resourceType);
        return regionType.create(name, id);
    }


    @Override
    public Class<Region> supportObjectClazz() {
        return Region.class;
    }

    /**
     * Creates a new RegionType on every call; nothing is cached between records.
     */
    private RegionType getRegionType(String name, String app, String solution, String resourceType) {
        return new RegionType(name, app, solution, resourceType, Region.class);
    }
}
