/*
 * Builds a textual filter expression for one resource type. Each in call appends
 * "type.prop==\"v\"" terms joined by "||", and toString returns everything appended so far.
 */
package com.huawei.nce.anlymodellib.tinyf.query;

import java.util.Collection;
import java.util.StringJoiner;

import lombok.NonNull;

public class TinyfFilterBuilder {

    @NonNull private String resourceType;
    private StringBuilder filterBuilder = new StringBuilder();

    private static final String EQUAL = "==";
    private static final String OR = "||";

    public TinyfFilterBuilder(@NonNull String resourceType) {
        this.resourceType = resourceType;
    }

    public TinyfFilterBuilder in(String propertyName, Collection<?> values) {
        StringJoiner joiner = new StringJoiner(OR);
        for (Object value : values) {
            // For resource type NE, property status and values a and b, this gives
            // NE.status=="a"||NE.status=="b". An empty collection appends nothing.
            joiner.add(toTypePropertyName(propertyName) + EQUAL + toStrValue(value));
        }
        filterBuilder.append(joiner.toString());
        return this;
    }

    private String toStrValue(Object value) {
        // A null value is not quoted, so string concatenation writes the term as
        // "NE.status==null".
        return value == null? null : ("\"" + value + "\"");
    }

    private String toTypePropertyName(String propertyName) {
        return resourceType + "." + propertyName;
    }

    @Override
    public String toString() {
        return filterBuilder.toString();
    }
}
