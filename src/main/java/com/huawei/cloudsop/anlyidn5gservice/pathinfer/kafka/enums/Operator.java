/*
 * Parses the record operation UPDATE, DELETE or BATCH_UPDATE from JSON. getItem returns the
 * constant whose string equals the input exactly, or null, so a missing or misspelled operator
 * leaves the field null.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum Operator {
    UPDATE("UPDATE"),
    DELETE("DELETE"),
    BATCH_UPDATE("BATCH_UPDATE");

    String operator;

    private Operator(String oper) {
        this.operator = oper;
    }

    @JsonCreator
    public static Operator getItem(String oper) {
        for (Operator o : Operator.values()) {
            if (o.getOperator().equals(oper)) {
                return o;
            }
        }
        return null;
    }


    public String getOperator() {
        return operator;
    }
}
