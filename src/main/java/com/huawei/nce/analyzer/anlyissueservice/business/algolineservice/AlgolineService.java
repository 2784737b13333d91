/*
 * Declares how callers turn a list of handler names into a runnable Algoline over an
 * AnalysisDataCarrier, and how they can first discover which handler names exist and which
 * parameters, keyed by name with their expected class, a chosen set of handlers needs.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.Algoline;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;

import java.util.List;
import java.util.Map;

public interface AlgolineService {
    /**
     * get algoline
     */
    Algoline getAlgoline(
            AnalysisDataCarrier analysisDataCarrier, List<String> handlerNames)
            throws AlgorithmHandlerException;

    /**
     * get all handler
     */
    List<String> getAllHandlerNames();

    /**
     * get all params
     */
    Map<String, Class<?>> getListOfRequiredParameters(List<String> handlerNames);
}
