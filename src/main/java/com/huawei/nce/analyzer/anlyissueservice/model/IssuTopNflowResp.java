package com.huawei.nce.analyzer.anlyissueservice.model;

import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathRsp;
import com.huawei.clouddragon.anlyissueservice.model.TopoPerfData;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 事件TopN流信息
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class IssuTopNflowResp {
    /**
     * 流类型
     */
    private String flowtype;

    /**
     * 流id
     */
    private String id;

    /**
     * 流nodeb_ip
     */
    private String nodebIp;

    /**
     * 对应流接口
     */
    private String interfaces;

    /**
     * 流时延
     */
    private Double e2eDelay = null;

    /**
     * 流丢包率
     */
    private Double e2eLossRate = null;

    /**
     * 流重传率
     */
    private Double retryRate = null;

    /**
     * 流丢包数
     */
    private Long e2epktLoss = null;

    /**
     * 流状态
     */
    private Integer status;

    /**
     * 事件时间
     */
    private Long eventTime;

    /**
     * 流拓扑图
     */
    private String flowTopo;

    /**
     * 多维度拓扑图
     */
    private MultiFlowPathRsp multiFlowPaths;

    /**
     * 拓扑性能指标
     */
    private TopoPerfData topoPerfData;

    /**
     * 是否支持时延抓包
     */
    private Integer delayPerPacketIsOn;

    /**
     * ping结果
     */
    private List<PingInfoDto> pingResult;
}
