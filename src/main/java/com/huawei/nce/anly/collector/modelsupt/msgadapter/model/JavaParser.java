package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Two child elements, classmapping then method, are written in propOrder sequence, while
 * parameter-type and result-type are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"classmapping", "method"})
@XmlRootElement(name = "java-parser")
public class JavaParser {

    // Element names come from the field names, so renaming classmapping or method changes which
    // XML elements they read.
    @XmlElement(required = true)
    protected String classmapping;
    @XmlElement(required = true)
    protected String method;
    // All four values are marked required, but only schema validation enforces that. Without it, a
    // missing value reads as null.
    @XmlAttribute(name = "parameter-type", required = true)
    protected String parameterType;
    @XmlAttribute(name = "result-type", required = true)
    protected String resultType;

    /**
     * Gets the value of the classmapping property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClassmapping() {
        return classmapping;
    }

    /**
     * Gets the value of the method property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMethod() {
        return method;
    }

    /**
     * Gets the value of the parameterType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParameterType() {
        return parameterType;
    }

    /**
     * Gets the value of the resultType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getResultType() {
        return resultType;
    }

    /**
     * Sets the value of the classmapping property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClassmapping(String value) {
        this.classmapping = value;
    }

    /**
     * Sets the value of the method property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMethod(String value) {
        this.method = value;
    }

    /**
     * Sets the value of the parameterType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setParameterType(String value) {
        this.parameterType = value;
    }

    /**
     * Sets the value of the resultType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setResultType(String value) {
        this.resultType = value;
    }

}
