/*
 * Models an end-to-end tunnel trail as a straight channel of hops and works out which inner FlexE
 * channels each hop carries. buildMySelf gives ChannelFactory a lookup function. For a list of
 * hops, that function queries the FlexE channels touching the hops' outgoing interfaces, plus each
 * one's paired opposite-end channel, and attaches them to the hop at each channel's source node.
 * Once hops exist, reverseHopsIfPresent orients them to match srcNodeId and dstNodeId. It then
 * moves each inner channel onto the earlier hop of the adjacent pair it joins, flipping the
 * channel when it runs backwards. reverse swaps the endpoints and reruns that alignment.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * class: TunnelTrailChannel <br>
 * description: 隧道中继端到端逻辑路径
 */
@Entity(isAggregateRoot = true, isCreateTable = false, isReadParentField = false, tableName = "tbl_inventory_5008",
    relationTables = "")
@Getter
@Setter
@EqualsAndHashCode(callSuper = false, of = "id")
public class TunnelTrailChannel extends StraightChannel {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(TunnelTrailChannel.class);

    public static final String PROP_NAME_ID = "id";

    public static final Class<? extends Hop> HOP_CLASS = TunnelTrailHop.class;

    /**
     * Equality and hash codes use only this id, per the Lombok annotation on the class.
     */
    @Property(isId = true)
    private String id;

    /**
     * Endpoint node ids, compared by isReversed and swapped by reverse; each field maps to the
     * column named in its annotation.
     */
    @Property(columnName = "r5008_p1012")
    private String srcNodeId;

    @Property(columnName = "r5008_p1014")
    private String dstNodeId;

    @Property(columnName = "r5008_p1902")
    private String rssUuid;

    @Property(isName = true, columnName = "r5008_p1002")
    private String name;
    
