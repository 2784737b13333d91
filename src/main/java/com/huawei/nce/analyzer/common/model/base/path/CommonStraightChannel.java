/*
 * Turns tunnel records into channels. initByTunnels keeps only the Tunnel items from its input and
 * makes one channel per tunnel, named and keyed by that tunnel. It copies the tunnel's source node
 * and interface index, then builds the channel's hops from the tunnel's path hops through
 * CommonStraightHop.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.tunnel.Tunnel;
import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelHop;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Description 信令隧道通道
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class CommonStraightChannel extends StraightChannel {
    public static final Class<? extends Hop> HOP_CLASS = CommonStraightHop.class;

    public CommonStraightChannel(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * 方法描述: 通过信令隧道初始化信令隧道通道
     * @param measurables 输入隧道数据
     * @return List<CommonStraightChannel> 通道列表
     */
    public static List<CommonStraightChannel> initByTunnels(List<? extends Measurable> measurables) {
        // Items that are not Tunnel instances are skipped without notice, so an input with no
        // tunnels yields an empty list.
        List<Tunnel> tunnelList = measurables.stream()
                .filter(measureable -> measureable instanceof Tunnel)
                .map(measureable -> (Tunnel) measureable)
                .collect(Collectors.toList());
        List<CommonStraightChannel> channels = new ArrayList<>();
        for (Tunnel tunnel : tunnelList) {
            List<TunnelHop> pathHops = tunnel.getPathHops();
            CommonStraightChannel channel = new CommonStraightChannel(tunnel.getName(), tunnel.getId());
            channel.setSrcNodeId(tunnel.getSrcNodeId());
            // The tunnel's ifIndex is stored under the name channelIfIndex.
            channel.setChannelIfIndex(tunnel.getIfIndex());
            List<CommonStraightHop> hops = CommonStraightHop.initByTunnelHops(pathHops);
            channel.setHops(hops);
            channels.add(channel);
        }
        return channels;
    }

    /**
     * Returns the source node id copied from the tunnel in initByTunnels; it stays null when the
     * channel is built through the constructor alone.
     */
    @Override
    public String getSrcNodeId() {
        return srcNodeId;
    }

    private String srcNodeId;

    private String channelIfIndex;
}
