/*
 * Binds a supportMetric element that carries just two string attributes, names and key, stored
 * verbatim without parsing. A MetricAdaptVendor holds at most one of these, and it is null when
 * the vendor element has no supportMetric child.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "supportMetric")
@XmlAccessorType(XmlAccessType.FIELD)
public class SupportMetric implements Serializable {

    private static final long serialVersionUID = -841065025790685876L;

    @XmlAttribute(name = "names")
    private String names;

    @XmlAttribute(name = "key")
    private String key;

    public SupportMetric() {
    }

    public String getNames() {
        return this.names;
    }

    public String getKey() {
        return this.key;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
