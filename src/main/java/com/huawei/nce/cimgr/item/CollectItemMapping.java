/*
 * JAXB root for one collect item XML file, holding a name attribute and the CollectItemSet
 * elements that CollectItemMgr merges into its set map.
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
 * 采集子项配置映射类<br>
 * name 文件名<br>
 * collectItemSets 采集项列表<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CollectItemMapping")
public class CollectItemMapping {

    @XmlAttribute(name = "name")
    private String name = "";

    /**
     * Starts as an empty list, and loadCollectionSets skips a mapping whose list is null or empty,
     * so either state simply adds no sets.
     */
    @XmlElement(name = "CollectItemSet")
    private List<CollectItemSet> collectItemSets = new ArrayList<>();

    /**
     * @return 返回 name。
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 对name赋值。
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 返回 collectItemSets。
     */
    public List<CollectItemSet> getCollectItemSets() {
        return collectItemSets;
    }

    /**
     * @param collectItemSets 对collectItemSets赋值。
     */
    public void setCollectItemSets(List<CollectItemSet> collectItemSets) {
        this.collectItemSets = collectItemSets;
    }
}
