/*
 * Counters, loss rate and delay figures of one ping run bound from JSON, with unknown properties
 * dropped; missing numbers default to zero, so zero cannot be told from absent.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
public class PingStatistic {
    private long neId;
    //报文发送数量
    private int txNum;
    //报文接收数量
    private int rxNum;
    //发送失败数量
    private int txFailNum;
    //报文接收超时次数
    private int timeoutNum;
    //任务初始化失败次数
    private int initFailNum;
    //丢包率
    private double lossRate;
    //最小时延
    private double minDelay;
    //平均时延
    private double avgDelay;
    //最大时延
    private double maxDelay;
    //往返时延异常
    private double rtdOverThresholds;
}
