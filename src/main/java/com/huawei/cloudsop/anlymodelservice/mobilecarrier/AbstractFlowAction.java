/*
 * Resolves network flows into hop-by-hop path links and packages them with inventory data into a
 * response. getMultiFlowPathResp calls queryFullFlowPaths, which runs the TTL, channel and NE-role
 * strategies in that order through getFlowPaths. Each strategy sees only the flows still
 * unresolved, because found flow ids are removed from the data center's flow map; the full map is
 * put back afterwards. The TTL and channel strategies both turn channels into paths with
 * StraightChannelCalculator and FlowPathLoader. Node, link and interface inventory for the
 * elements on the found paths is then fetched and passed with the paths to
 * MultiFlowPathRespBuilder.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.google.common.collect.Maps;
import com.huawei.bsp.as.util.Pair;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathLinkHelper;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathRespBuilder;
import com.huawei.cloudsop.anlymodelservice.service.druid.DruidAction;
import com.huawei.cloudsop.anlymodelservice.service.invquerymgr.InvAction;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.path.Channel;
import com.huawei.nce.analyzer.common.model.base.path.Hop;
import com.huawei.nce.analyzer.common.model.base.path.IfitChannel;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.loader.FlowPathLoader;
import com.huawei.nce.analyzer.common.model.loader.calculator.StraightChannelCalculator;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.PtnVllIfc;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 描述 抽象流动作类
 */
