/*
 * JSON data holder grouping a srcAliasName and destAliasName with an originalFiled and
 * associateFiled, all four plain strings that default to null. Jackson binds the fields directly
 * (field visibility ANY, getter and setter detection off), skips unknown keys, and treats the
 * annotated getters as the same named properties.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class FiledUnit {

    @Valid
    @JsonProperty("srcAliasName")
    private String srcAliasName = null;

    @Valid
    @JsonProperty("destAliasName")
    private String destAliasName = null;

    @Valid
    @JsonProperty("originalFiled")
    private String originalFiled = null;

    @Valid
    @JsonProperty("associateFiled")
    private String associateFiled = null;

    @JsonProperty("srcAliasName")
    public String getSrcAliasName() {
        return srcAliasName;
    }

    /**
     * No trimming and no null check: whatever value is passed, null included, is stored as is.
     */
    public void setSrcAliasName(String srcAliasName) {
        this.srcAliasName = srcAliasName;
    }

    @JsonProperty("destAliasName")
    public String getDestAliasName() {
        return destAliasName;
    }

    public void setDestAliasName(String destAliasName) {
        this.destAliasName = destAliasName;
    }

    @JsonProperty("originalFiled")
    public String getOriginalFiled() {
        return originalFiled;
    }

    public void setOriginalFiled(String originalFiled) {
        this.originalFiled = originalFiled;
    }

    @JsonProperty("associateFiled")
    public String getAssociateFiled() {
        return associateFiled;
    }

    /**
     * Same unchecked assignment as the other setters; nothing here keeps the four names consistent
     * with one another.
     */
    public void setAssociateFiled(String associateFiled) {
        this.associateFiled = associateFiled;
    }

}
