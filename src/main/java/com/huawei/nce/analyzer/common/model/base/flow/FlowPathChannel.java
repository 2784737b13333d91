/*
 * Keeps the hops of one flow's channel as a directed graph and tracks srcHops, the hops chosen as
 * entry points. Two maps index every added hop by its source and destination node ids, so addHop
 * can link a new hop to hops that end where it starts and to hops that start where it ends.
 * addSortedByHopIndexHops instead rebuilds the channel as a straight chain in list order. Only
 * srcHops is annotated for persistence, with addHop named as its add method.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

@ValueObject(selfSave = true)
public class FlowPathChannel {
    public static final String PROP_NAME_FLOWID = "flowId";

    @Property
    private String id;

    @Property(isKey = true)
    private String flowId;

    @OneToMany(type = FlowPathChannelHop.class, addMethodName = "addHop")
    private Set<FlowPathChannelHop> srcHops;

    /**
     * Filled only by addSortedByHopIndexHops and addHop; setSrcHops replaces srcHops without
     * touching either map.
     */
    private final Map<String, Set<FlowPathChannelHop>> srcNodeToHops;
    private final Map<String, Set<FlowPathChannelHop>> dstNodeToHops;

    public FlowPathChannel(String flowId) {
        this.flowId = flowId;
        srcHops = new HashSet<>();
        srcNodeToHops = new HashMap<>();
        dstNodeToHops = new HashMap<>();
    }

    /**
     * An empty list returns early and keeps the previous state. Otherwise the roots and indexes
     * are cleared and links follow list position, not node ids. For hops A, B, C: srcHops is {A},
     * A gets next B, B gets prev A and next C, and C gets prev B. Links already held inside the
     * hop objects are not cleared.
     */
    public void addSortedByHopIndexHops(List<FlowPathChannelHop> sortedHops) {
        if (AnlyCollectionUtils.isEmpty(sortedHops)) {
            return;
        }

        srcHops.clear();
        srcNodeToHops.clear();
        dstNodeToHops.clear();

        srcHops.add(sortedHops.get(0));
        int size = sortedHops.size();
        for (int i = 0; i < size; i++) {
            FlowPathChannelHop hop = sortedHops.get(i);
            if (i - 1 >= 0) {
                hop.addPrevHop(sortedHops.get(i - 1));
            }

            if (i + 1 < size) {
                hop.addNextHop(sortedHops.get(i + 1));
            }

            srcNodeToHops.computeIfAbsent(hop.getSrcNodeId(), k -> new HashSet<>()).add(hop);
            dstNodeToHops.computeIfAbsent(hop.getDstNodeId(), k -> new HashSet<>()).add(hop);
        }
    }

    /**
     * Hops whose path is not this channel are ignored; FlowPathChannel does not override equals,
     * so this is an identity check. The first hop becomes the only root without being linked. For
     * example, with root B (x→y), adding A (w→x) finds B among the hops starting at x, links A to
     * B, removes B from srcHops and adds the roots found from A, which is {A}.
     */
    public void addHop(FlowPathChannelHop hop) {
        if (!hop.getPath().equals(this)) {
            return;
        }

        String srcNodeId = hop.getSrcNodeId();
        String dstNodeId = hop.getDstNodeId();

        if (srcHops.isEmpty()) {
            srcHops.add(hop);
        } else {
            Set<FlowPathChannelHop> prevHops = dstNodeToHops.get(srcNodeId);
            if (null != prevHops) {
                for (FlowPathChannelHop prevHop : prevHops) {
                    prevHop.addNextHop(hop);
                    hop.addPrevHop(prevHop);
                }
            }

            Set<FlowPathChannelHop> nextHops = srcNodeToHops.get(dstNodeId);
            if (null != nextHops) {
                for (FlowPathChannelHop nextHop : nextHops) {
                    hop.addNextHop(nextHop);
                    nextHop.addPrevHop(hop);

                    if (srcHops.contains(nextHop)) {
                        srcHops.remove(nextHop);
                        srcHops.addAll(getRootHops(hop));
                    }
                }
            }
        }

        // Indexing comes after the linking above, so a hop whose source and destination are the
        // same node is not linked to itself during this call.
        srcNodeToHops.computeIfAbsent(srcNodeId, k -> new HashSet<>()).add(hop);
        dstNodeToHops.computeIfAbsent(dstNodeId, k -> new HashSet<>()).add(hop);
    }

    /**
     * Walks prevHops recursively up to hops that have no predecessor. Because the result is a set,
     * an ancestor reached along several branches appears only once.
     */
    private Set<FlowPathChannelHop> getRootHops(FlowPathChannelHop hop) {
        Set<FlowPathChannelHop> roots = new HashSet<>();
        Set<FlowPathChannelHop> prevHops = hop.getPrevHops();
        if (CollectionUtils.isEmpty(prevHops)) {
            roots.add(hop);
        } else {
            for (FlowPathChannelHop prevHop : prevHops) {
                roots.addAll(getRootHops(prevHop));
            }
        }

        return roots;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlowId() {
        return flowId;
    }

    public Set<FlowPathChannelHop> getSrcHops() {
        return srcHops;
    }

    /**
     * Replaces the root set directly and leaves both node indexes unchanged.
     */
    public void setSrcHops(Set<FlowPathChannelHop> srcHops) {
        this.srcHops = srcHops;
    }
}
