package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds repeated extend-property elements. There is no setter, so the list is filled only through
 * getExtendProperty or by unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"extendProperty"})
@XmlRootElement(name = "extend-properties")
public class ExtendProperties {

    @XmlElement(name = "extend-property")
    protected List<ExtendProperty> extendProperty;

    /**
     * Gets the value of the extendProperty property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extendProperty property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExtendProperty().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExtendProperty }
     */
    public List<ExtendProperty> getExtendProperty() {
        // Returns an empty list rather than null when no extend-property element was present, and
        // the same instance is returned on later calls.
        if (extendProperty == null) {
            extendProperty = new ArrayList<>();
        }
        return this.extendProperty;
    }

}
