package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * One rule of a role policy: devices whose type (devType) and keyword (keyWord) match, combined by
 * relation ("and" or "or"), get the role. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PolicyEntity {
    /**
     * The device roles a policy can give.
     */
    public enum RoleEnum {
        OLT,
        LSW,
        AccessLSW,
        AggLSW,
        PopLSW,
        BRAS,
        SR,
        CR,
        NPE,
        UPE,
        SPE,
        P,
        PE,
        CE
    }

    @JsonProperty("role")
    private RoleEnum role = null;

    @JsonProperty("devType")
    @Valid
    private String devType = null;

    @JsonProperty("keyWord")
    @Valid
    private String keyWord = null;

    @JsonProperty("relation")
    @Valid
    private String relation = null;

    public RoleEnum getRole() {
        return role;
    }

    public void setRole(RoleEnum role) {
        this.role = role;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
