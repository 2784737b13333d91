package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitInfo;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.List;

/**
 * ifit数据查询服务
 */
public interface IfitDataService {

    /**
     * 模型可以根据网元和时间范围校准出上报的ifit数据记录
     *
     * @param neId         网元ID
     * @param eventTime    告警发生时间
     * @param domainProtoType ifit数据任务的 domain成分和protoType
     * @return 返回ifit数据
     */
    List<PerfData> queryIfitData(String neId, long eventTime, String domainProtoType);

    /**
     * 得到发往目的网元的端到端检测数据
     *
     * @param tailNeId 尾端设备网元id
     * @param dstNeId  目的网元id
     * @param eventTime 事件发生时间
     * @return 检测结果
     */
    List<PerfData> queryE2EData(String tailNeId, String dstNeId, long eventTime);

    /**
     * 过滤具有链路丢包/逻辑丢包链路信息的性能数据
     *
     * @param perfDatas 原始性能数据
     * @return 过滤结果
     */
    List<PerfData> filterLinkPacketLosses(List<PerfData> perfDatas);

    /**
     * 过滤具有节点丢包/逻辑丢包链路信息的性能数据
     *
     * @param perfDatas 原始性能数据
     * @return 过滤结果
     */
    List<PerfData> filterNodePacketLosses(List<PerfData> perfDatas);

    /**
     * 过滤ifit流维度最大的链路延时的性能数据
     *
     * @param perfDatas 原始性能数据
     * @return 过滤结果
     */
    List<PerfData> filterMaxLinkDelay(List<PerfData> perfDatas);

    /**
     * 过滤ifit流维度最大的节点延时的性能数据
     *
     * @param perfDatas 原始性能数据
     * @return 过滤结果
     */
    List<PerfData> filterMaxNodeDelay(List<PerfData> perfDatas);

    /**
     * 过滤同一条流，每条流最大延时的性能数据
     *
     * @param ifitInfos 弹性ifit所需要的流和一些信息
     * @return 过滤结果
     */
    List<PerfData> filterMaxDelayEveryFlow(List<IfitInfo> ifitInfos);
}
