package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objprops"})
@XmlRootElement(name = "item")
public class Item {

    // Without @XmlElement the element name is taken from the field, "objprops". Renaming the field
    // renames the element and must be mirrored in propOrder.
    protected Objprops objprops;
    // type is optional and stays null when the attribute is absent.
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Gets the value of the objprops property.
     *
     * @return possible object is
     * {@link Objprops }
     */
    public Objprops getObjprops() {
        return objprops;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the objprops property.
     *
     * @param value allowed object is
     *              {@link Objprops }
     */
    public void setObjprops(Objprops value) {
        this.objprops = value;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

}
