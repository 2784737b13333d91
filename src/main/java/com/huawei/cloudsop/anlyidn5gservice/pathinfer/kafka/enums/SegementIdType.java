/*
 * Reads the segment id type from JSON; its only value is ADJ. getItem returns ADJ on an exact
 * match and null for any other text, including null.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum SegementIdType {
    ADJ("ADJ");

    private String type;

    private SegementIdType(String segmType) {
        this.type = segmType;
    }

    @JsonCreator
    public static SegementIdType getItem(String segType) {
        for (SegementIdType type : SegementIdType.values()) {
            if (type.getType().equals(segType)) {
                return type;
            }
        }
        return null;
    }

    public String getType() {
        return this.type;
    }
}
