/*
 * Contract that each network domain's flow action implements to resolve flows into path links and
 * build responses. Paths come from three strategies: by TTL, fed by queryFlowHops and
 * buildIfitChannel; by channel, fed by queryFlowInterfaces, queryAndBuildChannels and
 * fillChannels; and by NE role. getDomainType and getServiceType identify the implementation.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.path.Channel;
import com.huawei.nce.analyzer.common.model.base.path.IfitChannel;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;

import java.util.List;
import java.util.Map;

/**
 * 描述 综合流量动作
 */
public interface IFlowAction {
    /**
     * 查询流路径响应
     */
    MultiFlowPathResp getMultiFlowPathResp(DataCenter dataCenter);

    FlowPathsInFlowPathLinkRsp getFlowPathsInFlowPathLinkRsp(DataCenter dataCenter);

    /**
     * AbstractFlowAction implements this by running the TTL, channel and NE-role strategies in
     * order, each only on the flows still unresolved. The map is keyed by flow id, and each value
     * is a list of sub-paths.
     */
    Map<String, List<List<FlowPathLink>>> queryFullFlowPaths(DataCenter dataCenter);

    /**
     * 按TTL获取流路径
     */
    Map<String, List<List<FlowPathLink>>> getFlowPathsByTTL(DataCenter dataCenter);

    /**
     * 构建Ifit通道
     */
    void buildIfitChannel(DataCenter dataCenter, IfitChannel ifitChannel, List<Map<String, Object>> hops);

    /**
     * 按通道获取流路径
     */
    Map<String, List<List<FlowPathLink>>> getFlowPathsByChannel(DataCenter dataCenter);

    /**
     * 按网元角色获取流路径
     */
    Map<String, List<List<FlowPathLink>>> getFlowPathsByNeRole(DataCenter dataCenter);

    /**
     * 查询流的Hop数据
     */
    Map<String, List<Map<String, Object>>> queryFlowHops(DataCenter dataCenter);

    /**
     * 查询流接口
     */
    Map<String, List<? extends Ifc>> queryFlowInterfaces(DataCenter dataCenter, EnumPeriod period);

    /**
     * 查询并构建通道
     */
    Map<String, List<? extends StraightChannel>> queryAndBuildChannels(Class<? extends Channel> channelType,
            DataCenter dataCenter);

    /**
     * 填充通道
     */
    String fillChannels(String solution, Flow flow, List<? extends StraightChannel> sortTunnelList,
            List<? extends Ifc> relations);

    /**
     * 获取域类型
     */
    String getDomainType();

    /**
     * 获取服务类型
     */
    String getServiceType();
}
