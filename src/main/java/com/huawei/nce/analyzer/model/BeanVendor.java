/*
 * Jackson fills and writes this vendor record straight through its fields, because field detection
 * is on and getter and setter detection are off. Each field is bound under the key named in its
 * @JsonProperty. Each field starts as null, so a key missing from the JSON leaves its field null.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * A device vendor: id, description, whether it is the default vendor, its message key, name and
 * the enterprise codes (sysObjectID prefixes) that identify its devices. Unknown JSON keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BeanVendor {
    /**
     * A Long rather than a long, so a missing id stays null instead of becoming 0.
     */
    @JsonProperty("id")
    @Valid
    private Long id = null;

    @JsonProperty("description")
    @Valid
    private String description = null;

    /**
     * A Boolean rather than a boolean, so a missing flag stays null and can be told apart from
     * false.
     */
    @JsonProperty("isdefault")
    @Valid
    private Boolean isdefault = null;

    @JsonProperty("messagekey")
    @Valid
    private String messagekey = null;

    @JsonProperty("name")
    @Valid
    private String name = null;

    /**
     * Held as the single string it arrives as; no method here splits it into separate codes.
     */
    @JsonProperty("enterprisecodes")
    @Valid
    private String enterprisecodes = null;

    /**
     * None of these accessors carries an annotation, so JSON mapping does not use them; they serve
     * Java callers only.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(Boolean isdefault) {
        this.isdefault = isdefault;
    }

    public String getMessagekey() {
        return messagekey;
    }

    public void setMessagekey(String messagekey) {
        this.messagekey = messagekey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterprisecodes() {
        return enterprisecodes;
    }

    public void setEnterprisecodes(String enterprisecodes) {
        this.enterprisecodes = enterprisecodes;
    }
}
