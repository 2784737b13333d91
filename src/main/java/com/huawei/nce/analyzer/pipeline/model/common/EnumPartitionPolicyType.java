/*
 * How a dataset is partitioned: by time, number or key. Each constant carries a lower-case label,
 * and type() maps a label back to its constant.
 */
package com.huawei.nce.analyzer.pipeline.model.common;

public enum EnumPartitionPolicyType {

    TIME("time"),

    NUMBER("number"),

    KEY("key");


    private final String type;

    @Override
    public String toString() {
        return type;
    }

    /**
     * Scans the constants in order and returns the first whose label equals the argument exactly.
     * The match is case-sensitive, so "TIME" returns null, and a null argument also returns null
     * because equals(null) is false.
     */
    public static EnumPartitionPolicyType type(String type) {
        for (EnumPartitionPolicyType one : values()) {
            if (one.type.equals(type)) {
                return one;
            }
        }
        return null;
    }

    EnumPartitionPolicyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
