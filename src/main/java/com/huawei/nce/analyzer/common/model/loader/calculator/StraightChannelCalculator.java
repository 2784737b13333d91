/*
 * Builds a flow's graph of nodes and links from an ordered list of straight channels, each an
 * ordered list of hops. calculate first caches one path node per node id. It seeds the cache with
 * the first channel's source hop and the last channel's destination hop, carrying their edge
 * interfaces. It then walks every channel: consecutive hops are joined by links, and a hop that
 * carries inner channels is expanded recursively instead. The node cache and the two FlexE role
 * sets are instance fields, so their contents build up across calls to calculate. Nodes that share
 * an id across channels, inner ones included, resolve to the same path node.
 */
package com.huawei.nce.analyzer.common.model.loader.calculator;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathNode;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.common.model.base.path.FlexEChannel;
import com.huawei.nce.analyzer.common.model.base.path.Hop;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.base.path.StraightHop;
import com.huawei.nce.analyzer.common.model.loader.IFlowPathCalculator;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumNodePathType;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StraightChannelCalculator implements IFlowPathCalculator {

    private static final Logger LOGGER = LoggerFactory.getLogger(StraightChannelCalculator.class);
    private final List<? extends StraightChannel> channels;

    /**
     * Node id to path node. Outer and inner channels share it, so a node met twice is one object
     * and every link attaches to that object.
     */
    private final Map<String, FlowPathNode> allNodesCache = new HashMap<>();
    /**
     * Node ids already given a FlexE source role. Only FlexE channels add to it, so a node first
     * seen as the start of a plain channel can still be marked later.
     */
    private final Set<String> dealedSrcNodes = new HashSet<>();
    private final Set<String> dealedDstNodes = new HashSet<>();

    public StraightChannelCalculator(List<? extends StraightChannel> channels) {
        this.channels = channels;
    }

    @Override
    public void calculate(Flow flow) {
        if (AnlyCollectionUtils.isEmpty(channels)) {
            LOGGER.warn("channels isEmpty");
            return;
        }
        // Channels with no hops are dropped here, so every remaining channel ends up with at least
        // one node for the getFirst and getLast calls below.
        LinkedList<MyChannel> myChannels = MyChannel.initChannels(channels);
        if (AnlyCollectionUtils.isEmpty(myChannels)) {
            LOGGER.error("myChannels isEmpty");
            return;
        }
        // traverse every channel
        // 1. draw path inside channel
        // 2. draw link between two nodes

        // init src/dst node,and put into cache
        addSrcNode2Cache(flow, myChannels.getFirst().channel.getSrcHop());
        addDstNode2Cache(flow, myChannels.getLast().channel.getDstHop());

        // init inner node,and put into cache
        initInnerNodesCache(myChannels, flow);

        // draw path
        myChannels.forEach(myChannel -> {
            // Only the first node of each channel is tagged with that channel's id.
            myChannel.nodes.getFirst().flowPathNode.setChannelId(myChannel.channel.getId());
        });
        FlowPath flowPath = new FlowPath(flow);
        MyNode srcNode = myChannels.getFirst().nodes.getFirst();
        flowPath.setSrcNode(srcNode.flowPathNode);

        for (MyChannel channel : myChannels) {
            buildPathByChannel(flow, channel);
        }
    }

    private void addSrcNode2Cache(Flow flow, Hop srcHop) {
        String nodeId = srcHop.getNodeId();
        SingleFlowPathNode singleFlowPathNode = new SingleFlowPathNode(flow, nodeId);
        singleFlowPathNode.setInIfcId(srcHop.getInIfcId());
        singleFlowPathNode.setInIfIndex(srcHop.getInIfcIndex());
        allNodesCache.put(nodeId, singleFlowPathNode);
    }

    private void addDstNode2Cache(Flow flow, Hop srcHop) {
        String nodeId = srcHop.getNodeId();
        SingleFlowPathNode singleFlowPathNode = new SingleFlowPathNode(flow, nodeId);
        singleFlowPathNode.setOutIfcId(srcHop.getOutIfcId());
        singleFlowPathNode.setOutIfIndex(srcHop.getOutIfcIndex());
        allNodesCache.put(nodeId, singleFlowPathNode);
    }

    private void initInnerNodesCache(LinkedList<MyChannel> myChannels, Flow flow) {
        myChannels.forEach(channel -> {
            List<Hop> hops = channel.channel.getHops();
            hops.forEach(hop -> {
                String nodeId = hop.getNodeId();
                FlowPathNode node;
                // A node id seen before reuses its cached node, so one node can sit in several
                // channels.
                if (allNodesCache.containsKey(nodeId)) {
                    node = allNodesCache.get(nodeId);
                } else {
                    node = new FlowPathNode(flow, nodeId);
                    allNodesCache.put(nodeId, node);
                }
                // Nodes are appended in hop order, and buildPathByChannel relies on that order to
                // link neighbours.
                channel.addNode(hop, node);
            });
        });
    }

    private void buildPathByChannel(Flow flow, MyChannel channel) {
        LinkedList<MyNode> nodes = channel.nodes;
        // Roles are set before any link is built, and marking the last node DST_FLEXE_NODE early
        // stops setLinkProperties from turning it into an inner node. Example: a FlexE channel
        // with hops A, B, C makes A SRC_FLEXE_NODE and C DST_FLEXE_NODE; link A-B then makes B
        // INNER_FLEXE_NODE, and link B-C leaves C a destination.
        dealSrcNode(channel.nodes.getFirst(), channel.channel);
        dealDstNode(channel.nodes.getLast(), channel.channel);
        for (int i = 0; i < nodes.size() - 1; i++) {
            MyNode currnentNode = nodes.get(i);
            MyNode nextNode = nodes.get(i + 1);
            // A hop with inner channels gets no direct link to its successor; the hops of its
            // inner channels supply the links instead.
            if (currnentNode.hasInnerChannel()) {
                bulidPathByInnerChannel(flow, currnentNode);
            } else {
                buildLink(currnentNode, nextNode, channel.channel, flow);
            }
        }
    }

    private void bulidPathByInnerChannel(Flow flow, MyNode srcNode) {
        LinkedList<MyChannel> innerChannels = MyChannel.initChannels(srcNode.getInnerChannels());
        // The flag is set first so hasInnerChannel returns false for this node from now on, which
        // keeps the same inner channels from being expanded twice.
        srcNode.isBuildInnerChannel = true;
        // Inner hops go through the shared cache, so an inner hop whose node id already exists
        // joins the outer graph at that node.
        initInnerNodesCache(innerChannels, flow);

        innerChannels.forEach(innerChannel -> {
            buildPathByChannel(flow, innerChannel);
        });
    }

    private void buildLink(MyNode currnentNode, MyNode nextNode, StraightChannel channel, Flow flow) {
        FlowPathLink flowPathLink = new FlowPathLink(flow);
        // A missing out-interface id is replaced by a random virtual id, so no two such links
        // share an id.
        flowPathLink.setInIfcId(currnentNode.hop.getOutIfcId() == null
                ? "virtualIfcId" + UUID.randomUUID() : currnentNode.hop.getOutIfcId());
        flowPathLink.setInIfIndex(currnentNode.hop.getOutIfcIndex());
        flowPathLink.setOutIfcId(nextNode.hop.getInIfcId());
        flowPathLink.setOutIfIndex(nextNode.hop.getInIfcIndex());
        flowPathLink.setPrevNode(currnentNode.flowPathNode);
        flowPathLink.setNextNode(nextNode.flowPathNode);

        // The link is registered on both ends, as next link of the current node and previous link
        // of the next node.
        currnentNode.flowPathNode.addNextLink(flowPathLink);
        nextNode.flowPathNode.addPrevLink(flowPathLink);

        setLinkProperties(currnentNode, nextNode, channel, flowPathLink);
    }

    private void dealSrcNode(MyNode srcNode, StraightChannel channel) {
        // A node id is marked as a FlexE source at most once, even when it starts several
        // channels.
        if (dealedSrcNodes.contains(srcNode.nodeId)) {
            return;
        }
        if (channel instanceof FlexEChannel) {
            // A node already marked as a FlexE destination becomes SRC_AND_DST_FLEXE_NODE and
            // keeps both roles.
            if (srcNode.flowPathNode.getNodePathType() == EnumNodePathType.DST_FLEXE_NODE) {
                srcNode.flowPathNode.setNodePathType(EnumNodePathType.SRC_AND_DST_FLEXE_NODE);
            } else {
                srcNode.flowPathNode.setNodePathType(EnumNodePathType.SRC_FLEXE_NODE);
            }
            dealedSrcNodes.add(srcNode.nodeId);
        }
    }

    private void dealDstNode(MyNode dstNode, StraightChannel channel) {
        if (dealedDstNodes.contains(dstNode.nodeId)) {
            return;
        }
        if (channel instanceof FlexEChannel) {
            // Mirror of dealSrcNode: a node already marked as a FlexE source keeps both roles.
            if (dstNode.flowPathNode.getNodePathType() == EnumNodePathType.SRC_FLEXE_NODE) {
                dstNode.flowPathNode.setNodePathType(EnumNodePathType.SRC_AND_DST_FLEXE_NODE);
            } else {
                dstNode.flowPathNode.setNodePathType(EnumNodePathType.DST_FLEXE_NODE);
            }
            dealedDstNodes.add(dstNode.nodeId);
        }
    }

    private void setLinkProperties(MyNode currnentNode, MyNode nextNode, StraightChannel channel,
            FlowPathLink flowPathLink) {
        // Roles spread forward along a channel: the node after a source or inner FlexE node
        // becomes INNER_FLEXE_NODE unless it is already DST_FLEXE_NODE. Any other role on the next
        // node, SRC_FLEXE_NODE included, is overwritten.
        boolean isSrc = (currnentNode.flowPathNode.getNodePathType() == EnumNodePathType.SRC_FLEXE_NODE
                || currnentNode.flowPathNode.getNodePathType() == EnumNodePathType.SRC_AND_DST_FLEXE_NODE);
        if (isSrc && nextNode.flowPathNode.getNodePathType() != EnumNodePathType.DST_FLEXE_NODE) {
            nextNode.flowPathNode.setNodePathType(EnumNodePathType.INNER_FLEXE_NODE);
        }
        if (currnentNode.flowPathNode.getNodePathType() == EnumNodePathType.INNER_FLEXE_NODE
                && nextNode.flowPathNode.getNodePathType() != EnumNodePathType.DST_FLEXE_NODE) {
            nextNode.flowPathNode.setNodePathType(EnumNodePathType.INNER_FLEXE_NODE);
        }
        // FlexE links take their work type and link type from the channel; other links take only
        // the link type, from the next hop.
        if (channel instanceof FlexEChannel) {
            FlexEChannel flexEChannel = (FlexEChannel) channel;
            flowPathLink.setLinkWorkType(flexEChannel.getWorkType());
            flowPathLink.setLinkType(flexEChannel.getLinkType());
        } else {
            flowPathLink.setLinkType(nextNode.hop.getLinkType());
        }
    }

    /**
     * Pairs one channel with its hop nodes in hop order.
     */
    private static final class MyChannel {

        private final StraightChannel channel;

        private final LinkedList<MyNode> nodes = new LinkedList<>();


        private MyChannel(StraightChannel channel) {
            this.channel = channel;
        }

        private static LinkedList<MyChannel> initChannels(List<? extends StraightChannel> channels) {
            LinkedList<MyChannel> linkedChannels = new LinkedList<>();
            for (StraightChannel channel : channels) {
                if (AnlyCollectionUtils.isEmpty(channel.getHops())) {
                    LOGGER.warn("channel has empty hops,channelId:", channel.getId());
                    continue;
                }
                linkedChannels.add(new MyChannel(channel));
            }
            return linkedChannels;
        }

        public void addNode(Hop hop, FlowPathNode node) {
            nodes.add(new MyNode(hop, node));
        }
    }

    /**
     * Wraps one hop and its shared path node. hop is set only when the hop is a StraightHop and
     * stays null otherwise.
     */
    private static final class MyNode {

        private final FlowPathNode flowPathNode; // constructed Path Node

        private final String nodeId; // as index

        private StraightHop hop; // constructed from hop

        private boolean isBuildInnerChannel; // set once the inner channels are built, so they are not built again

        private MyNode(Hop staticTunnelHop, FlowPathNode flowPathNode) {
            this.flowPathNode = flowPathNode;
            this.nodeId = staticTunnelHop.getNodeId();
            if (staticTunnelHop instanceof StraightHop) {
                this.hop = (StraightHop) staticTunnelHop;
            }
        }

        // get from hop,and build it
        private List<? extends StraightChannel> getInnerChannels() {
            // Once the inner channels are built, the node reports none, which ends the recursion
            // for it.
            if (isBuildInnerChannel) {
                return Collections.emptyList();
            }
            // The conversion runs again on each call; hasInnerChannel and bulidPathByInnerChannel
            // each do their own.
            return StraightChannel.toStraightChannels(hop.getInnerChannels());
        }

        private boolean hasInnerChannel() {
            return !getInnerChannels().isEmpty();
        }
    }
}
