/*
 * Jackson-mapped graph of named nodes and source-to-target links that RelationGraphBuilder fills.
 * It ignores unknown properties when read.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventDo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelationGraphJson {
    @JsonProperty("nodes")
    private List<RelationGraphNodeJson> nodes = Lists.newArrayList();

    @JsonProperty("links")
    private List<RelationGraphLinkJson> links = Lists.newArrayList();

    /**
     * update
     *
     * @param node meta data
     * @param link relational data
     */
    public void update(RelationGraphNodeJson node, RelationGraphLinkJson link) {
        // Each call appends exactly one node and one link, so a graph with k children holds k
        // links and, once the root is added, k+1 nodes.
        this.nodes.add(node);
        this.links.add(link);
    }

    /**
     * contains
     *
     * @param eventDo eventDo
     * @return boolean
     */
    public boolean contains(EventDo eventDo) {
        // Matches by name, not by object, with a linear scan over the nodes.
        for (RelationGraphNodeJson node : nodes) {
            if (node.getName().equals(eventDo.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * addNode
     *
     * @param eventDo eventDo
     */
    public void addNode(EventDo eventDo) {
        // No duplicate check is made here; callers check contains first.
        this.nodes.add(new RelationGraphNodeJson(eventDo.getName()));
    }

    public List<RelationGraphNodeJson> getNodes() {
        return nodes;
    }

    public List<RelationGraphLinkJson> getLinks() {
        return links;
    }

    @JsonProperty("nodes")
    public void setNodes(List<RelationGraphNodeJson> nodes) {
        // The setters replace the lists whole, as used by Jackson when reading a graph back.
        this.nodes = nodes;
    }

    @JsonProperty("links")
    public void setLinks(List<RelationGraphLinkJson> links) {
        this.links = links;
    }
}
