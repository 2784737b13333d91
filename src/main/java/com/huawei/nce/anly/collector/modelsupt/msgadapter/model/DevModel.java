package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB reads and writes them without going through the accessors.
 * propOrder names fields and fixes output order, with property elements written before join-field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"property", "joinField"})
@XmlRootElement(name = "devmodel")
public class DevModel {

    @XmlElement(name = "property")
    protected List<Property> property;
    @XmlElement(name = "join-field")
    protected JoinField joinField;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "action")
    protected String action;

    /**
     * Gets the value of the property property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     */
    @XmlTransient
    public List<Property> getProperty() {
        // An absent property element leaves the field null after unmarshalling. Creating the list
        // here gives callers an empty list they can add to, and later calls return the same
        // instance.
        if (property == null) {
            property = new ArrayList<>();
        }
        return property;
    }

    /**
     * Gets the value of the joinField property.
     */
    @XmlTransient
    public JoinField getJoinField() {
        return joinField;
    }

    /**
     * Gets the value of the name property.
     */
    @XmlTransient
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the action property.
     */
    @XmlTransient
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the property property.
     */
    public void setProperty(List<Property> property) {
        // Replaces the live list, so a list returned earlier by getProperty is no longer attached.
        // Passing null makes the next getProperty start a new empty list.
        this.property = property;
    }

    /**
     * Sets the value of the joinField property.
     */
    public void setJoinField(JoinField joinField) {
        this.joinField = joinField;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the value of the action property.
     */
    public void setAction(String action) {
        this.action = action;
    }

}
