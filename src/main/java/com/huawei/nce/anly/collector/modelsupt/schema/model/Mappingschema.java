/*
 * Root binding for a mappingschema document. It holds a coltype text element, repeated schemas
 * elements that each hold a list of Schema entries, and a decimal version attribute.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "coltype",
    "schemas"
})
@XmlRootElement(name = "mappingschema")
public class Mappingschema {
    @XmlElement(required = true)
    protected String coltype;
    // Each schemas child becomes one Schemas entry, so the tree nests mappingschema, then schemas,
    // then schema.
    @XmlElement(required = true)
    protected List<Schemas> schemas;
    // The attribute is parsed as a decimal, so "1.0" and "1" give BigDecimal values whose equals
    // returns false because their scales differ. compareTo treats the two as equal.
    @XmlAttribute(name = "version", required = true)
    protected BigDecimal version;

    public List<Schemas> getSchemas() {
        if (schemas == null) {
            schemas = new  ArrayList<Schemas>();
        }
        return this.schemas;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String value) {
        this.coltype = value;
    }

    public BigDecimal getVersion() {
        return version;
    }

    public void setVersion(BigDecimal value) {
        this.version = value;
    }
}
