/*
 * Contract for a pipeline of named handlers placed at the head or tail, run over one data carrier;
 * each method returns an Algoline for chaining.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

//main entrance of the algorithm line

public interface Algoline {

    Algoline addHead(String aName, AlgorithmHandler handler);

    Algoline doCalculate(AnalysisDataCarrier dataCarrier);

    Algoline addTail(String aName, AlgorithmHandler handler);

}