public abstract class AbstractFlowAction implements IFlowAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractFlowAction.class);
    @Autowired
    protected QueryDomainService queryDomainService;
    @Autowired
    protected RepositoryRegister repositoryRegister;
    @Autowired
    protected DruidAction druidAction;
    @Autowired
    protected InvAction invAction;
    /**
     * Resolves SRTP-type flows by channel when this instance is a PtnVllAction.
     */
    @Autowired
    private PtnAction ptnAction;
    /**
     * Receives the fillChannels calls whose interface list starts with a PtnVllIfc.
     */
    @Autowired
    private PtnVllAction ptnVllAction;

    /**
     * Paths must be found first, because node and interface inventory is queried only for the ids
     * on those paths. Link inventory is requested with an empty id list, independent of the paths.
     * The concrete subclass is handed to the builder through getClass().
     */
    @Override
    public MultiFlowPathResp getMultiFlowPathResp(DataCenter dataCenter) {
        long time = dataCenter.getTime();
        Map<String, List<List<FlowPathLink>>> totalPaths = queryFullFlowPaths(dataCenter);

        String solution = dataCenter.getSolution();
        Map<String, Map<String, Object>> linksInvMap =
                invAction.getLinksInvMap(solution, Collections.emptyList(), time);

        Map<String, Map<String, Object>> nodeInvMap = getNodeInvMap(solution, totalPaths, time);

        // Only these five interface properties are requested from inventory.
        Map<String, Map<String, Object>> ifcInvMap = getIfcInvMap(solution, totalPaths, time,
                Arrays.asList("res_ins_id", "nodeId", "name", "ipAddress", "ifIndex"));
        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        return MultiFlowPathRespBuilder.toMultiFlowPathResp(totalPaths, solution, time, flowId2Flows, nodeInvMap,
                linksInvMap, ifcInvMap, getClass());
    }

    /**
     * The order of the method references sets the priority: a flow that gets a TTL path is not
     * tried by channel or NE role.
     */
    @Override
    public Map<String, List<List<FlowPathLink>>> queryFullFlowPaths(DataCenter dataCenter) {
        return getFlowPaths(dataCenter, this::getFlowPathsByTTL, this::getFlowPathsByChannel,
                this::getFlowPathsByNeRole);
    }

    /**
     * Collects both interface ids and (node id, ifIndex) pairs from all paths. Inventory is
     * queried only if at least one of the two sets is non-empty; otherwise an empty map is
     * returned without a call.
     */
    protected Map<String, Map<String, Object>> getIfcInvMap(String solution,
            Map<String, List<List<FlowPathLink>>> totalPaths, Long time, List<String> queryPpyNameList) {
        Set<String> infIds = FlowPathLinkHelper.getIfcIdsInPath(totalPaths);
        Set<Pair<String, String>> nodeId2IfIndexs = FlowPathLinkHelper.getNodeId2IfIndexsInPath(totalPaths);
        if (AnlyCollectionUtils.isEmpty(infIds) && AnlyCollectionUtils.isEmpty(nodeId2IfIndexs)) {
            return Collections.emptyMap();
        }
        return invAction.getIfcInvMap(solution, infIds, nodeId2IfIndexs, time, queryPpyNameList);
    }

    private Map<String, Map<String, Object>> getNodeInvMap(String solution,
            Map<String, List<List<FlowPathLink>>> totalPaths, Long time) {
        Set<String> nodeIdsInPath = FlowPathLinkHelper.getNodeIdsInPath(totalPaths);
        if (AnlyCollectionUtils.isEmpty(nodeIdsInPath)) {
            return Collections.emptyMap();
        }
        List<Map<String, Object>> invs = invAction.getNodeInv(solution, nodeIdsInPath, time);
        Map<String, Map<String, Object>> id2Inv = Maps.newHashMapWithExpectedSize(16);
        // Inventory rows are re-keyed by their res_ins_id. Rows that share an id overwrite each
        // other, and the last one wins.
        invs.forEach(inv -> {
            String id = MapUtils.getString(inv, "res_ins_id", "");
            id2Inv.put(id, inv);
        });
        return id2Inv;
    }

    /**
     * Applies the functions in order and merges their per-flow results. The loop stops early once
     * every flow has a path.
     */
    @SuppressWarnings("unchecked")
    protected Map<String, List<List<FlowPathLink>>> getFlowPaths(DataCenter dataCenter,
            Function<DataCenter, Map<String, List<List<FlowPathLink>>>>... getFlowPathFunctions) {
        // This shallow copy is taken before any function runs, so the full flow set can be put
        // back at the end even though the loop removes entries.
        Map<String, Flow> backUpFlowId2Flows = new HashMap<>(dataCenter.getFlowId2Flows());
        Map<String, List<List<FlowPathLink>>> totalPaths = new HashMap<>();
        for (int i = 0; i < getFlowPathFunctions.length; i++) {
            Map<String, List<List<FlowPathLink>>> flowPaths = getFlowPathFunctions[i].apply(dataCenter);
            // Through putAll, a later function's paths replace an earlier one's for the same flow
            // id.
            totalPaths.putAll(flowPaths);
            Set<String> foundIds = flowPaths.keySet();
            LOGGER.info("index:{},foundIds:{}", i, foundIds);
            // Removing resolved flows through getFlowId2Flows narrows the input of the next
            // function, which reads the same map.
            foundIds.forEach(flowId -> {
                Flow flow = dataCenter.getFlowId2Flows().remove(flowId);
            });
            LOGGER.info("index:{},remainIds:{}", i, dataCenter.getFlowId2Flows().keySet());
            if (AnlyMapUtils.isEmpty(dataCenter.getFlowId2Flows())) {

                // 所有流都找到路径,则可以退出
                break;
            }
        }
        // Restoring the copy matters to callers such as getMultiFlowPathResp, which read
        // getFlowId2Flows afterwards to build the response. Without it, only the unresolved flows
        // would remain there.
        dataCenter.setFlowId2Flows(backUpFlowId2Flows);
        return totalPaths;
    }

    /**
     * 从Druid查询流的Hop数据
     */
    @Override
    public Map<String, List<Map<String, Object>>> queryFlowHops(DataCenter dataCenter) {
        // The result is keyed by flow id, and each value is a list of raw hop rows;
        // getFlowPathsByTTL consumes it.
        return druidAction.queryIfitFlowTable(dataCenter);
    }

    /**
     * 按TTL获取流路径
     */
    @Override
    public Map<String, List<List<FlowPathLink>>> getFlowPathsByTTL(DataCenter dataCenter) {

        // showHop
        Map<String, List<Map<String, Object>>> flowId2Hops = queryFlowHops(dataCenter);
        // With no hop data at all, the TTL strategy resolves nothing and every flow is left for
        // the next strategy.
        if (MapUtils.isEmpty(flowId2Hops)) {
            return Collections.emptyMap();
        }
        Map<String, List<List<FlowPathLink>>> paths = new HashMap<>();

        // 构建FlowPathLink
        flowId2Hops.forEach((flowId, hops) -> {
            if (AnlyCollectionUtils.isEmpty(hops)) {
                LOGGER.warn("hops is Empty,flowId:{}", flowId);
                return;
            }

            // BuildIfitChannel
            IfitChannel ifitChannel = new IfitChannel(flowId, UUID.randomUUID().toString());

            // buildIfitChannel
            buildIfitChannel(dataCenter, ifitChannel, hops);

            // buildIfitChannel may produce no usable hops even from non-empty rows. Such flows are
            // skipped and stay unresolved.
            if (AnlyCollectionUtils.isEmpty(ifitChannel.getHops())) {
                LOGGER.warn("iFitHops is Empty,flowId:{},hops：{}", flowId, hops);
                return;
            }

            // BuildStraightChannelCalculator
            Flow flow = dataCenter.getFlowId2Flows().get(flowId);
            // The single iFit channel is the calculator's only input, so the path spans just the
            // hops that channel holds.
            FlowPath flowPath = getFlowPathByStraightChannelCalculator(flow, Collections.singletonList(ifitChannel));
            if (Objects.isNull(flowPath)) {
                LOGGER.error("flowPath is null,flowId:{},hops：{}", flowId, hops);
                return;
            }
            // Only the sub-paths are kept; the FlowPath object itself is discarded.
            paths.put(flowId, flowPath.getSubPaths());
        });
        return paths;
    }

    /**
     * 按通道获取流路径
     */
    @Override
    public Map<String, List<List<FlowPathLink>>> getFlowPathsByChannel(DataCenter dataCenter) {
        Collection<String> flowIds = dataCenter.getFlowId2Flows().keySet();
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return Collections.emptyMap();
        }
        // Interfaces are queried at one-minute granularity. With none found, no path can be
        // anchored and an empty map is returned.
        Map<String, List<? extends Ifc>> flowId2Ifcs = queryFlowInterfaces(dataCenter, EnumPeriod.MIN1);
        if (AnlyMapUtils.isEmpty(flowId2Ifcs)) {
            return Collections.emptyMap();
        }
        Map<String, List<List<FlowPathLink>>> paths = new HashMap<>();
        // This runs before the main loop because it removes the SRTP flows it resolves from
        // flowId2Ifcs. The loop below therefore skips them, while their paths are already in
        // paths.
        filterAndGetSrtpFlowPath(dataCenter, flowId2Ifcs, paths);
        Map<String, List<? extends StraightChannel>> flowId2Channels =
                queryAndBuildChannels(getChannelType(), dataCenter);
        // Returning paths rather than an empty map keeps any SRTP results found above.
        if (AnlyMapUtils.isEmpty(flowId2Channels)) {
            LOGGER.warn("cannot find flowId2Channels");
            return paths;
        }
        // Maps a path key to its computed sub-paths. Flows with the same end interfaces and the
        // same set of channels reuse one calculation.
        Map<String, List<List<FlowPathLink>>> pathKey2Paths = new HashMap<>();
        flowId2Ifcs.forEach((flowId, flowInterfaces) -> {
            List<? extends StraightChannel> flowChannels = flowId2Channels.get(flowId);
            if (AnlyCollectionUtils.isEmpty(flowChannels)) {
                LOGGER.error("cannot find flowId2Channels,flowId:{}", flowId);
                return;
            }
            Flow flow = dataCenter.getFlowId2Flows().get(flowId);

            // BuildFlowPathSrcAndDst
            String srcAndDstIfcId = fillChannels(dataCenter.getSolution(), flow, flowChannels, flowInterfaces);
            String flowPathKey = getFlowPathKey(srcAndDstIfcId, flowChannels);
            if (pathKey2Paths.containsKey(flowPathKey)) {
                // A cache hit is cloned so that its links carry this flow rather than the cached
                // flow.
                paths.put(flowId, clonePaths(flow, pathKey2Paths.get(flowPathKey)));
                return;
            }

            // 构建StraightChannelCalculator
            FlowPath flowPath = getFlowPathByStraightChannelCalculator(flow, flowChannels);
            if (Objects.isNull(flowPath)) {
                LOGGER.error("flowPath is null,flowId:{},flowInterfaces：{}", flowId, flowInterfaces);
                return;
            }
            List<List<FlowPathLink>> subPaths = flowPath.getSubPaths();
            // Reversal applies only to PtnVllAction instances. It happens before caching, so later
            // clones for this key are already in the corrected direction.
            if (this instanceof PtnVllAction && FlowPathLink.isReversed(dataCenter.getSolution(), subPaths)) {
                FlowPathLink.reverseFlowPaths(subPaths);
            }
            paths.put(flowId, subPaths);
            pathKey2Paths.put(flowPathKey, subPaths);
        });
        return paths;
    }

    /**
     * The lists and FlowPathLink objects are new, so the cached links keep their own flow. The
     * nodes are shared with the cached paths. Fields are copied before the nodes are set, so an
     * equal link already in a node's link set is not added again.
     */
    private List<List<FlowPathLink>> clonePaths(Flow flow, List<List<FlowPathLink>> paths) {
        List<List<FlowPathLink>> newPaths = new ArrayList<>();
        paths.forEach(path -> newPaths.add(path.stream().map(flowPathLink -> {
            FlowPathLink newLink = new FlowPathLink(flow); // 替换为当前流对象
            newLink.setLinkType(flowPathLink.getLinkType());
            newLink.setLinkWorkType(flowPathLink.getLinkWorkType());
            newLink.setSrcNodeId(flowPathLink.getSrcNodeId());
            newLink.setDstNodeId(flowPathLink.getDstNodeId());
            newLink.setInIfcId(flowPathLink.getInIfcId());
            newLink.setOutIfcId(flowPathLink.getOutIfcId());
            newLink.setInIfIndex(flowPathLink.getInIfIndex());
            newLink.setOutIfIndex(flowPathLink.getOutIfIndex());
            newLink.setPrevNode(flowPathLink.getPrevNode());
            newLink.setNextNode(flowPathLink.getNextNode());
            return newLink;
        }).collect(Collectors.toList())));
        return newPaths;
    }

    /**
     * The channel ids are sorted, so channel order does not change the key. For an end key "k" and
     * channels with ids t2 and t1, List.toString gives "k[t1, t2]".
     */
    protected String getFlowPathKey(String srcAndDstIfcId, List<? extends StraightChannel> channels) {
        return srcAndDstIfcId + channels.stream()
                .map(Measurable::getId)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * Acts only for PtnVllAction. SRTP-type flows are handed to ptnAction's channel strategy, with
     * the data center's interface map narrowed to them. Those that get a path are removed from
     * flowId2Ifcs in place, and the data center's interface map is then set to that reduced map.
     */
    private void filterAndGetSrtpFlowPath(DataCenter dataCenter, Map<String, List<? extends Ifc>> flowId2Ifcs,
            Map<String, List<List<FlowPathLink>>> paths) {
        // SRTP 通道单独用 PTN 流做处理
        if (this instanceof PtnVllAction) {
            Map<String, List<? extends Ifc>> srtpIfcs = new HashMap<>();
            flowId2Ifcs.forEach((flowId, ifcs) -> {
                // A flow counts as SRTP when the first PtnVllIfc with a non-empty type carries
                // that type.
                if (Objects.equals(getVllChannelType(ifcs), "SRTP")) {
                    srtpIfcs.put(flowId, ifcs);
                }
            });
            dataCenter.setFlowId2Ifcs(srtpIfcs);
            paths.putAll(ptnAction.getFlowPathsByChannel(dataCenter));
            srtpIfcs.keySet().forEach(key -> {
                // SRTP flows that ptnAction could not resolve stay in flowId2Ifcs and fall through
                // to this class's own channel handling.
                if (paths.containsKey(key)) {
                    flowId2Ifcs.remove(key);
                }
            });
            dataCenter.setFlowId2Ifcs(flowId2Ifcs);
        }
    }

    /**
     * Entries that are not PtnVllIfc are ignored. With no typed PtnVllIfc, the empty result
     * matches no channel type.
     */
    private String getVllChannelType(List<? extends Ifc> ifcs) {
        for (Ifc ifc : ifcs) {
            if (ifc instanceof PtnVllIfc && !StringUtils.isEmpty(((PtnVllIfc) ifc).getType())) {
                return ((PtnVllIfc) ifc).getType();
            }
        }
        return "";
    }

    /**
     * 填充通道
     */
    @Override
    public String fillChannels(String solution, Flow flow, List<? extends StraightChannel> sortTunnelList,
            List<? extends Ifc> relations) {
        // Without interfaces or channels there is nothing to anchor. The empty end key still lets
        // the caller build a path key from the channel ids alone.
        if (AnlyCollectionUtils.isEmpty(relations) || AnlyCollectionUtils.isEmpty(sortTunnelList)) {
            return "";
        }
        // Only the first element decides the delegation. The VLL branch returns an empty end key,
        // so VLL path keys depend only on channel ids.
        if (relations.get(0) instanceof PtnVllIfc) {
            ptnVllAction.fillChannels(solution, flow, sortTunnelList, relations);
            return "";
        }

        // 填充tunnel首尾AC点
        Hop srcHop = sortTunnelList.get(0).getSrcHop();
        String srcPeNodeId = srcHop.getNodeId();
        Hop dstHop = sortTunnelList.get(sortTunnelList.size() - 1).getDstHop();
        String dstPeNodeId = dstHop.getNodeId();
        String srcPeInIfcId = "";
        String dstPeOutIfcId = "";
        // When several interfaces match, the last one in the list wins. With no match, the hop
        // gets an empty id.
        for (Ifc ifc : relations) {
            if (Objects.equals(srcPeNodeId, ifc.getNodeId()) && ifc.isIngress()) {
                srcPeInIfcId = ifc.getIfcId();
            }
            if (Objects.equals(dstPeNodeId, ifc.getNodeId()) && ifc.isEgress()) {
                dstPeOutIfcId = ifc.getIfcId();
            }
        }
        // These setters change the caller's channel objects in place, which is how the end
        // interfaces reach the calculator.
        srcHop.setInIfcId(srcPeInIfcId);
        dstHop.setOutIfcId(dstPeOutIfcId);
        LOGGER.info("fillChannels srcPeNodeId={}, dstPeNodeId={}, srcPeInIfcId={}, dstPeOutIfcId={}", srcPeNodeId,
                dstPeNodeId, srcPeInIfcId, dstPeOutIfcId);
        // Returns the end key that getFlowPathKey puts in front of the channel ids.
        return KeyManager.getKey(srcPeInIfcId, dstPeOutIfcId);
    }

    /**
     * May return null; both callers log and skip the flow in that case.
     */
    private FlowPath getFlowPathByStraightChannelCalculator(Flow flow, List<? extends StraightChannel> channels) {
        StraightChannelCalculator straightChannelCalculator = new StraightChannelCalculator(channels);
        return FlowPathLoader.load(flow, straightChannelCalculator);
    }

    /**
     * Chooses the channel class that the channel strategy passes to queryAndBuildChannels.
     */
    public abstract Class<? extends Channel> getChannelType();
}
