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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"messageAdapter"})
@XmlRootElement(name = "property")
public class Property {

    @XmlElement(name = "message-adapter", required = true)
    protected List<MessageAdapter> messageAdapter;
    // The collapsing adapter trims the name and folds inner whitespace, so "  a   b " is stored as
    // "a b". Compare names in that normalized form.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    /**
     * Gets the value of the messageAdapter property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMessageAdapter().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MessageAdapter }
     */
    @XmlTransient
    public List<MessageAdapter> getMessageAdapter() {
        // A null field becomes an empty, retained list, so callers can add without checking.
        // setMessageAdapter replaces it and detaches any list returned earlier.
        if (messageAdapter == null) {
            messageAdapter = new ArrayList<>();
        }
        return messageAdapter;
    }

    /**
     * Gets the value of the name property.
     */
    @XmlTransient
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints name and the adapter list, for example Property[messageAdapter=[...],name=a].
        // MessageAdapter entries use Object's default toString, since that class defines none.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * Sets the value of the messageAdapter property.
     */
    public void setMessageAdapter(List<MessageAdapter> messageAdapter) {
        this.messageAdapter = messageAdapter;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String name) {
        this.name = name;
    }

}
