/*
 * Resolves the paths of PTN VLL flows for one DataCenter and adds interface and tunnel data to
 * them. Flow interfaces are parsed from each flow's "interfaces" property and cached on the
 * DataCenter. queryAndBuildChannels then reads that cache, queries the tunnels named by the
 * interfaces' tunnel ids, and orders cloned tunnels for each flow from source to destination.
 * fillChannels stamps the flow's end interfaces onto the first and last tunnel hops and appends an
 * egress hop when the destination node is missing. IFIT hop rows become an IfitChannel whose
 * interface ids are looked up by node and ifIndex.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.bsp.as.util.Pair;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.PtnFlowPathLinkRspBuilder;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.path.Channel;
import com.huawei.nce.analyzer.common.model.base.path.CommonStraightHop;
import com.huawei.nce.analyzer.common.model.base.path.Hop;
import com.huawei.nce.analyzer.common.model.base.path.IfitChannel;
import com.huawei.nce.analyzer.common.model.base.path.IfitHop;
import com.huawei.nce.analyzer.common.model.base.path.PathModelUtil;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.base.path.TunnelTrailChannel;
import com.huawei.nce.analyzer.common.model.constant.EnumFlowDirection;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.PtnVllIfc;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * PTN L2VPN 即 PTN VLL
 */
