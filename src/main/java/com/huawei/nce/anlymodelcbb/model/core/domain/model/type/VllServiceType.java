package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.VllService;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import lombok.EqualsAndHashCode;

/**
 * VllService type to describe the type of a vll service.
 */
@EqualsAndHashCode(callSuper = true)
public class VllServiceType extends ObjectType {
    /**
     * VllServiceType
     *
     * @param name         VllService type name.
     * @param app app.
     * @param solution solution.
     * @param resourceType resource type.
     * @param objectClazz object class.
     */
    public VllServiceType(String name, String app, String solution, String resourceType, Class<?> objectClazz) {
        // The parent constructor runs first and sets an empty list. It is then replaced so that
        // VLL services report IFIT only.
        super(name, app, solution, resourceType, objectClazz);

        // supported analysis capability
        setCapIds(Arrays.asList(CapId.IFIT));
    }

    /**
     * Covert type to string.
     *
     * @return Type name.
     */
    @Override
    public String getTypeName() {
        return TypeNameEnum.VLL_SERVICE.getName();
    }

    /**
     * Create VllService.
     *
     * @param name     VllService name.
     * @param uniqueId VllService id.
     * @return VllService object.
     */
    @Override
    public VllService create(String name, String uniqueId) {
        Constructor<?> constructor = getConstructor(String.class, String.class);
        // Returns null if the constructor is missing or fails. A class that does not build a
        // VllService fails this cast with ClassCastException.
        return (VllService) newInstance(constructor, name, uniqueId);
    }

}