    public TunnelTrailChannel(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * Passes channels to ChannelFactory as its top channels and runs buildChannels, using the
     * flow's SRC_NODE_ID and DST_NODE_ID properties as the src and dst ids. The inner-tunnel
     * function below is the only custom inner-channel finder supplied, and every query uses the
     * given solution and timestamp.
     */
    public static void buildMySelf(Flow flow, String solution, Long timestamp,
        RepositoryRegister repositoryRegister, Collection<TunnelTrailChannel> channels) {
        String resourceType = EntityHelper.getResourceType(FlexEChannel.class);
        // One repository, resolved from FlexEChannel's resource type, serves both queries inside
        // the lookup function.
        IRepository<? extends Measurable> repository = repositoryRegister.getRepository(resourceType);
        // 定义中继隧道的查找function
        Function<List<? extends Hop>, List<? extends Channel>> findInnerTunnelFunction = hops -> {
            // 找出中继隧道中的所有隧道
            Set<String> outIfcIds = hops.stream().map(Hop::getOutIfcId).filter(Objects::nonNull)
                .collect(Collectors.toSet());
            // A FlexE channel matches if it starts or ends on any hop's outgoing interface; hops
            // with a null out interface add no key.
            String filter = buildFilterByKeys("srcIfcId", outIfcIds);
            filter += " or " + buildFilterByKeys("dstIfcId", outIfcIds);
            List<? extends Measurable> entities = repository.findByFilter(solution, filter, timestamp);
            List<FlexEChannel> innerChannels = PathModelUtil.toChannels(entities);
            // lambda里的变量必须是effectively final
            Set<String> anotherChannelRssUuids = Sets.newHashSetWithExpectedSize(innerChannels.size());
            innerChannels.forEach(innerChannel -> anotherChannelRssUuids.add(innerChannel.getAnotherChannelRssUuid()));
            // The second query fetches each found channel's opposite-end partner, matching its
            // rssUuid against the found channel's anotherChannelRssUuid.
            String anotherChannelRssUuidFilter = buildFilterByKeys("rssUuid", anotherChannelRssUuids);
            List<? extends Measurable> anotherEntities
                = repository.findByFilter(solution, anotherChannelRssUuidFilter, timestamp);
            List<FlexEChannel> anotherChannels = PathModelUtil.toChannels(anotherEntities);
            // Keyed by rssUuid so each inner channel can look up its partner directly; a later
            // partner with the same rssUuid replaces an earlier one.
            Map<String, FlexEChannel> anotherChannelId2Channel = Maps.newHashMapWithExpectedSize(innerChannels.size());
            anotherChannels.forEach(anotherChannel -> {
                FlexEChannel channel = anotherChannelId2Channel.put(anotherChannel.getRssUuid(), anotherChannel);
            });
            // 将tunnel添加到各个端到端业务站点
            innerChannels.forEach(
                innerChannel -> hops.forEach(hop -> {
                    // A channel is attached only to the hop at its source node, together with its
                    // partner when one was found. A channel whose source node matches no hop is
                    // attached nowhere but is still returned.
                    if (Objects.equals(innerChannel.getSrcNodeId(), hop.getNodeId())) {
                        // 找到所有的内部隧道
                        hop.addInnerChannel(innerChannel);
                        // 找到对端的隧道
                        FlexEChannel anotherChannel
                            = anotherChannelId2Channel.get(innerChannel.getAnotherChannelRssUuid());
                        if (Objects.nonNull(anotherChannel)) {
                            hop.addInnerChannel(anotherChannel);
                        }
                    }
                }));
            // 对端的隧道也加入返回结果
            innerChannels.addAll(anotherChannels);
            // The returned list holds the found channels followed by all their partners.
            return innerChannels;
        };
        String flowSrcNodeId = AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "SRC_NODE_ID"));
        String flowDstNodeId = AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "DST_NODE_ID"));
        ChannelFactory.<TunnelTrailChannel> builder().solution(solution).timestamp(timestamp)
            .repositoryRegister(repositoryRegister).srcId(flowSrcNodeId).dstId(flowDstNodeId)
            .topChannels(channels)
            .definedFindInnerChannelFunction(Collections.singletonList(findInnerTunnelFunction))
            .build()
            .buildChannels();
    }
    
    @Override
    public void reverseHopsIfPresent() {
        // With no hops there is nothing to orient or regroup.
        if (AnlyCollectionUtils.isEmpty(hops)) {
            return;
        }
        // The hops are flipped when the first hop sits at dstNodeId and the last at srcNodeId. For
        // example, with srcNodeId A and dstNodeId B, hops B..A become A..B.
        String hopSrcNodeId = getSrcHop().getNodeId();
        String hopDstNodeId = getDstHop().getNodeId();
        //	端到端隧道路径方向 同 源端与目的端站点排序 方向一致
        if (isReversed(hopSrcNodeId, hopDstNodeId)) {
            Hop.reverseHops(hops);
        }

        // This runs after the flip, so currentHop is always the earlier hop in src-to-dst order;
        // with a single hop the loop body never runs.
        for (int i = 0; i < hops.size() - 1; i++) {
            Hop currentHop = hops.get(i);
            Hop nextHop = hops.get(i + 1);
            checkAndReverseInnerChannel(currentHop, nextHop);
        }
    }
    
    /**
     * Moves the channels on nextHop that link the two hops' nodes onto currentHop, reversing any
     * that run from nextHop's node back to currentHop's node. Channels linking other nodes stay on
     * nextHop.
     */
    private void checkAndReverseInnerChannel(Hop currentHop, Hop nextHop) {
        List<Channel> innerChannels = nextHop.getInnerChannels();
        if (AnlyCollectionUtils.isEmpty(innerChannels)) {
            return;
        }
        // 连接两站点的隧道(反向的先倒换),从nextHop中删除后加入到currentHop
        List<Channel> removedChannels = new ArrayList<>();
        // Matches are gathered first and removed afterwards, because removing from the list being
        // walked by forEach is not allowed for standard lists.
        innerChannels.forEach(innerChannel -> {
            if (isSameDirection(currentHop, nextHop, innerChannel)) {
                removedChannels.add(innerChannel);
            } else if (isReversedDirection(currentHop, nextHop, innerChannel)) {
                // For example, with currentHop at A and nextHop at B, channel B->A becomes A->B
                // and is then moved like a same-direction one.
                innerChannel.reverse();
                removedChannels.add(innerChannel);
            }
        });
        removedChannels.forEach(innerChannel -> {
            nextHop.getInnerChannels().remove(innerChannel);
            currentHop.addInnerChannel(innerChannel);
        });
    }
    
    /**
     * 反向站点匹配
     */
    private boolean isReversedDirection(Hop currentHop, Hop nextHop, Channel firstInnerTunnel) {
        // Compares node ids only; ids that are null on both sides count as equal under
        // Objects.equals.
        return Objects.equals(currentHop.getNodeId(), firstInnerTunnel.getDstNodeId())
            && Objects.equals(nextHop.getNodeId(), firstInnerTunnel.getSrcNodeId());
    }
    
    /**
     * 同向站点匹配
     */
    private boolean isSameDirection(Hop currentHop, Hop nextHop, Channel firstInnerTunnel) {
        return Objects.equals(currentHop.getNodeId(), firstInnerTunnel.getSrcNodeId())
            && Objects.equals(nextHop.getNodeId(), firstInnerTunnel.getDstNodeId());
    }
    
    @Override
    public boolean isReversed(String correctSrcNodeId, String correctDstNodeId) {
        // Only an exact swap counts: both given ids must equal the opposite stored endpoints, so a
        // partial match returns false.
        return Objects.equals(correctSrcNodeId, dstNodeId) && Objects.equals(correctDstNodeId, srcNodeId);
    }
    
    /**
     * 倒换方向的时候,也要倒换中间站点
     */
    @Override
    public void reverse() {
        String tmpSrcId = srcNodeId;
        srcNodeId = dstNodeId;
        dstNodeId = tmpSrcId;
        // After the swap, the existing hops still run from the old src to the old dst, which
        // isReversed now reports, so they get flipped. For example, A->B with hops A..B becomes
        // B->A with hops B..A, and the inner channels are regrouped.
        reverseHopsIfPresent();
    }
}
