/*
 * Carries the body for creating a collection template: an optional own id, a required name, a
 * required parent template id and the items to collect. Jackson fills the fields directly and
 * skips unknown keys, because setters are hidden from auto-detection. The getters carry explicit
 * names, so output uses the same keys. Bean Validation then checks the field rules and cascades
 * into each NewTemplateItem.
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

/**
 * NewTemplateInfo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NewTemplateInfo {
    /**
     * uuid
     */
    @JsonProperty("templateUuid")
    @Size(max = 32, min = 0)
    @Pattern(regexp = "^[a-zA-Z0-9-_.]{0,32}$")
    @Valid
    private String templateUuid = null;

    /**
     * 模板名称
     */
    @JsonProperty("templateName")
    @NotNull
    @Pattern(regexp = "^[\\u4E00-\\u9FA5a-zA-Z0-9_]{1,50}$")
    @Valid
    private String templateName = null;

    /**
     * uuid
     */
    @JsonProperty("parentTemplateUuid")
    @NotNull
    @Size(max = 32, min = 0)
    @Pattern(regexp = "^[a-zA-Z0-9-_.]{0,32}$")
    @Valid
    private String parentTemplateUuid = null;

    /**
     * If the key is missing, the list stays empty and fails the 1 to 1000 size rule. An explicit
     * JSON null fails the not-null rule instead.
     */
    @JsonProperty("collectItemList")
    @NotNull
    @Size(max = 1000, min = 1)
    @Valid
    private List<NewTemplateItem> collectItemList = new ArrayList<>();

    @JsonProperty("templateUuid")
    public String getTemplateUuid() {
        return templateUuid;
    }

    public void setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
    }


    /**
     * The name must be 1 to 50 characters of ASCII letters, digits, underscore or CJK ideographs
     * U+4E00–U+9FA5. So "core_router_01" passes and "core-router" fails on the hyphen.
     */
    @JsonProperty("templateName")
    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * The pattern allows zero characters, so an empty parent id passes where null does not.
     */
    @JsonProperty("parentTemplateUuid")
    public String getParentTemplateUuid() {
        return parentTemplateUuid;
    }

    public void setParentTemplateUuid(String parentTemplateUuid) {
        this.parentTemplateUuid = parentTemplateUuid;
    }

    @JsonProperty("collectItemList")
    public List<NewTemplateItem> getCollectItemList() {
        return collectItemList;
    }

    public void setCollectItemList(List<NewTemplateItem> collectItemList) {
        this.collectItemList = collectItemList;
    }
}
