/*
 * Holds one segment of a relation chain from a plugin resource configuration, and segments are
 * joined into a singly linked list through next. A whole chain is walked by following getNext from
 * the first segment. The dotted names are stored as given, with no parsing or checks.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件资源配置里的一段关系链：关系名（"来源.名称"）、源和目的（"来源.类型.属性"）、别名、目的别名属性、基数和下一段
 */
public class Relation {
    private String name;
    private String source;
    private String destination;
    private String srcAliasResName;
    private String dstAliasResName;
    /**
     * Starts as an empty ArrayList, so getDstAliasProperties is non-null on a fresh object.
     * setDstAliasProperties stores the passed list reference itself, which may be null.
     */
    private List<String> dstAliasProperties = new ArrayList<>();
    private String cardinality;
    /**
     * Stays null unless setNext is called, so a segment with no successor returns null from
     * getNext.
     */
    private Relation next;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSrcAliasResName() {
        return srcAliasResName;
    }

    public void setSrcAliasResName(String srcAliasResName) {
        this.srcAliasResName = srcAliasResName;
    }

    public String getDstAliasResName() {
        return dstAliasResName;
    }

    public void setDstAliasResName(String dstAliasResName) {
        this.dstAliasResName = dstAliasResName;
    }

    public List<String> getDstAliasProperties() {
        return dstAliasProperties;
    }

    public void setDstAliasProperties(List<String> dstAliasProperties) {
        this.dstAliasProperties = dstAliasProperties;
    }

    public String getCardinality() {
        return cardinality;
    }

    public void setCardinality(String cardinality) {
        this.cardinality = cardinality;
    }

    public Relation getNext() {
        return next;
    }

    public void setNext(Relation next) {
        this.next = next;
    }
}
