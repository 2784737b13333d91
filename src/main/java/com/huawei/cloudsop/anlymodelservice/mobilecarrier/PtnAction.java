/*
 * Resolves the paths that PTN mobile-carrier flows take and packages them into a flow-path-link
 * response. queryFullFlowPaths hands three path strategies to the inherited getFlowPaths: TTL hop
 * records, tunnel channels and network-element roles. queryFlowInterfaces parses each flow's
 * "interfaces" property once and caches nodes, interfaces and the per-flow lists on the
 * DataCenter, which getFlowPathsByNeRole and queryAndBuildChannels then read.
 * queryAndBuildChannels loads the tunnels named by those interfaces, matches them to each flow and
 * builds channels once per distinct channel set. fillChannels then attaches the ingress and egress
 * interfaces to the ordered tunnels and returns a key built from the two interface ids.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.PtnFlowPathLinkRspBuilder;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.path.Channel;
import com.huawei.nce.analyzer.common.model.base.path.ChannelFactory;
import com.huawei.nce.analyzer.common.model.base.path.CommonStraightChannel;
import com.huawei.nce.analyzer.common.model.base.path.CommonStraightHop;
import com.huawei.nce.analyzer.common.model.base.path.Hop;
import com.huawei.nce.analyzer.common.model.base.path.IfitChannel;
import com.huawei.nce.analyzer.common.model.base.path.IfitHop;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.base.tunnel.Tunnel;
import com.huawei.nce.analyzer.common.model.loader.FlowPathLoader;
import com.huawei.nce.analyzer.common.model.loader.calculator.PtnNeRoleCalculator;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.PtnIfc;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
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
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class PtnAction extends AbstractFlowAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnAction.class);

    @Override
    public FlowPathsInFlowPathLinkRsp getFlowPathsInFlowPathLinkRsp(DataCenter dataCenter) {
        Map<String, List<List<FlowPathLink>>> totalPaths = queryFullFlowPaths(dataCenter);
        // Inventory rows for the interfaces on the collected paths are fetched with only the
        // res_ins_id, nodeId and ifIndex columns. They are passed with the paths to the response
        // builder, which joins them by key.
        Map<String, Map<String, Object>> key2Ifc = getIfcInvMap(dataCenter.getSolution(), totalPaths,
                dataCenter.getTime(), Arrays.asList("res_ins_id", "nodeId", "ifIndex"));
        return PtnFlowPathLinkRspBuilder.toFlowPathsInFlowPathLinkRsp(totalPaths, dataCenter.getSolution(), key2Ifc);
    }

    @Override
    public Map<String, List<List<FlowPathLink>>> queryFullFlowPaths(DataCenter dataCenter) {
        // Each method reference is one way of deriving per-flow sub-paths; the inherited
        // getFlowPaths decides how they are combined.
        return getFlowPaths(dataCenter, this::getFlowPathsByTTL, this::getFlowPathsByChannel,
                this::getFlowPathsByNeRole);
    }

    @Override
    public void buildIfitChannel(DataCenter dataCenter, IfitChannel ifitChannel, List<Map<String, Object>> hops) {
        // A hop without "path" maps to "" rather than being dropped, so the list keeps one entry
        // per hop. The early return therefore fires only when hops itself is empty, and only the
        // first hop's path string is parsed into IfitHops.
        List<String> paths = hops.stream().map(hop -> MapUtils.getString(hop, "path", ""))
                .collect(Collectors.toList());
        if (AnlyCollectionUtils.isEmpty(paths)) {
            return;
        }
        ifitChannel.setHops(IfitHop.initHopsByPtnTtl(paths.get(0)));
    }

    @Override
    public Class<? extends Channel> getChannelType() {
        return CommonStraightChannel.class;
    }

    @Override
    public Map<String, List<Map<String, Object>>> queryFlowHops(DataCenter dataCenter) {
        // Hop rows come from the PTN TTL path flow table at one-minute granularity.
        return druidAction.queryPtnTtlPathFlowTable(dataCenter, EnumPeriod.MIN1);
    }

    @Override
    public Map<String, List<? extends Ifc>> queryFlowInterfaces(DataCenter dataCenter, EnumPeriod period) {

        // The flag makes parsing a one-time step per DataCenter; later calls return the cached map
        // whatever period is passed.
        if (dataCenter.isHasFindFlowIfcs()) {
            return dataCenter.getFlowId2Ifcs();
        }
        // The flag is set before parsing, so an empty result is cached as well and is not
        // recomputed.
        dataCenter.setHasFindFlowIfcs(true);
        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        Map<String, List<? extends Ifc>> flowInterfaces = Maps.newHashMapWithExpectedSize(flowId2Flows.size());
        Map<String, PtnIfc> nodes = new HashMap<>();
        Map<String, PtnIfc> ifcs = new HashMap<>();

        flowId2Flows.forEach((flowId, flow) -> {
            // A flow without the property yields "", which is parsed like any other value.
            String interfaces = AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "interfaces"), "");
            List<PtnIfc> ipranIfcs = Ifc.buildIfcs(interfaces, PtnIfc.class);
            ipranIfcs.forEach(ifc -> {
                // Both maps are shared across all flows, so a node id or interface id seen in
                // several flows keeps the last interface put for it.
                nodes.put(ifc.getNodeId(), ifc);
                ifcs.put(ifc.getIfcId(), ifc);
            });
            // Flows that parse to no interfaces get no entry, so later per-flow loops skip them
            // entirely.
            if (!AnlyCollectionUtils.isEmpty(ipranIfcs)) {
                flowInterfaces.put(flowId, ipranIfcs);
            }
        });
        dataCenter.setNodes(nodes);
        dataCenter.setIfcs(ifcs);
        dataCenter.setFlowId2Ifcs(flowInterfaces);
        return flowInterfaces;
    }

    @Override
    public Map<String, List<List<FlowPathLink>>> getFlowPathsByNeRole(DataCenter dataCenter) {

        Map<String, List<? extends Ifc>> flowId2Ifcs = dataCenter.getFlowId2Ifcs();
        // The cached map is read first and only replaced when queryFlowInterfaces has not yet run
        // for this DataCenter.
        if (!dataCenter.isHasFindFlowIfcs()) {
            flowId2Ifcs = queryFlowInterfaces(dataCenter, EnumPeriod.MIN1);
        }

        if (AnlyMapUtils.isEmpty(flowId2Ifcs)) {
            LOGGER.error("getFlowPathsByNeRole flowId2Ifcs is empty");
            return Collections.emptyMap();
        }
        Map<String, List<List<FlowPathLink>>> flowId2RawsMap = Maps.newHashMapWithExpectedSize(flowId2Ifcs.size());
        long time = dataCenter.getTime();
        // 组网关系
        flowId2Ifcs.forEach((flowId, ifcs) -> {
            // The interface map and the flow map can disagree; a flow id with interfaces but no
            // Flow is logged and left out of the result.
            Flow flow = dataCenter.getFlowId2Flows().get(flowId);
            if (Objects.isNull(flow)) {
                LOGGER.error("can not find flow ,time={},flowId={}", time, flowId);
                return;
            }
            List<PtnIfc> ptnIfcs = Ifc.toChildIfcs(ifcs, PtnIfc.class);
            // The copy widens the element type to Ifc, the type the calculator builder receives.
            List<Ifc> basicIfcs = new ArrayList<>(ptnIfcs);
            PtnNeRoleCalculator neRoleCalculator = PtnNeRoleCalculator.builder().time(dataCenter.getTime())
                    .ifcs(basicIfcs).solution(dataCenter.getSolution()).build();
            FlowPath flowPath = FlowPathLoader.load(flow, neRoleCalculator);
            // When the loader yields no path, the flow is left out rather than mapped to an empty
            // list.
            if (Objects.nonNull(flowPath)) {
                flowId2RawsMap.put(flowId, flowPath.getSubPaths());
            }
        });
        return flowId2RawsMap;
    }

    @Override
    public Map<String, List<? extends StraightChannel>> queryAndBuildChannels(
            Class<? extends Channel> channelClass, DataCenter dataCenter) {
        // Works on the interfaces cached by queryFlowInterfaces instead of parsing flows again.
        Map<String, List<PtnIfc>> ptnFlowId2Ifcs = Ifc.toChildIfcs(dataCenter.getFlowId2Ifcs(), PtnIfc.class);
        String filter = getChannelFilterByTunnelId(ptnFlowId2Ifcs);
        // No tunnel ids on any interface means there is nothing to query, so no channels are
        // built.
        if (StringUtils.isEmpty(filter)) {
            LOGGER.warn("filter isEmpty");
            return Collections.emptyMap();
        }
        List<? extends Measurable> measurables = queryDomainService.getInvResByFilter(dataCenter.getSolution(),
                EntityHelper.getResourceType(Tunnel.class), filter, dataCenter.getTime());
        // removeIf modifies the returned list in place; tunnels without paths are dropped before
        // channels are created from them.
        measurables.removeIf(tunnel -> AnlyMapUtils.isEmpty(((Tunnel) tunnel).getPaths()));
        LOGGER.info("Get tunnel list size is {}.", measurables.size());
        if (AnlyCollectionUtils.isEmpty(measurables)) {
            return Collections.emptyMap();
        }
        List<CommonStraightChannel> channels = CommonStraightChannel.initByTunnels(measurables);
        Map<String, List<? extends StraightChannel>> flowId2Channels = new HashMap<>();
        Map<String, List<StraightChannel>> channelKey2Channels = new HashMap<>();
        ptnFlowId2Ifcs.forEach((flowId, ifcs) -> {
            List<StraightChannel> flowChannels = getFlowChannels(ifcs, channels);
            // Flows whose matched channels give the same key share one channel list. The list is
            // reused without running ChannelFactory again, so channels are built once per distinct
            // combination.
            String channelsKey = getFlowPathKey("", flowChannels);
            if (channelKey2Channels.containsKey(channelsKey)) {
                flowId2Channels.put(flowId, channelKey2Channels.get(channelsKey));
                return;
            }
            String srcId = null;
            String dstId = null;
            // If several interfaces are source ingress or destination egress, the last one wins;
            // if none match, null is passed to the factory.
            for (PtnIfc ifc : ifcs) {
                if (ifc.isSrcIngress()) {
                    srcId = ifc.getNodeId();
                } else if (ifc.isDstEgress()) {
                    dstId = ifc.getNodeId();
                } else {
                    LOGGER.debug("ifc is not src or dst.");
                }
            }
            // The list is stored in both maps before buildChannels runs, so whatever the factory
            // changes on these channel objects is seen through every flow that maps to this key.
            flowId2Channels.put(flowId, flowChannels);
            channelKey2Channels.put(channelsKey, flowChannels);
            ChannelFactory.builder()
                    .solution(dataCenter.getSolution())
                    .timestamp(dataCenter.getTime())
                    .repositoryRegister(repositoryRegister)
                    .srcId(srcId)
                    .dstId(dstId)
                    .topChannels(flowChannels)
                    .build()
                    .buildChannels();
        });
        return flowId2Channels;
    }

    /**
     * 根据隧道id构造隧道查询的过滤条件
     *
     * @param flowInterfaces flow 对应的各个接口
     * @return 用于查询的过滤条件
     */
    private String getChannelFilterByTunnelId(Map<String, List<PtnIfc>> flowInterfaces) {
        // Tunnel ids are deduplicated in a set, and each becomes a space-padded clause. For ids a
        // and b the result is " ( res_ins_id = 'a' or res_ins_id = 'b' ) ", with the clause order
        // following the set's iteration.
        StringJoiner joiner = new StringJoiner("or");
        Set<String> channelIds = Sets.newHashSetWithExpectedSize(16);
        flowInterfaces.values()
                .forEach(ifcs -> ifcs.forEach(ifc -> {
                    String tunnelId = ifc.getTunnelId();
                    if (StringUtils.isNoneEmpty(tunnelId)) {
                        channelIds.add(tunnelId);
                    }
                }));
        channelIds.forEach(channelId -> joiner
                .add(String.format(Locale.ENGLISH, " res_ins_id = \'%s\' ", channelId)));

        // A StringJoiner without prefix or suffix is empty only when nothing was added, which
        // means no interface carried a tunnel id.
        if (StringUtils.isEmpty(joiner.toString())) {
            LOGGER.error("Get filter.Tunnel filter isEmpty,flowInterfaces:{}", flowInterfaces);
            return "";
        }
        return " (" + joiner.toString() + ") ";
    }

    /**
     * 获取单个flow所经过的单段通道
     *
     * @param flowInterfaces flow对应的接口
     * @param allChannels    所有关联到的通道
     * @return 单个flow所经过的单段通道
     */
    List<StraightChannel> getFlowChannels(List<? extends PtnIfc> flowInterfaces, List<? extends Channel> allChannels) {
        // Channels follow the order of the interfaces. An interface whose tunnel id matches no
        // channel adds nothing, and two interfaces on the same tunnel add that channel twice.
        List<StraightChannel> channels = new ArrayList<>(10);
        flowInterfaces.forEach(ifc -> {
            Channel channel = filterChannel(allChannels, ifc);
            if (Objects.nonNull(channel) && channel instanceof StraightChannel) {
                channels.add((StraightChannel) channel);
            }
        });
        return channels;
    }

    private Channel filterChannel(List<? extends Channel> allChannels, PtnIfc ifc) {
        for (Channel channel : allChannels) {
            // A linear scan returns the first channel whose id equals the interface's tunnel id.
            if (Objects.equals(ifc.getTunnelId(), channel.getId())) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public String fillChannels(String solution, Flow flow, List<? extends StraightChannel> sortTunnelList,
                               List<? extends Ifc> relations) {
        // Without interfaces or tunnels there is no endpoint to attach, so an empty key is
        // returned and nothing is changed.
        if (AnlyCollectionUtils.isEmpty(relations) || AnlyCollectionUtils.isEmpty(sortTunnelList)) {
            return "";
        }
        // The list is taken as ordered: the first tunnel's source hop and the last tunnel's
        // destination hop are the two PE endpoints.
        Hop srcHop = sortTunnelList.get(0).getSrcHop();
        String srcPeNodeId = srcHop.getNodeId();
        Hop dstHop = sortTunnelList.get(sortTunnelList.size() - 1).getDstHop();
        String dstPeNodeId = dstHop.getNodeId();
        String srcPeInIfcId = "";
        String dstPeOutIfcId = "";
        List<Ifc> egresslist = new ArrayList<>();
        for (Ifc ifc : relations) {
            // If a PE node has several matching interfaces, the last one in relations is kept.
            if (Objects.equals(srcPeNodeId, ifc.getNodeId()) && ifc.isIngress()) {
                srcPeInIfcId = ifc.getIfcId();
            }
            if (Objects.equals(dstPeNodeId, ifc.getNodeId()) && ifc.isEgress()) {
                dstPeOutIfcId = ifc.getIfcId();
            }

            // Every egress interface on any node is collected, not only those on the destination
            // PE.
            if (ifc.isEgress()) {
              egresslist.add(ifc);
            }

        }
        // Endpoints with no matching interface get "", not null.
        srcHop.setInIfcId(srcPeInIfcId);
        dstHop.setOutIfcId(dstPeOutIfcId);

        // When the destination PE has no egress interface, the last tunnel gets one extra hop for
        // each collected egress interface. Each extra hop has random ids and an empty inbound
        // side, so the path still ends at an egress port.
        if (StringUtils.isBlank(dstPeOutIfcId)) {
          for (Ifc ifc : egresslist) {
            CommonStraightHop egressHop =
                      new CommonStraightHop(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            egressHop.setInIfcId("");
            egressHop.setInIfcIndex("");
            egressHop.setNodeId(ifc.getNodeId());
            egressHop.setOutIfcId(ifc.getIfcId());
            sortTunnelList.get(sortTunnelList.size() - 1).getHops().add(egressHop);
          }
        }

        LOGGER.info("fillChannels srcPeNodeId={}, dstPeNodeId={}, srcPeInIfcId={}, dstPeOutIfcId={}", srcPeNodeId,
              dstPeNodeId, srcPeInIfcId, dstPeOutIfcId);
        // The key combines the two endpoint interface ids, either of which may be "".
        return KeyManager.getKey(srcPeInIfcId, dstPeOutIfcId);
    }

    @Override
    public String getDomainType() {
        // Domain and service type are both "ptn".
        return "ptn";
    }

    @Override
    public String getServiceType() {
        return "ptn";
    }

}
