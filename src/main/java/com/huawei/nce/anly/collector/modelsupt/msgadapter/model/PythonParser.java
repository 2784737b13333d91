package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}filemapping"/>
 *         &lt;element ref="{}method"/>
 *       &lt;/sequence>
 *       &lt;attribute name="parameter-type" use="required" />
 *       &lt;attribute name="result-type" use="required" />
 *       &lt;attribute name="data" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"filemapping", "method"})
@XmlRootElement(name = "python-parser")
public class PythonParser
{

    // Required only shapes the schema; without schema validation a missing element unmarshals to
    // null. The propOrder puts filemapping before method when marshalled.
    @XmlElement(required = true)
    protected String filemapping;

    // Written after filemapping because of propOrder, so reordering that list changes the element
    // order in output.
    @XmlElement(required = true)
    protected String method;

    // Maps the "parameter-type" attribute. The field can be renamed freely, but changing the name
    // string breaks reading existing XML.
    @XmlAttribute(name = "parameter-type", required = true)
    protected String parameterType;

    // Maps the "result-type" attribute, which the schema marks as required.
    @XmlAttribute(name = "result-type", required = true)
    protected String resultType;

    // Optional attribute, so it stays null when the XML omits it.
    @XmlAttribute(name = "data")
    protected String data;

    /**
     * Gets the value of the filemapping property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFilemapping()
    {
        return filemapping;
    }

    /**
     * Gets the value of the method property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMethod()
    {
        return method;
    }

    /**
     * Gets the value of the parameterType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParameterType()
    {
        return parameterType;
    }

    /**
     * Gets the value of the resultType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getResultType()
    {
        return resultType;
    }

    /**
     * Gets the value of the data property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getData()
    {
        return data;
    }

    /**
     * Sets the value of the filemapping property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setFilemapping(String value)
    {
        this.filemapping = value;
    }

    /**
     * Sets the value of the method property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setMethod(String value)
    {
        this.method = value;
    }

    /**
     * Sets the value of the parameterType property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setParameterType(String value)
    {
        this.parameterType = value;
    }

    /**
     * Sets the value of the resultType property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setResultType(String value)
    {
        this.resultType = value;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setData(String value)
    {
        this.data = value;
    }

}
