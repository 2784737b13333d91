/*
 * Serializable holder for one item of device maintenance data: a resource type id, the device IP,
 * an XPath, and two string maps, one for schema data and one for GPB data. Each field is set and
 * read through plain accessors with no checks, so any of them may be null.
 */
package com.huawei.nce.collector.event;

import java.io.Serializable;
import java.util.Map;

public class MaintDataEvent implements Serializable {
    /**
     * A fixed serial version id keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 578431347092232037L;

    private String resTypeId;

    private String deviceIp;

    private String xPath;

    private Map<String, String> schemaData;

    private Map<String, String> gpbData;

    public String getResTypeId() {
        return resTypeId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getXPath() {
        return xPath;
    }

    public Map<String, String> getSchemaData() {
        return schemaData;
    }

    public Map<String, String> getGpbData() {
        return gpbData;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setXPath(String xPath) {
        this.xPath = xPath;
    }

    public void setSchemaData(Map<String, String> schemaData) {
        this.schemaData = schemaData;
    }

    public void setGpbData(Map<String, String> gpbData) {
        this.gpbData = gpbData;
    }

}
