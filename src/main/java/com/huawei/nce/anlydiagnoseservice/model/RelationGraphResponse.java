/*
 * Represents a relation graph rooted at one event csn, with node and link lists for JSON transfer.
 * Both lists start out empty, so a graph with no relations serialises as empty arrays rather than
 * nulls.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RelationGraphResponse  {

    /**
     * 事件csn
     **/
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    /**
     * 事件列表
     **/
    @Valid
    @JsonProperty("nodes")
    private List<IssueRelationGraphNodeDto> nodes = new ArrayList<IssueRelationGraphNodeDto>();

    /**
     * 事件关系列表
     **/
    @Valid
    @JsonProperty("links")
    private List<IssueRelationGraphLinkDto> links = new ArrayList<IssueRelationGraphLinkDto>();


    @JsonProperty("csn")
    public Long getCsn ()
    {
        return csn;
    }

    public void setCsn(Long csn ) {
        this.csn = csn; }

    /**
     * The getter returns the live node list, and mutations affect this response.
     */
    @JsonProperty("nodes")
    public List<IssueRelationGraphNodeDto> getNodes ()
    {
        return nodes;
    }

    public void setNodes(List<IssueRelationGraphNodeDto> nodes ) {
        this.nodes = nodes; }

    /**
     * Links are held separately from nodes, and no code here checks that a link refers to a node
     * in the list.
     */
    @JsonProperty("links")
    public List<IssueRelationGraphLinkDto> getLinks ()
    {
        return links;
    }

    public void setLinks(List<IssueRelationGraphLinkDto> links ) {
        // The setter keeps the caller's list reference without copying it; null is accepted.
        this.links = links; }


    
}
