/*
 * Maps the full-sync batch markers BATCH_BEGIN and BATCH_END to constants when JSON is read.
 * getItem is the Jackson creator; it matches the text exactly, case-sensitive, and returns null
 * for unknown or null input.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum BatchOperator {
    BATCH_BEGIN("BATCH_BEGIN"),
    BATCH_END("BATCH_END");
    String operator;

    private BatchOperator(String oper) {
        this.operator = oper;
    }

    @JsonCreator
    public static BatchOperator getItem(String oper) {
        for (BatchOperator o : BatchOperator.values()) {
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
