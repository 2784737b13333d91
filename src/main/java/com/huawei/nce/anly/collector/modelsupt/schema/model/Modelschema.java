/*
 * Root binding for a modelschema document. It holds repeated unitedmodels elements, each
 * containing Unitedmodel entries, plus a required decimal version attribute.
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
    "unitedmodels"
})
@XmlRootElement(name = "modelschema")
public class Modelschema {
    // JAXB fills this list from each unitedmodels child in document order.
    @XmlElement(required = true)
    protected List<Unitedmodels> unitedmodels;
    @XmlAttribute(name = "version", required = true)
    protected BigDecimal version;

    // Creates the list lazily, so the result is never null. It returns the live field, so adding
    // to it changes what gets marshalled.
    public List<Unitedmodels> getUnitedmodels() {
        if (unitedmodels == null) {
            unitedmodels = new  ArrayList<Unitedmodels>();
        }
        return this.unitedmodels;
    }

    public BigDecimal getVersion() {
        return version;
    }

    public void setVersion(BigDecimal value) {
        this.version = value;
    }
}
