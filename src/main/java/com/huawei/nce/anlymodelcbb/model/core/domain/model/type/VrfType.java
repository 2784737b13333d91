package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Vrf;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * Vrf type to describe the type of a vrf.
 */
public class VrfType extends ObjectType {
    /**
     * VrfType
     *
     * @param name         Vrf type name.
     * @param app app.
     * @param solution solution.
     * @param resourceType resource type.
     * @param objectClazz object class.
     */
    public VrfType(String name, String app, String solution, String resourceType, Class<?> objectClazz) {
        // The parent constructor sets an empty list first. It is then replaced so that VRFs report
        // ESQM only.
        super(name, app, solution, resourceType, objectClazz);

        // supported analysis capability
        setCapIds(Arrays.asList(CapId.ESQM));
    }

    /**
     * Covert type to string.
     *
     * @return Type name.
     */
    @Override
    public String getTypeName() {
        return TypeNameEnum.VRF.getName();
    }

    /**
     * Create VRF.
     *
     * @param name     VRF name.
     * @param uniqueId VRF id.
     * @return VRF object.
     */
    @Override
    public Vrf create(String name, String uniqueId) {
        Constructor<?> constructor = getConstructor(String.class, String.class);
        // Returns null if the constructor is missing or fails. A class that does not build a Vrf
        // fails this cast.
        return (Vrf) newInstance(constructor, name, uniqueId);
    }
}
