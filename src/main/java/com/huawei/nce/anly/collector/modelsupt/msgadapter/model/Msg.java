package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes an output order that differs from the field order: rsp and extend-properties
 * come before req-type, preParse and req-body. Every name here must match a field, or the
 * JAXBContext cannot be created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"req", "reqParameter", "reqHeader", "reqMethod", "rsp", "extendProperties",
        "reqType", "preParse", "reqBody"})
@XmlRootElement(name = "msg")
public class Msg {

    // req, req-method and rsp are marked required, but without schema validation that is not
    // checked, so their getters can return null.
    @XmlElement(required = true)
    protected String req;
    // req-parameter and req-header are repeated elements that may both be absent, and the getters
    // turn that into empty lists.
    @XmlElement(name = "req-parameter")
    protected List<ReqParameter> reqParameter;
    @XmlElement(name = "req-header")
    protected List<ReqHeader> reqHeader;
    @XmlElement(name = "req-method", required = true)
    protected String reqMethod;
    @XmlElement(required = true)
    protected Rsp rsp;
    @XmlElement(name = "extend-properties")
    protected ExtendProperties extendProperties;
    // Optional, and null when no req-type element is present.
    @XmlElement(name = "req-type")
    protected String reqType;
    // There is no annotation, so the element name is the field name, "preParse", in camel case
    // unlike its hyphenated siblings. Renaming the field changes the element name.
    protected PreParse preParse;
    @XmlElement(name = "req-body")
    protected ReqBody reqBody;
    // Optional, and stays null when the id attribute is absent.
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Gets the value of the reqParameter property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the reqParameter property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReqParameter().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReqParameter }
     *
     */
    public List<ReqParameter> getReqParameter() {
        // Lazy creation means a msg read without parameters still yields an empty, writable list
        // here, and repeated calls return the same instance.
        if (reqParameter == null) {
            reqParameter = new ArrayList<>();
        }
        return this.reqParameter;
    }

    /**
     * Gets the value of the reqHeader property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the reqHeader property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReqHeader().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReqHeader }
     *
     */
    public List<ReqHeader> getReqHeader() {
        // Same rule as getReqParameter: the result is never null, and entries added through the
        // returned list are marshalled.
        if (reqHeader == null) {
            reqHeader = new ArrayList<>();
        }
        return this.reqHeader;
    }

    /**
     * Gets the value of the req property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReq() {
        return req;
    }

    /**
     * Sets the value of the req property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReq(String value) {
        this.req = value;
    }

    /**
     * Gets the value of the reqMethod property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReqMethod() {
        return reqMethod;
    }

    /**
     * Sets the value of the reqMethod property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReqMethod(String value) {
        this.reqMethod = value;
    }

    /**
     * Gets the value of the rsp property.
     *
     * @return possible object is
     * {@link Rsp }
     */
    public Rsp getRsp() {
        return rsp;
    }

    /**
     * Sets the value of the rsp property.
     *
     * @param value allowed object is
     *              {@link Rsp }
     */
    public void setRsp(Rsp value) {
        this.rsp = value;
    }

    /**
     * Gets the value of the extendProperties property.
     *
     * @return possible object is
     * {@link ExtendProperties }
     */
    public ExtendProperties getExtendProperties() {
        return extendProperties;
    }

    /**
     * Sets the value of the extendProperties property.
     *
     * @param value allowed object is
     *              {@link ExtendProperties }
     */
    public void setExtendProperties(ExtendProperties value) {
        this.extendProperties = value;
    }

    /**
     * Gets the value of the reqType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReqType() {
        return reqType;
    }

    /**
     * Sets the value of the reqType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReqType(String value) {
        this.reqType = value;
    }

    /**
     * Gets the value of the preParse property.
     *
     * @return possible object is
     * {@link PreParse }
     */
    public PreParse getPreParse() {
        return preParse;
    }

    /**
     * Sets the value of the preParse property.
     *
     * @param value allowed object is
     *              {@link PreParse }
     */
    public void setPreParse(PreParse value) {
        this.preParse = value;
    }

    /**
     * Gets the value of the reqBody property.
     *
     * @return possible object is
     * {@link ReqBody }
     */
    public ReqBody getReqBody() {
        return reqBody;
    }

    /**
     * Sets the value of the reqBody property.
     *
     * @param value allowed object is
     *              {@link ReqBody }
     */
    public void setReqBody(ReqBody value) {
        this.reqBody = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
