/*
 * Fills channels with hops level by level and then orders the top-level channels. buildChannels
 * starts at the top channels with level 0. For each level, initChannelHops loads hops from the
 * repository when the level's first channel has none, attaches them by channel id and
 * deduplicates. initInnerChannels then gathers that level's hops, asks a finder function for the
 * channels nested inside them, and recurses with the next level. The builder fields are shared by
 * every level: repository, solution and timestamp feed the hop lookup, the finder functions choose
 * inner channels, and srcId and dstId feed the final sort.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import lombok.Builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Description 通道生成类
 *
 */
@Builder
public class ChannelFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(ChannelFactory.class);

    // 对象输入参数
    private Collection<? extends Channel> topChannels;
    private String solution;
    private Long timestamp;
    private RepositoryRegister repositoryRegister;
    /**
     * Finder used for any level that definedFindInnerChannelFunction does not cover; when it is
     * null, deeper levels are not expanded.
     */
    private Function<List<? extends Hop>, List<? extends Channel>> cycleFindInnerChannelFunction;
    /**
     * One finder per level, indexed by level number from 0; with two entries, levels 0 and 1 use
     * them and level 2 onward falls back to cycleFindInnerChannelFunction.
     */
    private List<Function<List<? extends Hop>, List<? extends Channel>>> definedFindInnerChannelFunction;
    private String dstId;
    private String srcId;

    /**
     * 构建通道：填充各层通道的hop后对顶层通道排序
     */
    public void buildChannels() {
        if (AnlyCollectionUtils.isEmpty(topChannels)) {
            return;
        }
        initChannelHops(topChannels, 0);
        // Sorting is delegated to the first channel instance, so its type's sortChannels orders
        // the whole collection; it runs only after every level has been filled.
        topChannels.iterator().next().sortChannels(srcId, dstId, topChannels);
    }

    private void initChannelHops(Collection<? extends Channel> channels, int cycleIndex) {
        if (AnlyCollectionUtils.isEmpty(channels)) {
            return;
        }
        // 填充通道hop
        if (AnlyCollectionUtils.isEmpty(channels.iterator().next().getHops())) {
            // Only the first channel is checked, so a level whose first channel already has hops
            // skips the lookup and goes straight to its inner levels.
            Collection<? extends Hop> hops = Channel.findHops(repositoryRegister, solution, channels, timestamp);
            // Finding no hops at this level ends the recursion, so no inner level is searched.
            if (AnlyCollectionUtils.isEmpty(hops)) {
                return;
            }
            // 合并通道和Hop
            combineChannelAndHops(channels, hops);
            // Runs after the hops are attached because both the key and the tie-break depend on
            // hops; channels that received no hops are dropped here.
            deduplicateChannels(channels);
        }
        initInnerChannels(channels, cycleIndex);
    }

    /**
     * 按首尾节点对（不区分方向）去重，保留hop最多的通道，并移除没有hop的通道
     */
    public static <T extends Channel> void deduplicateChannels(Collection<T> channels) {
        HashMap<String, T> remainChannelKey2Channels = new HashMap<>();
        for (T channel : channels) {
            // Channels without hops are skipped because getSrcHop and getDstHop rely on hops being
            // present.
            if (Objects.isNull(channel.hops) || channel.hops.size() <= 0) {
                continue;
            }
            String id;
            // The key puts first the node id that sorts higher ignoring case, so both directions
            // share one key: src B with dst A and src A with dst B both give B:A.
            if (channel.getSrcHop().getNodeId().compareToIgnoreCase(channel.getDstHop().getNodeId()) > 0) {
                id = channel.getSrcHop().getNodeId() + ":" + channel.getDstHop().getNodeId();
            } else {
                id = channel.getDstHop().getNodeId() + ":" + channel.getSrcHop().getNodeId();
            }
            // A later channel replaces the kept one only if it has strictly more hops; on equal
            // counts the first one seen stays.
            if (remainChannelKey2Channels.containsKey(id)
                    && remainChannelKey2Channels.get(id).hops.size() >= channel.hops.size()) {
                continue;
            }
            remainChannelKey2Channels.put(id, channel);
        }
        // The caller's collection is rewritten in place, so it must be mutable; the resulting
        // order follows the HashMap, not the input.
        channels.clear();
        channels.addAll(remainChannelKey2Channels.values());
    }

    private void initInnerChannels(Collection<? extends Channel> channels, int cycleIndex) {
        if (Objects.isNull(definedFindInnerChannelFunction) && Objects.isNull(cycleFindInnerChannelFunction)) {
            return;
        }
        Function<List<? extends Hop>, List<? extends Channel>> findInnerChannelFunction;
        // The level number picks the finder; an index past the end of the defined list falls back
        // to the cycle finder.
        if (Objects.nonNull(definedFindInnerChannelFunction) && cycleIndex < definedFindInnerChannelFunction.size()) {
            findInnerChannelFunction = definedFindInnerChannelFunction.get(cycleIndex);
        } else {
            findInnerChannelFunction = cycleFindInnerChannelFunction;
        }
        if (Objects.isNull(findInnerChannelFunction)) {
            return;
        }
        LOGGER.info("initInnerChannels cycleIndex:{}", cycleIndex);
        List<Hop> hops = new ArrayList<>();
        // The finder receives all hops of the level in a single list, in channel iteration order.
        channels.forEach(channel -> hops.addAll(channel.getHops()));
        List<? extends Channel> innerChannels = findInnerChannelFunction.apply(hops);
        List<String> channelIds = innerChannels.stream().map(Measurable::getId).collect(Collectors.toList());
        LOGGER.info("findInnerChannels innerChannels channelIds:{}", channelIds);
        // The next level is cycleIndex plus one; recursion stops when the finder returns no
        // channels, when no hops are found for them, or when no finder applies.
        initChannelHops(innerChannels, ++cycleIndex);
    }

    private void combineChannelAndHops(Collection<? extends Channel> channels,
                                       Collection<? extends Hop> channelHops) {
        // Hops are grouped by channel id, so each channel takes exactly the hops whose channel id
        // equals its own id.
        Map<String, ? extends List<? extends Hop>> channelId2Hops = channelHops.stream()
                .collect(Collectors.groupingBy(Hop::getChannelId));
        channels.forEach(channel -> {
            // A channel with no matching hops is given null, which deduplicateChannels then drops
            // as having no hops.
            List<? extends Hop> hops = channelId2Hops.get(channel.getId());
            channel.setHops(hops);
        });
    }
}
