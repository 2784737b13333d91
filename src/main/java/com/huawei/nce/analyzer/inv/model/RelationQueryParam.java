/*
 * Names a relation and its version for a query; both come from the constructor, and the setters
 * can change them afterwards.
 */
package com.huawei.nce.analyzer.inv.model;

public class RelationQueryParam {

    private String relationName;

    private String version;

    public String getRelationName() {
        return relationName;
    }

    public String getVersion() {
        return version;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public RelationQueryParam(String relationName, String version) {
        this.relationName = relationName;
        this.version = version;
    }
}
