package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

/**
 * The string of object type mapping.
 */
public enum TypeNameEnum {
    /**
     * node object type string.
     */
    NODE("Node"),

    /**
     * interface object type string.
     */
    INTERFACE("Interface"),

    /**
     * topology object type string.
     */
    TOPOLOGY("Topology"),

    /**
     * Vrf object type string.
     */
    VRF("Vrf"),

    /**
     * region object type string.
     */
    REGION("Region"),
    /**
     * Vll service type string
     */
    VLL_SERVICE("VllService");

    /**
     * Set once by the constructor and never reassigned.
     */
    private String name;

    TypeNameEnum(String name) {
        this.name = name;
    }

    /**
     * Define the get type name method.
     *
     * @return Current type name.
     */
    @Override
    public String toString() {
        // Returns the display name, e.g. VLL_SERVICE gives "VllService", so valueOf cannot parse
        // the result back into a constant.
        return name;
    }

    /**
     * Define the get type name method.
     *
     * @return Current type name.
     */
    public String getName() {
        return name;
    }
}
