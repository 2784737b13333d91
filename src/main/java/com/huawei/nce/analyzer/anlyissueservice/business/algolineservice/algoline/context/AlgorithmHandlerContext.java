/*
 * A node of the algorithm line that wraps one handler; doCalculate runs that handler and returns
 * the context to run next.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

public interface AlgorithmHandlerContext {

    AlgorithmHandler handler();

    AlgorithmHandlerContext doCalculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException;

    String getAlgorithmName();
}
