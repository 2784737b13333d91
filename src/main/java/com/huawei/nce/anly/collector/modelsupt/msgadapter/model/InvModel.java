package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"devModelList"})
@XmlRootElement(name = "invmodel")
public class InvModel {

    // Each devmodel child becomes one entry. required = true is not checked when unmarshalling
    // without a schema, so the list can still be null.
    @XmlElement(name = "devmodel", required = true)
    protected List<DevModel> devModelList;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the devModelList property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot, or null if no list was set.
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DevModel }
     */
    @XmlTransient
    public List<DevModel> getDevModelList() {
        // Returns null rather than an empty list when unset, so iterate only after a null check.
        return devModelList;
    }

    /**
     * Gets the value of the name property.
     */
    @XmlTransient
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the devModelList property.
     */
    public void setDevModelList(List<DevModel> devModelList) {
        this.devModelList = devModelList;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String name) {
        this.name = name;
    }

}
