package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="position" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="param-data" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "req-parameter")
public class ReqParameter
{

    /**
     * All three attributes are optional, so any of them may be null after unmarshalling. In the
     * schema this one is an NCName, but the field holds it as a plain String.
     */
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Kept as a String, not a number, so any parsing and range checks fall to the caller.
     */
    @XmlAttribute(name = "position")
    protected String position;

    /**
     * Maps the "param-data" attribute. Changing the name string breaks reading existing XML.
     */
    @XmlAttribute(name = "param-data")
    protected String paramData;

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
     * Gets the value of the position property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPosition()
    {
        return position;
    }

    /**
     * Gets the value of the paramData property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParamData()
    {
        return paramData;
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
     * Sets the value of the position property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setPosition(String value)
    {
        this.position = value;
    }

    /**
     * Sets the value of the paramData property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setParamData(String value)
    {
        this.paramData = value;
    }

}
