/*
 * Binds a properties element that holds any number of property children and an optional data
 * attribute.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "property"
})
@XmlRootElement(name = "properties")
public class Properties {
    // The field is unannotated, so the element name defaults to the field name, property. The
    // getter below replaces null with an empty live list, and there is no setter.
    protected List<Property> property;
    @XmlAttribute(name = "data")
    protected String data;

    public List<Property> getProperty() {
        if (property == null) {
            property = new ArrayList<>();
        }
        return this.property;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

}
