/*
 * Describes one alarm in a recommended configuration together with the group it belongs to. Each
 * item repeats groupTag and groupName flat, beside its own itemTag and itemName, rather than
 * nesting a RecommendGroupDto. All four Strings default to null and unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 推荐配置中的一个告警
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RecommendGroupItem {
    /**
     * 分组标签
     */
    @Valid
    @JsonProperty("groupTag")
    private String groupTag = null;

    /**
     * 分组名称
     */
    @Valid
    @JsonProperty("groupName")
    private String groupName = null;

    /**
     * 告警标签
     */
    @Valid
    @JsonProperty("itemTag")
    private String itemTag = null;

    /**
     * 告警名称
     */
    @Valid
    @JsonProperty("itemName")
    private String itemName = null;

    /**
     * This uses the same JSON key as RecommendGroupDto's groupTag. Because both classes ignore
     * unknown keys, an item's JSON also binds to RecommendGroupDto, which keeps only the two group
     * fields.
     */
    @JsonProperty("groupTag")
    public String getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    @JsonProperty("groupName")
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @JsonProperty("itemTag")
    public String getItemTag() {
        return itemTag;
    }

    /**
     * Setters store the value as given, null included, with no trimming or validation.
     */
    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    @JsonProperty("itemName")
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
