package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are written in propOrder sequence: request, response, then extend-attr. propOrder
 * lists field names, so a renamed field must be renamed there too, or the JAXBContext cannot be
 * built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"request", "response", "extendAttr"})
@XmlRootElement(name = "message")
public class Message {

    @XmlElement(required = true)
    protected String request;
    @XmlElement(required = true)
    protected Response response;
    // The element is "extend-attr", and the explicit name is needed because a hyphen cannot appear
    // in a Java field name.
    @XmlElement(name = "extend-attr", required = true)
    protected String extendAttr;

    /**
     * Gets the value of the request property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRequest() {
        return request;
    }

    /**
     * Gets the value of the response property.
     *
     * @return possible object is
     * {@link Response }
     */
    public Response getResponse() {
        return response;
    }

    /**
     * Gets the value of the extendAttr property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExtendAttr() {
        return extendAttr;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRequest(String value) {
        this.request = value;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value allowed object is
     *              {@link Response }
     */
    public void setResponse(Response value) {
        this.response = value;
    }

    /**
     * Sets the value of the extendAttr property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExtendAttr(String value) {
        this.extendAttr = value;
    }

}
