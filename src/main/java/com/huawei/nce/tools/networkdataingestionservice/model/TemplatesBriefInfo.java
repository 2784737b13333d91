/*
 * Summarizes one collection group for a listing: its name, the templates belonging to it and its
 * sub-groups. Jackson reads and writes the fields directly and skips unknown keys. Both lists
 * default to empty, so an absent key reads as an empty list rather than null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TemplatesBriefInfo {
    /**
     * Must be 1 to 50 characters when present; an empty string fails, but null passes.
     */
    @Size(min = 1, max = 50)
    @Valid
    @JsonProperty("groupName")
    private String groupName = null;

    @Valid
    @JsonProperty("collectTemplates")
    private List<CollectTemplateInfo> collectTemplates = new ArrayList<CollectTemplateInfo>();

    /**
     * Each sub-group entry is validated through its own constraints when the object is validated.
     * Neither list has a size limit.
     */
    @Valid
    @JsonProperty("collectGroups")
    private List<CollectGroupInfo> collectGroups = new ArrayList<CollectGroupInfo>();

    /**
     * 采集根组名称
     **/
    @JsonProperty("groupName")
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    /**
     * 属于该分组的所有采集模板
     **/
    @JsonProperty("collectTemplates")
    public List<CollectTemplateInfo> getCollectTemplates() {
        return collectTemplates;
    }

    public void setCollectTemplates(List<CollectTemplateInfo> collectTemplates) {
        this.collectTemplates = collectTemplates;
    }


    /**
     * 子分组
     **/
    @JsonProperty("collectGroups")
    public List<CollectGroupInfo> getCollectGroups() {
        return collectGroups;
    }

    public void setCollectGroups(List<CollectGroupInfo> collectGroups) {
        this.collectGroups = collectGroups;
    }

}
