package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One message element plus four attributes, devtype, devver, vender and protocol. All are only
 * marked required, so without schema validation a missing one reads as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"message"})
@XmlRootElement(name = "message-adapter")
public class MessageAdapter {

    @XmlElement(required = true)
    protected Message message;
    // Attribute values are kept exactly as read, since none has a whitespace adapter, unlike
    // Property.name.
    @XmlAttribute(name = "devtype", required = true)
    protected String devtype;
    @XmlAttribute(name = "devver", required = true)
    protected String devver;
    // The attribute name "vender" must match the documents exactly. Changing the spelling here
    // stops existing files from filling this field.
    @XmlAttribute(name = "vender", required = true)
    protected String vender;
    @XmlAttribute(name = "protocol", required = true)
    protected String protocol;

    /**
     * Gets the value of the message property.
     *
     * @return possible object is
     * {@link Message }
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Gets the value of the devtype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDevtype() {
        return devtype;
    }

    /**
     * Gets the value of the devver property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDevver() {
        return devver;
    }

    /**
     * Gets the value of the vender property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVender() {
        return vender;
    }

    /**
     * Gets the value of the protocol property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the message property.
     *
     * @param value allowed object is
     *              {@link Message }
     */
    public void setMessage(Message value) {
        this.message = value;
    }

    /**
     * Sets the value of the devtype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDevtype(String value) {
        this.devtype = value;
    }

    /**
     * Sets the value of the devver property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDevver(String value) {
        this.devver = value;
    }

    /**
     * Sets the value of the vender property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVender(String value) {
        this.vender = value;
    }

    /**
     * Sets the value of the protocol property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

}
