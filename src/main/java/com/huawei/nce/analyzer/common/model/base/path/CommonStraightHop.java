/*
 * Builds one hop per tunnel hop, keeping the input order, and reports a fixed SRTP link type for
 * each.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelHop;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 信令隧道hop
 */
@EqualsAndHashCode(callSuper = true)
public class CommonStraightHop extends StraightHop {

    public CommonStraightHop(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * 方法描述: 根据隧道Hop生成信令隧道Hop
     * @param tunnelHops 隧道
     * @return List<CommonStraightHop> 信令隧道hop
     */
    public static List<CommonStraightHop> initByTunnelHops(List<TunnelHop> tunnelHops) {
        List<CommonStraightHop> commonStraightHops = new ArrayList<>(tunnelHops.size());
        tunnelHops.forEach(tunnelHop -> {
            // The tunnel hop id serves as both name and unique id; interfaces, node and hopIndex
            // are copied unchanged, so ordering by hopIndex follows the tunnel.
            CommonStraightHop straightHop = new CommonStraightHop(tunnelHop.getId(), tunnelHop.getId());
            straightHop.setInIfcId(tunnelHop.getInIfcId());
            straightHop.setOutIfcId(tunnelHop.getOutIfcId());
            straightHop.setNodeId(tunnelHop.getNodeId());
            straightHop.setHopIndex(tunnelHop.getHopIndex());
            commonStraightHops.add(straightHop);
        });
        return commonStraightHops;
    }

    /**
     * Constant for every instance, regardless of the data copied from the tunnel hop.
     */
    @Override
    public EnumLinkType getLinkType() {
        return EnumLinkType.SRTP;
    }
}
