/*
 * Wraps a list of recommended group items together with a total count for JSON transfer. The list
 * starts out empty rather than null, so a response without the key still yields an empty list.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 推荐内容集合
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RecommendGroupItemsResponse  {

    /**
     * 推荐内容列表
     **/
    @Valid
    @JsonProperty("recommendGroupItems")
    private List<RecommendGroupItem> recommendGroupItems = new ArrayList<RecommendGroupItem>();

    /**
     * 总数目
     **/
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;


    /**
     * The getter returns the stored list itself, so adding to it changes this response.
     */
    @JsonProperty("recommendGroupItems")
    public List<RecommendGroupItem> getRecommendGroupItems ()
    {
        return recommendGroupItems;
    }

    /**
     * The setter stores the given reference without copying it; passing null replaces the empty
     * default with null.
     */
    public void setRecommendGroupItems(List<RecommendGroupItem> recommendGroupItems ) {
        this.recommendGroupItems = recommendGroupItems; }

    /**
     * Nothing in this class ties totalNum to the list size, so the two can differ, for example a
     * page of 20 items with a total of 500.
     */
    @JsonProperty("totalNum")
    public Long getTotalNum ()
    {
        return totalNum;
    }

    public void setTotalNum(Long totalNum ) {
        this.totalNum = totalNum; }



    
}
