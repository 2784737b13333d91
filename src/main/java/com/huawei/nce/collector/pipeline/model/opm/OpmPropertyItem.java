package com.huawei.nce.collector.pipeline.model.opm;

/**
 * A key or property of an OPM object
 */
public class OpmPropertyItem {
    private String propertyId;

    private String propertyValue;

    /**
     * OpmPropertyItem public method
     *
     * @param propertyId propertyId
     * @param propertyValue propertyValue
     */
    public OpmPropertyItem(String propertyId, String propertyValue) {
        this.propertyId = propertyId;
        this.propertyValue = propertyValue;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyValue() {
        return propertyValue;
    }
}
