package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import java.math.BigDecimal;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"invModelList"})
@XmlRootElement(name = "devmodel2msg")
public class DevModel2Msg {

    @XmlElement(name = "invmodel", required = true)
    protected List<InvModel> invModelList;
    // Kept as BigDecimal so the scale survives as written: "1.0" and "1.00" are not equal under
    // equals, but compareTo returns 0.
    @XmlAttribute(name = "version", required = true)
    protected BigDecimal version;

    /**
     * Gets the value of the invModelList property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot, or null if no list was set.
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InvModel }
     */
    @XmlTransient
    public List<InvModel> getInvModelList() {
        // Unlike DevModel.getProperty, no list is created here, so callers must handle null when
        // no invmodel element was read.
        return invModelList;
    }

    /**
     * Gets the value of the version property.
     */
    @XmlTransient
    public BigDecimal getVersion() {
        return version;
    }

    // Reflection over all fields gives output such as
    // DevModel2Msg[invModelList=[...],version=1.0], and list entries print with their own
    // toString.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * Sets the value of the invModelList property.
     */
    public void setInvModelList(List<InvModel> invModelList) {
        this.invModelList = invModelList;
    }

    /**
     * Sets the value of the version property.
     */
    public void setVersion(BigDecimal version) {
        this.version = version;
    }

}
