/*
 * Binds one unitedmodel element, which holds a name attribute plus model-path and model-version
 * text elements. All three are kept as strings with plain getters and setters.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Marshalling writes model-path before model-version, as propOrder lists them. The name attribute
 * is not part of that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "modelPath",
    "modelVersion"
})
@XmlRootElement(name = "unitedmodel")
public class Unitedmodel {
    @XmlElement(name = "model-path", required = true)
    protected String modelPath;
    @XmlElement(name = "model-version", required = true)
    protected String modelVersion;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getModelPath() {
        return modelPath;
    }

    // The version is kept as a string, not a number, so any comparison between two values is
    // textual unless the caller parses them.
    public String getModelVersion() {
        return modelVersion;
    }

    public String getName() {
        return name;
    }

    public void setModelPath(String value) {
        this.modelPath = value;
    }

    public void setModelVersion(String value) {
        this.modelVersion = value;
    }

    public void setName(String value) {
        this.name = value;
    }

}
