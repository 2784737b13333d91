package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}type"/>
 *         <element ref="{}properties"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "properties"
})
@XmlRootElement(name = "auth-body")
public class AuthBody {

    // No name is given, so the element name defaults to the field name and this binds type.
    // Renaming the field renames the element.
    @XmlElement(required = true)
    protected String type;
    // Binds properties as a nested Properties object. It stays null when the element is absent,
    // because required only shapes the schema and is not checked on unmarshalling unless a Schema
    // is set.
    @XmlElement(required = true)
    protected Properties properties;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the value of the properties property.
     *
     * @return possible object is
     * {@link Properties }
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *             {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value allowed object is
     *             {@link Properties }
     */
    public void setProperties(Properties value) {
        this.properties = value;
    }

}
