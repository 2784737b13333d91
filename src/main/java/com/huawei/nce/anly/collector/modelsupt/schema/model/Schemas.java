/*
 * Binds a schemas element as a list of Schema entries. The getter creates the list on the first
 * call, so it is never null, and callers add to that returned list directly.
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
    "schema"
})
@XmlRootElement(name = "schemas")
public class Schemas {
    @XmlElement(required = true)
    protected List<Schema> schema;

    public List<Schema> getSchema() {
        if (schema == null) {
            schema = new ArrayList<Schema>();
        }
        return this.schema;
    }
}
