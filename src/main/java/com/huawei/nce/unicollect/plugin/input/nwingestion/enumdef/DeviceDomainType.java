/*
 * Enumerates device domains, DC and OTHER, each carrying a string value equal to its constant
 * name.
 */
package com.huawei.nce.unicollect.plugin.input.nwingestion.enumdef;

/**
 * Device domain types
 */
public enum DeviceDomainType {
    /**
     * DC device domain
     */
    DC("DC"),

    OTHER("OTHER");

    private String value;

    DeviceDomainType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
