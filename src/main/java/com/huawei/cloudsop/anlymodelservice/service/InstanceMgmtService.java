package com.huawei.cloudsop.anlymodelservice.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInvCondition;
import com.huawei.nce.analyzer.inventory.query.EnumMonitorInvStatus;

import java.io.IOException;

/**
 * Resource lookup and metric template operations; results come back as JSON strings. Both Jackson
 * exceptions declared on saveMetricTmpl are IOException subclasses, so catching IOException covers
 * all three.
 */
public interface InstanceMgmtService {

    /**
     * Gets instance list
     *
     * @param invCondition filter query inventory condition
     * @param status resource select type
     * @return json result
     */
    String findResouces(MonitorInvCondition invCondition, EnumMonitorInvStatus status);

    /**
     * 查询指标模板
     * @param metricTmpl metric template dto
     * @return json result
     */
    String queryMetricTmpl(MetricTmplDto metricTmpl);

    /**
     * 保存指标模板
     * @param metricTmpl metric template dto
     * @param solutionId solution id
     * @return json result
     * @throws JsonParseException json error
     * @throws JsonMappingException json error
     * @throws IOException json error
     */
    String saveMetricTmpl(MetricTmplDto metricTmpl, String solutionId)
            throws JsonParseException, JsonMappingException, IOException;

}
