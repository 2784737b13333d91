/*
 * Binds a named list of role rules to JSON. The getters and setters carry no annotation and are
 * hidden from Jackson, so both parsing and output go through the two fields.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * A named role policy: the rules that give found devices their roles. Unknown JSON keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RolePolicy {
    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("policy")
    @Valid
    private List<PolicyEntity> policy = new ArrayList<PolicyEntity>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PolicyEntity> getPolicy() {
        return policy;
    }

    public void setPolicy(List<PolicyEntity> policy) {
        this.policy = policy;
    }
}
