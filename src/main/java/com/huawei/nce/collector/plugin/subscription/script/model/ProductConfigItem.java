/*
 * One product-type lookup table: a defaultType attribute plus an ordered list of items, each
 * mapping regular-expression product types to a type string.
 */
package com.huawei.nce.collector.plugin.subscription.script.model;

import java.util.List;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * telemetry配置脚本项模型
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductConfigItem {
    @XmlAttribute(name = "defaultType")
    private String defaultType;

    @XmlElement(name = "item")
    private List<ProductConfigSubItem> items;

    /**
     * Items are checked in document order, and within each item its patterns are checked in order;
     * the first regex that matches the whole product type decides the result. Given the pattern
     * "ABC.*", "ABC1" matches and returns that item's type, but "XABC" does not. With no match, or
     * with no items at all, defaultType is returned.
     */
    public String getTypeInConfigItem(String productType) {
        if (items != null) {
            for (ProductConfigSubItem item : items) {
                for (String supportProductType : item.getProductTypes()) {
                    if (Pattern.matches(supportProductType, productType)) {
                        return item.getType();
                    }
                }
            }
        }
        return defaultType;
    }

    public String getDefaultType() {
        return defaultType;
    }

    public List<ProductConfigSubItem> getItems() {
        return items;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    public void setItems(List<ProductConfigSubItem> items) {
        this.items = items;
    }
}
