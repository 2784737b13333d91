package com.huawei.nce.analyzer.common.model.base.path;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A channel that runs straight from its source node to its destination node: one hop after the
 * other, no branches (tunnels, FlexE channels, iFIT paths).
 */
public abstract class StraightChannel extends Channel {
    public StraightChannel(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * The straight channels among the given channels, in their order; other channels are left out.
     *
     * @param channels channels
     * @return the straight channels
     */
    public static List<StraightChannel> toStraightChannels(Collection<? extends Channel> channels) {
        return channels.stream()
            .filter(channel -> channel instanceof StraightChannel)
            .map(channel -> (StraightChannel) channel)
            .collect(Collectors.toList());
    }
}
