package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The interface type to describe the type of a interface.
 */
@Getter
@Setter(AccessLevel.PACKAGE)
@ToString
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public final class InterfaceType extends ObjectType {
    /**
     * ifcTypeName: property name of interface type.
     */
    public static final String PROP_NAME_IFCTYPENAME = "ifcTypeName";

    /**
     * ifcSubTypeName: property name of interface sub-type.
     */
    public static final String PROP_NAME_IFCSUBTYPENAME = "ifcSubTypeName";

    /**
     * ifcTypeName: interface type
     */
    private String ifcTypeName;

    /**
     * ifcSubTypeName: interface sub-type.
     */
    private String ifcSubTypeName;

    /**
     * Constructor of InterfaceType.
     *
     * @param ifcTypeName    interface type name.
     * @param ifcSubTypeName interface sub-type name.
     * @param app app.
     * @param solution solution.
     * @param resourceType resource type.
     * @param objectClazz object class.
     */
    public InterfaceType(String ifcTypeName, String ifcSubTypeName, String app, String solution, String resourceType,
            Class<?> objectClazz) {
        // The type name joins both parts with an underscore, e.g. "A" and "B" give "A_B". A null
        // part appears as "null". Parts that contain an underscore can collide: "A_B","C" and
        // "A","B_C" both give "A_B_C".
        super(String.format(Locale.ENGLISH, "%s_%s", ifcTypeName, ifcSubTypeName), app, solution, resourceType,
                objectClazz);

        // Replaces the empty default list from ObjectType, so interfaces report IFIT as their only
        // capability. The list is immutable, so later changes go through setCapIds.
        setCapIds(Collections.singletonList(CapId.IFIT));

        this.ifcTypeName = ifcTypeName;
        this.ifcSubTypeName = ifcSubTypeName;
    }

    /**
     * getTypePropertyNames: get property names.
     *
     * @return property list.
     */
    @Override
    public List<String> getTypePropertyNames() {
        // Same order as the parts of the type name.
        return Arrays.asList(PROP_NAME_IFCTYPENAME, PROP_NAME_IFCSUBTYPENAME);
    }

    /**
     * Covert type to string.
     *
     * @return Type name.
     */
    @Override
    public String getTypeName() {
        return TypeNameEnum.INTERFACE.getName();
    }

    /**
     * Create interface.
     *
     * @param name     Interface name.
     * @param uniqueId Interface id.
     * @return Interface object.
     */
    @Override
    public Interface create(String name, String uniqueId) {
        // objectClazz needs a declared (String, String) constructor. If it has none or
        // construction fails, null is returned. A class that does not produce an Interface fails
        // this cast with ClassCastException.
        Constructor<?> constructor = getConstructor(String.class, String.class);
        return (Interface) newInstance(constructor, name, uniqueId);
    }
}
