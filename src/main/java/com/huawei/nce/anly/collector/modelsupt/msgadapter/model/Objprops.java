package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objprop"})
@XmlRootElement(name = "objprops")
public class Objprops {

    // There is no @XmlElement, so each repeated child element is named "objprop" after the field.
    protected List<Objprop> objprop;
    @XmlAttribute(name = "data")
    protected String data;

    /**
     * Gets the value of the objprop property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objprop property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjprop().add(newItem);
     * </pre>
     *
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Objprop }
     *
     */
    public List<Objprop> getObjprop() {
        // Never returns null: an absent objprop element yields a new empty list that is kept. With
        // no setter, this list is the only way to add entries.
        if (objprop == null) {
            objprop = new ArrayList<>();
        }
        return this.objprop;
    }

    /**
     * Gets the value of the data property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setData(String value) {
        this.data = value;
    }

}
