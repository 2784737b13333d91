/*
 * Response model for multi-flow path queries, holding a status, error text and three lists that
 * callers fill through their getters. setBaseStationPerfData turns the collected per-flow
 * performance records into service-layer flow objects. It sorts them by direction under a base
 * station topology, and keeps running maxima that become the station-level summary. updateMaxNum
 * decides each maximum, tolerating empty and non-numeric strings.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model.path;

import com.huawei.baize.base.math.DigitFloatUtils;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationFlowInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationPerfData;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathTimeRangeDto;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPerfData;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiTimeFlowPathRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class MultiFlowPathResp {
    private StatusEnum status;

    private String measurableType;

    private final List<FlowPathTimeRangeDto> flowPaths = new ArrayList<>();

    private final List<MultiTimeFlowPathRsp> multiFlowPaths = new ArrayList<>();

    private final List<FlowPerformanceData> flowPerformanceDatas = new ArrayList<>();

    private String errMsg;

    public enum StatusEnum {
        /**
         * 全部成功
         */
        SUCCESS,
        /**
         * 失败
         */
        FAIL,
        /**
         * 部分成功
         */
        PARTIAL_SUCCESS,
        /**
         * 都不成功时返回None
         */
        NONE
    }

    /**
     * Rebuilds basestationTopo's flow info from flowResp's performance list; a null topology
     * leaves everything untouched.
     */
    public static void setBaseStationPerfData(BasestationTopo basestationTopo, MultiFlowPathResp flowResp) {
        if (basestationTopo == null) {
            return;
        }
        BasestationFlowInfo basestationFlowInfo = new BasestationFlowInfo();
        BasestationPerfData basestationPerfData = new BasestationPerfData();
        // Empty strings mean no value seen yet, so the first flow's value is taken as is.
        String maxDelay = StringUtils.EMPTY;
        String maxPacketLossNum = StringUtils.EMPTY;
        String maxPktLossRate = StringUtils.EMPTY;
        String maxRetry = StringUtils.EMPTY;
        for (FlowPerformanceData perf : flowResp.getFlowPerformanceDatas()) {
            FlowPerfData flowPerfData = new FlowPerfData();
            flowPerfData.setFlowId(perf.getFlowId());
            flowPerfData.setNodebIp(perf.getNodebIp());
            flowPerfData.setStatus(perf.getFlowStatus());
            flowPerfData.setMaxDelay(perf.getMaxDelay());
            flowPerfData.setMaxPacketLoss(perf.getMaxPktLossNum());
            flowPerfData.setMaxPktLossRate(perf.getMaxPktLossRate());
            flowPerfData.setMaxRetry(perf.getMaxRetry());
            flowPerfData.setDelayPerPacketIsOn(perf.isEnableDelayPerPacket());
            maxDelay = updateMaxNum(maxDelay, perf.getMaxDelay());
            maxPacketLossNum = updateMaxNum(maxPacketLossNum, perf.getMaxPktLossNum());
            maxPktLossRate = updateMaxNum(maxPktLossRate, perf.getMaxPktLossRate());
            maxRetry = updateMaxNum(maxRetry, perf.getMaxRetry());
            // Objects.equals tolerates a null direction, which therefore lands in the DOWN list.
            if (Objects.equals(perf.getFlowDirection(), FlowPerformanceData.FlowDirectionEnum.UP)) {
                basestationFlowInfo.getSdFlow().add(flowPerfData);
            } else {
                basestationFlowInfo.getDsFlow().add(flowPerfData);
            }
        }
        // A maximum stays unset when the list is empty or every flow's value was empty or null.
        if (StringUtils.isNotEmpty(maxDelay)) {
            basestationPerfData.setMaxDelay(maxDelay);
        }
        if (StringUtils.isNotEmpty(maxPacketLossNum)) {
            basestationPerfData.setMaxPacketLoss(maxPacketLossNum);
        }
        if (StringUtils.isNotEmpty(maxPktLossRate)) {
            basestationPerfData.setMaxPktLossRate(maxPktLossRate);
        }
        if (StringUtils.isNotEmpty(maxRetry)) {
            basestationPerfData.setMaxRetry(maxRetry);
        }
        basestationFlowInfo.setBasestation(basestationPerfData);
        basestationTopo.setFlowInfo(basestationFlowInfo);
    }

    /**
     * Returns the larger value: ("3","5.5") gives "5.5", ("3","x") keeps "3", and ("x","2") gives
     * "2".
     */
    private static String updateMaxNum(String num1, String num2) {
        if (StringUtils.isEmpty(num1)) {
            return num2;
        }
        if (StringUtils.isEmpty(num2) || !DigitFloatUtils.isReal(num2)) {
            return num1;
        }
        // a non-numeric earlier value is replaced by the numeric one
        if (!DigitFloatUtils.isReal(num1)) {
            return num2;
        }
        // Both are parsed as doubles, so ("7","2") returns "7.0", not "7".
        return Double.toString(Math.max(Double.parseDouble(num1), Double.parseDouble(num2)));
    }
}
