/*
 * Defines one relation type, BELONG, whose getRelation returns the lowercase text "belong".
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model;

public enum ERelation {
    BELONG("belong");

    private String relation;
    
    ERelation(String relation) {
        this.relation = relation;
    }
    
    public String getRelation() {
        return relation;
    }
}
