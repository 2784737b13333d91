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
 *       &lt;attribute name="bean-ref" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bean-id" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="bean-pid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" />
 *       &lt;attribute name="parse-pattern" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="handler" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "rsp")
public class Rsp
{

    /**
     * bean-ref and bean-pid are optional and may be null. bean-id, type, parse-pattern and handler
     * are marked required.
     */
    @XmlAttribute(name = "bean-ref")
    protected String beanRef;

    /**
     * Declared as an NCName in the schema, so it cannot contain spaces or start with a digit in
     * valid input.
     */
    @XmlAttribute(name = "bean-id", required = true)
    protected String beanId;

    /**
     * Optional attribute, so it is null when the XML omits it.
     */
    @XmlAttribute(name = "bean-pid")
    protected String beanPid;

    /**
     * Required attribute. Required only shapes the schema, so it is null after unmarshalling
     * unvalidated XML that lacks it.
     */
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Maps "parse-pattern". Changing the name string breaks reading existing XML.
     */
    @XmlAttribute(name = "parse-pattern", required = true)
    protected String parsePattern;

    /**
     * Required NCName attribute, held as a plain String. Nothing here checks its value.
     */
    @XmlAttribute(name = "handler", required = true)
    protected String handler;

    /**
     * Gets the value of the beanRef property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBeanRef()
    {
        return beanRef;
    }

    /**
     * Gets the value of the beanId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBeanId()
    {
        return beanId;
    }

    /**
     * Gets the value of the beanPid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBeanPid()
    {
        return beanPid;
    }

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
     * Gets the value of the parsePattern property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParsePattern()
    {
        return parsePattern;
    }

    /**
     * Gets the value of the handler property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHandler()
    {
        return handler;
    }

    /**
     * Sets the value of the beanRef property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setBeanRef(String value)
    {
        this.beanRef = value;
    }

    /**
     * Sets the value of the beanId property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setBeanId(String value)
    {
        this.beanId = value;
    }

    /**
     * Sets the value of the beanPid property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setBeanPid(String value)
    {
        this.beanPid = value;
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
     * Sets the value of the parsePattern property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setParsePattern(String value)
    {
        this.parsePattern = value;
    }

    /**
     * Sets the value of the handler property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setHandler(String value)
    {
        this.handler = value;
    }

}
