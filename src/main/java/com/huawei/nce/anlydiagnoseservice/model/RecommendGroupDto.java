/*
 * Describes one alarm group in a recommended configuration as a tag and a display name. Both
 * values are Strings bound by field and default to null. Unknown JSON keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 推荐配置中的一个告警分组
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RecommendGroupDto {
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
     * groupTag and groupName are set independently; nothing here checks that a tag is present or
     * that the two values agree.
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
}
