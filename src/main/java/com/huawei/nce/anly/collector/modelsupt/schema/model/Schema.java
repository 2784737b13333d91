/*
 * Binds one schema element, which holds a name attribute, two text elements and a nested Scope
 * listing its targets. The getters and setters only read and write the fields.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because of propOrder, a marshalled schema writes southbound-model first, then msg-adapter, then
 * scope.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "southboundModel",
    "msgAdapter",
    "scope"
})
@XmlRootElement(name = "schema")
public class Schema {
    @XmlElement(name = "southbound-model", required = true)
    protected String southboundModel;
    @XmlElement(name = "msg-adapter", required = true)
    protected String msgAdapter;
    @XmlElement(name = "scope", required = true)
    protected Scope scope;
    // This attribute is marked required, but JAXB checks that only when an XML Schema is attached
    // for validation. Without one, name can still be null after unmarshalling a document that
    // lacks it.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getSouthboundModel() {
        return southboundModel;
    }

    public String getMsgAdapter() {
        return msgAdapter;
    }

    public Scope getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public void setSouthboundModel(String value) {
        this.southboundModel = value;
    }

    public void setMsgAdapter(String value) {
        this.msgAdapter = value;
    }

    public void setScope(Scope value) {
        this.scope = value;
    }

    public void setName(String value) {
        this.name = value;
    }

}
