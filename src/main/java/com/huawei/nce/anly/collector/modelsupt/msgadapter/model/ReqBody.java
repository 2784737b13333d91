package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{}type"/>
 *         &lt;element ref="{}objprops"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"type", "objprops"})
@XmlRootElement(name = "req-body")
public class ReqBody
{

    // Read and written before objprops because of propOrder. Required only shapes the schema, so
    // it is null if the element is absent and nothing validates.
    @XmlElement(required = true)
    protected String type;

    // Nested complex element. It is null when absent, so callers must check before dereferencing.
    @XmlElement(required = true)
    protected Objprops objprops;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType()
    {
        return type;
    }

    /**
     * Gets the value of the objprops property.
     *
     * @return possible object is
     * {@link Objprops }
     */
    public Objprops getObjprops()
    {
        return objprops;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setType(String value)
    {
        this.type = value;
    }

    /**
     * Sets the value of the objprops property.
     *
     * @param value allowed object is
     * {@link Objprops }
     */
    public void setObjprops(Objprops value)
    {
        this.objprops = value;
    }

}
