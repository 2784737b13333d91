/*
 * Carries what is needed to build a collection template: an optional uuid, a required name, scene
 * and group, and the collect items to include. Jackson binds keys to fields and drops unknown
 * ones. The @NotNull fields make validation fail when their keys are missing or null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TemplateBuildInfo {
    /**
     * Optional; when present, it must be exactly 32 hex characters.
     */
    @Size(min = 32, max = 32)
    @Pattern(regexp = "^[a-fA-F0-9]{32}$")
    @Valid
    @JsonProperty("templateUuid")
    private String templateUuid = null;

    @Size(min = 1, max = 50)
    @Pattern(regexp = "^[\\u4E00-\\u9FA5a-zA-Z0-9_]{1,50}$")
    @NotNull
    @Valid
    @JsonProperty("templateName")
    private String templateName = null;

    /**
     * The size bound matches the pattern's three choices: FAULT_COLLECT has 13 characters, and
     * INSIGHT_COLLECT and INSPECT_COLLECT have 15 each. Any other value already fails the pattern.
     */
    @Size(min = 13, max = 15)
    @Pattern(regexp = "^(FAULT_COLLECT|INSIGHT_COLLECT|INSPECT_COLLECT)$")
    @NotNull
    @Valid
    @JsonProperty("scene")
    private String scene = null;

    /**
     * Unlike the template name, only ASCII letters, digits and underscores are allowed here.
     */
    @Size(min = 1, max = 50)
    @Pattern(regexp = "^[a-zA-Z0-9_]{1,50}$")
    @NotNull
    @Valid
    @JsonProperty("groupName")
    private String groupName = null;

    /**
     * Starts empty, so a request that omits this key fails validation on the minimum of one entry.
     * The entries themselves get no format check.
     */
    @Size(min = 1, max = 1000)
    @NotNull
    @Valid
    @JsonProperty("collectItemUuid")
    private List<String> collectItemUuid = new ArrayList<String>();

    @JsonProperty("templateUuid")
    public String getTemplateUuid() {
        return templateUuid;
    }

    public void setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
    }

    @JsonProperty("templateName")
    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    @JsonProperty("scene")
    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @JsonProperty("groupName")
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @JsonProperty("collectItemUuid")
    public List<String> getCollectItemUuid() {
        return collectItemUuid;
    }

    public void setCollectItemUuid(List<String> collectItemUuid) {
        this.collectItemUuid = collectItemUuid;
    }

}
