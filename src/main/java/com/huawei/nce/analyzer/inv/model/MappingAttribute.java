/*
 * Pairs a source attribute name with a destination attribute name. The only constructor sets both,
 * and the setters can replace either one later.
 */
package com.huawei.nce.analyzer.inv.model;

public class MappingAttribute {
    private String srcAttrName;

    private String destAttrName;

    public String getSrcAttrName() {
        return srcAttrName;
    }

    public String getDestAttrName() {
        return destAttrName;
    }

    public void setSrcAttrName(String srcAttrName) {
        this.srcAttrName = srcAttrName;
    }

    public void setDestAttrName(String destAttrName) {
        this.destAttrName = destAttrName;
    }

    public MappingAttribute(String srcAttrName, String destAttrName) {
        this.srcAttrName = srcAttrName;
        this.destAttrName = destAttrName;
    }
}
