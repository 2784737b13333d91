/*
 * Represents one item of a lookup table: a type attribute and the productType regular expressions
 * that select it.
 */
package com.huawei.nce.collector.plugin.subscription.script.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * telemetry配置脚本项子模型
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductConfigSubItem {
    /**
     * The value returned by the lookup when any of this item's patterns matches the whole product
     * type.
     */
    @XmlAttribute(name = "type")
    private String type;

    /**
     * Read from repeated productType elements and used as full-match regular expressions, not
     * literal names.
     */
    @XmlElement(name = "productType")
    private List<String> productTypes;

    public String getType() {
        return type;
    }

    public List<String> getProductTypes() {
        return productTypes;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProductTypes(List<String> productTypes) {
        this.productTypes = productTypes;
    }
}
