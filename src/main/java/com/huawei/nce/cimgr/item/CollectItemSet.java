/*
 * JAXB-bound group of collect items read from a collect item file with field access: the name
 * attribute plus repeated CollectItem and nested CollectItemSet elements, which together form a
 * tree of sets.
 */
package com.huawei.nce.cimgr.item;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A named group of collect items in a collect item file; it may hold nested groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CollectItemSet")
public class CollectItemSet {
    @XmlAttribute(name = "name")
    private String name;

    /**
     * Starts as an empty list, so a set with no CollectItem elements yields an empty list rather
     * than null; the getter returns this live list.
     */
    @XmlElement(name = "CollectItem")
    private List<CollectItem> collectItems = new ArrayList<>();

    /**
     * Recursive: each nested set can hold its own items and sets, to any depth.
     */
    @XmlElement(name = "CollectItemSet")
    private List<CollectItemSet> subCISets = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<CollectItem> getCollectItems() {
        return collectItems;
    }

    public List<CollectItemSet> getSubCISets() {
        return subCISets;
    }
}
