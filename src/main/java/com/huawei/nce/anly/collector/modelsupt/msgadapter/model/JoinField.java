package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "join-field")
public class JoinField {

    @XmlAttribute(name = "left-field", required = true)
    protected String leftField;
    @XmlAttribute(name = "right-field", required = true)
    protected String rightField;
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the leftField property.
     */
    @XmlTransient
    public String getLeftField() {
        return leftField;
    }

    /**
     * Gets the value of the rightField property.
     */
    @XmlTransient
    public String getRightField() {
        return rightField;
    }

    /**
     * Gets the value of the type property.
     */
    @XmlTransient
    public String getType() {
        return type;
    }

    /**
     * Prints every field, for example JoinField[leftField=a,rightField=b,type=c].
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * Sets the value of the leftField property.
     */
    public void setLeftField(String leftField) {
        this.leftField = leftField;
    }

    /**
     * Sets the value of the rightField property.
     */
    public void setRightField(String rightField) {
        this.rightField = rightField;
    }

    /**
     * Sets the value of the type property.
     */
    public void setType(String type) {
        this.type = type;
    }

}
