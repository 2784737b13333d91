/*
 * Builds the inner structure of iFIT channels on a PTN VLL by finding FlexE channels that start at
 * each hop's outgoing interface. A lookup function queries the FlexE repository for the given
 * solution and timestamp. It links each returned channel to the hops whose outIfcId matches its
 * srcIfcId, and it is passed to ChannelFactory as the only custom inner channel finder for the
 * given top channels.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public class IfitChannel extends StraightChannel {

    /**
     * PathModelUtil.getHopType reads this field reflectively to learn which hop type this channel
     * holds.
     */
    public static final Class<? extends Hop> HOP_CLASS = IfitHop.class;

    private static final Logger LOGGER = LoggerFactory.getLogger(IfitChannel.class);

    public IfitChannel(String name, String uniqueId) {
        super(name, uniqueId);
    }

    public static void buildMySelfWhenPtnVll(String solution, Long timestamp, RepositoryRegister repositoryRegister,
        Collection<IfitChannel> channels) {
        String resourceType = EntityHelper.getResourceType(FlexEChannel.class);
        IRepository<? extends Measurable> repository = repositoryRegister.getRepository(resourceType);
        // One repository query covers all hops, filtering srcIfcId over the collected out
        // interface ids.
        Function<List<? extends Hop>, List<? extends Channel>> findInnerTunnelFunction = (hops) -> {
            List<String> outIfcIds = hops.stream().map(Hop::getOutIfcId).collect(Collectors.toList());
            String filter = buildFilterByKeys("srcIfcId", outIfcIds);
            List<? extends Measurable> entities = repository.findByFilter(solution, filter, timestamp);
            List<FlexEChannel> innerChannels = PathModelUtil.toChannels(entities);
            // A channel is attached to every hop whose out interface equals its source interface,
            // so two hops that share an id both receive it.
            innerChannels.forEach(innerChannel ->
                hops.forEach(hop -> {
                        if (Objects.equals(innerChannel.getSrcIfcId(), hop.getOutIfcId())) {
                            hop.addInnerChannel(innerChannel);
                        }
                    }
                ));
            return innerChannels;
        };

        ChannelFactory.builder()
            .solution(solution)
            .timestamp(timestamp)
            .repositoryRegister(repositoryRegister)
            .topChannels(channels)
            .definedFindInnerChannelFunction(Collections.singletonList(findInnerTunnelFunction))
            .build()
            .buildChannels();
    }

}
