/*
 * Wraps a list of properties given at construction, keeping the reference as passed.
 */
package com.huawei.nce.analyzer.inv.model;

import com.huawei.nce.anly.inv.cbb.model.Property;

import java.util.List;

public class ResClass {
    private List<Property> properties;
    public ResClass(List<Property> properties) {
        this.properties = properties;
    }
}
