package com.huawei.nce.collector.pipeline.model.opm;

import java.util.List;

/**
 * linkage with opm
 */
public class OpmObjectItem {
    private String neId;
    private String objId;
    /**
     * Keys and properties use the same item type but are held as two separate lists.
     */
    private List<OpmPropertyItem> keys;
    private List<OpmPropertyItem> properties;

    /**
     * OpmObjectItem public method
     *
     * @param neId neId
     * @param objId objId
     * @param keys keys
     * @param properties properties
     */
    public OpmObjectItem(String neId, String objId, List<OpmPropertyItem> keys, List<OpmPropertyItem> properties) {
        this.neId = neId;
        this.objId = objId;
        this.keys = keys;
        // Both lists are kept by reference, so getKeys and getProperties hand back the caller's
        // own lists, including null if null was passed.
        this.properties = properties;
    }

    /**
     * get neId
     *
     * @return neId
     */
    public String getNeId() {
        return neId;
    }

    /**
     * getObjId
     *
     * @return ObjId
     */
    public String getObjId() {
        return objId;
    }

    /**
     * get keys
     *
     * @return keys
     */
    public List<OpmPropertyItem> getKeys() {
        return keys;
    }

    /**
     * get properties
     *
     * @return properties
     */
    public List<OpmPropertyItem> getProperties() {
        return properties;
    }
}
