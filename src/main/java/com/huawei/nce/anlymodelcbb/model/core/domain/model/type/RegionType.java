package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;

import java.lang.reflect.Constructor;

/**
 * The region type.
 */
public class RegionType extends ObjectType {
    /**
     * RegionType.
     *
     * @param name Region name.
     * @param app app.
     * @param solution solution.
     * @param resourceType resource type.
     * @param objectClazz object class.
     */
    public RegionType(String name, String app, String solution, String resourceType, Class<?> objectClazz) {
        // Regions keep the empty capability list from ObjectType.
        super(name, app, solution, resourceType, objectClazz);
    }

    /**
     * Create region.
     *
     * @param name     Region name.
     * @param uniqueId Region id.
     * @param parent   Parent region.
     * @return region object.
     */
    public Region create(String name, String uniqueId, Region parent) {
        // Needs a declared (String, String, Region) constructor on objectClazz. A null parent is
        // passed through unchanged.
        Constructor<?> constructor = getConstructor(String.class, String.class, Region.class);
        return (Region) newInstance(constructor, name, uniqueId, parent);
    }

    /**
     * Create region.
     *
     * @param name Region name.
     * @param uniqueId Region id.
     * @return Region.
     */
    @Override
    public Region create(String name, String uniqueId) {
        Constructor<?> constructor = getConstructor(String.class, String.class);
        // Uses a different constructor from the three-argument overload. A class that declares
        // only one of the two makes the other overload return null.
        return (Region) newInstance(constructor, name, uniqueId);
    }

    /**
     * Covert type to string.
     *
     * @return Type name.
     */
    @Override
    public String getTypeName() {
        return TypeNameEnum.REGION.getName();
    }
}
