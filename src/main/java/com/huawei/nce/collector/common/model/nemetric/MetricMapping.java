package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One mapping child of mappingGroup: the source field name, the metric it maps to (target), the
 * resource property used when it is a key, whether it is a key, and its operation (for example
 * "type:Integer").
 */
@XmlRootElement(name = "mapping")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricMapping implements Serializable {

    private static final long serialVersionUID = 3870297315611426911L;

    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "target")
    private String target;

    @XmlAttribute(name = "resProperty")
    private String resProperty;

    @XmlAttribute(name = "isKey")
    private boolean isKey;

    @XmlAttribute(name = "operation")
    private String operation;

    public MetricMapping() {
    }

    public String getName() {
        return this.name;
    }

    public String getTarget() {
        return this.target;
    }

    public String getResProperty() {
        return this.resProperty;
    }

    public boolean isKey() {
        return this.isKey;
    }

    public String getOperation() {
        return this.operation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setResProperty(String resProperty) {
        this.resProperty = resProperty;
    }

    public void setKey(boolean isKey) {
        this.isKey = isKey;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
