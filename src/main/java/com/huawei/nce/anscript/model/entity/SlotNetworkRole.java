/*
 * Maps slot network role codes to constants, looked up from text.
 */
package com.huawei.nce.anscript.model.entity;

public enum SlotNetworkRole {
    UNSUPPORT(-1048578),
    EMPTY(-1048579),
    CASCADE(1),
    UPLINK(2);
    private Integer slotNetworkRole;

    SlotNetworkRole(final Integer slotNetworkRole)
    {
        this.slotNetworkRole = slotNetworkRole;
    }

    /**
     * Compares the decimal text of each code, so "2" gives UPLINK while "02", " 2" or null give
     * UNSUPPORT.
     */
    public static SlotNetworkRole getSlotNetworkRole(final String slotNetworkRole){
        for (SlotNetworkRole role : values()) {
            if (String.valueOf(role.getValue()).equals(slotNetworkRole)) {
                return role;
            }
        }
        return UNSUPPORT;
    }

    public Integer getValue() {
        return slotNetworkRole;
    }
}
