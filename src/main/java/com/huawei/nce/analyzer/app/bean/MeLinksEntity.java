/*
 * Describes one directed link between managed objects: a source uuid, a destination uuid with its
 * type, and the relation that joins them. All four values are free strings, stored and returned
 * with no checks.
 */
package com.huawei.nce.analyzer.app.bean;

/**
 * 管理对象连接实体
 */
public class MeLinksEntity {

    //源
    private String srcUuid;
    //目标
    private String dstUuid;
    //目标类型
    private String dstType;
    //关系
    private String relation;

    public String getSrcUuid() {
        return srcUuid;
    }

    public String getDstUuid() {
        return dstUuid;
    }

    public String getDstType() {
        return dstType;
    }

    public String getRelation() {
        return relation;
    }

    public void setSrcUuid(String srcUuid) {
        this.srcUuid = srcUuid;
    }

    public void setDstUuid(String dstUuid) {
        this.dstUuid = dstUuid;
    }

    public void setDstType(String dstType) {
        this.dstType = dstType;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
