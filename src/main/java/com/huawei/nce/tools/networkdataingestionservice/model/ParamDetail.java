/*
 * Describes one parameter of a collect item: the uuid of its owning item, a name, a description, a
 * regex, a require marker and a value. All are strings bound by field name, and unknown keys are
 * ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集项参数详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ParamDetail {
    private String itemUuid = null;
    private String name = null;
    private String description = null;
    /**
     * Stored as text only; this class neither compiles the pattern nor checks value against it.
     */
    private String regex = null;
    /**
     * A String rather than a Boolean, so its JSON value is text and callers compare strings
     * instead of testing a flag.
     */
    private String require = null;
    /**
     * Null when omitted, even if require marks the parameter as needed; this class performs no
     * such check.
     */
    private String value = null;

    public String getItemUuid() {
        return itemUuid;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
