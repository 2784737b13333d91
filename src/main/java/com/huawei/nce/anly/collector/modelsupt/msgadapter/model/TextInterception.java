package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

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
 *         &lt;element ref="{}beginning"/>
 *         &lt;element ref="{}ending"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"beginning", "ending"})
@XmlRootElement(name = "text-interception")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextInterception
{

    // @JsonIgnoreProperties lets Jackson read this class while skipping unknown JSON keys. The
    // JAXB annotations cover the XML form, and beginning is written first because of propOrder.
    @XmlElement(required = true)
    protected String beginning;

    // Required only shapes the schema, so it is null if the element is absent and nothing
    // validates.
    @XmlElement(required = true)
    protected String ending;

    /**
     * Gets the value of the beginning property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBeginning()
    {
        return beginning;
    }

    /**
     * Gets the value of the ending property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEnding()
    {
        return ending;
    }

    /**
     * Sets the value of the beginning property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setBeginning(String value)
    {
        this.beginning = value;
    }

    /**
     * Sets the value of the ending property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setEnding(String value)
    {
        this.ending = value;
    }

}
