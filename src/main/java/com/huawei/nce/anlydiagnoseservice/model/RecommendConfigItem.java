/*
 * Holds one recommended configuration pair, a group tag and an item tag, as exchanged in JSON.
 * Only the string lengths are constrained, and only when a validator runs.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * 启动分析服务时，从搭球服务获取的推荐配置内容
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RecommendConfigItem  {

    /**
     * 告警分组标签
     **/
    @Size(min = 0, max = 64)
    @Valid
    @JsonProperty("groupTag")
    private String groupTag = null;

    /**
     * 告警事件标签
     **/
    @Size(min = 0, max = 256)
    @Valid
    @JsonProperty("itemTag")
    private String itemTag = null;


    /**
     * groupTag may be null, empty, or up to 64 characters; 65 characters fails validation.
     */
    @JsonProperty("groupTag")
    public String getGroupTag ()
    {
        return groupTag;
    }

    public void setGroupTag(String groupTag ) {
        this.groupTag = groupTag; }

    /**
     * itemTag allows up to 256 characters, four times the groupTag limit.
     */
    @JsonProperty("itemTag")
    public String getItemTag ()
    {
        return itemTag;
    }

    public void setItemTag(String itemTag ) {
        this.itemTag = itemTag; }



    
}
