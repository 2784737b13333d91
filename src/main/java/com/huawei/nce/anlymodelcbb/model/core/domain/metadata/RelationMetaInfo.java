/*
 * Holds the metadata of one relation field: its name and declared type, the relation type and the
 * resType, which are fixed at construction, plus add, get and delete method names and an id
 * property name that are set later. Equality and hash code use only fieldName and resType, so the
 * other values don't affect matching.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(of = {"fieldName", "resType"})
@ToString
public class RelationMetaInfo {
    @Getter
    private String addMethodName;
    @Getter
    private String getMethodName;
    @Getter
    private String delMethodName;
    @Getter
    private final String fieldName;
    @Getter
    private final Class<?> fieldType;
    @Getter
    private String idPropertyName;
    @Getter
    private final Class<?> relationType;
    @Getter
    private final Class<?> resType;

    // Package-private, so instances are created only within this package; the method names and
    // idPropertyName stay null until their setters are called.
    RelationMetaInfo(String fieldName, Class<?> fieldType, Class<?> relationType, Class<?> resType) {
        this.relationType = relationType;
        this.fieldName = fieldName;
        this.fieldType = fieldType;
        this.resType = resType;
    }

    void setAddMethodName(String addMethodName) {
        this.addMethodName = addMethodName;
    }

    void setGetMethodName(String getMethodName) {
        this.getMethodName = getMethodName;
    }

    void setDelMethodName(String delMethodName) {
        this.delMethodName = delMethodName;
    }

    void setIdPropertyName(String idPropertyName) {
        this.idPropertyName = idPropertyName;
    }

}
