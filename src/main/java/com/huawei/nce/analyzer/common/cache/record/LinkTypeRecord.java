/*
 * Adds a link type name to the base type record's ID and group model name.
 */
package com.huawei.nce.analyzer.common.cache.record;

/**
 * 链路
 */
public class LinkTypeRecord extends BaseTypeRecord{
    /**
     * 链路类型名称
     */
    private String linkTypeName;

    public String getLinkTypeName() {
        return linkTypeName;
    }

    public void setLinkTypeName(String linkTypeName) {
        this.linkTypeName = linkTypeName;
    }
}
