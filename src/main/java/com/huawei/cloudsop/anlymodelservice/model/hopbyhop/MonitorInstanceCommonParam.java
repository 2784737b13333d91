/*
 * Gathers the request-wide values of an AutoMonitorInstance that each MonitorInstance needs, such
 * as domain, timing and operation type. It also builds the empty response that results are
 * collected into. geMonitorInstanceCommonParam converts the request's enums to strings, and
 * createCommandInterfaceParam later reads activateSeconds, createTime and flowTimestamp from the
 * result.
 */
package com.huawei.cloudsop.anlymodelservice.model.hopbyhop;

import com.huawei.cloudsop.anlymodelservice.model.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.nce.anlymodellib.automonitor.ResultInfo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Locale;

import lombok.Data;

/**
 * MonitorInstanceCommonParam
 *
 */
@Data
public class MonitorInstanceCommonParam {

    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorInstanceCommonParam.class);

    private String domainType;

    private String flowType;

    private Long activateSeconds;

    private String app;

    private Long createTime;

    private Long flowTimestamp;

    private String period;

    private String solution;

    private String measurableType;

    private String optType;

    /**
     * 初始化AutoMonitorInstanceRsp
     *
     */
    public static AutoMonitorInstanceRsp initAutoMonitorInstanceRsp() {
        AutoMonitorInstanceRsp result = new AutoMonitorInstanceRsp();
        ResultInfo resultInfo = new ResultInfo();
        // Starts with an empty result list for callers to append to; the 10 only sets the initial
        // capacity, not the size.
        resultInfo.setResultPara(new ArrayList<>(10));
        result.setResultInfo(resultInfo);
        // The response reports failure until a caller sets allSuccess to true.
        result.setAllSuccess(Boolean.FALSE);
        return result;
    }

    /**
     * 初始化MonitorInstanceCommonParam
     *
     * @param autoMonitorInstance 下发请示
     * @return MonitorInstanceCommonParam
     */
    public static MonitorInstanceCommonParam geMonitorInstanceCommonParam(AutoMonitorInstance autoMonitorInstance) {
        MonitorInstanceCommonParam monitorInstanceCommonParam = new MonitorInstanceCommonParam();
        AutoMonitorInstance.FlowTypeEnum flowType = autoMonitorInstance.getFlowType();
        // A null flow type or domain type leaves the matching field null instead of throwing.
        if (flowType != null) {
            monitorInstanceCommonParam.setFlowType(flowType.name());
        }
        AutoMonitorInstance.DomainTypeEnum domainType = autoMonitorInstance.getDomainType();
        if (domainType != null) {
            // The enum name is lower-cased with a fixed English locale, so "IP" always becomes
            // "ip", whatever the default locale; that is the value MonitorInstance.newInstance
            // compares against.
            monitorInstanceCommonParam.setDomainType(domainType.name().toLowerCase(Locale.ENGLISH));
        }

        monitorInstanceCommonParam.setActivateSeconds(autoMonitorInstance.getActivateSeconds());
        monitorInstanceCommonParam.setApp(autoMonitorInstance.getApp());
        monitorInstanceCommonParam.setCreateTime(autoMonitorInstance.getCreateTime());
        monitorInstanceCommonParam.setFlowTimestamp(autoMonitorInstance.getFlowTimestamp());
        monitorInstanceCommonParam.setSolution(autoMonitorInstance.getSolution());
        monitorInstanceCommonParam.setMeasurableType(autoMonitorInstance.getMeasurableType());
        monitorInstanceCommonParam.setPeriod(autoMonitorInstance.getPeriod());
        // The request's opeType becomes optType, which the factory uses to choose the measurement
        // interval.
        monitorInstanceCommonParam.setOptType(autoMonitorInstance.getOpeType());
        return monitorInstanceCommonParam;
    }
}
