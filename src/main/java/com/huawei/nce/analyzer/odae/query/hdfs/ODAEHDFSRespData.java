package com.huawei.nce.analyzer.odae.query.hdfs;

import java.util.List;

/**
 * ODAEHDFSRespData structure
 */
public class ODAEHDFSRespData {
    /**
     * Populated by fastjson through the setters. Any field missing from the response stays null,
     * so callers check configs, definition and location before use.
     */
    private ODAEHDFSRespConfigs configs;

    private List<ODAEHDFSRespDefinition> definition;

    private String format;

    /**
     * The getters return the stored lists themselves, so changes made by a caller are visible
     * here.
     */
    private List<String> location;

    /**
     * get ODAEHDFSRespConfigs
     * @return configs
     */
    public ODAEHDFSRespConfigs getConfigs() {
        return configs;
    }

    /**
     * getDefinition
     * @return definition
     */
    public List<ODAEHDFSRespDefinition> getDefinition() {
        return definition;
    }

    /**
     * getFormat
     * @return format
     */
    public String getFormat() {
        return format;
    }

    /**
     * getLocation
     * @return location
     */
    public List<String> getLocation() {
        return location;
    }

    /**
     * setConfigs
     * @param configs configs
     */
    public void setConfigs(ODAEHDFSRespConfigs configs) {
        this.configs = configs;
    }

    /**
     * setDefinition
     * @param definition definition
     */
    public void setDefinition(List<ODAEHDFSRespDefinition> definition) {
        this.definition = definition;
    }

    /**
     * setFormat
     * @param format format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * setLocation
     * @param location location
     */
    public void setLocation(List<String> location) {
        this.location = location;
    }
}
