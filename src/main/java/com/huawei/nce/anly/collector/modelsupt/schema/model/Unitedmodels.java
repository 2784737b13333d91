/*
 * Binds a unitedmodels element as a list of Unitedmodel entries, and the modelschema root holds
 * such elements repeated.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "unitedmodel"
})
@XmlRootElement(name = "unitedmodels")
public class Unitedmodels {
    @XmlElement(required = true)
    protected List<Unitedmodel> unitedmodel;

    // Creates an empty list on the first call, so it never returns null. The list is live, and
    // there is no setter.
    public List<Unitedmodel> getUnitedmodel() {
        if (unitedmodel == null) {
            unitedmodel = new ArrayList<Unitedmodel>();
        }
        return this.unitedmodel;
    }

}
