/*
 * Describes one security setting: English and Chinese names, a value type, three string lists, an
 * integer range and an order value. The lists start as empty Guava array lists, and the setters
 * swap in the caller's list as given.
 */
package com.huawei.nce.collector.common.model.security;

import com.google.common.collect.Lists;

import java.util.List;

public class SecurityConfigItem {
    private String nameEN;

    private String nameZH;

    private String valueType;

    /**
     * The getters hand out the live lists, so adding to a returned list changes this item.
     */
    private List<String> security = Lists.newArrayList();

    private List<String> inSecurity = Lists.newArrayList();

    private List<String> enable = Lists.newArrayList();

    /**
     * min, max and order are ints that default to 0, and nothing here checks that min is not above
     * max or that order values are unique.
     */
    private int min;

    private int max;

    private int order;

    public String getNameEN() {
        return nameEN;
    }

    public String getNameZH() {
        return nameZH;
    }

    public String getValueType() {
        return valueType;
    }

    public List<String> getSecurity() {
        return security;
    }

    public List<String> getInSecurity() {
        return inSecurity;
    }

    public List<String> getEnable() {
        return enable;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getOrder() {
        return order;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameZH(String nameZH) {
        this.nameZH = nameZH;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setSecurity(List<String> security) {
        this.security = security;
    }

    public void setInSecurity(List<String> inSecurity) {
        this.inSecurity = inSecurity;
    }

    public void setEnable(List<String> enable) {
        this.enable = enable;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
