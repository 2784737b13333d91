/*
 * Represents one hop of a FlowPathChannel: its source and destination node ids, outgoing and
 * incoming interface ids, a hop index and an EnumHopType. pathId, flowId and type are the key
 * properties. The prevHops and nextFlowPathChannelHops sets are transient, in-memory links that
 * FlowPathChannel fills in as it assembles the graph.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import com.huawei.nce.analyzer.common.model.constant.EnumHopType;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;

import java.util.HashSet;
import java.util.Set;

@ValueObject(selfSave = true)
public class FlowPathChannelHop {
    public static final String PROP_NAME_FLOWPATHCHANNELID = "pathId";
    public static final String PROP_NAME_TYPE = "type";

    @Property
    private String id;

    /**
     * Not annotated; pathId is the persisted reference. This object is the one
     * FlowPathChannel.addHop compares against the channel itself.
     */
    private FlowPathChannel path;

    @Property(isKey = true)
    private String pathId;

    @Property(isKey = true)
    private String flowId;

    @Property
    private String srcNodeId;

    @Property
    private String dstNodeId;

    @Property
    private String outIfcId;

    @Property
    private String inIfcId;

    /**
     * addSortedByHopIndexHops expects its list to be ordered by this value, but it is not read
     * anywhere in this code.
     */
    @Property
    private int hopIndex;

    @Property(isKey = true)
    private EnumHopType type;

    private transient Set<FlowPathChannelHop> prevHops;

    private transient Set<FlowPathChannelHop> nextFlowPathChannelHops;

    /**
     * path must be non-null. pathId and flowId are copied at this moment, so if the channel's id
     * is set later, pathId keeps the earlier value, possibly null, until setPathId is called.
     */
    public FlowPathChannelHop(FlowPathChannel path, EnumHopType type) {
        this.path = path;
        this.pathId = path.getId();
        this.flowId = path.getFlowId();
        this.type = type;
        this.prevHops = new HashSet<>();
        this.nextFlowPathChannelHops = new HashSet<>();
    }

    /**
     * Adding the same hop twice leaves one entry; FlowPathChannelHop does not override equals, so
     * sets compare hops by identity.
     */
    public void addPrevHop(FlowPathChannelHop prevHop) {
        this.prevHops.add(prevHop);
    }

    public void addNextHop(FlowPathChannelHop nextHop) {
        this.nextFlowPathChannelHops.add(nextHop);
    }

    public String getId() {
        return id;
    }

    public FlowPathChannel getPath() {
        return path;
    }

    public String getPathId() {
        return pathId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getSrcNodeId() {
        return srcNodeId;
    }

    public String getDstNodeId() {
        return dstNodeId;
    }

    public String getOutIfcId() {
        return outIfcId;
    }

    public String getInIfcId() {
        return inIfcId;
    }

    public int getHopIndex() {
        return hopIndex;
    }

    public EnumHopType getType() {
        return type;
    }

    public Set<FlowPathChannelHop> getPrevHops() {
        return prevHops;
    }

    public Set<FlowPathChannelHop> getNextFlowPathChannelHops() {
        return nextFlowPathChannelHops;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public void setSrcNodeId(String srcNodeId) {
        this.srcNodeId = srcNodeId;
    }

    public void setDstNodeId(String dstNodeId) {
        this.dstNodeId = dstNodeId;
    }

    public void setOutIfcId(String outIfcId) {
        this.outIfcId = outIfcId;
    }

    public void setInIfcId(String inIfcId) {
        this.inIfcId = inIfcId;
    }

    public void setHopIndex(int hopIndex) {
        this.hopIndex = hopIndex;
    }

    public void setType(EnumHopType type) {
        this.type = type;
    }

    /**
     * Replaces the set outright. It must not be null by the time addPrevHop or addNextHop runs,
     * because both add to it directly.
     */
    public void setPrevHops(Set<FlowPathChannelHop> prevHops) {
        this.prevHops = prevHops;
    }

    public void setNextFlowPathChannelHops(Set<FlowPathChannelHop> nextFlowPathChannelHops) {
        this.nextFlowPathChannelHops = nextFlowPathChannelHops;
    }
}
