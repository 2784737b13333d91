/*
 * Bean holding a name string and a list of attribute strings; both start null and are set and read
 * without checks.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

/**
 * SmartModel
 * <p>
 */
public class SmartModel {

    /**
     * 厂商产品信息，设备类型：厂商名+产品名+版本号
     */
    private String name;


    /**
     * 厂商模型对象,仅增量
     */
    private List<String> attribute;


    /**
     * get name
     */
    public String getName() {
        return name;
    }

    /**
     * get attribute
     */
    public List<String> getAttribute() {
        return attribute;
    }

    /**
     * set name
     */
    public void setName(String name) {
        // The name is stored as one opaque string; this class does not split it into vendor,
        // product or version.
        this.name = name;
    }

    /**
     * set attribute
     */
    public void setAttribute(List<String> attribute) {
        this.attribute = attribute;
    }
}
