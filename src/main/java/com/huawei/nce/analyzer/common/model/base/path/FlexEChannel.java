/*
 * Models a FlexE channel whose persisted fields hold its source and destination interfaces plus
 * its type and protection data. The link and work types are derived from the protectType and
 * channelType strings. sortHops orients the hops to run from srcIfcId toward dstIfcId and then
 * orders them by hopIndex. reverse swaps the interface ends in addition to whatever the superclass
 * reverses.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkWorkType;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Description Flexe通道
 *
 */
@Entity(isAggregateRoot = true, relationTables = "")
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
public class FlexEChannel extends StraightChannel {
    public static final String SRC_IFC_ID = "srcIfcId";
    public static final String DST_IFC_ID = "dstIfcId";
    public static final Class<? extends Hop> HOP_CLASS = FlexEHop.class;
    private static final Logger LOGGER = LoggerFactory.getLogger(FlexEChannel.class);

    public FlexEChannel(String name, String uniqueId) {
        super(name, uniqueId);
    }

    public static <T extends Channel> void sortChannels(Collection<T> channels) {
    }

    public EnumLinkType getLinkType() {
        // Only a protectType equal to FLEX_E_1's name gives FLEX_E_1; any other value, null
        // included, gives FLEX_E_2.
        return Objects.equals(getProtectType(), EnumLinkType.FLEX_E_1.getName())
                ? EnumLinkType.FLEX_E_1 : EnumLinkType.FLEX_E_2;
    }

    public EnumLinkWorkType getWorkType() {
        // Only a channelType equal to WORK's name gives WORK; any other value, null included,
        // counts as PROTECT.
        return Objects.equals(getChannelType(), EnumLinkWorkType.WORK.getName())
                ? EnumLinkWorkType.WORK : EnumLinkWorkType.PROTECT;
    }

    /**
     * FlexEChannel通道主表字段
     *
     */
    @Property
    private String srcIfcId;
    @Property
    private String dstIfcId;
    @Property
    private String anotherChannelRssUuid;
    @Property
    private String channelType;
    @Property
    private String protectType;
    @Property
    private String fdnId;

    @Override
    public void sortHops() {
        if (AnlyCollectionUtils.isEmpty(hops)) {
            return;
        }
        if (AnlyCollectionUtils.isEmpty(hops)) {
            return;
        }
        // Direction is judged by the out interfaces of the first and last hops compared with
        // srcIfcId and dstIfcId; if only one side matches, the hops keep their current direction.
        Hop srcHop = hops.get(0);
        Hop dstHop = hops.get(hops.size() - 1);
        // 目的id等于方向的id，源id等于方向的dst，证明顺序反了，则hop反序
        if (Objects.equals(srcIfcId, dstHop.getOutIfcId())
                && Objects.equals(dstIfcId, srcHop.getOutIfcId())) {
            // Each hop also swaps its in and out interface ids and indexes and has its hopIndex
            // negated, so the ascending sort below keeps the reversed order: indexes 1, 2, 3
            // become -3, -2, -1 and stay in that order.
            Collections.reverse(hops);
            for (Hop hop : hops) {
                String inIfcId = hop.getInIfcId();
                hop.setInIfcId(hop.getOutIfcId());
                hop.setOutIfcId(inIfcId);

                String inIfcIndex = hop.getInIfcIndex();
                hop.setInIfcIndex(hop.getOutIfcIndex());
                hop.setOutIfcIndex(inIfcIndex);

                hop.setHopIndex(hop.getHopIndex() * -1);
            }
        }

        // 根据hopIndex排序
        List<? extends Hop> sortedHops = hops.stream()
                .sorted(Comparator.comparingInt(Hop::getHopIndex))
                .collect(Collectors.toList());
        // The sorted result is copied back into the same list object, so hops must be mutable.
        hops.clear();
        hops.addAll(sortedHops);
    }

    @Override
    public void reverse() {
        super.reverse();
        // The interface ends are swapped after the superclass reverse so that srcIfcId and
        // dstIfcId describe the new direction.
        String tmpSrcId = srcIfcId;
        srcIfcId = dstIfcId;
        dstIfcId = tmpSrcId;
    }
}
