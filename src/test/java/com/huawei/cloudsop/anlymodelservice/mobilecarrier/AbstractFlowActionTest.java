/*
 * Checks getFlowPathsByChannel of AbstractFlowAction when two flows are routed over the very same
 * channel object. The first link of each flow's first path must carry that flow's own Flow
 * instance, not the other flow's. The private subclass RouteAction returns fixed flow-to-interface
 * and flow-to-channel maps and names CommonStraightChannel as its channel type. Its remaining
 * overrides return null or empty values, or do nothing.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.path.Channel;
import com.huawei.nce.analyzer.common.model.base.path.CommonStraightChannel;
import com.huawei.nce.analyzer.common.model.base.path.CommonStraightHop;
import com.huawei.nce.analyzer.common.model.base.path.IfitChannel;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Channel paths of flows that share one route.
 */
class AbstractFlowActionTest {
    @Test
    void flowsOnTheSameRouteKeepTheirOwnFlowInTheirLinks() {
        Flow first = new Flow("first", "flow-1");
        Flow second = new Flow("second", "flow-2");
        DataCenter dataCenter = new DataCenter();
        // The data center holds both flows, and their ids are the keys used in both maps below.
        dataCenter.setFlows(Arrays.asList(first, second));
        // One channel with two hops, ne-1 at index 1 and ne-2 at index 2, shared by both flows.
        CommonStraightChannel channel = new CommonStraightChannel("tunnel", "tunnel-1");
        channel.setHops(Arrays.asList(hop("ne-1", 1), hop("ne-2", 2)));
        Map<String, List<? extends Ifc>> flowId2Ifcs = new HashMap<>();
        // Both flows are given empty interface lists, so the shared channel is their only route
        // data.
        flowId2Ifcs.put("flow-1", Collections.emptyList());
        flowId2Ifcs.put("flow-2", Collections.emptyList());
        Map<String, List<? extends StraightChannel>> flowId2Channels = new HashMap<>();
        // The same channel instance is put under both flow ids, so per-flow state kept on shared
        // objects would show up in the other flow's links.
        flowId2Channels.put("flow-1", Collections.singletonList(channel));
        flowId2Channels.put("flow-2", Collections.singletonList(channel));

        Map<String, List<List<FlowPathLink>>> paths =
            new RouteAction(flowId2Ifcs, flowId2Channels).getFlowPathsByChannel(dataCenter);

        // assertSame checks identity: link 0 of path 0 must hold the exact Flow object that sits
        // in the data center.
        assertSame(first, paths.get("flow-1").get(0).get(0).getFlow());
        assertSame(second, paths.get("flow-2").get(0).get(0).getFlow());
    }

    /**
     * Builds a hop whose id is the node id plus "-hop" and whose interfaces derive from the node,
     * so ne-1 gives ne-1-in and ne-1-out.
     */
    private static CommonStraightHop hop(String nodeId, int index) {
        CommonStraightHop hop = new CommonStraightHop(nodeId, nodeId + "-hop");
        hop.setNodeId(nodeId);
        hop.setHopIndex(index);
        hop.setInIfcId(nodeId + "-in");
        hop.setOutIfcId(nodeId + "-out");
        return hop;
    }

    private static final class RouteAction extends AbstractFlowAction {
        /**
         * Returned as is by queryFlowInterfaces, whatever data center or period it is given.
         */
        private final Map<String, List<? extends Ifc>> flowId2Ifcs;

        /**
         * Returned as is by queryAndBuildChannels, whatever channel type or data center it is
         * given.
         */
        private final Map<String, List<? extends StraightChannel>> flowId2Channels;

        RouteAction(Map<String, List<? extends Ifc>> flowId2Ifcs,
            Map<String, List<? extends StraightChannel>> flowId2Channels) {
            this.flowId2Ifcs = flowId2Ifcs;
            this.flowId2Channels = flowId2Channels;
        }

        @Override
        public Map<String, List<? extends Ifc>> queryFlowInterfaces(DataCenter dataCenter, EnumPeriod period) {
            return flowId2Ifcs;
        }

        @Override
        public Map<String, List<? extends StraightChannel>> queryAndBuildChannels(
            Class<? extends Channel> channelType, DataCenter dataCenter) {
            return flowId2Channels;
        }

        @Override
        public Class<? extends Channel> getChannelType() {
            // This matches the type of the channel that the test builds.
            return CommonStraightChannel.class;
        }

        @Override
        public FlowPathsInFlowPathLinkRsp getFlowPathsInFlowPathLinkRsp(DataCenter dataCenter) {
            return null;
        }

        @Override
        public void buildIfitChannel(DataCenter dataCenter, IfitChannel ifitChannel, List<Map<String, Object>> hops) {
        }

        @Override
        public Map<String, List<List<FlowPathLink>>> getFlowPathsByNeRole(DataCenter dataCenter) {
            return Collections.emptyMap();
        }

        @Override
        public String getDomainType() {
            return "";
        }

        @Override
        public String getServiceType() {
            return "";
        }
    }
}
