package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;

/**
 * 单个算法的具体计算公式类，只对计算公式进行实现
 */
public interface AlgorithmHandler {
    /**
     * 对数据处理单元进行数据处理
     *
     * @param dataCarrier 待处理数据的大容器对象, 包含了需要进行数据处理的所有数据
     * @throws AlgorithmHandlerException 算法处理异常，各种不同的具体异常存放在该异常的子类中
     */
    void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException;
}