@Service
public class PtnVllAction extends AbstractFlowAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnVllAction.class);

    /**
     * Supplies the NE-role paths and matches a flow's interfaces to tunnels; both are reused here
     * rather than repeated.
     */
    @Autowired
    private PtnAction ptnAction;

    @Override
    public FlowPathsInFlowPathLinkRsp getFlowPathsInFlowPathLinkRsp(DataCenter dataCenter) {
        // Collects paths from the three strategies handed to getFlowPaths. It then loads inventory
        // rows for those paths, keeping only res_ins_id, nodeId and ifIndex, and the builder uses
        // them to attach inventory ids to the response.
        Map<String, List<List<FlowPathLink>>> totalPaths =
                getFlowPaths(dataCenter, this::getFlowPathsByTTL, this::getFlowPathsByChannel,
                        this::getFlowPathsByNeRole);
        Map<String, Map<String, Object>> key2Ifc = getIfcInvMap(dataCenter.getSolution(), totalPaths,
                dataCenter.getTime(), Arrays.asList("res_ins_id", "nodeId", "ifIndex"));
        FlowPathsInFlowPathLinkRsp rsp =
                PtnFlowPathLinkRspBuilder.toFlowPathsInFlowPathLinkRsp(totalPaths, dataCenter.getSolution(), key2Ifc);
        return rsp;
    }

    @Override
    public Map<String, List<List<FlowPathLink>>> queryFullFlowPaths(DataCenter dataCenter) {
        // Same path collection as getFlowPathsInFlowPathLinkRsp, but returns the raw path map
        // without the inventory lookup.
        return getFlowPaths(dataCenter, this::getFlowPathsByTTL, this::getFlowPathsByChannel,
                this::getFlowPathsByNeRole);
    }

    @Override
    public Map<String, List<List<FlowPathLink>>> getFlowPathsByNeRole(DataCenter dataCenter) {
        return ptnAction.getFlowPathsByNeRole(dataCenter);
    }

    @Override
    public Map<String, List<Map<String, Object>>> queryFlowHops(DataCenter dataCenter) {
        return druidAction.queryIfitFlowTable(dataCenter);
    }

    @Override
    public Map<String, List<? extends Ifc>> queryFlowInterfaces(DataCenter dataCenter, EnumPeriod period) {
        // 尝试从缓存的DataCenter对象中取接口
        if (dataCenter.isHasFindFlowIfcs()) {
            return dataCenter.getFlowId2Ifcs();
        }
        // The flag is set before the maps are built, so a later call returns whatever
        // getFlowId2Ifcs holds even if this call stops part way.
        dataCenter.setHasFindFlowIfcs(true);

        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        Map<String, List<? extends Ifc>> flowInterfaces = Maps.newHashMapWithExpectedSize(flowId2Flows.size());
        // nodes and ifcs are shared across all flows: a node id or ifc id seen in several flows
        // keeps the last PtnVllIfc put for it.
        Map<String, PtnVllIfc> nodes = new HashMap<>();
        Map<String, PtnVllIfc> ifcs = new HashMap<>();
        flowId2Flows.forEach((flowId, flow) -> {
            String interfaces = AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "interfaces"), "");
            List<PtnVllIfc> ptnVllIfcs = Ifc.buildIfcs(interfaces, PtnVllIfc.class);
            // 节点与接口映射表
            ptnVllIfcs.forEach(ifc -> {
                nodes.put(ifc.getNodeId(), ifc);
                ifcs.put(ifc.getIfcId(), ifc);
            });
            // A flow whose property yields no interfaces gets no entry, so the result can have
            // fewer keys than flowId2Flows.
            if (!AnlyCollectionUtils.isEmpty(ptnVllIfcs)) {
                flowInterfaces.put(flowId, ptnVllIfcs);
            }
        });
        dataCenter.setNodes(nodes);
        dataCenter.setIfcs(ifcs);
        dataCenter.setFlowId2Ifcs(flowInterfaces);
        return flowInterfaces;
    }

    @Override
    public Map<String, List<? extends StraightChannel>> queryAndBuildChannels(Class<? extends Channel> channelClass,
            DataCenter dataCenter) {
        // 一个业务流对应一组接口，其中一个接口有多个子接口
        Map<String, List<PtnVllIfc>> ptnFlowId2Ifcs = Ifc.toChildIfcs(dataCenter.getFlowId2Ifcs(), PtnVllIfc.class);

        // 同一个隧道可以对应不同的业务流，此处是tunnelId，表是Tunnel
        String filter = getChannelFilterByTunnelId(ptnFlowId2Ifcs);
        // An empty filter means no interface carried a tunnel id, so no tunnel query is made and
        // the result is empty.
        if (StringUtils.isEmpty(filter)) {
            LOGGER.warn("filter isEmpty");
            return Collections.emptyMap();
        }
        // Loads every tunnel whose res_ins_id is in the filter at the DataCenter's time. A tunnel
        // shared by several flows is loaded once and matched per flow below.
        List<? extends Measurable> measurables = queryDomainService.getInvResByFilter(dataCenter.getSolution(),
                EntityHelper.getResourceType(TunnelTrailChannel.class), filter, dataCenter.getTime());
        if (AnlyCollectionUtils.isEmpty(measurables)) {
            return Collections.emptyMap();
        }
        List<TunnelTrailChannel> channels = PathModelUtil.toChannels(measurables);
        // 传入以业务流ID为key的接口映射表和隧道(完整的链路)，返回以流ID为key的隧道实例表
        // 隧道是Ptn vll层面的一条流在每个域内对应的链路，接口落到某条链路上要互相校验
        Map<String, List<? extends StraightChannel>> flowId2Channels = new HashMap<>();
        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();

        ptnFlowId2Ifcs.forEach((flowId, ifcs) -> {
            // getFlowChannels picks, from all loaded tunnels, the ones matching this flow's child
            // interfaces.
            List<StraightChannel> flowChannels = ptnAction.getFlowChannels(ifcs, channels);
            List<TunnelTrailChannel> tunnelTrailChannels = PathModelUtil.toChannels(flowChannels);
            Flow flow = flowId2Flows.get(flowId);
            // 构建自己
            TunnelTrailChannel.buildMySelf(flow, dataCenter.getSolution(), dataCenter.getTime(), repositoryRegister,
                    tunnelTrailChannels);
            // 最复杂的业务流在每个域内的隧道只有两端点与接口有交集，各航段已经是有序的了，剩下的是从源到目的还仍保
            // 持目的到源的
            List<StraightChannel> copyChannels = new ArrayList<>();
            // 实例复制
            flowChannels.forEach((channel) -> {
                // Each tunnel is cloned so the reordering and reverseHopsIfPresent below act on
                // the clones. A clone that is not a StraightChannel is dropped, and on
                // CloneNotSupportedException the original instance is used.
                try {
                    Channel copyChannel = channel.clone();
                    if (copyChannel instanceof StraightChannel) {
                        copyChannels.add((StraightChannel) copyChannel);
                    }
                } catch (CloneNotSupportedException e) {
                    copyChannels.add(channel);
                    LOGGER.error("channel clone failed", e);
                }
            });
            if (copyChannels.isEmpty()) {
                return;
            }
            // Direction check, for example with tunnels A→B and B→C and a flow from C to A. The
            // first src hop is A, the flow's destination, and the last dst hop is C, the flow's
            // source, so the list is reversed. Any other combination keeps the order.
            String tunnelSrcNodeId = copyChannels.get(0).getSrcHop().getNodeId();
            String tunnelDstNodeId = copyChannels.get(copyChannels.size() - 1).getDstHop().getNodeId();

            Object flowSrcNodeId = flow.getPropertyValue("MobileCarrier", "SRC_NODE_ID");
            Object flowDstNodeId = flow.getPropertyValue("MobileCarrier", "DST_NODE_ID");
            if (Objects.equals(tunnelSrcNodeId, flowDstNodeId) && Objects.equals(tunnelDstNodeId, flowSrcNodeId)) {
                Collections.reverse(copyChannels);
            }
            // reverseHopsIfPresent runs on every copy whether or not the list was reversed.
            copyChannels.forEach(Channel::reverseHopsIfPresent);

            flowId2Channels.put(flowId, copyChannels);
        });

        return flowId2Channels;
    }

    /**
     * Builds " ( res_ins_id = 'x' or res_ins_id = 'y' ) " from the distinct tunnel ids of all
     * flows; the set removes repeats when interfaces share a tunnel. Term order follows HashSet
     * iteration. With no ids the joiner prints an empty string and "" is returned.
     */
    private String getChannelFilterByTunnelId(Map<String, List<PtnVllIfc>> flowInterfaces) {
        StringJoiner joiner = new StringJoiner("or");
        Set<String> channelIds = Sets.newHashSetWithExpectedSize(16);
        flowInterfaces.values().forEach(ifcs -> ifcs.forEach(ifc -> channelIds.add(ifc.getTunnelId())));
        channelIds.forEach(channelId -> joiner.add(String.format(Locale.ENGLISH, " res_ins_id = '%s' ", channelId)));
        if (StringUtils.isEmpty(joiner.toString())) {
            LOGGER.error("Get filter.Tunnel filter isEmpty,flowInterfaces:{}", flowInterfaces);
            return "";
        }
        return " (" + joiner.toString() + ") ";
    }

    @Override
    public void buildIfitChannel(DataCenter dataCenter, IfitChannel ifitChannel, List<Map<String, Object>> hops) {
        // Parses the raw hop rows; an empty parse is logged and leaves ifitChannel untouched.
        List<? extends Hop> ifitHops = IfitHop.initHops(hops);
        if (AnlyCollectionUtils.isEmpty(ifitHops)) {
            LOGGER.error("initHops result is empty.");
            return;
        }

        // All hops' in and out (nodeId, ifIndex) pairs go into one inventory query, which is
        // skipped when there are no pairs.
        List<Pair<String, String>> nodeId2IfIndexsInHop = getNodeId2IfIndexsInHop(ifitHops);
        Map<String, Map<String, Object>> ifcInvMap = AnlyCollectionUtils.isEmpty(nodeId2IfIndexsInHop)
                ? Collections.emptyMap() : invAction.getIfcInvMap(dataCenter.getSolution(), Collections.emptySet(),
                nodeId2IfIndexsInHop, dataCenter.getTime(), Arrays.asList("res_ins_id", "nodeId", "ifIndex"));
        ifitHops.forEach(hop -> {
            // Keys use the same KeyManager form as the inventory map. An interface missing from
            // inventory gets "" as its id, since MapUtils.getString returns the default for a null
            // row.
            String inIfcKey = KeyManager.getKey(hop.getNodeId(), hop.getInIfcIndex());
            String outIfcKey = KeyManager.getKey(hop.getNodeId(), hop.getOutIfcIndex());
            hop.setInIfcId(MapUtils.getString(ifcInvMap.get(inIfcKey), "res_ins_id", ""));
            hop.setOutIfcId(MapUtils.getString(ifcInvMap.get(outIfcKey), "res_ins_id", ""));
        });

        // Hops are set on the channel before it is handed to buildMySelfWhenPtnVll, wrapped in a
        // new mutable single-element list.
        ifitChannel.setHops(ifitHops);
        IfitChannel.buildMySelfWhenPtnVll(dataCenter.getSolution(), dataCenter.getTime(), repositoryRegister,
                new ArrayList<>(Collections.singletonList(ifitChannel)));
    }

    /**
     * Returns two pairs per hop, in before out, with no de-duplication; three hops give six pairs.
     */
    private List<Pair<String, String>> getNodeId2IfIndexsInHop(List<? extends Hop> hops) {
        List<Pair<String, String>> nodeId2IfIndexs = new ArrayList<>();
        hops.forEach(hop -> {
            nodeId2IfIndexs.add(new Pair<>(hop.getNodeId(), hop.getInIfcIndex()));
            nodeId2IfIndexs.add(new Pair<>(hop.getNodeId(), hop.getOutIfcIndex()));
        });
        return nodeId2IfIndexs;
    }

    /**
     * The domain and service type strings "ptn" and "ptn_vll" identify this action.
     */
    @Override
    public String getDomainType() {
        return "ptn";
    }

    @Override
    public String getServiceType() {
        return "ptn_vll";
    }

    /**
     * 该函数用于给sortTunnelList最前段或最后端新增尾通道，尾通道都是内部出接口
     * 为了确保方向正确，要先算出正方向还是反方向
     *
     * @return 返回以SRC_IF_ID和DST_IF_ID组成的key,用着做同一条隧道中的两个流已填的标识
     */
    @Override
    public String fillChannels(String solution, Flow flow, List<? extends StraightChannel> sortTunnelList,
            List<? extends Ifc> relations) {
        int tunnelSize = sortTunnelList.size();
        // With an empty tunnel list there is nothing to fill, and an empty key is returned.
        if (tunnelSize == 0) {
            return "";
        }
        StraightChannel srcChannel = sortTunnelList.get(0);
        // The flow's endpoints are read under the solution passed in, whereas
        // queryAndBuildChannels reads them under MobileCarrier.
        String srcNodeId = AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "SRC_NODE_ID"));
        String srcIfId = AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "SRC_IF_ID"));
        String dstNodeId = AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "DST_NODE_ID"));
        String dstIfId = AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "DST_IF_ID"));
        EnumFlowDirection flowDirection = EnumFlowDirection.FORWARD;
        boolean hasDstNode = false;
        // The first tunnel's source hop is checked against both flow ends. A match on the flow
        // source sets its in interface. A match on the flow destination sets its out interface,
        // marks the destination as present and sets REVERSED.
        if (!AnlyCollectionUtils.isEmpty(srcChannel.getHops())) {
            Hop srcHop = srcChannel.getSrcHop();
            String srcChannelNodeId = srcHop.getNodeId();
            // 流只可能出现在隧道的一端
            if (Objects.equals(srcChannelNodeId, srcNodeId)) {
                srcHop.setInIfcId(srcIfId);
                LOGGER.info("Forward direction flow");
            }
            if (Objects.equals(srcChannelNodeId, dstNodeId)) {
                srcHop.setOutIfcId(dstIfId);
                hasDstNode = true;
                flowDirection = EnumFlowDirection.REVERSED;
                LOGGER.info("Reversed direction flow");
            }
        }

        // The last tunnel's destination hop is checked the same way, so either end can set
        // REVERSED. Example: tunnels A→B and B→C with flow A→C set A's in ifc and C's out ifc,
        // stay FORWARD and need no extra hop.
        StraightChannel dstChannel = sortTunnelList.get(tunnelSize - 1);
        if (!AnlyCollectionUtils.isEmpty(dstChannel.getHops())) {
            Hop dstHop = dstChannel.getDstHop();
            String dstChannelNodeId = dstHop.getNodeId();
            if (Objects.equals(dstChannelNodeId, dstNodeId)) {
                dstHop.setOutIfcId(dstIfId);
                hasDstNode = true;
                LOGGER.info("Forward direction flow");
            }
            if (Objects.equals(dstChannelNodeId, srcNodeId)) {
                dstHop.setInIfcId(srcIfId);
                flowDirection = EnumFlowDirection.REVERSED;
                LOGGER.info("Reversed direction flow");
            }
        }
        addTrailNode(sortTunnelList, dstNodeId, dstIfId, flowDirection, hasDstNode);
        // The key of both end interfaces marks that the two flows of one tunnel have been filled.
        return KeyManager.getKey(srcIfId, dstIfId);
    }

    /**
     * Adds an egress hop only when neither end hop matched the flow destination. FORWARD appends
     * it to the last tunnel's hops; REVERSED inserts it at the head of the first tunnel's hops.
     * The hop gets random UUID ids, the destination node and out interface, and an empty in
     * interface id and index. Example: a single tunnel A→B with flow A→C leaves hasDstNode false
     * and FORWARD, so a hop for C is appended after B.
     */
    private void addTrailNode(List<? extends StraightChannel> sortTunnelList, String dstNodeId, String dstIfId,
            EnumFlowDirection flowDirection, boolean hasDstNode) {
        // 缺少目的节点时，按方向在隧道末端或首端追加尾Hop
        if (!hasDstNode) {
            CommonStraightHop egressHop = new CommonStraightHop(UUID.randomUUID().toString(),
                    UUID.randomUUID().toString());
            egressHop.setInIfcId("");
            egressHop.setInIfcIndex("");
            egressHop.setNodeId(dstNodeId);
            egressHop.setOutIfcId(dstIfId);
            LOGGER.warn("This flow path is missing a tail channel.");
            if (flowDirection == EnumFlowDirection.FORWARD) {
                sortTunnelList.get(sortTunnelList.size() - 1).getHops().add(egressHop);
            } else {
                sortTunnelList.get(0).getHops().add(0, egressHop);
            }
        }
    }

    /**
     * The channel type this action builds is the tunnel trail channel.
     */
    @Override
    public Class<? extends Channel> getChannelType() {
        return TunnelTrailChannel.class;
    }
}
