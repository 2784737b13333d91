package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One metric child of a metric group, named as the tasks request it.
 */
@XmlRootElement(name = "metric")
@XmlAccessorType(XmlAccessType.FIELD)
public class NeMetric implements Serializable {

    private static final long serialVersionUID = -3302458187004869224L;

    @XmlAttribute(name = "name")
    private String name;

    public NeMetric() {
    }

    public String getName() {
        return this.name;
    }
}
