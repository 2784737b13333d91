/*
 * Lists a performance solution through JSON as seven string fields, the same ones
 * ModelPerformanceSolution has apart from its resource specifications. Jackson writes incoming
 * keys straight into the fields and reads the annotated getters for output.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * A performance solution as listed: id, name, description, type, provider and its published and
 * customized versions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PerfSolutionInfo {
    /**
     * The key is lower-case id, whereas ModelPerformanceSolution uses ID, so a solution's id does
     * not carry across when one type is serialized and the other parsed.
     */
    @JsonProperty("id")
    @Valid
    private String id = null;

    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("description")
    @Valid
    private String description = null;

    @JsonProperty("type")
    @Valid
    private String type = null;

    @JsonProperty("provider")
    @Valid
    private String provider = null;

    /**
     * Both version fields are opaque strings; this class does not compare or parse them, and
     * either may be null when the JSON omits it.
     */
    @JsonProperty("publishVersion")
    @Valid
    private String publishVersion = null;

    @JsonProperty("customizedVersion")
    @Valid
    private String customizedVersion = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("provider")
    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    @JsonProperty("publishVersion")
    public String getPublishVersion() {
        return publishVersion;
    }

    public void setPublishVersion(String publishVersion) {
        this.publishVersion = publishVersion;
    }

    @JsonProperty("customizedVersion")
    public String getCustomizedVersion() {
        return customizedVersion;
    }

    /**
     * Like the other setters, Jackson does not see this one, because setter visibility is NONE and
     * it has no annotation; it serves Java callers only.
     */
    public void setCustomizedVersion(String customizedVersion) {
        this.customizedVersion = customizedVersion;
    }
}
